/*
 * Entry activity that turns on edge-to-edge drawing and then sets its Compose content to a single
 * Greeting, which renders "Hello Test app!".
 */
package com.common

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            Greeting(
                name = "Test app",
            )
        }
    }
}

/*
 * Holds the greeting composable and its preview; the JvmName annotation fixes the compiled class
 * name as MainActivityKt. Greeting renders "Hello " followed by the name and an exclamation mark.
 */
@file:JvmName("MainActivityKt")

package com.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.common.ui.theme.VpnHouseScopeTheme

@Composable
fun Greeting(name: String, modifier: Modifier = Modifier) {
    Text(
        text = "Hello $name!",
        modifier = modifier
    )
}

@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    VpnHouseScopeTheme {
        Greeting("Android")
    }
}

/*
 * Writes the current build type to the info log under the tag LogicCommonT.
 */
package com.common

import android.util.Log

object LogicCommonT {
    fun writeSomething() {
        Log.i("LogicCommonT", "BUILD_TYPE=${BuildConfig.BUILD_TYPE}")
    }
}

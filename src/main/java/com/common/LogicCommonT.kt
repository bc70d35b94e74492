package com.common

import android.util.Log

object LogicCommonT {
    /**
     * Logs the build type at info level under the LogicCommonT tag.
     */
    fun writeSomething() {
        val logCat = BuildConfig.BUILD_TYPE
        Log.i("LogicCommonT", "BUILD_TYPE=$logCat")
    }
}

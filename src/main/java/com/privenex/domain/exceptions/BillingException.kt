/*
 * Base billing error; subclasses may opt into recovery through an Activity.
 */
package com.privenex.domain.exceptions

import android.app.Activity

open class BillingException : Throwable() {
    open val isRecoverable: Boolean
        get() = false

    open fun recover(activity: Activity) {}
}

/*
 * Contract for a screen that can show and hide a progress indicator.
 */
package com.common

interface ProgressInterface {
    fun showProgress()
    fun hideProgress()
}

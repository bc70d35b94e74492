/*
 * Shared contract for ad delegates, exposing one banner hook to callers.
 */
package com.zenvitor

interface AdsDelegateInterface {

    fun bannersInvoke()
}

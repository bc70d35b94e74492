/*
 * Defines the closed set of SDK error kinds, each carrying a text message.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

/**
 * Extends Throwable directly, so a catch of Exception does not catch it.
 */
sealed class RoseSdkException(val msg: String) : Throwable() {
    class BackendException(msg: String) : RoseSdkException(msg)
    class AuthException(msg: String) : RoseSdkException(msg)
    class TerminatedException(msg: String) : RoseSdkException(msg)
    class TemporaryException(msg: String) : RoseSdkException(msg)
    class NodeException(msg: String) : RoseSdkException(msg)
    class NotAllowedException(msg: String) : RoseSdkException(msg)

    /**
     * The message is never passed to Throwable, so this appends msg after the class name.
     */
    override fun toString(): String {
        return "${super.toString()} msg: $msg"
    }
}

/*
 * Classifies tunnel failures by inspecting the cause of an IOException, and logs each result under
 * the clinapp tag. Input that is not an IOException keeps each method's starting value.
 */
package com.dorrotra.sdk.api.tunnel

import android.util.Log

import com.dorrotra.sdk.retry.ShouldStopMapper

import java.io.IOException
import java.net.SocketTimeoutException

class TunnelShouldStopMapper : ShouldStopMapper {
    override fun shouldStop(throwable: Throwable): Boolean {

        var shouldStop = true

        // The result is false for an IOException whose cause is not a TunnelException (null
        // included), a TempError, an IPRSetInterfaceError or a SocketTimeoutException. For
        // example, a NeedNewNodeException cause keeps it true.
        if(throwable is IOException && (throwable.cause !is TunnelException ||
            throwable.cause is TunnelException.TempError ||
            throwable.cause is TunnelException.IPRSetInterfaceError ||
            throwable.cause is SocketTimeoutException)
        ){
            shouldStop = false
        }
        Log.d("clinapp", " shouldStop =>$shouldStop")

        return shouldStop
    }

    override fun domainIsSuccess(throwable: Throwable): Boolean {

        var isSuccess = false

        // True only for causes of type NotAvailableProtocolException_403,
        // NeedAccessTokenException_401 or NeedNewNodeException.
        if(throwable is IOException && throwable.cause is TunnelException &&
            throwable.cause !is TunnelException.TempError &&
            throwable.cause !is TunnelException.IPRSetInterfaceError &&
            throwable.cause !is SocketTimeoutException
        ){
            isSuccess = true
        }
        Log.d("clinapp", " shouldStop =>$isSuccess")
        return isSuccess
    }

    override fun shouldTryAgain(throwable: Throwable): Boolean {
        var tryAgain = true

        // The result stays true only for TempError or IPRSetInterfaceError causes. A null cause, a
        // SocketTimeoutException or any other non-tunnel cause gives false, as do the remaining
        // tunnel subtypes.
        if(throwable is IOException && (throwable.cause !is TunnelException ||
                    (throwable.cause !is TunnelException.TempError &&
                            throwable.cause !is TunnelException.IPRSetInterfaceError &&
                            throwable.cause !is SocketTimeoutException) )
        ){
            tryAgain = false
        }
        Log.d("clinapp", " shouldStop =>$tryAgain")

        return tryAgain
    }
}

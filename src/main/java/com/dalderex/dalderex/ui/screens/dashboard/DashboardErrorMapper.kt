/*
 * Turns exceptions raised while connecting into localized, user-facing messages. mapError is the
 * only public entry and checks branches in order, so the first match wins. Wrapper exceptions
 * (ExtVpnException, IOException) are classified by their cause. Licence failures go through
 * mapLicensesError, and anything unrecognized ends in generalErrors, which yields a timeout text
 * or defers to BackendTextErrorMapper. The class keeps no state beyond its injected Resources and
 * mapper.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import android.content.res.Resources
import com.privenex.domain.exceptions.ExtLocationChooseException
import com.privenex.domain.exceptions.ExtLocationException
import com.privenex.domain.exceptions.ExtVpnException
import com.privenex.domain.exceptions.ExtVpnPermissionDeniedException
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.BackendTextErrorMapper
import com.dorrotra.sdk.api.ChainProceedException
import com.dorrotra.sdk.api.InstanceInErrorState
import com.dorrotra.sdk.api.InstanceIsNull
import com.dorrotra.sdk.api.NoAttemptsOrForceStop
import com.dorrotra.sdk.api.NoCredentialAddressesToDisconnect
import com.dorrotra.sdk.api.NoCredentialAddressesToPing
import com.dorrotra.sdk.api.NoServersInLocation
import com.dorrotra.sdk.api.UnexpectedResult
import com.dorrotra.sdk.api.UnexpectedStateInIPRErrors
import com.dorrotra.sdk.api.VpnPermissionDeniedException
import com.dorrotra.sdk.api.WrongRequestException
import com.dorrotra.sdk.api.tunnel.TunnelException
import com.dorrotra.sdk.error.ForceStopError
import com.dorrotra.sdk.repo.LicensesException
import com.dorrotra.sdk.tunnelwraps.lorvenix.RoseSdkException

import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import javax.inject.Inject

class DashboardErrorMapper @Inject constructor(
    private val resources: Resources,
    private val backendTextErrorMapper: BackendTextErrorMapper
) {

    fun mapError(throwable: Throwable): String {
        // Every call prints the stack trace, even for errors that end up with a fixed message.
        throwable.printStackTrace()
        return when (throwable) {
            is UnknownHostException, NoInternetException -> {
                resources.getString(R.string.error_no_internet)
            }
            is ExtLocationException -> {
                resources.getString(R.string.error_no_locations)
            }
            is ExtLocationChooseException -> {
                resources.getString(R.string.error_could_not_use_location)
            }
            is ChainProceedException -> {
                resources.getString(R.string.error_chain_proceed_exception)
            }
            is ExtVpnPermissionDeniedException -> {
                resources.getString(R.string.vpn_connection_permission_message)
            }
            is VpnPermissionDeniedException -> {
                resources.getString(R.string.vpn_connection_permission_message)
            }
            is ExtVpnException -> when (throwable.cause) {
                is RoseSdkException -> {
                    // The cause is tested again and cast explicitly below because throwable.cause
                    // is a Java getter, so Kotlin cannot smart-cast it.
                    when (throwable.cause) {
                        is RoseSdkException.AuthException -> {
                            resources.getString(R.string.rose_error_auth)
                        }
                        is RoseSdkException.BackendException -> {
                            resources.getString(R.string.rose_error_backend_exception)
                        }
                        is RoseSdkException.NodeException -> {
                            resources.getString(R.string.error_could_not_use_location)
                        }
                        is RoseSdkException.NotAllowedException -> {
                            resources.getString(R.string.rose_error_not_allowed)
                        }
                        else -> generalErrors(throwable.cause as RoseSdkException)
                    }
                }
                is LicensesException -> {
                    mapLicensesError(throwable.cause as LicensesException)
                }
                is ForceStopError -> {
                    resources.getString(R.string.process_was_canceled)
                }
                else -> {
                    // The fallback formats the ExtVpnException wrapper, not its cause. The
                    // IOException branch does the opposite.
                    generalErrors(throwable)
                }
            }
            is LicensesException -> {
                mapLicensesError(throwable)
            }
            is IOException -> when (throwable.cause) {
                is TunnelException.NotAvailableProtocolException_403 -> {
                    // The cause is non-null here; the elvis operator only satisfies the non-null
                    // parameter type.
                    mapLicensesError(throwable.cause ?: throwable)
                }
                is NoCredentialAddressesToPing -> {
                    resources.getString(R.string.no_cred_adr_to_ping)
                }
                is NoCredentialAddressesToDisconnect -> {
                    resources.getString(R.string.no_cred_adr_to_disconnect)
                }
                is NoServersInLocation -> {
                    resources.getString(R.string.no_servers_in_loc)
                }
                else -> {
                    // Formats the cause when one exists, so an IOException wrapping a
                    // TimeoutException yields the timeout message. A bare IOException is formatted
                    // itself.
                    generalErrors(throwable.cause ?: throwable)
                }
            }
            is NoCredentialAddressesToPing -> {
                resources.getString(R.string.no_cred_adr_to_ping)
            }
            is NoCredentialAddressesToDisconnect -> {
                resources.getString(R.string.no_cred_adr_to_disconnect)
            }
            is NoServersInLocation -> {
                resources.getString(R.string.no_servers_in_loc)
            }
            is NoAttemptsOrForceStop -> {
                resources.getString(R.string.no_attempts_or_force_stop)
            }
            is InstanceInErrorState -> {
                resources.getString(R.string.ipr_instance_error_state)
            }
            is InstanceIsNull -> {
                resources.getString(R.string.ipr_instance_is_null)
            }
            is UnexpectedStateInIPRErrors -> {
                resources.getString(R.string.ipr_unexpected_error_state)
            }
            is UnexpectedResult -> {
                resources.getString(R.string.ipr_result_is_failure_error_null)
            }
            is ForceStopError -> {
                resources.getString(R.string.process_was_canceled)
            }
            is WrongRequestException -> {
                // The text comes from the request's result code rather than from a string
                // resource.
                return backendTextErrorMapper.getTextForErrorCode(
                    textCode = throwable.result
                )
            }
            else -> generalErrors(throwable)
        }
    }

    /**
     * Takes Throwable rather than LicensesException so the 403 protocol error from the IOException
     * branch can share the "no licence" messages.
     */
    private fun mapLicensesError(exc: Throwable) = when (exc) {
        is LicensesException.NoLorveNixLicenses -> {
            resources.getString(R.string.error_license_no_lorvenix)
        }
        is LicensesException.NoWGLicenses -> {
            resources.getString(R.string.error_license_no_wg)
        }
        is LicensesException.NoAvailableLicenses,
        is TunnelException.NotAvailableProtocolException_403 -> {
            resources.getString(R.string.error_license_no_at_least_one)
        }
        else -> {
            generalErrors(exc)
        }
    }

    /**
     * This is the common fallback for every branch that finds no specific message.
     */
    private fun generalErrors(exc: Throwable): String {
        return timeOutErrorCatching(exc)
    }

    private fun timeOutErrorCatching(exc: Throwable): String {
        // Only java.util.concurrent.TimeoutException gets the fixed timeout text. Everything else
        // is formatted by the backend mapper.
        return if (exc is TimeoutException) {
            resources.getString(R.string.error_timeout)
        } else {
            backendTextErrorMapper.errorFormatterGeneral(exc)
        }
    }
}

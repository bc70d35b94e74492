/*
 * Turns failed purchase and trial statuses into ErrorData values for the purchasable plans screen.
 * Each value carries a dialog title, a message, debug text, and button and alternative-payment
 * flags. mapError and mapTrialError are the public entry points and dispatch on the status
 * subtype. Google billing failures pass through mapGoogleBillingException to
 * mapGoogleBillingResponse, which switches on the numeric billing code. Every path ends in
 * generateErrorData, which fills in the default title and flags; messages come from the injected
 * Resources, and ScreenFlowConfig is read only to decide on the RUB alternative-payment variant.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import android.content.res.Resources
import com.common.ScreenFlowConfig
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.repository.GoogleBillingException
import com.dalderex.dalderex.domain.repository.PurchaseTrialWithStatus
import com.dalderex.dalderex.domain.repository.PurchaseWithStatus
import com.dorrotra.sdk.api.authorizer.AuthorizerException
import com.dorrotra.sdk.api.billing_and_licences.BillingAndLicenceException
import com.dorrotra.sdk.api.discovery.DiscoveryException
import com.dorrotra.sdk.api.tunnel.TunnelException
import javax.inject.Inject
import timber.log.Timber

/**
 * Holds only the two injected dependencies and no mutable state, so calls may come in any order
 * and repeat freely.
 */
class PurchaseErrorMapper @Inject constructor(
    private val resources: Resources,
    private val screenFlowConfig: ScreenFlowConfig
) {

    /**
     * The when has no else branch, so it must list every ThrowableStatus subtype; a new subtype
     * will not compile until a branch is added here.
     */
    fun mapError(throwable: PurchaseWithStatus.ThrowableStatus): ErrorData {
        // The safe call means a stack trace is printed only when the status carries an exception.
        throwable.exc?.printStackTrace()
        val errorData = when (throwable) {
            is PurchaseWithStatus.AcknowledgedError -> {
                // For this variant exc is typed more broadly than GoogleBillingException, so it is
                // cast before taking the same route as GlobalGoogleError.
                mapGoogleBillingException(throwable.exc as GoogleBillingException)
            }

            is PurchaseWithStatus.AcknowledgedGlobalError -> {
                // Gives the same cannot_acknowledge message that a BillingClientAcknowledgeError
                // reaches through mapGoogleBillingException.
                mapAcknowledgeError(throwable.exc)
            }

            is PurchaseWithStatus.GlobalGoogleError -> {
                mapGoogleBillingException(throwable.exc)
            }

            is PurchaseWithStatus.ProcessedBackendError -> {
                mapBackendError(throwable.exc)
            }

            is PurchaseWithStatus.PurchaseFailed -> {
                // Only the generic message is shown; the full status string goes into
                // debugComments, which holds the detail for every branch.
                generateErrorData(text = resources.getString(R.string.error_in_purchase),
                    comments = "err= $throwable")
            }

            is PurchaseWithStatus.ViewModelError -> {
                // Chooses the mapping by the runtime type of the wrapped exception: Google billing
                // types get code-specific messages, the four SDK exception types share one
                // mapping, and anything else becomes the unexpected-error dialog.
                when (throwable.exc) {
                    is GoogleBillingException -> {
                        mapGoogleBillingException(throwable.exc)
                    }

                    is BillingAndLicenceException,
                    is AuthorizerException,
                    is TunnelException,
                    is DiscoveryException,
                        -> {
                        mapSdkApiException(throwable.exc)
                    }

                    else -> {
                        // Positional arguments here are title, text and comments, in that order.
                        generateErrorData(resources.getString(R.string.unexpcted_error),
                            resources.getString(R.string.unexpected_error_in_code),
                            "err= $throwable")
                    }
                }
            }

            // Matched without is, so these no-products statuses are singletons compared by
            // equality rather than type checks.
            PurchaseWithStatus.GlobalBackendNoProductsError -> {
                generateErrorData(
                    text = resources.getString(R.string.billing_error_no_available_products_on_backend),
                    comments = "err= $throwable"
                )
            }

            PurchaseWithStatus.GlobalGoogleNoProductsError -> {
                generateErrorData(
                    text = resources.getString(R.string.billing_error_no_available_products_on_google),
                    comments = "err= $throwable"
                )
            }

            is PurchaseWithStatus.RestoringError -> {
                generateErrorData(
                    text = resources.getString(R.string.error_on_restoring),
                    comments = "err= $throwable"
                )
            }
        }

        // Each result is logged at debug level before it is returned, in this method and in
        // mapTrialError.
        Timber.d("map error res=$errorData")
        return errorData
    }

    /**
     * Unlike mapError, this when has an else branch, so any new trial status compiles and falls
     * into the undefined_error dialog rather than failing.
     */
    fun mapTrialError(throwable: PurchaseTrialWithStatus.ThrowableStatus): ErrorData {
        val errorData = when (throwable) {
            is PurchaseTrialWithStatus.GlobalBackendNoProductsError -> {
                generateErrorData(
                    text = resources.getString(R.string.billing_error_no_available_products_on_backend),
                    comments = "err= $throwable"
                )
            }

            is PurchaseTrialWithStatus.ViewModelError -> generateErrorData(
                resources.getString(R.string.unexpcted_error),
                resources.getString(R.string.unexpected_error_in_code),
                "err= $throwable"
            )
            else -> {
                generateErrorData(
                    resources.getString(R.string.undefined_error),
                    resources.getString(R.string.unexpected_error_in_code),
                    "err= $throwable"
                )
            }
        }

        Timber.d("map error res=$errorData")
        return errorData
    }


    /**
     * Exhaustive over GoogleBillingException with no else. Five subtypes go to the code switch,
     * the acknowledge error gets its fixed message, and BillingConnectError always yields
     * please_try_again without looking at a code.
     */
    private fun mapGoogleBillingException(throwable: GoogleBillingException): ErrorData {
        return when (throwable) {
            is GoogleBillingException.BillingClientAcknowledgeError -> {
                mapAcknowledgeError(throwable)
            }

            is GoogleBillingException.BillingClientUpdateListenerError,
            is GoogleBillingException.BillingClientConnectError,
            is GoogleBillingException.ProductDetailsError,
            is GoogleBillingException.CanceledByUser,
            is GoogleBillingException.BillingClientRestoreError,
                -> {
                mapGoogleBillingResponse(throwable)
            }

            is GoogleBillingException.BillingConnectError -> {
                generateErrorData(
                    text = resources.getString(R.string.please_try_again),
                    comments = "err= $throwable"
                )
            }
        }
    }

    /**
     * The title is the literal "error" and the text is built from the exception's string form, so
     * unlike the other branches this dialog does not come from string resources.
     */
    private fun mapSdkApiException(throwable: Throwable): ErrorData {
        throwable.printStackTrace()
        return generateErrorData(
            "error",
            "sdk err $throwable",
            "debug $throwable"
        )
    }

    /**
     * Takes a plain Throwable so both the AcknowledgedGlobalError payload and
     * BillingClientAcknowledgeError can share it.
     */
    private fun mapAcknowledgeError(throwable: Throwable): ErrorData {
        return generateErrorData(
            text = resources.getString(R.string.cannot_acknowledge),
            comments = "err= $throwable"
        )
    }


    /**
     * Used only for ProcessedBackendError; the exception text appears only in the debug comments.
     */
    private fun mapBackendError(throwable: Throwable): ErrorData {
        return generateErrorData(
            text = resources.getString(R.string.cannot_process_purchase),
            comments = "err= $throwable"
        )
    }

    /**
     * The comment strings in each branch record what the code means; the dialog text is the
     * matching resource string.
     */
    private fun mapGoogleBillingResponse(throwable: GoogleBillingException): ErrorData {
        throwable.printStackTrace()

        return when (throwable.code) {
            // Code 0 still produces an ErrorData, with google_billing_code_ok used as both title
            // and message.
            0 -> {
                generateErrorData(
                    title = resources.getString(R.string.google_billing_code_ok),
                    text = resources.getString(R.string.google_billing_code_ok),
                    comments = "Success, Additional => $throwable",
                )
            }

            1 -> {
                // The currency is read only from CanceledByUser. Any other subtype reporting code
                // 1 yields null here and falls to the plain cancel dialog.
                val alterCurrencyCode = (throwable as? GoogleBillingException.CanceledByUser)?.currencyCode
                // For RUB payments an alternative way to pay is offered when available
                if (screenFlowConfig.hasAlterWayToPay() && alterCurrencyCode != null && alterCurrencyCode == "RUB") {
                    // This branch leaves showJustOkButton false, so the dialog offers more than an
                    // OK button alongside the alternative-purchase flag.
                    generateErrorData(
                        title = resources.getString(R.string.app_name),
                        text = resources.getString(R.string.google_billing_code_user_canceled_restricted_country),
                        comments = "A user billing error occurred during processing. Additional => $throwable",
                        alternativePurchaseWay = true
                    )
                } else {
                    // The trailing positional true is showJustOkButton, and this is the only call
                    // in the class that sets it. For example, CanceledByUser with code 1 and
                    // currency "USD" lands here: title app_name and an OK-only dialog.
                    generateErrorData(
                        title = resources.getString(R.string.app_name),
                        text = resources.getString(R.string.google_billing_code_user_canceled),
                        comments = "Transaction was canceled by the user. Additional => $throwable",
                        true
                    )
                }
            }

            -2 -> {
                generateErrorData(
                    text = resources.getString(R.string.google_billing_code_feature_not_supported),
                    comments = "The requested feature is not supported by the Play Store on the current device. Additional => $throwable"
                )
            }

            -1 -> {
                generateErrorData(
                    text = resources.getString(R.string.google_billing_code_service_disconnected),
                    comments = "The app is not connected to the Play Store service via the Google Play Billing Library. Additional => $throwable"
                )
            }

            2 -> {
                generateErrorData(
                    text = resources.getString(R.string.google_billing_code_service_unavailable),
                    comments = "The service is currently unavailable. Additional => $throwable"
                )
            }

            3 -> {
                // The currency is read only from BillingClientUpdateListenerError; other subtypes
                // with code 3 get null and the plain billing-unavailable message.
                val alterCurrencyCode = (throwable as? GoogleBillingException.BillingClientUpdateListenerError)?.currencyCode
                // All three conditions must hold. With hasAlterWayToPay true and currency "RUB"
                // the restricted-country title and text are shown with alternativePurchaseWay set.
                // If the config returns false, even a RUB purchase gets the plain message.
                if (screenFlowConfig.hasAlterWayToPay() && alterCurrencyCode != null && alterCurrencyCode == "RUB") {
                    generateErrorData(
                        title = resources.getString(R.string.google_billing_code_billing_unavailable_restricted_country_title),
                        text = resources.getString(R.string.google_billing_code_billing_unavailable_restricted_country),
                        comments = "A user billing error occurred during processing. Additional => $throwable",
                        alternativePurchaseWay = true
                    )
                } else {
                    generateErrorData(
                        text = resources.getString(R.string.google_billing_code_billing_unavailable),
                        comments = "A user billing error occurred during processing. Additional => $throwable"
                    )
                }
            }

            4 -> {
                generateErrorData(
                    text = resources.getString(R.string.google_billing_code_item_unavailable),
                    comments = "The requested product is not available for purchase. Additional => $throwable"
                )
            }

            5 -> {
                generateErrorData(
                    text = resources.getString(R.string.google_billing_code_developer_error),
                    comments = "Error resulting from incorrect usage of the API. Additional => $throwable"
                )
            }

            6 -> {
                generateErrorData(
                    text = resources.getString(R.string.google_billing_code_error),
                    comments = "Fatal error during the API action. Additional => $throwable"
                )
            }

            7 -> {
                generateErrorData(
                    text = resources.getString(R.string.google_billing_code_item_already_owned),
                    comments = "The purchase failed because the item is already owned. Additional => $throwable"
                )
            }

            8 -> {
                generateErrorData(
                    text = resources.getString(R.string.google_billing_code_item_not_owned),
                    comments = "Requested action on the item failed since it is not owned by the user. Additional => $throwable"
                )
            }

            12 -> {
                generateErrorData(
                    text = resources.getString(R.string.google_billing_code_network_error),
                    comments = "A network error occurred during the operation. Additional => $throwable",
                )
            }

            else -> {
                // Catches every code not matched above, such as 9. The raw code is written into
                // the debug comments so it can still be traced.
                generateErrorData(
                    title = resources.getString(R.string.undefined_error),
                    text = resources.getString(R.string.undefined_code_error),
                    comments = "undefined code from google code=${throwable.code}, Additional => $throwable",
                )
            }
        }
    }

    /**
     * Without an explicit title, error_title is read from resources on each call, and both flags
     * default to false.
     */
    private fun generateErrorData(
        title: String = resources.getString(R.string.error_title),
        text: String,
        comments: String,
        showJustOkButton: Boolean = false,
        alternativePurchaseWay: Boolean = false
    ): ErrorData {
        // alternativePurchaseWay is true only in the RUB branches of codes 1 and 3.
        return ErrorData(
            title = title,
            text = text,
            debugComments = comments,
            showJustOkButton = showJustOkButton,
            alternativePurchaseWay = alternativePurchaseWay
        )
    }
}

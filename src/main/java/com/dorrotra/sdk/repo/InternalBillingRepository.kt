/*
 * Runs five billing calls against a backend that needs a bearer token. Each method takes the same
 * path: read stored auth data, refresh it when it has expired or when an earlier attempt came back
 * unauthorized, discover the API locations from that auth data, build a billing service for them,
 * and make one request. An UnauthorizedServerException triggers at most one retry, and that retry
 * always refreshes the token first. Any other Throwable, including ones thrown on purpose inside
 * the method, is caught and returned as Result.failure, so callers never see an exception.
 */
package com.dorrotra.sdk.repo

import android.util.Log

import com.dorrotra.sdk.BackendLicencesData
import com.dorrotra.sdk.BackendProductData
import com.dorrotra.sdk.BackendPurchaseContext
import com.dorrotra.sdk.api.ApiUrlProvider
import com.dorrotra.sdk.api.AuthStateHandler
import com.dorrotra.sdk.api.BillingServiceFactory
import com.dorrotra.sdk.api.getThrowableWithMessage
import com.dorrotra.sdk.api.UnauthorizedServerException
import com.dorrotra.sdk.api.billing.ApplyTrialLicenseRequestDto
import com.dorrotra.sdk.api.billing.LicencesDto
import com.dorrotra.sdk.api.billing.ProcessPurchaseRequestDto
import com.dorrotra.sdk.api.billing.ProcessPurchaseResponseDto
import com.dorrotra.sdk.api.billing.PurchaseContextRequestDto

import kotlinx.coroutines.coroutineScope

/**
 * Keeps no mutable state of its own. Every attempt in every method asks for fresh auth data and
 * locations and builds a new service, so calls are independent and can be made in any order.
 */
class InternalBillingRepository(
    private val apiUrlProvider: ApiUrlProvider,
    private val authRepository: AuthRepository,
    private val billingServiceFactory: BillingServiceFactory,
    private val infoRepository: DeviceInfoRepository
) {

    /**
     * Returns the backend product list unchanged, without mapping it.
     */
    suspend fun backendProducts(): Result<List<BackendProductData>> {
        // Attempt budget. The first attempt runs with retCount 2. An unauthorized response lowers
        // it to 1, and the second attempt then refreshes the token. A second unauthorized response
        // lowers it to 0 and ends the loop.
        var retCount = 2
        // Placeholder only. The loop can end only in the catch that lowers retCount, and that
        // catch overwrites lastExc first, so this value is never returned.
        var lastExc = Exception("empty authException")
        try {
            while (retCount > 0) {
                try {
                    val resultAuthData = authRepository.authData()
                    // This return inside the let block exits backendProducts itself. A failure to
                    // read auth data is returned as is, without a refresh or retry.
                    resultAuthData.exceptionOrNull()?.let { return Result.failure(it) }
                    // Refresh when the token has expired or on any retry after an unauthorized response
                    val authData =
                        if (resultAuthData.getOrThrow().expireAt <= System.currentTimeMillis() || retCount != 2) {
                            Log.d("TokenAlive", "==>> authRepository.login")
                            // The result of refreshToken is not checked. Whether the refresh
                            // worked is judged only by whether the authData read below yields a
                            // value.
                            authRepository.refreshToken()
                            authRepository.authData()
                                .getOrNull() ?: let {
                                // Marks the session as expired. The plain Throwable thrown next is
                                // not an UnauthorizedServerException, so it skips the retry and
                                // ends up as the failure from the outer catch.
                                AuthStateHandler.sessionExpired(true)
                                throw Throwable()
                            }
                        } else {
                            Log.d("TokenAlive", "==>> api.locations")
                            resultAuthData.getOrThrow()
                        }
                    // Discovery runs on every attempt, so the retry after a refresh resolves
                    // locations with the new auth data.
                    val locations = apiUrlProvider.discovery(authData)
                    val api = billingServiceFactory.create(locations)
                    // coroutineScope returns the value of its block and rethrows that block's
                    // exception. An UnauthorizedServerException from api.products therefore still
                    // reaches the retry catch below.
                    val products = coroutineScope {
                        api.products(authToken = authData.bearer())
                    }
                    return Result.success(products)
                } catch (exc: UnauthorizedServerException) {
                    Log.d("TokenAlive", "retCount=$retCount , exc==>> $exc")
                    lastExc = exc
                    // The loop goes on only while retCount stays above 0.
                    retCount--
                }
            }
            // Reached only after two unauthorized responses in a row. The result is the second
            // UnauthorizedServerException.
            Log.d("TokenAlive", "unexpected end while() do")
            return Result.failure(lastExc)
        } catch (exc: Throwable) {
            // Catches everything the inner catch lets through: discovery or service errors, the
            // Throwable from the refresh path, and non-unauthorized request failures.
            Log.d("TokenAlive", "retCount=$retCount , otherExc==>> $exc")
            exc.printStackTrace()
            return Result.failure(exc)
        }
    }

    /**
     * Asks the backend to open a purchase context for a product, project and user, and returns
     * only its id.
     */
    suspend fun createPurchaseContext(
        productId: String,
        projectId: String,
        userId: String
    ): Result<BackendPurchaseContext> {
        var retCount = 2
        var lastExc = Exception("empty authException")
        try {
            while (retCount > 0) {
                try {
                    val resultAuthData = authRepository.authData()
                    resultAuthData.exceptionOrNull()?.let { return Result.failure(it) }
                    val authData =
                        if (resultAuthData.getOrThrow().expireAt <= System.currentTimeMillis() || retCount != 2) {
                            Log.d("TokenAlive", "==>> authRepository.login")
                            authRepository.refreshToken()
                            authRepository.authData()
                                .getOrNull() ?: let {
                                AuthStateHandler.sessionExpired(true)
                                throw Throwable()
                            }
                        } else {
                            Log.d("TokenAlive", "==>> api.locations")
                            resultAuthData.getOrThrow()
                        }
                    val locations = apiUrlProvider.discovery(authData)
                    val api = billingServiceFactory.create(locations)
                    // The request DTO takes its arguments by position in the order productId,
                    // projectId, userId, so the order must match the DTO's constructor.
                    val contextPurchase = api.createPurchaseContext(
                        authToken = authData.bearer(),
                        PurchaseContextRequestDto(
                            productId,
                            projectId,
                            userId
                        )
                    )
                    Log.d("products", "contextPurchase==>>${contextPurchase}")
                    // Only purchaseContextId is copied from the response into
                    // BackendPurchaseContext. Any other response fields are dropped.
                    return Result.success(
                        BackendPurchaseContext(
                            purchaseContextId = contextPurchase.purchaseContextId
                        )
                    )
                } catch (exc: UnauthorizedServerException) {
                    Log.d("TokenAlive", "retCount=$retCount , exc==>> $exc")
                    lastExc = exc
                    retCount--
                }
            }
            Log.d("TokenAlive", "unexpected end while() do")
            return Result.failure(lastExc)
        } catch (exc: Throwable) {
            Log.d("TokenAlive", "retCount=$retCount , otherExc==>> $exc")
            exc.printStackTrace()
            return Result.failure(exc)
        }
    }

    /**
     * Sends a base64 purchase JSON and its signature to the backend and returns the backend's
     * response body.
     */
    suspend fun processAndroidPurchase(
        purchaseJsonBase64: String,
        signature: String
    ): Result<ProcessPurchaseResponseDto> {
        var retCount = 2
        var lastExc = Exception("empty authException")
        try {
            while (retCount > 0) {
                try {
                    val resultAuthData = authRepository.authData()
                    resultAuthData.exceptionOrNull()?.let { return Result.failure(it) }
                    val authData =
                        if (resultAuthData.getOrThrow().expireAt <= System.currentTimeMillis() || retCount != 2) {
                            Log.d("TokenAlive", "==>> authRepository.login")
                            authRepository.refreshToken()
                            authRepository.authData()
                                .getOrNull() ?: let {
                                AuthStateHandler.sessionExpired(true)
                                throw Throwable()
                            }
                        } else {
                            Log.d("TokenAlive", "==>> api.locations")
                            resultAuthData.getOrThrow()
                        }
                    val locations = apiUrlProvider.discovery(authData)
                    val api = billingServiceFactory.create(locations)
                    // This call returns a response wrapper rather than a body, so success is
                    // checked by hand below instead of relying on an exception.
                    val proccessedPurchase = api.processPurchase(
                        authToken = authData.bearer(),
                        ProcessPurchaseRequestDto(
                            purchaseJsonBase64,
                            signature
                        )
                    )
                    Log.d(
                        "products",
                        "proccessedPurchase==>>${proccessedPurchase}"
                    )
                    // Throws whatever getThrowableWithMessage builds for a non-successful
                    // response. If that is an UnauthorizedServerException it goes through the
                    // retry, and anything else becomes the failure from the outer catch.
                    if (!proccessedPurchase.isSuccessful)
                        throw proccessedPurchase.getThrowableWithMessage()
                    // A successful response with a null body throws NullPointerException here,
                    // which the outer catch returns as a failure.
                    return Result.success(proccessedPurchase.body()!!)
                } catch (exc: UnauthorizedServerException) {
                    Log.d("TokenAlive", "retCount=$retCount , exc==>> $exc")
                    lastExc = exc
                    retCount--
                }
            }
            Log.d("TokenAlive", "unexpected end while() do")
            return Result.failure(lastExc)
        } catch (exc: Throwable) {
            Log.d("TokenAlive", "retCount=$retCount , otherExc==>> $exc")
            exc.printStackTrace()
            return Result.failure(exc)
        }
    }

    /**
     * Fetches active licences, keeps those relevant to this app, and maps them to
     * BackendLicencesData.
     */
    suspend fun licences(): Result<List<BackendLicencesData>> {
        var retCount = 2
        var lastExc = Exception("empty authException")
        try {
            while (retCount > 0) {
                try {
                    val resultAuthData = authRepository.authData()
                    resultAuthData.exceptionOrNull()?.let { return Result.failure(it) }
                    val authData =
                        if (resultAuthData.getOrThrow().expireAt <= System.currentTimeMillis() || retCount != 2) {
                            Log.d("TokenAlive", "==>> authRepository.login")
                            authRepository.refreshToken()
                            authRepository.authData()
                                .getOrNull() ?: let {
                                AuthStateHandler.sessionExpired(true)
                                throw Throwable()
                            }
                        } else {
                            Log.d("TokenAlive", "==>> api.locations")
                            resultAuthData.getOrThrow()
                        }

                    val locations = apiUrlProvider.discovery(authData)
                    val api = billingServiceFactory.create(locations)
                    val actualLicences = api.activeLicences(
                        authToken = authData.bearer()
                    )
                    Log.d("licenses", "==>>$actualLicences")
                    // A licence is kept if either test is true. For example, from three licences
                    // where one has Android, one is a trial and one is neither, two are kept.
                    val filtered = actualLicences.filter { it.hasAndroid() || it.isTrial() }
                    Log.d(
                        "licenses",
                        "==>>for app are filtered: ${filtered.size} products licenses."
                    )
                    // Maps each kept licence one to one. productName, billingPeriod, isTrial and
                    // hasJustWGLicense come from the licence's methods rather than straight from
                    // its fields.
                    val licences = filtered.map {
                        BackendLicencesData(
                            id = it.id,
                            projectId = it.projectId,
                            userId = it.userId,
                            productName = it.tariff(),
                            startDate = it.startTime,
                            endDate = it.endTime,
                            billingPeriod = it.periodInMonth(),
                            isTrial = it.isTrial(),
                            hasJustWGLicense = it.hasJustWGLicense()
                        )
                    }
                    return Result.success(licences)
                } catch (exc: UnauthorizedServerException) {
                    Log.d("TokenAlive", "retCount=$retCount , exc==>> $exc")
                    lastExc = exc
                    retCount--
                }
            }
            Log.d("TokenAlive", "unexpected end while() do")
            return Result.failure(lastExc)
        } catch (exc: Throwable) {
            Log.d("TokenAlive", "retCount=$retCount , otherExc==>> $exc")
            exc.printStackTrace()
            return Result.failure(exc)
        }
    }

    /**
     * Asks the backend to apply a trial licence for productId and returns the created licence DTO.
     */
    suspend fun applyTrialLicense(productId: String): Result<LicencesDto> {
        var retCount = 2
        var lastExc = Exception("empty authException")
        try {
            while (retCount > 0) {
                try {
                    val resultAuthData = authRepository.authData()
                    resultAuthData.exceptionOrNull()?.let { return Result.failure(it) }
                    val authData =
                        if (resultAuthData.getOrThrow().expireAt <= System.currentTimeMillis() || retCount != 2) {
                            Log.d("TokenAlive", "==>> authRepository.login")
                            authRepository.refreshToken()
                            authRepository.authData()
                                .getOrNull() ?: let {
                                AuthStateHandler.sessionExpired(true)
                                throw Throwable()
                            }
                        } else {
                            Log.d("TokenAlive", "==>> api.locations")
                            resultAuthData.getOrThrow()
                        }

                    val locations = apiUrlProvider.discovery(authData)
                    val api = billingServiceFactory.create(locations)
                    val authToken = authData.bearer()

                    // This is the only request in the class that also sends the device headers
                    // from infoRepository.
                    val appliedTrialLicense = api.applyTrialLicense(
                        headers = infoRepository.getHeadersMap(),
                        authToken = authToken,
                        request = ApplyTrialLicenseRequestDto(productId)
                    )
                    Log.d("licenses", " applyTrialLicense ==>>${appliedTrialLicense.body()}")
                    // The HTTP status is not checked here. Any response without a body, successful
                    // or not, throws a plain Throwable and comes back as a failure, while a body
                    // is returned as success.
                    return Result.success(appliedTrialLicense.body() ?: throw Throwable())
                } catch (exc: UnauthorizedServerException) {
                    Log.d("TokenAlive", "retCount=$retCount , exc==>> $exc")
                    lastExc = exc
                    retCount--
                }
            }
            // As in the other methods, this is reached only after the refreshed second attempt is
            // also unauthorized.
            Log.d("TokenAlive", "unexpected end while() do")
            return Result.failure(lastExc)
        } catch (exc: Throwable) {
            Log.d("TokenAlive", "retCount=$retCount , otherExc==>> $exc")
            exc.printStackTrace()
            // The caller gets the caught Throwable as is. The log line shows the retCount at the
            // moment of failure: 2 on the first attempt and 1 on the retry.
            return Result.failure(exc)
        }
    }

}

/*
 * Wraps blocking calls on the Lorvenix object and backend HTTP calls, made through
 * generateRequestAndCall, as coroutine suspend functions and one flow. Sign-in, entitlement,
 * location and logout calls run Lorvenix synchronously on the caller's thread. Licence, product,
 * purchase, restore-email and support calls launch on a private IO scope and resume the suspended
 * caller from there. JSON responses are checked against an exact content-type string, parsed with
 * Gson and mapped to the domain entity types. Every backend call reads the wire config from the
 * Lazy provider at call time, so the config is resolved only when a request is first made.
 */
package com.dalderex.dalderex.domain

import android.content.Context
import android.net.Uri
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privenex.domain.entities.ExtBackendLicencesData
import com.privenex.domain.entities.ExtBackendProductData
import com.privenex.domain.entities.ExtBackendPurchaseContext
import com.privenex.domain.entities.ExtPeriodType
import com.privenex.domain.entities.UserInfo
import com.privenex.domain.interactors.Entitlements2
import com.privenex.domain.interactors.toGsonList
import com.privenex.domain.interactors.toGsonObject
import com.dorrotra.sdk.BackendPurchaseContext
import com.dorrotra.sdk.aidl.base.AidlCustomRequest
import com.dorrotra.sdk.aidl.base.AidlLoginResult
import com.dorrotra.sdk.aidl.base.AidlUserInfo
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.api.authorizer.RestoreEmail
import com.dorrotra.sdk.api.billing_and_licences.LicencesDto
import com.dorrotra.sdk.api.billing_and_licences.ProcessPurchaseRequestDto
import com.dorrotra.sdk.api.billing_and_licences.ProductDto
import com.dorrotra.sdk.api.billing_and_licences.PurchaseContextRequestDto
import com.dorrotra.sdk.repo.ProviderStorageRepository
import com.dorrotra.sdk.repo.StorageRepository
import com.dorrotra.sdk.tunnelwraps.lorvenix.CustomFileReader
import com.dorrotra.sdk.tunnelwraps.lorvenix.generateFileName
import com.dorrotra.sdk.tunnelwraps.lorvenix.generateRequestAndCall

import dagger.Lazy

import lorvenix.Lorvenix

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.text.Charsets

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import okio.Buffer

/**
 * Wraps the blocking Lorvenix calls and the backend HTTP calls as suspend functions and flows. Some
 * methods report errors as Result.failure, while others rethrow them through the continuation.
 */
class SdkLorveNixRequester (
    wireConfigLazy: Lazy<AidlWireConfig>,
    private val storageRepository: StorageRepository,
    private val providerStorageRepository: ProviderStorageRepository,
    appContext: Context
) {
    /**
     * Kept as a dagger Lazy; get() is called inside each request method, so the config is resolved
     * only when a backend call is first made.
     */
    private val aidlWireConfig = wireConfigLazy
    private val baseContext = appContext

    /**
     * This scope has its own Job, not the caller's. Cancelling the awaiting coroutine does not
     * cancel a request already launched here; that request later tries to resume the continuation.
     */
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Shared Gson, used only to serialise request bodies. The three parse methods create their own
     * Gson instances.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * Used only by support, to read each attachment Uri into a request body.
     */
    private val fileReader: CustomFileReader by lazy {
        CustomFileReader(baseContext)
    }

    /**
     * All three Lorvenix reads happen synchronously before resume, and any failure is rethrown to
     * the caller. The entitlements string ends up only in the logged AidlUserInfo. The returned
     * UserInfo carries the email and token, Long.MAX_VALUE, null and two false flags.
     */
    suspend fun getUserInfo(): UserInfo =
        suspendCancellableCoroutine { continuation: CancellableContinuation<UserInfo> ->
            Log.i("auth", "getUserInfo service")
            try {
                val email = Lorvenix.email()
                val token = Lorvenix.accessToken()
                val ent = Lorvenix.entitlements()
                val res = AidlUserInfo(email, token, ent)
                Log.i("auth", "got result%${res}")
                continuation.resume(UserInfo(email, token, Long.MAX_VALUE, null, false, false))
            } catch (e: Throwable) {
                Log.i("auth", "got exception:${e}")
                continuation.resumeWithException(e)
            }
        }


    /**
     * A stored auth value is moved into Lorvenix through loginRegistered before checkLogin runs.
     * auth and ads are cleared only after loginRegistered returns, so if it throws, both stay
     * stored and the move is retried on the next call. That call sits outside the try, so its
     * exception leaves the block directly.
     */
    suspend fun isSignInRequest(): Boolean =
        suspendCancellableCoroutine { continuation ->
            if (storageRepository.auth != null) {
                val auth = storageRepository.auth!!
                Lorvenix.loginRegistered(auth.access)
                storageRepository.auth = null
                storageRepository.ads = null
            }
            try {
                val res = Lorvenix.checkLogin()
                Log.i("auth", "Lorvenix.checkLogin() => $res")
                continuation.resume(res)
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }


    /**
     * Emits exactly one Result: success after loginFirebase returns, or failure with the thrown
     * exception. The flow then stays open until the collector cancels, so collectors should take
     * the first element rather than wait for completion.
     */
    fun signInFirebase(
        token: String,
        authMethodId: String
    ): Flow<Result<AidlLoginResult>> =
        callbackFlow {
            try {
                Log.i("auth", "Lorvenix.loginFirebase")
                Lorvenix.loginFirebase(authMethodId, token)
                val email = Lorvenix.email()
                val entitlement = Lorvenix.entitlements()
                val loginResult = AidlLoginResult("", email, entitlement)
                Log.i("auth", "callback.onSuccess(loginResult)")
                trySend(Result.success(loginResult))
            } catch (exc: Throwable) {
                Log.i("auth", "callback.onError(RemoteThrowable(exc))")
                exc.printStackTrace()
                trySend(Result.failure(exc))
            }
            // callbackFlow requires its producer to suspend here. Without awaitClose the flow
            // fails with IllegalStateException once the block returns.
            awaitClose {}
        }


    /**
     * Unlike signInAnonymous, failures come back as Result.failure rather than being thrown. The
     * login result's first field is always an empty string.
     */
    suspend fun signInOneTime(email: String, code: String, authMethodId: String): Result<AidlLoginResult> =
        suspendCancellableCoroutine { continuation ->
            try {
                Lorvenix.loginOneOffPassword(email, code, authMethodId)
                val emailInfo = Lorvenix.email()
                val entitlement = Lorvenix.entitlements()
                val loginResult = AidlLoginResult("", emailInfo, entitlement)
                Log.i("auth", "callback.onSuccess(loginResult)")
                continuation.resume(Result.success(loginResult))
            } catch (e: Throwable) {
                e.printStackTrace()
                continuation.resume(Result.failure(e))
            }
        }


    /**
     * Errors from loginAnonymous are rethrown to the caller, not wrapped in a Result.
     */
    suspend fun signInAnonymous(authMethodId: String): Unit =
        suspendCancellableCoroutine { continuation ->
            try {
                Lorvenix.loginAnonymous(authMethodId)
                continuation.resume(Unit)
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }


    /**
     * The success value is always true. A failed send shows up only as Result.failure, never as
     * success(false).
     */
    suspend fun requestCode(email: String, authMethodId: String): Result<Boolean> =
        suspendCancellableCoroutine { continuation ->
            try {
                Lorvenix.sendOneOffPassword(email, authMethodId)
                continuation.resume(Result.success(true))
            } catch (e: Throwable) {
                e.printStackTrace()
                continuation.resume(Result.failure(e))
            }
        }


    /**
     * Returns the raw string from Lorvenix unparsed; errors are rethrown.
     */
    suspend fun locations(): String =
        suspendCancellableCoroutine { continuation ->
            try {
                val res = Lorvenix.locations()
                continuation.resume(res)
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }


    /**
     * A null entitlements string maps to Entitlements2.DEFAULT. An exception from
     * parseEntitlements is rethrown through the continuation.
     */
    suspend fun entitlements(): Entitlements2 =
        suspendCancellableCoroutine<Entitlements2> { continuation ->
        try {
            val entStr = Lorvenix.entitlements()
            Log.i("auth", "entStr=>${entStr}")
            val res: Entitlements2 =
                entStr?.let(Entitlements2.Companion::parseEntitlements)
                    ?: Entitlements2.DEFAULT
            continuation.resume(res)
        } catch (e: Throwable) {
            continuation.resumeWithException(e)
        }
    }


    /**
     * If logout throws, the sleep and the binary_data clear are skipped and the exception is
     * rethrown.
     */
    suspend fun logOut(): Unit =
        suspendCancellableCoroutine { continuation ->
            try {
                Lorvenix.logout()
                // This runs on the caller's thread and blocks it for 200 ms. Stored binary data is
                // cleared only after Lorvenix.logout has returned.
                Thread.sleep(200)
                providerStorageRepository.clearAllArrays("binary_data")
                continuation.resume(Unit)
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }

    /**
     * A GET with no query, body or extra headers. Transport or parse errors come back as
     * Result.failure, not as thrown exceptions.
     */
    suspend fun getLicenses(): Result<List<ExtBackendLicencesData>> =
        suspendCancellableCoroutine { continuation ->
            ioScope.launch {
                try {
                    val result = generateRequestAndCall(
                        baseContext,
                        "GET",
                        "/api/client/license-by-user",
                        null,
                        null,
                        null,
                        aidlWireConfig.get()
                    )

                    val list = parseResponseToExtBackendLicencesData(result)

                    continuation.resume(Result.success(list))
                } catch (e: Throwable) {
                    Log.i("auth_lic", "start request getLicense exc")
                    e.printStackTrace()
                    continuation.resume(Result.failure(e))
                }
            }
        }


    /**
     * The headers field must equal "application/json" exactly. A value such as "application/json;
     * charset=utf-8" fails the check and throws. Licences without Android support are dropped, so
     * an empty list is a valid result. The period is converted by label from periodInMonth into
     * ExtPeriodType.
     */
    private fun parseResponseToExtBackendLicencesData(result: AidlCustomRequest): List<ExtBackendLicencesData> {
        if (result.headers != "application/json")
            throw Exception("unsupported data format")

        val gson = com.google.gson.Gson()

        var res = result.body.toGsonList(object : TypeToken<List<LicencesDto>>() {}, gson)

        Log.i("auth", "found = ${res.size} licences")

        res = res.filter { it.hasAndroid() }
        Log.i("auth", "filtered = ${res.size} licences")

        // Every mapped licence gets hasIPR = true, whatever the DTO holds.
        return res.map { licence ->
            ExtBackendLicencesData(
                id = licence.id,
                projectId = licence.projectId,
                productId = licence.productId,
                userId = licence.userId,
                startAt = licence.startTime,
                endAt = licence.endTime,
                tariff = licence.tariff(),
                period = ExtPeriodType.fromLabel(licence.periodInMonth().label),
                isTrial = licence.isTrial(),
                hasIPR = true,
                hasWG = licence.hasWG()
            )
        }
    }


    /**
     * Uses the same exact content-type check as the licence parser, and throws on any other value.
     * The body is read as a JSON list of ProductDto.
     */
    private fun parseResponseExtBackendProductData(result: AidlCustomRequest): List<ExtBackendProductData> {
        if (result.headers != "application/json")
            throw Exception("unsupported data format")

        val gson = com.google.gson.Gson()

        var res = result.body.toGsonList(object : TypeToken<List<ProductDto>>() {}, gson)

        Log.i("auth", "found = ${res.size} products")

        // Products that fail isValid are dropped. Every remaining product gets hasFreeTrial =
        // false.
        res = res.filter { it.isValid }.toMutableList()
        Log.i("auth", "valid products size = ${res.size} products")

        return res.map { product ->
            ExtBackendProductData(
                id = product.productId,
                name = product.name,
                licenseType = product.licenseType,
                sku = product.sku(),
                period = product.period,
                amount = product.amount,
                currency = product.currency,
                tariff = product.tariff(),
                hasFreeTrial = false,
                3
            )
        }
    }


    /**
     * Logs the whole response body, decoded with the platform default charset, before parsing.
     * Only the purchaseContext field of the response is kept, as the id.
     */
    internal fun parseResponseCreatePurchaseContext(result: AidlCustomRequest): ExtBackendPurchaseContext {
        if (result.headers != "application/json")
            throw Exception("unsupported data format")

        val gson = com.google.gson.Gson()

        Log.i("auth", "parseResponseCreatePurchaseContext.res=${ String(result.body) }")
        val res = result.body.toGsonObject(BackendPurchaseContext::class.java, gson)

        val purchaseContext = ExtBackendPurchaseContext(
            id = res.purchaseContext
        )

        return purchaseContext
    }
    /**
     * The project id comes from the wire config. Status 200 gives success(true), and any other
     * returned status, for example 404, gives success(false). Only a thrown exception gives
     * Result.failure.
     */
    suspend fun restoreEmail(email: String): Result<Boolean> =
        suspendCancellableCoroutine { continuation ->
            ioScope.launch {
                try {

                    val restoreDto = RestoreEmail(
                        projectId = aidlWireConfig.get().project,
                        email = email
                    )

                    val jsonBody = gson.toJson(restoreDto)

                    val result = generateRequestAndCall(
                        baseContext,
                        "POST",
                        "/api/client/send-restore-link",
                        null,
                        jsonBody.toByteArray(Charsets.UTF_8),
                        null,
                        aidlWireConfig.get()
                    )

                    if (result.status == 200L) {
                        continuation.resume(Result.success(true))
                    } else {
                        continuation.resume(Result.success(false))
                    }

                } catch (e: Throwable) {
                    Log.i("auth_lic", "start request restore email exc")
                    e.printStackTrace()
                    continuation.resume(Result.failure(e))
                }
            }
        }


    /**
     * Only the first page is requested, with limit 100 and offset 0, and no later pages are
     * fetched. The results are then filtered by isValid in parseResponseExtBackendProductData.
     */
    suspend fun getProducts(): Result<List<ExtBackendProductData>> =
        suspendCancellableCoroutine { continuation ->
            ioScope.launch {
                try {

                    val queryParams = hashMapOf(
                        "limit" to "100",
                        // размер страницы (для пагинации)
                        "offset" to "0",
                        "payment_type" to "google_play",
                        // тип платежной системы
                        "project_id" to aidlWireConfig.get().project
                    )

                    val result = generateRequestAndCall(
                        baseContext,
                        "GET",
                        "/api/client/product",
                        queryParams,
                        null,
                        null,
                        aidlWireConfig.get()
                    )

                    val list = parseResponseExtBackendProductData(result)

                    continuation.resume(Result.success(list))
                } catch (e: Throwable) {
                    Log.i("auth_lic", "start request getProducts exc")
                    e.printStackTrace()
                    continuation.resume(Result.failure(e))
                }
            }
        }


    /**
     * The user id sent to the backend is the email from Lorvenix, read on the IO thread. If
     * Lorvenix.email throws, no request is made and the result is Result.failure.
     */
    suspend fun createPurchaseContext(
        productId: String,
    ): Result<ExtBackendPurchaseContext> =
        suspendCancellableCoroutine { continuation ->

            ioScope.launch {
                try {

                    val email = Lorvenix.email()
                    val projectId = aidlWireConfig.get().project

                    val purchaseContextRequestDto = PurchaseContextRequestDto(
                        productId = productId,
                        projectId = projectId,
                        userId = email
                    )

                    val jsonBody = gson.toJson(purchaseContextRequestDto)

                    val result = generateRequestAndCall(
                        baseContext,
                        "POST",
                        "/api/client/create-purchase-context",
                        null,
                        jsonBody.toByteArray(Charsets.UTF_8),
                        null,
                        aidlWireConfig.get()
                    )

                    val purchaseContext = parseResponseCreatePurchaseContext(result)

                    continuation.resume(Result.success(purchaseContext))
                } catch (e: Throwable) {
                    Log.i("auth_lic", "start request createPurchaseContext exc")
                    e.printStackTrace()
                    continuation.resume(Result.failure(e))
                }
            }
        }


    /**
     * The response is not inspected. The result is success(true) whenever generateRequestAndCall
     * returns without throwing.
     */
    suspend fun processPurchase(
        purchaseJsonBase64: String,
        signature: String
    ): Result<Any> =
        suspendCancellableCoroutine { continuation ->

            ioScope.launch {
                try {

                    val processPurchaseBody = ProcessPurchaseRequestDto(
                        purchaseJsonBase64 = purchaseJsonBase64,
                        signature = signature
                    )

                    val jsonBody = gson.toJson(processPurchaseBody)

                    generateRequestAndCall(
                        baseContext,
                        "POST",
                        "/api/client/process-android-purchase",
                        null,
                        jsonBody.toByteArray(Charsets.UTF_8),
                        null,
                        aidlWireConfig.get()
                    )

                    continuation.resume(Result.success(true))
                } catch (e: Throwable) {
                    Log.i("auth_lic", "start request processPurchase exc")
                    e.printStackTrace()
                    continuation.resume(Result.failure(e))
                }
            }
        }


    /**
     * Builds the whole multipart form in memory, serialises it to bytes, and sends those bytes
     * with an explicit Content-Type header. Any error while reading files, building or sending
     * gives Result.failure.
     */
    suspend fun support(
        name: String,
        email: String,
        message: String,
        filePaths: List<Uri>
    ): Result<Any> =
        suspendCancellableCoroutine { continuation ->
            ioScope.launch {
                try {
                    val installationId = storageRepository.getLorveNixBaseData().installationId
                    val version = aidlWireConfig.get().appVersion
                    val platform = "android"

                    // createFormData is used here only to get a Part whose Content-Disposition
                    // header carries the file name, next to the body read by fileReader.
                    val fileParts = filePaths.map { uri ->
                        val fileName = generateFileName(uri, baseContext)
                        val requestBody = fileReader.read(uri)
                        MultipartBody.Part.createFormData("attachment", fileName, requestBody)
                    }

                    val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("caption", name)
                        .addFormDataPart("email", email)
                        .addFormDataPart("installation_id", installationId)
                        .addFormDataPart("message", message)
                        .addFormDataPart("platform", platform)
                        .addFormDataPart("version", version)

                    // For example, a header `form-data; name="attachment"; filename="log.txt"`
                    // yields log.txt. If the header is missing, fileName is null. Each body is
                    // read fully into memory and re-added as application/octet-stream, so any
                    // media type from fileReader is not kept.
                    for (filePart in fileParts) {
                        // имя файла берётся из заголовка Content-Disposition части
                        val fileName = filePart.headers?.get("Content-Disposition")?.substringAfter("filename=\"")?.substringBefore("\"")
                        val fileRequestBody = filePart.body
                        val dataBuffer = Buffer()
                        fileRequestBody.writeTo(dataBuffer)
                        val byteArray = dataBuffer.readByteArray()

                        multipartBodyBuilder.addFormDataPart("attachment", fileName, RequestBody.create("application/octet-stream".toMediaTypeOrNull(), byteArray))
                    }

                    // The builder picks a boundary, and the serialised bytes use it. That is why
                    // the Content-Type header is taken from this same body instance: a separately
                    // built body would have a different boundary, and the server could not split
                    // the parts.
                    val multipartRequestBody = multipartBodyBuilder.build()

                    val multipartDataBuffer = Buffer()
                    multipartRequestBody.writeTo(multipartDataBuffer)
                    val multipartByteArray = multipartDataBuffer.readByteArray()

                    val headers = mapOf<String, String>("Content-Type" to multipartRequestBody.contentType().toString())

                    // Only project_id goes in the query string. Every other field travels in the
                    // multipart body.
                    val queryParams = HashMap<String, String>()
                    queryParams["project_id"] = aidlWireConfig.get().project

                    generateRequestAndCall(
                        baseContext,
                        "POST",
                        "/api/client/support/request",
                        queryParams,
                        multipartByteArray,
                        headers,
                        aidlWireConfig.get()
                    )


                    // As in processPurchase, the response is not checked. Success means only that
                    // the call returned without throwing.
                    continuation.resume(Result.success(true))
                } catch (e: Throwable) {
                    Log.i("auth_lic", "start request to support exc")
                    e.printStackTrace()
                    continuation.resume(Result.failure(e))
                }
            }
        }
}

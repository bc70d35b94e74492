/*
 * Wraps calls to a remote SDK service as suspend functions and one Flow, each handing a callback
 * object to vpnStateInteractor.remoteService. In each suspend function but
 * initRemoteLorveNixSdkInstance, the caller waits inside suspendCancellableCoroutine while a
 * coroutine on ioScope passes an action object, built around the continuation, to remoteService;
 * the call returns when that continuation is resumed. Most action objects also receive this
 * requester, through which the shown ones read wireConfig or aidlWireConfig. The internal parse
 * functions turn JSON bodies of AidlCustomRequest replies into licence, product and
 * purchase-context entities, using the top-level Gson helpers that decode UTF-8 byte bodies.
 */
package com.privenex.domain.interactors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.net.Uri
import android.util.Log
import com.privenex.domain.dto.BackendPurchaseContext
import com.privenex.domain.dto.LicencesDto
import com.privenex.domain.dto.ProductDto
import com.privenex.domain.entities.ExtBackendLicencesData
import com.privenex.domain.entities.ExtBackendProductData
import com.privenex.domain.entities.ExtBackendPurchaseContext
import com.privenex.domain.entities.ExtPeriodType
import com.privenex.domain.entities.UserInfo
import com.dorrotra.sdk.aidl.base.AidlCustomRequest
import com.dorrotra.sdk.aidl.base.AidlLoginResult
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Reads the bytes as UTF-8 and has Gson fill T::class.java. Reification gives only the raw class,
 * so for a List<X> target the element type is lost; use toGsonList with a TypeToken instead.
 */
inline fun <reified T> ByteArray.toGsonObject(gson: Gson): T? = gson.fromJson(
    String(this, Charsets.UTF_8),
    T::class.java
)

fun <T> ByteArray.toGsonObject(clazz: Class<T>, gson: Gson): T = gson.fromJson(
    String(this, Charsets.UTF_8),
    clazz
)

/**
 * Passes typeToken.type rather than a Class, so generic arguments survive. An anonymous subclass
 * such as object : TypeToken<List<LicencesDto>>() {} carries List<LicencesDto> into Gson.
 */
fun <T> ByteArray.toGsonList(typeToken: TypeToken<T>, gson: Gson): T = gson.fromJson(
    String(this, Charsets.UTF_8),
    typeToken.type
)

fun <T> toGsonList(string: ByteArray, type: TypeToken<List<T>>, gson: Gson): List<T> = string.toGsonList(type, gson)

/**
 * On the JVM, the extension above takes its receiver as its first parameter. Without this JvmName,
 * this plain function would compile to the same static toGsonObject(byte[], Class, Gson) signature
 * and the file would not compile.
 */
@JvmName("toGsonObjectOf")
fun <T> toGsonObject(string: ByteArray, type: Class<T>, gson: Gson): T = string.toGsonObject(type, gson)

/**
 * As a singleton, one ioScope and one cached wireConfig serve every caller for the component's
 * lifetime.
 */
@Singleton
class RemoteSdkLorveNixRequester @Inject constructor(
    private val vpnStateInteractor: VpnStateInteractor,
    internal val aidlWireConfig: Lazy<AidlWireConfig>,
) {

    // Nothing in this class cancels this scope. A remoteService call launched here is not a child
    // of the suspended caller, so it keeps running if the caller is cancelled.
    private val ioScope = CoroutineScope(Dispatchers.IO)
    // The first read calls aidlWireConfig.get() and later reads reuse that value.
    // initRemoteLorveNixSdkInstance and SupportRequestAction call get() on the Lazy directly
    // instead.
    internal val wireConfig by lazy { aidlWireConfig.get() }

    // Runs remoteService in the calling coroutine with the string "initSdk" and returns once that
    // call returns. The lambda passes the wire config into initBaseLorvenix.
    suspend fun initRemoteLorveNixSdkInstance() {
        vpnStateInteractor.remoteService("initSdk") {
            it.initBaseLorvenix(aidlWireConfig.get())
        }
    }

    // The block of suspendCancellableCoroutine is not a suspend context, so the remoteService call
    // runs in a coroutine launched on ioScope. The caller stays suspended until con is resumed or
    // the caller is cancelled. Each later suspend function in this class repeats this pattern.
    suspend fun accessToken(): String = suspendCancellableCoroutine { con ->
        ioScope.launch {
            vpnStateInteractor.remoteService(accessTokenCallback(con))
        }
    }

    suspend fun getUserInfo(): UserInfo = suspendCancellableCoroutine { con ->
        ioScope.launch {
            vpnStateInteractor.remoteService(userInfoCallback(con))
        }
    }

    suspend fun isSignInRequest(): Boolean = suspendCancellableCoroutine { con ->
        ioScope.launch {
            vpnStateInteractor.remoteService("auth_isSignIn", isSignInCallback(con))
        }
    }

    // Unlike the suspend functions, remoteService runs inside the callbackFlow producer rather
    // than on ioScope. SignInFirebaseCallback gets the ProducerScope instead of a continuation, so
    // results reach the collector through the channel rather than through a single resume.
    fun signInFirebase(token: String, authMethodId: String): Flow<Result<AidlLoginResult>> = callbackFlow {
        vpnStateInteractor.remoteService("auth_signInFirebase") {
            it.loginFirebase(wireConfig, authMethodId, token, signInFirebaseLoginCallback(this))
        }
        // awaitClose keeps the flow open after the call is sent, until the channel is closed or
        // the collector stops. Without it, callbackFlow fails with an IllegalStateException when
        // the block returns.
        awaitClose()
    }

    suspend fun signInOneTime(email: String, code: String, authMethodId: String): Result<AidlLoginResult> =
        suspendCancellableCoroutine { con ->
            ioScope.launch {
                vpnStateInteractor.remoteService(
                    "auth_signInOneTime", signInOneTimeCallback(
                        authMethodId, email, code, con
                    )
                )
            }
        }

    suspend fun signInAnonymous(authMethodId: String): Unit =
        suspendCancellableCoroutine { con ->
            ioScope.launch {
                vpnStateInteractor.remoteService(
                    "auth_signInAnonymous", signInAnonymousCallback(
                        authMethodId, con
                    )
                )
            }
        }

    suspend fun requestCode(email: String, authMethodId: String): Result<Boolean> =
        suspendCancellableCoroutine { con ->
            ioScope.launch {
                vpnStateInteractor.remoteService(requestCodeCallback(authMethodId, email, con))
            }
        }

    suspend fun locations(): String =
        suspendCancellableCoroutine { con ->
            ioScope.launch {
                vpnStateInteractor.remoteService(locationsCallback(con))
            }
        }

    suspend fun entitlements(): Entitlements2 =
        suspendCancellableCoroutine { con ->
            ioScope.launch {
                vpnStateInteractor.remoteService("entitlements", entitlementsCallback(con))
            }
        }

    suspend fun logOut(): Unit =
        suspendCancellableCoroutine { con ->
            ioScope.launch {
                vpnStateInteractor.remoteService(logOutCallback(con))
            }
        }

    suspend fun getLicenses(): Result<List<ExtBackendLicencesData>> =
        suspendCancellableCoroutine { con ->
            ioScope.launch {
                vpnStateInteractor.remoteService(licensesCallback(con))
            }
        }

    // Accepts only a headers value exactly equal to "application/json". Any other string,
    // including "application/json; charset=utf-8", reaches the else branch and throws.
    internal fun parseResponseToExtBackendLicencesData(result: AidlCustomRequest): List<ExtBackendLicencesData> {
        when (result.headers) {
            "application/json" -> {
                val json = Gson()
                val typeToken = object : TypeToken<List<LicencesDto>>() {}

                toGsonList<LicencesDto>(
                    string = result.body,
                    type = typeToken,
                    gson = json,
                ).let { lst ->
                    Log.i("auth", "found = ${lst.size} licences")
                    // Example: a body of five licences, two of them with hasAndroid() true, logs
                    // found = 5 and filtered = 2 and yields two entities in the same order.
                    lst
                        .filter { it.hasAndroid() }
                        .also { liArr ->
                            Log.i("auth", "filtered = ${liArr.size} licences")
                            // This return leaves the whole function from inside the inline
                            // lambdas. Every mapped licence gets hasIPR = true whatever its
                            // endTime, and period is looked up by the label of
                            // periodInMonth().
                            return liArr.map { item ->
                                ExtBackendLicencesData(
                                    id = item.id,
                                    projectId = item.projectId,
                                    productId = item.productId,
                                    userId = item.userId,
                                    startAt = item.getStartTime(),
                                    endAt = item.getEndTime(),
                                    tariff = item.tariff(),
                                    period = ExtPeriodType.fromLabel(item.periodInMonth().label),
                                    isTrial = item.isTrial(),
                                    hasIPR = true,
                                    hasWG = item.hasWG(),
                                )
                            }
                        }
                }
            }

            else -> throw Exception("unsupported data format")
        }
    }

    // Uses the same header check and decoding as the licence parser, but reads a List<ProductDto>
    // and returns ExtBackendProductData entities.
    internal fun parseResponseExtBackendProductData(result: AidlCustomRequest): List<ExtBackendProductData> {
        when (result.headers) {
            "application/json" -> {
                val json = Gson()
                val typeToken = object : TypeToken<List<ProductDto>>() {}

                toGsonList<ProductDto>(
                    string = result.body,
                    type = typeToken,
                    gson = json,
                ).let { lst ->
                    Log.i("auth", "found = ${lst.size} products")
                    // Products failing isValid() are dropped before mapping. Every mapped product
                    // has hasFreeTrial = false.
                    lst
                        .filter { it.isValid() }
                        .toMutableList()
                        .also { liArr ->
                            Log.i("auth", "valid products size = ${liArr.size} products")
                            // Example: four products, one of which fails isValid(), log valid
                            // products size = 3 and return three entities. The entity id comes
                            // from productId, while sku and tariff come from DTO methods.
                            return liArr.map { product ->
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
                }
            }

            else -> throw Exception("unsupported data format")
        }
    }

    // Uses the same header rule as the list parsers, but decodes a single JSON object instead of a
    // list.
    internal fun parseResponseCreatePurchaseContext(result: AidlCustomRequest): ExtBackendPurchaseContext {
        when (result.headers) {
            "application/json" -> {
                val json = Gson()
                // A plain Class is enough for this single object, so the toGsonObjectOf wrapper is
                // used instead of a TypeToken.
                val typeToken = BackendPurchaseContext::class.java

                toGsonObject(
                    string = result.body,
                    type = typeToken,
                    gson = json,
                ).let { ctx ->
                    return ExtBackendPurchaseContext(
                        id = ctx.purchaseContext,
                    )
                }
            }

            else -> throw Exception("unsupported data format")
        }
    }

    suspend fun restoreEmail(email: String): Result<Boolean> = suspendCancellableCoroutine { con ->
        ioScope.launch {
            vpnStateInteractor.remoteService(restoreEmailCallback(email, con))
        }
    }

    suspend fun getProducts(): Result<List<ExtBackendProductData>> =
        suspendCancellableCoroutine { con ->
            ioScope.launch {
                vpnStateInteractor.remoteService(productsCallback(con))
            }
        }

    /**
     * The result wraps the parsed purchase context, whose purchaseContext value is passed on as
     * its id.
     */
    suspend fun createPurchaseContext(productId: String): Result<ExtBackendPurchaseContext> =
        suspendCancellableCoroutine { con ->
            ioScope.launch {
                vpnStateInteractor.remoteService(createPurchaseContextCallback(productId, con))
            }
        }

    // purchaseJsonBase64 and signature are handed to ProcessPurchaseAction unchanged; this method
    // neither decodes nor checks them.
    suspend fun processPurchase(
        purchaseJsonBase64: String,
        signature: String,
    ): Result<Any> = suspendCancellableCoroutine { con ->
        ioScope.launch {
            vpnStateInteractor.remoteService(
                processPurchaseCallback(
                    purchaseJsonBase64, signature, con
                )
            )
        }
    }

    // name may be null and filePaths may hold null Uris; both are passed as is to
    // SupportRequestAction. That action forwards them to IRemoteService.support, and any success
    // reply resumes this call with Result.success(true).
    suspend fun support(
        name: String?,
        email: String,
        message: String,
        filePaths: List<Uri?>
    ): Result<Any> = suspendCancellableCoroutine { con ->
        ioScope.launch {
            vpnStateInteractor.remoteService(
                supportCallback(
                    name, email,
                    message, filePaths, con
                )
            )
        }
    }
    // Each factory below wraps the caller's continuation, or the flow's scope, in an action object
    // for remoteService. All but logOutCallback and signInFirebaseLoginCallback also pass this
    // requester.
    private fun accessTokenCallback(con: CancellableContinuation<String>) = AccessTokenAction(this, con)

    private fun userInfoCallback(con: CancellableContinuation<UserInfo>) = UserInfoAction(this, con)

    private fun isSignInCallback(con: CancellableContinuation<Boolean>) = IsSignInRequestAction(this, con)

    private fun signInFirebaseLoginCallback(scope: ProducerScope<Result<AidlLoginResult>>) = SignInFirebaseCallback(scope)

    private fun signInOneTimeCallback(
        authMethodId: String, email: String, code: String, con: CancellableContinuation<Result<AidlLoginResult>>
    ) = SignInOneTimeLoginAction(this, authMethodId, email, code, con)

    private fun signInAnonymousCallback(authMethodId: String, con: CancellableContinuation<Unit>) =
        SignInAnonymousAction(this, authMethodId, con)

    private fun requestCodeCallback(authMethodId: String, email: String, con: CancellableContinuation<Result<Boolean>>) =
        RequestCodeAction(this, authMethodId, email, con)

    private fun locationsCallback(con: CancellableContinuation<String>) = LocationsAction(this, con)

    private fun entitlementsCallback(con: CancellableContinuation<Entitlements2>) = EntitlementsAction(this, con)

    private fun logOutCallback(con: CancellableContinuation<Unit>) = LogOutAction(con)

    private fun licensesCallback(con: CancellableContinuation<Result<List<ExtBackendLicencesData>>>) = LicensesAction(this, con)

    // RestoreEmailAction, CreatePurchaseContextAction, ProcessPurchaseAction and
    // SupportRequestAction take the request data before the requester, while the other actions
    // take the requester first. Keep each constructor's order when adding arguments.
    private fun restoreEmailCallback(email: String, con: CancellableContinuation<Result<Boolean>>) =
        RestoreEmailAction(email, this, con)

    private fun productsCallback(con: CancellableContinuation<Result<List<ExtBackendProductData>>>) = ProductsAction(this, con)

    private fun createPurchaseContextCallback(productId: String, con: CancellableContinuation<Result<ExtBackendPurchaseContext>>) =
        CreatePurchaseContextAction(productId, this, con)

    private fun processPurchaseCallback(purchaseJsonBase64: String, signature: String, con: CancellableContinuation<Result<Any>>) =
        ProcessPurchaseAction(purchaseJsonBase64, signature, this, con)

    private fun supportCallback(
        name: String?, email: String, message: String, filePaths: List<Uri?>, con: CancellableContinuation<Result<Any>>
    ) = SupportRequestAction(name, email, message, filePaths, this, con)
}

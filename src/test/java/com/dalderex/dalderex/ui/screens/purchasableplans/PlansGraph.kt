/*
 * PlansGraph builds the plans screen's shared objects once per instance, after clearing the
 * billing shadow's recorded state, and each plansViewModel call makes a new PlansViewModel over
 * those objects. awaitMain lets tests wait for work that finishes off the main thread, unused
 * fills constructor parameters with proxies that throw on any call, and MemoryStorage keeps
 * preferences in a map of state flows.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import android.app.Application
import android.os.Looper
import android.os.Parcelable
import com.dalderex.dalderex.DaldeRexScreenFlowConfig
import com.dalderex.dalderex.domain.DomainGraph
import com.dalderex.dalderex.domain.LinksProvider
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.repository.BackendBillingRepository
import com.dalderex.dalderex.domain.repository.BillingRepository
import com.dalderex.dalderex.domain.repository.LicencesRepository
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase
import com.dalderex.dalderex.trackers.DaldeRexTracker
import com.dalderex.dalderex.ui.screens.paywall.BillingStorage
import com.dalderex.dalderex.ui.screens.paywall.PurchaseFactory
import com.dorrotra.sdk.repo.LogBillingRepository
import com.privenex.domain.entities.Null
import com.privenex.domain.interactors.ExtApi
import com.privenex.domain.repo.PersistentStorage
import com.privenex.domain.repo.Preference
import com.privenex.domain.repo.PreferencesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playstore.ShadowBillingClientBuilder
import java.lang.reflect.Proxy
import java.time.Duration

// The plans screen's objects as the Hilt component joins them (singletons once, view-model pieces per view model),
// on the engine and backend stand-ins and the Play Store stand-in.
class PlansGraph {
    init {
        // Kotlin runs init blocks and property initialisers in textual order, so the reset happens
        // before any object below is built.
        ShadowBillingClientBuilder.reset()
    }

    val context: Application = RuntimeEnvironment.getApplication()
    val sdkRequester = DomainGraph.sdkRequester(context)
    /**
     * The first argument is never called in these tests; any call to it throws, naming the method.
     */
    val backendBilling = BackendBillingRepository(unused(), sdkRequester)
    /**
     * In-memory preferences, so nothing carries over from one graph to the next.
     */
    val preferences = PreferencesRepository(MemoryStorage())
    val billing = BillingRepository(context, backendBilling, BillingStorage(preferences), LogBillingRepository())
    val navigator = Navigator()
    val tracker = DaldeRexTracker(context)
    val screenFlowConfig = DaldeRexScreenFlowConfig(unused<GetUserInfoUseCase>())
    val nameFormatter = PlansNameFormatter(context.resources)
    val errorMapper = PurchaseErrorMapper(context.resources, screenFlowConfig)

    /**
     * Each call builds a new view model and PlansFactory but reuses the graph's repositories,
     * navigator, tracker and error mapper.
     */
    fun plansViewModel() = PlansViewModel(
        preferences, backendBilling, LicencesRepository(sdkRequester), billing, nameFormatter,
        PlansFactory(context.resources, PurchaseFactory(context.resources, nameFormatter)), errorMapper, navigator,
        LinksProvider(context), tracker, screenFlowConfig,
    )

    suspend fun signIn(email: String) = DomainGraph.signInWithCode(sdkRequester, email)
}

// Runs the main looper, its clock going with the real one, until the condition holds, as the app's main thread
// would while its IO work goes on.
fun awaitMain(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    // A wall-clock deadline: each pass advances the looper 10 ms and sleeps 10 ms, so the default
    // 10 000 ms allows roughly 500 passes.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // Checked before the deadline, so a condition met on the last pass still returns.
        if (condition()) return
        // Past the deadline, check throws IllegalStateException with the message "timed out".
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

// What the joined classes take but these jobs never call.
inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
    throw UnsupportedOperationException(m.name)
} as T

// The app's preferences, kept in memory.
class MemoryStorage : PersistentStorage {
    /**
     * One flow per key, created the first time the key is read.
     */
    private val values = HashMap<String, MutableStateFlow<Any?>>()

    private fun <T> key(key: String, default: T): Preference<T> = object : Preference<T> {
        // The default only seeds a key's flow the first time it is read; a later call with another
        // default gets the existing flow, and the unchecked cast assumes each key is used with one
        // type.
        val flow get() = values.getOrPut(key) { MutableStateFlow(default) } as MutableStateFlow<T>
        override fun get(): T = flow.value
        // Writing the flow's value updates anyone collecting observe() right away.
        override fun set(data: T) { flow.value = data }
        override fun observe() = flow
    }

    override fun longKey(key: String, defaultValue: Long) = key(key, defaultValue)
    override fun boolKey(key: String, defaultValue: Boolean) = key(key, defaultValue)
    override fun stringKey(key: String, defaultValue: String) = key(key, defaultValue)
    /**
     * An object key starts out as Null wrapping null.
     */
    override fun <T : Parcelable> objectKey(key: String): Preference<Null<T?>> = key(key, Null(null))
}

/*
 * Backs the split tunnelling screen: it loads the app list, filters it by a search query, records
 * which apps are selected and switches between VPN for all apps and VPN for selected apps.
 * Selection taps go into a channel that one IO coroutine drains in order. That coroutine computes
 * the new selection, writes the package names to both repositories and then updates `_uiState`.
 * The query flow is collected by a second coroutine, which reloads and filters the list. While the
 * dashboard is connecting or connected, a tap or mode change only raises the apply-on-next-connect
 * dialog.
 */
package com.dalderex.dalderex.ui.screens.splittunneling

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.EventTracker
import com.common.TypeEvent
import com.privenex.domain.repo.UserPrefRepository
import com.dalderex.dalderex.domain.repository.SubscriptionsRepository
import com.dalderex.dalderex.ui.screens.dashboard.DashboardUi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class SplitTunnelingViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val tracker: EventTracker,
    private val splitTunnelingRepository: SplitTunnelingRepository,
    private val userPreferRepository: UserPrefRepository,
    private val subscriptionsRepository: SubscriptionsRepository,
) :
    ViewModel() {


    private var appsJob: Job? = null

    /**
     * Prints the stack trace and reports the failure to the tracker. A blank message is replaced
     * by `exception.toString()`, and a null message is sent as an empty string.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        tracker.trackEvent(
            TypeEvent.GeneralException, exception.message?.let { if (it.isBlank()) exception.toString() else it }.orEmpty())
    }


    /**
     * Starts as "", so the collector in `init` runs once straight away and fills `allApps` with
     * the unfiltered list.
     */
    private val queryData = MutableStateFlow("")

    /**
     * Has exactly one consumer, the first coroutine in `init`. Because taps are processed one at a
     * time, each step reads the state left by the step before it.
     */
    private val toggleAppDataUi = Channel<AppDataUi?>(Channel.UNLIMITED)
    val query = queryData

    /**
     * `StateFlow` ignores a value equal to its current one, so sending the same query twice does
     * not filter the list again.
     */
    fun query(query: String) {
        viewModelScope.launch(exceptionHandler) {
            queryData.emit(query)
        }
    }

    private val _uiState = MutableStateFlow(SplitTunnelingUi(loading = true, isVpnForSelectedApps = false))
    val uiState: StateFlow<SplitTunnelingUi> = _uiState

    private suspend fun isPremium(): Boolean = !subscriptionsRepository.showAdsByFlag()

    private var allInstalledApps: List<AppDataUi> = emptyList()
    private var sApps: List<AppDataUi> = emptyList()

    companion object {
        const val MAX_SELECTED_FOR_FREE = 1
    }

    init {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Each emission is one tap; a null value is skipped.
            toggleAppDataUi.consumeAsFlow().collect { appData ->
                if (appData == null) return@collect

                // Reads the state when the tap is processed, not when it was sent. Any earlier
                // queued taps have already been applied by then.
                val toggleUiApp = _uiState.value
                val selectedApps = toggleUiApp.selectedApps

                // `appData.isSelected` is the flag the UI passed in. True removes every entry with
                // that package name; false appends a copy marked as selected.
                val newSelectedApps = if (appData.isSelected) {
                    // Если приложение уже выбрано и хотим его отключить, то удаляем его из списка
                    selectedApps.filter { it.packageName != appData.packageName }
                } else {
                    Timber.d("selectedApps.size:" + selectedApps.size + " limitSelectionDialog:" + toggleUiApp.limitSelectionDialog)
                    // Если приложение не выбрано и хотим его включить, добавляем его в список
                    selectedApps + appData.copy(isSelected = true)
                }

                Timber.d("selectedApps to save:" + newSelectedApps.map { it.packageName })

                // Writes the same package list to both stores, so the split tunnelling selection
                // and the allowed-applications preference match after each tap.
                splitTunnelingRepository.setSelectedApps(newSelectedApps.map { it.packageName })
                userPreferRepository.saveAllowedApplications(ArrayList(newSelectedApps.map { it.packageName }))

                sApps = newSelectedApps

                // Flips only the tapped package in `allApps` and does not re-sort it. Example:
                // tapping unselected B with `allApps` [A(selected), B] gives selected [A, B], and
                // B becomes selected in `allApps`.
                _uiState.update { current -> current.copy(
                    loading = false,
                    selectedApps = newSelectedApps.sortedByDescending { it.isSelected },
                    allApps = current.allApps.map { item ->
                        if (item.packageName == appData.packageName) {
                            // Создаем копию объекта с измененным состоянием isSelected
                            item.copy(isSelected = !item.isSelected)
                        } else item
                    }
                ) }
            }
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Each query reloads the list through `getInstalledApps`, so the `isSelected` flags
            // come from the stored selection rather than from the old state.
            queryData.collect { searchQuery ->
                val allApps = getInstalledApps()
                val searchApps = if (searchQuery.isNotEmpty()) {
                    // The match is a case-insensitive substring test on either the label or the
                    // package name. For example, "MAP" matches a label "Maps".
                    allApps.filter { app ->
                        // Фильтруем по имени приложения или пакету
                        app.appName.contains(searchQuery, ignoreCase = true) ||
                                app.packageName.contains(searchQuery, ignoreCase = true)
                    }
                } else allApps  // Если поиск пустой, возвращаем все приложения

                Timber.d("=======processing ======")

                _uiState.update { current -> current.copy(
                    loading = false,
                    allApps = searchApps.sortedByDescending { it.isSelected }) }
                Timber.d("=======stop processing ======")
            }
        }
    }


    fun okOnSelectionLimitDialog() {
        _uiState.value = _uiState.value
            .copy(loading = false, limitSelectionDialog = false)
    }

    fun hideApplyOnNextConnectDialog() {
        _uiState.value = _uiState.value
            .copy(loading = false, applyOnNextConnectDialog = false)
    }

    fun toggleAppSelection(
        app: AppDataUi,
        dashboardUiState: DashboardUi?
    ) {
        val toggleUiApp = _uiState.value
        // A null dashboard state, or any state other than these two, lets the change go through.
        if (dashboardUiState is DashboardUi.Connecting || dashboardUiState is DashboardUi.Connected) {
            _uiState.value = toggleUiApp
                .copy(loading = false, applyOnNextConnectDialog = true)
        } else {
            // This always succeeds because toggleAppDataUi is an unlimited channel.
            toggleAppDataUi.trySend(app)
        }
    }

    /**
     * Runs on the caller's thread. The mode is stored and shown first, and then the
     * allowed-applications preference is rewritten to match it.
     */
    fun toggleVpnMode(isVpnForSelectedApps: Boolean, dashboardUiState: DashboardUi?) {

        val toggleUiApp = _uiState.value
        if (dashboardUiState is DashboardUi.Connecting || dashboardUiState is DashboardUi.Connected) {
            _uiState.value = toggleUiApp
                .copy(loading = false, applyOnNextConnectDialog = true)
        } else {
            splitTunnelingRepository.setVpnMode(isVpnForSelectedApps)
            _uiState.value = toggleUiApp.copy(loading = false, isVpnForSelectedApps = isVpnForSelectedApps)

            // Every app mode stores an empty allowed list. Selected-apps mode copies the
            // repository's current selection.
            if (!isVpnForSelectedApps) {
                //Если для всех приложений, то список нужно очистить
                userPreferRepository.saveAllowedApplications(ArrayList())
            } else {
                val selectedApps = splitTunnelingRepository.getSelectedApps()
                //Если для выбранных приложений, то список нужно сохранить
                userPreferRepository.saveAllowedApplications(ArrayList(selectedApps))
            }
        }
    }

    fun getCurrentVpnMode(): Boolean {
        return splitTunnelingRepository.getVpnMode()
    }

    /**
     * Publishes three states in turn: a loading placeholder, then the selection with an empty
     * `allApps`, then the full list.
     */
    fun loadApps() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            var state = SplitTunnelingUi(loading = true, isVpnForSelectedApps = false)
            _uiState.value = state

            allInstalledApps = getInstalledApps()

            val vpnMode = splitTunnelingRepository.getVpnMode()
            // The selection comes from the first load's `isSelected` flags, which
            // `getInstalledApps` takes from the repository's stored selection.
            val selectedApps = allInstalledApps.filter { it.isSelected }

            // Selected-apps mode is shown only if it is stored and at least one app is selected. A
            // stored true with nothing selected displays as false.
            state = SplitTunnelingUi(
                false,
                selectedApps,
                allApps = emptyList(),
                isVpnForSelectedApps = vpnMode && selectedApps.isNotEmpty()
            )
            _uiState.value = state

            // Загружаем реальные значения из БД

            allInstalledApps = getInstalledApps()

            // Stores only package names, in the sorted order `getInstalledApps` returns.
            userPreferRepository.saveInstalledApps(allInstalledApps.map { it.packageName })

            sApps = selectedApps
            Timber.d("update:_uiState.value")

            state = SplitTunnelingUi(
                false,
                selectedApps,
                allApps = allInstalledApps,
                isVpnForSelectedApps = vpnMode && selectedApps.isNotEmpty()
            )
            _uiState.value = state
        }
    }

    /**
     * Uses the repository's saved list when it is not empty. Otherwise it asks `PackageManager`
     * for installed applications.
     */
    private suspend fun getInstalledApps(): List<AppDataUi> {
        val packageManager = context.packageManager
        val savedApps = splitTunnelingRepository.allApps
        var apps = savedApps
        if (apps.isEmpty()) {
            // Если сохранённого списка нет, берём установленные приложения
            apps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        }
        splitTunnelingRepository.setAllApps(savedApps)
        val selectedAppsSet = splitTunnelingRepository.getSelectedApps()

        // Removes this app's own package. An entry whose label or icon throws is logged and
        // dropped, not added to the list.
        return apps
            .filter { it.packageName != context.packageName }
            .mapNotNull { app ->
                try {
                    AppDataUi(
                        packageName = app.packageName,
                        appName = packageManager.getApplicationLabel(app).toString(),
                        icon = app.loadIcon(packageManager),
                        isSelected = app.packageName in selectedAppsSet
                    )
                } catch (e: Exception) {
                    Timber.e(e, "Error loading app info for ${app.packageName}")
                    null
                }
            }.sortedBy { it.appName.lowercase() }.sortedByDescending { it.isSelected }
    }

    override fun onCleared() {
        appsJob?.cancel()
        super.onCleared()
    }

    // Метод проверки приложений и переключения тоггл-кнопки
     fun checkAppsAndMoveToggleIfNeed(): Boolean {
        // Only in selected-apps mode with an empty stored selection does this switch the stored
        // mode and the UI to all apps and return true. Every other case leaves both unchanged and
        // returns false.
        val currentVpnMode = splitTunnelingRepository.getVpnMode()
        Timber.e("getVpnMode => $currentVpnMode")
        if (currentVpnMode) {
            // Проверяем, пустой ли список приложений
            val appsInListEmpty = splitTunnelingRepository.getSelectedApps().isEmpty()

            Timber.e("appsInListEmpty => $appsInListEmpty")
            if (appsInListEmpty) {
                // Если список пуст, перемещаем тумблер в другое положение
                Timber.e("setVpnMode to =>> ${!currentVpnMode}")
                splitTunnelingRepository.setVpnMode(!currentVpnMode)
                _uiState.value = _uiState.value.copy(isVpnForSelectedApps = !currentVpnMode)
                return true // Возвращаем true, если тумблер был перемещён
            }
        }
        return false
    }

}

/*
 * Runs a pick-one-of-six gift box bonus screen. At construction it reads the ads config once and
 * fills the state with six closed, empty boxes. onBoxClicked draws the player's reward and spreads
 * the other configured times over the remaining boxes. It then reveals the boxes in timed steps
 * through uiState and credits the reward to ad storage. onDialogDismissed adds the reward to the
 * shown total and navigates to the dashboard, while exit leaves without a reward.
 */
package com.dalderex.dalderex.ui.screens.paywall.bonusgame

import android.content.Context
import android.util.Log
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.domain.ConfigProvider
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.bonus.BonusRandomizer
import com.dalderex.dalderex.domain.bonus.testBonusDistribution
import com.dorrotra.sdk.repo.AdsStorageRepository
import com.dorrotra.sdk.repo.StorageRepository
import com.dorrotra.sdk.repo.msToMin
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BonusGameViewModel @Inject constructor(
    private val tracker: EventTracker,
    private val navigator: Navigator,
    private val configProvider: ConfigProvider,
    @ApplicationContext context: Context,
    private val bonusGameTextFormatter: BonusGameTextFormatter


) : ViewModel() {

    /**
     * Built lazily, so storage is first touched when a reward is credited at the end of
     * onBoxClicked.
     */
    private val adsRep by lazy { AdsStorageRepository(StorageRepository(context)) }

    /**
     * Read once at construction, so the probabilities and guaranteed time stay fixed for this view
     * model's life.
     */
    val adsConfig = configProvider.getConfigAds()

    val bonusRandomizer = BonusRandomizer()

    var bonusPair: Pair<Long, List<Long>>? = null
        private set


    private val _uiState = MutableStateFlow(BonusGameState())
    val uiState: StateFlow<BonusGameState> = _uiState.asStateFlow()


    init {
        val list = mutableListOf<GiftBox>()
        testBonusDistribution(100_000, adsConfig.listProbabilities, 1.0)

        _uiState.update { it.copy(alreadyHasTime = adsConfig.guaranteedTime) }

        // Ids 1 to 6 are what onBoxClicked matches the clicked id against, and rewards and labels
        // stay empty until a box is picked.
        for (i in 1..6) {
            list.add(GiftBox(id = i, rewardValue = 0L, label = ""))
        }
        _uiState.update { it.copy(boxes = list) }

    }


    fun getBonusText(): String {
        return bonusGameTextFormatter.textAlreadyAdded(msToMin(adsConfig.guaranteedTime).toInt())
    }

    fun pickAbox(): AnnotatedString {
        return bonusGameTextFormatter.pickAbox(adsConfig)
    }

    fun bottomLine(): String {
        return bonusGameTextFormatter.bottomLine(msToMin(adsConfig.guaranteedTime).toInt())

    }


    /**
     * Draws the player's time from the randomizer and returns it with the other configured times
     * in random order. removeIf drops every entry equal to the drawn time, so with times 5, 10,
     * 15, 20, 30, 60 and a draw of 15, the second list holds the other five in shuffled order.
     */
    fun getBonus(): Pair<Long, List<Long>> {
        val userBonus = bonusRandomizer.getBonus(adsConfig.listProbabilities)
        val tileBonuses = mutableListOf<Long>()
        val listBonuses = adsConfig.listProbabilities.map { it.time }
        Log.d("Bonus", "listBonuses=$listBonuses")
        tileBonuses.addAll(listBonuses.shuffled())
        tileBonuses.removeIf { it == userBonus }
        Log.d("Bonus", "userBonus=$userBonus")
        Log.d("Bonus", "tileBonuses=$tileBonuses")
        return userBonus to tileBonuses.toList()
    }

    fun exit() {
        tracker.trackEvent(TypeEvent.GAME_SCREEN_SKIP_BONUS)
        navigator.navigateTo(Navigator.NavTarget.Back)

    }


    fun trackShown() {
        tracker.trackEvent(TypeEvent.GAME_SCREEN_SHOWN)

    }


    /**
     * Обработка нажатия на бокс.
     */
    fun onBoxClicked(clickedBoxId: Int) {
        val currentBoxes = _uiState.value.boxes
        // isGameOver becomes true only in the launched coroutine's first update, and after that
        // further clicks return here.
        if (_uiState.value.isGameOver) return // Если игра закончена, игнорируем нажатия

        Log.d("Bonus", " -=====   =====-")

        val bonusPair = getBonus()
        val userBonus = bonusPair.first
        val list = bonusPair.second.toMutableList()
        // Each unclicked box takes the next value from the front of the list, so the list must
        // hold at least as many entries as there are other boxes, since first throws on an empty
        // list.
        val updatedBoxes = currentBoxes.map { box ->

            if (box.id == clickedBoxId) {
                // Клик на бокс, который игрок "угадал"
                box.copy(isOpened = true, rewardValue = userBonus, label = bonusGameTextFormatter.boxLabel(userBonus))
            } else {
                // Все остальные боксы (которых 5)
                val bonus = list.first()
                list.removeAt(0)
                box.copy(rewardValue = bonus, label = bonusGameTextFormatter.boxLabel(bonus))
            }
        }
        Log.d("Bonus", "updatedBoxes=$updatedBoxes")

        // Запускаем логику с задержкой
        viewModelScope.launch {
            // 1. Обновляем UI: добавили всем бонусы, но закрыли все, кроме угаданного
            _uiState.update { it.copy(boxes = updatedBoxes, isGameOver = true, selectedReward = userBonus) }

            // Небольшая задержка, чтобы игрок успел увидеть все бонусы
            delay(1000)

            // 2. Обновляем UI: теперь открываем все оставшиеся боксы
            _uiState.update {
                // Built from updatedBoxes rather than from the current state, so the clicked box
                // keeps its values and every other box flips to opened.
                val openedBoxes =
                    updatedBoxes.map { box -> if (!box.isOpened) box.copy(isOpened = true) else box }
                it.copy(
                    boxes = openedBoxes, isGameOver = true, selectedReward = userBonus
                )
            }

            // Задержка для показа диалога
            delay(1000)

            _uiState.update { it.copy(showResultDialog = true) }
            // The credit happens only after the two one-second delays, so if the scope is
            // cancelled earlier no time is added.
            adsRep.incrementFullTime(userBonus)

        }
    }

    /**
     * Обработка закрытия диалога.
     */
    fun onDialogDismissed() {
        viewModelScope.launch (Dispatchers.Default){
            // Adds the picked reward to the displayed total, then pauses briefly before navigating
            // away.
            _uiState.update {
                it.copy(
                    showResultDialog = false,
                    currentTotalTime = it.currentTotalTime + it.selectedReward
                )
            }
            delay(300)
            navigator.navigateTo(Navigator.NavTarget.Dashboard)
        }
    }


}

/*
 * Holds one shared LiveData that carries Boolean kill-switch events to observers.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import androidx.lifecycle.MutableLiveData

object VpnStatusNotifier {
    val killSwitchEvent = MutableLiveData<Boolean>()
}

/*
 * Wraps a VpnProtocolMode value so it can be passed as a Parcelable.
 */
package com.privenex.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProtocolModeData(val protocol: VpnProtocolMode) : Parcelable

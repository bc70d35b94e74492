package com.dorrotra.sdk.tunnelwraps.lorvenix

/**
 * Events that the app sends to LorveNixVPNService by code in a SEND_EVENT intent; a code that
 * names none of them is UNKNOWN.
 */
enum class EventToLorveNix(val code: Int) {
    GET_RESET_ERROR(1),
    GET_STATISTIC(2),
    GET_FORCE_CRASH(3),
    GET_FORCE_ERROR_AUTH(4),
    GET_FORCE_BACKEND_ERROR(5),
    GET_FORCE_NOT_ALLOWED(6),
    GET_FORCE_NODE_FAILED(7),
    UNKNOWN(-1);

    companion object {
        fun detectEvent(code: Int): EventToLorveNix = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}

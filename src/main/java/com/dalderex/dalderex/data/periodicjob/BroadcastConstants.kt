/*
 * Holds the action names, extra keys and status codes that both sides of the request/response
 * broadcast exchange must agree on.
 */
package com.dalderex.dalderex.data.periodicjob

object BroadcastConstants {
    const val ACTION_REQUEST_DATA = "com.dalderex.REQUEST_DATA"
    const val ACTION_DATA_RESPONSE = "com.dalderex.DATA_RESPONSE"
    const val EXTRA_REQUEST_ID = "request_id"
    const val EXTRA_DATA = "data"
    const val EXTRA_ERROR = "error"
    const val EXTRA_STATUS = "status"
    const val STATUS_SUCCESS = 1
    /**
     * This is also the default read for a missing status extra, so an absent status counts as
     * failure.
     */
    const val STATUS_ERROR = 0
}

/*
 * Keeps one process-wide MutableLiveData in the companion and hands it out as read-only LiveData
 * of ResponseData, so every observer shares the same latest value.
 */
package com.dalderex.dalderex.data.periodicjob

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ResponseReceiver() {

    companion object {
        private val resultLiveData = MutableLiveData<ResponseData>()

        fun observeResults(): LiveData<ResponseData> {
            return resultLiveData
        }
    }

    data class ResponseData(
        val requestId: String,
        val data: Boolean?,
        val error: String?,
        val status : Int
    )
}

/*
 * Contract for anything that can start the logging service on request.
 */
package com.common

interface LoggingServiceInterface {
    fun startLoggingService()
}

/*
 * Thrown by ErrorConverterInterceptor when an error response body cannot be parsed.
 */
package com.dorrotra.sdk.api

class InternalServerErrorException : WireException()

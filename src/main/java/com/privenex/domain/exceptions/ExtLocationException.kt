/*
 * Location error type that carries no message, cause or extra data.
 */
package com.privenex.domain.exceptions

class ExtLocationException : Throwable()

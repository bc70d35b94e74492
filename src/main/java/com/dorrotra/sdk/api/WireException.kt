/*
 * Abstract Throwable base extended by NoServersInLocation, WrongRequestException and similar
 * classes.
 */
package com.dorrotra.sdk.api

abstract class WireException: Throwable()

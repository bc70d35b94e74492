/*
 * Error type carrying no message or cause, tied to choosing a location.
 */
package com.privenex.domain.exceptions

class ExtLocationChooseException : Throwable()

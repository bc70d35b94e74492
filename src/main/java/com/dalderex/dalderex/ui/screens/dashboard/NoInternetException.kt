/*
 * A single shared exception instance with no message or fields.
 */
package com.dalderex.dalderex.ui.screens.dashboard

object NoInternetException : Exception()

/*
 * ErrorInterceptor bound to an AuthorizerErrorConverter, which maps authorizer HTTP errors to
 * exceptions.
 */
package com.dorrotra.sdk.api

import com.google.gson.Gson
import com.dorrotra.sdk.api.authorizer.AuthorizerErrorConverter

internal class AuthErrorInterceptor(gson: Gson, authErrorConverter: AuthorizerErrorConverter) :
    ErrorInterceptor(gson, authErrorConverter)

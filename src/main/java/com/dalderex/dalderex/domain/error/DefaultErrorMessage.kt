/*
 * Dagger qualifier that marks which injected value is the default error message when several share
 * a type.
 */
package com.dalderex.dalderex.domain.error

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultErrorMessage

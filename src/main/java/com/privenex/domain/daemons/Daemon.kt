/*
 * Defines a component that is started by handing it a CoroutineScope.
 */
package com.privenex.domain.daemons

import kotlinx.coroutines.CoroutineScope

interface Daemon {
    fun start(scope: CoroutineScope)
}

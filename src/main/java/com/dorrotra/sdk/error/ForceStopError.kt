/*
 * A CancellationException subtype, so coroutines treat throwing it as cancellation.
 */
package com.dorrotra.sdk.error

import java.util.concurrent.CancellationException

internal class ForceStopError : CancellationException()

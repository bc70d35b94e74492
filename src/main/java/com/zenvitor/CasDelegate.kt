/*
 * Ad delegate whose constructor arguments are not kept as properties.
 */
package com.zenvitor

import com.common.EventTracker

class CasDelegate(casId: String, tracker: EventTracker) : AdsDelegateInterface {
    override fun bannersInvoke() {

    }
}

package com.dorrotra.sdk.api

/**
 * Subtype of LorveNixException with no fields; callers match on its class.
 */
class InstanceInErrorState : LorveNixException()

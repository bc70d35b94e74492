/*
 * Public field-less LorveNixException subtype, identified by its type alone.
 */
package com.dorrotra.sdk.api

class UnexpectedStateInIPRErrors: LorveNixException()

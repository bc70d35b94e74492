/*
 * Public field-less WireException subtype, identified only by its type.
 */
package com.dorrotra.sdk.api

class WrongStateException: WireException()

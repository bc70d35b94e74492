/*
 * Field-less LorveNixException subtype; its type alone identifies the case.
 */
package com.dorrotra.sdk.api

internal class UnexpectedResult: LorveNixException()

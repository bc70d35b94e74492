/*
 * Abstract base under WireException; its subtypes InstanceInErrorState and InstanceIsNull add no
 * fields.
 */
package com.dorrotra.sdk.api

abstract class LorveNixException : WireException()

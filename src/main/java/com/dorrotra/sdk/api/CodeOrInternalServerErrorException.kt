/*
 * Fieldless WireException that fromNetwork returns when the error body does not parse to an
 * ErrorResponseDto.
 */
package com.dorrotra.sdk.api

class CodeOrInternalServerErrorException : WireException()

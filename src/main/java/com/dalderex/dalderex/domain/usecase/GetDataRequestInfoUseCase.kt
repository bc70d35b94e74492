/*
 * Single-method contract that supplies a DataRequestInfo each time it is invoked.
 */
package com.dalderex.dalderex.domain.usecase

import com.privenex.domain.entities.DataRequestInfo

fun interface GetDataRequestInfoUseCase {
    operator fun invoke(): DataRequestInfo
}

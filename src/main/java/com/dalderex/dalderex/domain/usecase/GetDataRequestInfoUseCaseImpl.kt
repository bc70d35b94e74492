/*
 * Returns a fixed DataRequestInfo built from string resource IDs and is bound under the "dalderex"
 * name for injection.
 */
package com.dalderex.dalderex.domain.usecase

import com.privenex.domain.entities.DataRequestInfo
import com.dalderex.dalderex.R

import javax.inject.Inject
import javax.inject.Named

@Named("dalderex")
class GetDataRequestInfoUseCaseImpl @Inject constructor() : GetDataRequestInfoUseCase {
    override fun invoke() =
        DataRequestInfo(
            R.string.error_title,
            R.string.error_title,
        )
}

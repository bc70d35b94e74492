/*
 * Null-safe check of lorveNixEnabled, where a null user gives false.
 */
@file:JvmName("GetUserInfoUseCaseKt")

package com.dalderex.dalderex.domain.usecase

import com.privenex.domain.entities.UserInfo

fun UserInfo?.hasAtLeastOneLicense(): Boolean = this?.lorveNixEnabled ?: false

/*
 * Immutable data class bundling six link strings with value-based equality.
 */
package com.dalderex.dalderex.domain

data class Links(
	val qRLink: String,
	val googlePlayShare: String,
	val bannerBigsBet: String,
	val payDirect: String,
	val privacyPolicy: String,
	val termOfService: String,
)

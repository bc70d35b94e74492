/*
 * Holds one licence record, checks its expiry against the clock and prints a short summary.
 */
package com.privenex.domain.entities

data class ExtBackendLicencesData(
    val id: String,
    val projectId: String,
    val productId: String?,
    val userId: String?,
    val startAt: Long,
    val endAt: Long?,
    val tariff: String,
    val period: ExtPeriodType,
    val isTrial: Boolean,
    val hasIPR: Boolean,
    val hasWG: Boolean,
) {

    /**
     * A null or 0 endAt never expires; otherwise endAt 1000 checked at clock 2000 gives true.
     */
    fun isExpired(): Boolean = endAt?.let { endAt != 0L && endAt < System.currentTimeMillis() } ?: false

    override fun toString(): String {
        // Leaves out id, projectId, startAt and isTrial, and shows userId in brackets.
        return """
            ===
            productId = $productId
            userId = [$userId]
            endAt = $endAt
            tariff = $tariff
            period = $period
            hasIPR = $hasIPR
            hasWG = $hasWG
            ===
        """.trimIndent()
    }
}

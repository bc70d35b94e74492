package com.dalderex.dalderex.domain.repository

fun PurchaseWithStatus.Processed.checkIsSuccessful(): Pair<Boolean, List<PurchaseWithStatus.ThrowableStatus>> {
    val failedPurchases = mutableListOf<PurchaseWithStatus.ThrowableStatus>()
    var isSuccessful = true
    purchases.forEach { record ->
        if (record is PurchaseWithStatus.ThrowableStatus) {
            failedPurchases.add(record)
            isSuccessful = false
        }
    }
    // An empty purchase list counts as unsuccessful even though no record failed.
    return (isSuccessful && purchases.isNotEmpty()) to failedPurchases
}

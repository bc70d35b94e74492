package com.dalderex.dalderex.domain.repository

fun checkIsSuccessful(processed: PurchaseWithStatus.Processed): Pair<Boolean, List<PurchaseWithStatus.ThrowableStatus>> {
    val failedPurchases = mutableListOf<PurchaseWithStatus.ThrowableStatus>()
    var isSuccessful = true
    processed.purchases.forEach { record ->
        if (record is PurchaseWithStatus.ThrowableStatus) {
            failedPurchases.add(record)
            isSuccessful = false
        }
    }
    // An empty purchase list counts as unsuccessful even though no record failed.
    return (isSuccessful && processed.purchases.isNotEmpty()) to failedPurchases
}

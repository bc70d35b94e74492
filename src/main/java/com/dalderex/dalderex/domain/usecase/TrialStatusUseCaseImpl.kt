/*
 * Works out whether the user can start, is in, or has used up a three-day trial, and activates one
 * on request. checkTrial and activateTrial both start from the backend's current licences. An
 * existing trial licence is judged only by comparing the current time with its start and end.
 * Without one, the available products' non-blank SKUs are queried through the billing repository.
 * PlansFactory then builds plans, and its second list is searched for a P3D plan. Activation sends
 * that plan's id to the backend and maps the returned licence to a status with a display day and
 * month.
 */
package com.dalderex.dalderex.domain.usecase

import com.privenex.domain.entities.ExtBackendLicencesData
import com.dalderex.dalderex.domain.repository.BackendBillingRepository
import com.dalderex.dalderex.domain.repository.BillingRepository
import com.dalderex.dalderex.ui.screens.purchasableplans.ActivateTrialStatus
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansFactory
import com.dalderex.dalderex.ui.screens.purchasableplans.UserTrialStatus
import com.dorrotra.sdk.api.billing.PeriodType
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TrialStatusUseCaseImpl @Inject constructor(
    private val backendBillingRepository: BackendBillingRepository,
    private val plansFactory: PlansFactory,
    private val gbRep:BillingRepository,

    ): TrialStatusUseCase {

    /*
    Using bilAPI & on-device lic, checks current state info about user & return trial status
     */
    override suspend fun checkTrial(): UserTrialStatus {

        // A failed backend call gives null here, which leads to the plan check rather than an
        // error.
        val licences = backendBillingRepository.getCurrentLicences().getOrNull()

        val trial = licences?.firstOrNull { it.isTrial }
        return if(trial != null) {
           checkExistingTrialStatus(trial)
        } else {
            checkTrialOnPlans(licences)
        }
    }

    /*
   Using bil_API as a plan source
   */
    private suspend fun checkTrialOnPlans(licences: List<ExtBackendLicencesData>?): UserTrialStatus {
        val products = backendBillingRepository.getAvailableProducts().getOrNull() ?: emptyList()
        val nonBlankSku = products.filter { it.sku.isNotBlank() }.map { it.sku }
        val productDetails = gbRep.queryProducts(nonBlankSku)
        // Licences are fetched again here, and a failed call hands the factory an empty list.
        val allLicences = backendBillingRepository.getCurrentLicences().getOrNull()

        val allPlans = plansFactory
            .getPlansByPeriod(allLicences ?: emptyList(), products, productDetails)
        // Any plan marked as a purchased unblockable or basic plan rules out the trial, even when
        // a P3D plan exists.
        val hasPurchasedPlan =
            allPlans.second.firstOrNull { it.isPurchasedUnblockable || it.isPurchasedBasic } != null
        val allowedTrialPlan = allPlans.second.firstOrNull { it.periodStr == PeriodType.P3D.label }

        // For example, a P3D plan plus a purchased basic plan gives NotAvailable.
        return if (allowedTrialPlan != null && !hasPurchasedPlan) {
            UserTrialStatus.ReadyToActivate
        } else {
            UserTrialStatus.NotAvailable
        }
    }

    private fun checkExistingTrialStatus(trialLicence: ExtBackendLicencesData): UserTrialStatus {
        val currentState = System.currentTimeMillis()
        // endAt is compared as epoch milliseconds, and a time exactly equal to endAt still counts
        // as running.
        return if (currentState > trialLicence.endAt) {
            UserTrialStatus.Expired
        } else {
            // This branch is reached only when now <= endAt, so a trial whose startAt lies in the
            // future gives NotAvailable.
            if (currentState <= trialLicence.endAt && trialLicence.startAt <= currentState)
                UserTrialStatus.InProgress(trialLicence)
            else UserTrialStatus.NotAvailable
        }
    }

    override suspend fun activateTrial(): ActivateTrialStatus {
        val licences = backendBillingRepository.getCurrentLicences().getOrNull()
        val trial = licences?.firstOrNull { it.isTrial }
        return if (trial != null) {
            handleCurrentTrial(trial)
        } else {
            val products =
                backendBillingRepository.getAvailableProducts().getOrNull() ?: emptyList()
            val nonBlankSku = products.filter { it.sku.isNotBlank() }.map { it.sku }
            val productDetails = gbRep.queryProducts(nonBlankSku)
            val plan = plansFactory
                .getPlansByPeriod(
                    licences ?: emptyList(),
                    products,
                    productDetails
                ).second.firstOrNull { it.periodStr == PeriodType.P3D.label }
            val licenceId = plan?.id ?: ""

            getNewTrialState(backendBillingRepository.applyTrialLicense(licenceId))
        }
    }

    private fun handleCurrentTrial(trial: ExtBackendLicencesData):ActivateTrialStatus {
        // Unlike checkExistingTrialStatus, a time exactly equal to endAt counts as Expired here,
        // and startAt is not checked.
        return if(System.currentTimeMillis() < trial.endAt){
            //already activated
            ActivateTrialStatus.AlreadyActivated
        } else {
            //expired
            ActivateTrialStatus.Expired
        }
    }

    private fun getNewTrialState(result: Result<ExtBackendLicencesData>): ActivateTrialStatus {
        val licence = result.getOrNull()

        // Both a successful result and a non-null licence are needed; anything else is reported as
        // NotAvailable.
        return if (result.isSuccess && licence != null) {
           // A licence that the backend returns already past its end is reported as Expired, not
           // as success.
           if(System.currentTimeMillis() < licence.endAt) {
               //return activate_trial_success
               ActivateTrialStatus.ActivateSuccess(getDayByEnd(licence.endAt), getMonthByEnd(licence.endAt))
           } else {
               // return trial expired
               ActivateTrialStatus.Expired
           }
        } else {
            // return you cant activate trial
            ActivateTrialStatus.NotAvailable
        }
    }

    private fun getDayByEnd(endAtMs: Long): String {
        val calendar = Calendar.getInstance()
        // shown day = endAt - 1 day
        calendar.timeInMillis = (endAtMs - TimeUnit.DAYS.toMillis(1))
        // The day is zero-padded to two digits, so day 5 becomes "05". It uses the default time
        // zone of Calendar.getInstance.
        return String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))
    }

    private fun getMonthByEnd(endAt: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = endAt
        // This gives the full month name in the default locale, with "Unknown" if no name is
        // returned.
        return calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) ?: "Unknown"
    }
}

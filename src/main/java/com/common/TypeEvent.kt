/*
 * Defines a fixed set of event identifiers and the text each one reports. A constant's text always
 * comes from toString, and the formatString value only decides how the shared toString renders the
 * name. Three constants override toString with their own fixed label. Constants built with 1
 * report their name in lower case. Every other constant, including those with the default 0 and
 * the one built with -1, reports its declared name unchanged.
 */
package com.common

// formatString 1: the event name is reported in lower case.
enum class TypeEvent(private val formatString: Int = 0) {
    /**
     * These constants use the default formatString 0, so each keeps its mixed-case name, for
     * example ClickConnect reports "ClickConnect".
     */
    ChangedEmail, SelectIssue, SelectIssueOpen, SelectIssueDismiss, ClickFeedbackFailedOK,
    ClickFeedbackThanksOK, ChangedDescribeProblem, ClickAddScreenshot, ClickRemoveScreenshot,
    ClickBackOnDevice, ClickBackAppBar, ClickDashboard, ClickChangeLocation, ClickCountry,
    ClickConnect, ClickDisconnect, ClickSplitTunneling, ClickSupport, ClickReportProblem,
    ClickSocial, ClickSendLove, ClickPlans, ClickFAQLink, ClickFAQItem, ClickSettings,
    ClickProfile, ClickHome, ClickConnectBottom, ClickDisconnectBottom,
    /**
     * A constant body's toString override takes precedence over the enum-level one, so this
     * constant reports "connection" whatever its formatString is.
     */
    LogicConnect {
        override fun toString(): String = "connection"
    },
    LogicDisconnect {
        override fun toString(): String = "disconnection"
    },
    /**
     * Its label differs from its name in both case and wording, so lower-casing the name alone
     * could not produce it.
     */
    LogicTrafficMore50MB {
        override fun toString(): String = "traffic_more_50mb"
    },
    /**
     * These use the default 0 and report their names exactly as declared.
     */
    GAReferrer, DashboardException, GeneralException, DashboardChainException,
    /**
     * Lower-casing keeps the underscores, so ONBOARDING_WIREGUARD reports "onboarding_wireguard".
     */
    ONBOARDING_WIREGUARD(1), ONBOARDING_LORVENIX(1), MAIN_PAGE_CHANGE_USA(1),
    MAIN_PAGE_CHANGE_UK(1), MAIN_PAGE_CHANGE_GERMANY(1), SOCIAL_SHARE_WITH_FRIENDS(1),
    SETTINGS_CHOOSE_AUTO(1), SETTINGS_CHOOSE_WIREGUARD(1), SETTINGS_CHOOSE_LORVENIX(1),
    SETTINGS_REPORT_PROBLEM_SUBMIT(1), SETTINGS_FAQ(1), SETTINGS_LOGGER_ITEM(1),
    SETTINGS_ADS_ITEM(1), ONBOARDING_SIGN_UP(1), ONBOARDING_SIGN_UP_GOOGLE(1),
    ONBOARDING_SIGN_IN(1), ONBOARDING_SIGN_WITH_PASSWORD(1), ONBOARDING_SIGN_WITH_ONE_TIME_CODE(1),
    ONBOARDING_SIGN_WITH_ONE_TIME_CODE_BACK(1), ONBOARDING_SIGN_WITH_ONE_TIME_CODE_RESEND(1),
    ONBOARDING_SIGN_IN_GOOGLE(1), ONBOARDING_LET_ME_IN(1),
    ONBOARDING_LET_ME_IN_ACCOUNT_CREATED(1), ONBOARDING_RESTORE(1),
    ONBOARDING_SIGN_WITH_PASSWORD_BACK(1), ONBOARDING_WTF_ONE_TIME_CODE(1),
    MAIN_PAGE_CHANGE_POLAND(1), MAIN_PAGE_CHANGE_JAPAN(1), MAIN_PAGE_CHANGE_TURKEY(1),
    MAIN_PAGE_CHANGE_INDIA(1), MAIN_PAGE_CHANGE_CANADA(1),
    PROFILE_CHANGE_PASSWORD(1), PROFILE_CHANGE_PASSWORD_DIALOG_OK(1),
    PROFILE_LOG_OUT(1), PROFILE_LOG_OUT_DIALOG_OK(1), PAYWALLBANNER_SHOWN_SCREEN(1),
    PAYWALLBANNER_FROM_ADS_SHOWN_SCREEN(1), PAYWALLBANNER_BUTTON_CLOSE(1),
    PAYWALLBANNER_BUTTON_TURN_ON(1), PAYWALLBANNER_BUTTON_WEBSITE(1),
    MAIN_DASHBOARD(1), MAIN_INFORMATION(1), SUCCESSFUL_SIGN_UP_EMAIL(1),
    SUCCESSFUL_SIGN_UP_GOOGLE(1), PROTOCOL_GOTO_PURCHASE_SCREEN(1),
    SIGN_IN_KEYCLOAK(1), SIGN_UP_KEYCLOAK(1), ADS_INTERSTITIAL_LOADED(1),
    ADS_INTERSTITIAL_FAILED_TO_LOAD(1), ADS_INTERSTITIAL_SHOW_FAILED(1),
    ADS_INTERSTITIAL_SHOWN(1), ADS_INTERSTITIAL_CLICKED(1), ADS_INTERSTITIAL_CLOSED(1),
    ADS_INTERSTITIAL_EXPIRED(1), ADS_REWARDED_LOADED(1), ADS_REWARDED_FAILED_TO_LOAD(1),
    ADS_REWARDED_SHOWN(1), ADS_REWARDED_SHOW_FAILED(1),
    ADS_REWARDED_FINISHED(1), ADS_REWARDED_CLOSED(1),
    ADS_REWARDED_EXPIRED(1), ADS_REWARDED_CLICKED(1),
    ADS_REQUEST_TO_SHOW(1), ADS_REQUEST_TO_SHOW_INTERSTITIAL(1),
    ADS_REQUEST_TO_SHOW_REWARDED(1), ADS_SHOW_SUCCESS(1),
    ADS_FAILED_TO_LOAD(1), ADS_FAILED_TO_SHOW(1),
    ADS_INIT_SUCCESS(1), ADS_INIT_FAILED(1),
    ADS_COUNTRY_RU(1), ADS_COUNTRY_OTHER(1), ADS_COUNTRY_NULL(1),
    ADS_CAS_INIT_SUCCESS(1), ADS_CAS_INIT_ERROR(1), ADS_CAS_REQUEST_TO_SHOW(1),
    ADS_CAS_INT_CLICKED(1), ADS_CAS_REW_CLICKED(1), ADS_CAS_FAILED_TO_SHOW(1),
    ADS_CAS_INT_SHOW_FAILED(1), ADS_CAS_REW_SHOW_FAILED(1), ADS_CAS_INT_LOADED(1),
    ADS_CAS_REW_LOADED(1), ADS_CAS_SHOW_SUCCESS(1), ADS_CAS_INT_SHOWN(1),
    ADS_CAS_REW_SHOWN(1), ADS_FLOW_START(1),
    /**
     * Only the value 1 triggers lower-casing, so -1 falls to the else branch and this constant
     * reports "ADS_FLOW_NOT_LOADED" in upper case.
     */
    ADS_FLOW_REQUEST_FREE(1), ADS_FLOW_REQUEST_PAID(1), ADS_FLOW_NOT_LOADED(-1),
    BANNER_BB_SHOWN(1),
    BANNER_BB_CLOSED(1),
    BANNER_BB_LINK(1),
    BANNER_BB_ERROR(1),
    BANNER_PW_SHOWN(1),
    GAME_SCREEN_SHOWN(1),
    GAME_SCREEN_SKIP_BONUS(1),
    BANNER_PW_CLOSED(1),
    BANNER_PW_LINK(1),
    /**
     * The semicolon closes the constant list and is required before the enum declares its own
     * members below.
     */
    CONNECT_PRESSED_FREE(1), CONNECT_PRESSED_PAID(1);

    /**
     * Traced for two constants: SETTINGS_FAQ has formatString 1 and yields "settings_faq", while
     * GAReferrer has 0 and yields "GAReferrer".
     */
    override fun toString(): String =
        if (this.formatString == 1)
            /**
             * Kotlin's lowercase() uses the invariant root locale, so the reported text does not
             * change with the device language.
             */
            this.name.lowercase()
        else
            this.name
}

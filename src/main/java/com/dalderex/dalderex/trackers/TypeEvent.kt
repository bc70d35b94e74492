/*
 * Lists every analytics event. toString produces the name that trackers actually send. Entries
 * with the default formatString report their constant name as written, while the Logic entries
 * override toString with fixed snake-case names. Tracker maps protocol modes and country codes
 * onto specific entries here, so the string those entries produce is what appears in analytics.
 */
package com.dalderex.dalderex.trackers

@Suppress("MagicNumber")
// formatString == 1 reports the name in lower case
enum class TypeEvent(private val formatString: Int = 0) {
    /**
     * With the default formatString of 0, the name is sent unchanged, so ChangedEmail is logged as
     * ChangedEmail.
     */
    ChangedEmail,
    SelectIssue,
    SelectIssueOpen,
    SelectIssueDismiss,
    ClickFeedbackFailedOK,
    ClickFeedbackThanksOK,
    ChangedDescribeProblem,
    ClickAddScreenshot,
    ClickRemoveScreenshot,
    ClickBackOnDevice,
    ClickBackAppBar,
    ClickDashboard,
    ClickChangeLocation,
    ClickCountry,
    ClickConnect,
    ClickDisconnect,
    ClickSupport,
    ClickReportProblem,
    ClickSocial,
    ClickSendLove,
    ClickFAQLink,
    ClickFAQItem,
    ClickSettings,
    ClickProfile,
    ClickHome,
    ClickConnectBottom,
    ClickDisconnectBottom,

    /**
     * These constant-specific bodies replace the enum's toString, so formatString has no effect on
     * them.
     */
    LogicConnect {
        override fun toString(): String = "connection"
    },
    LogicDisconnect {
        override fun toString(): String = "disconnection"
    },
    LogicTrafficMore50MB {
        override fun toString(): String = "traffic_more_50mb"
    },
    GAReferrer,

    DashboardException,
    GeneralException,
    DashboardChainException,

    /**
     * The event string is derived from the constant name, so renaming any of these entries changes
     * what is sent; for example, MAIN_PAGE_CHANGE_USA is sent as main_page_change_usa.
     */
    ONBOARDING_WIREGUARD(formatString = 1),
    ONBOARDING_LORVENIX(formatString = 1),

    MAIN_PAGE_CHANGE_USA(formatString = 1),
    MAIN_PAGE_CHANGE_UK(formatString = 1),
    MAIN_PAGE_CHANGE_GERMANY(formatString = 1),

    SOCIAL_SHARE_WITH_FRIENDS(formatString = 1),

    SETTINGS_CHOOSE_AUTO(formatString = 1),
    SETTINGS_CHOOSE_WIREGUARD(formatString = 1),
    SETTINGS_CHOOSE_LORVENIX(formatString = 1),

    SETTINGS_REPORT_PROBLEM_SUBMIT(formatString = 1),
    SETTINGS_FAQ(formatString = 1),

    ONBOARDING_SIGN_UP(formatString = 1),
    ONBOARDING_SIGN_UP_GOOGLE(formatString = 1),
    ONBOARDING_SIGN_IN(formatString = 1),
    ONBOARDING_SIGN_IN_BITMEX(formatString = 1),
    ONBOARDING_SIGN_IN_GOOGLE(formatString = 1),
    ONBOARDING_LET_ME_IN(formatString = 1),
    ONBOARDING_LET_ME_IN_ACCOUNT_CREATED(formatString = 1),
    ONBOARDING_RESTORE(formatString = 1),

    MAIN_PAGE_CHANGE_POLAND(formatString = 1),
    MAIN_PAGE_CHANGE_JAPAN(formatString = 1),
    MAIN_PAGE_CHANGE_TURKEY(formatString = 1),
    MAIN_PAGE_CHANGE_INDIA(formatString = 1),
    MAIN_PAGE_CHANGE_CANADA(formatString = 1),

    PROFILE_CHANGE_PASSWORD(formatString = 1),
    PROFILE_CHANGE_PASSWORD_DIALOG_OK(formatString = 1),
    PROFILE_LOG_OUT(formatString = 1),
    PROFILE_LOG_OUT_DIALOG_OK(formatString = 1),

    PAYWALLBANNER_SHOWN_SCREEN(formatString = 1),
    PAYWALLBANNER_BUTTON_CLOSE(formatString = 1),
    PAYWALLBANNER_BUTTON_TURN_ON(formatString = 1),
    PAYWALLBANNER_BUTTON_WEBSITE(formatString = 1),

    MAIN_DASHBOARD (formatString = 1),
    SUCCESSFUL_SIGN_UP_EMAIL(formatString = 1),
    SUCCESSFUL_SIGN_UP_GOOGLE(formatString = 1),
    PROTOCOL_GOTO_PURCHASE_SCREEN(formatString = 1),

    SIGN_IN_KEYCLOAK(formatString = 1),
    SIGN_UP_KEYCLOAK(formatString = 1),
    /**
     * The semicolon ends the entry list so that the class body can declare members.
     */
    ;

    /**
     * Any formatString other than 1, including the default 0, leaves the name as declared.
     */
    override fun toString(): String {
        return if (formatString == 1) {
            this.name.lowercase()
        } else this.name
    }
}

/*
 * Returns fixed link strings, one method per link, from a single injected instance; only the store
 * share link is built at call time.
 */
package com.dalderex.dalderex.domain

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LinksProvider @Inject constructor(
	@ApplicationContext private val context: Context
) {
	fun provideQRLink(): String {
		return "https://app-site.example"
	}

	fun provideGooglePlayShare(): String {
		// The package name is read from the application context, so the link points at this app's
		// own store listing.
		return "https://play.google.com/store/apps/details?id=${context.packageName}"
	}

	fun provideBannerBigsBet(): String {
		return "https://banner-partner.example/promo"
	}

	fun providePayDirect(): String {
		return "https://app-site.example/#pricing"
	}

	fun provideWebSite(): String {
		return "https://app-site.example"
	}

	fun providePrivacyPolicy(): String {
		return "https://app-site.example/legal/privacy-policy"
	}

	fun provideTermsOfService(): String {
		return "https://app-site.example/legal/terms-of-service"
	}
}

/*
 * Decodes an Intent's data URI into KeyCloakParameters through the shared companion decoder, and
 * holds the query keys that decoder looks up.
 */
package com.dalderex.dalderex.domain

import android.content.Intent
import javax.inject.Inject

class DaldeRexKeyCloakParametersDecoder @Inject constructor() : KeyCloakParametersDecoder {
    override fun decodeParameters(intent: Intent): KeyCloakParameters {
        return KeyCloakParametersDecoder.keyCloakParameters(intent.data.toString())

    }

    companion object {
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_EMAIL = "email"
    }
}

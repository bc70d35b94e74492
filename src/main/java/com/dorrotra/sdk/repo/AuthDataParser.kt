/*
 * Builds AuthData from a login response by decoding the access token as a JWT, recomputing its
 * expiry against the device clock, and reading entitlement flags from the token's "entitlements"
 * claim. parse turns every thrown error, including a token with no iat or exp, into a failed
 * Result. The two key helpers catch their own errors and answer false.
 */
package com.dorrotra.sdk.repo

import android.util.Log
import com.auth0.android.jwt.Claim
import com.auth0.android.jwt.JWT
import com.google.gson.JsonObject
import com.dorrotra.sdk.api.authorizer.LoginResponseDto

class AuthDataParser {
    fun parse(mode: AuthMode, loginRequestDto: LoginResponseDto): Result<AuthData> {
        return try {
            val jwt = JWT(loginRequestDto.access)
            val current = System.currentTimeMillis()
            val issuedTime = jwt.issuedAt!!.time
            // Token lifetime in milliseconds, e.g. iat 1000 s and exp 4600 s give 3,600,000 ms.
            val tokenAliveTime = jwt.expiresAt!!.time - issuedTime

            Log.d("TokenAlive", "token times->> current = $current, jwt.expiresAt = ${jwt.expiresAt?.time} jwt.issuedAt =${jwt.issuedAt?.time} tokenAliveTime=$tokenAliveTime")

            // Expiry is anchored to the device clock rather than the token's exp, so a clock
            // difference between server and device does not change the stored lifetime.
            val calcExpiredTime = current + tokenAliveTime
            Log.d("TokenAlive",
                "token times->> processed calcExpiredTime = $calcExpiredTime issuedTime =${issuedTime} tokenAliveTime =${tokenAliveTime}"
            )

            val entitlements = getEntitlements(jwt)

            AuthData(
                authMode = mode,
                accessToken = loginRequestDto.access,
                refreshToken = loginRequestDto.refresh ?: "",
                tokenExpires = calcExpiredTime,
                tokenIssued = current,
                addresses = loginRequestDto.addresses,
                subscriberId = loginRequestDto.email ?: "",
                hasLorveNix = entitlements.lorveNix
            )
                .let { Result.success(it) }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Each flag is true if either helper finds the key set to true in the claim.
     */
    private fun getEntitlements(jwt: JWT): Entitlements {
        val entitlements: Claim? = jwt.claims["entitlements"]
        val hasWGSettings =
            getKeyFromObject("wireguard", entitlements) || getKeyFromArray("wireguard", entitlements)
        val hasLorveNix =
            getKeyFromObject("lorvenix", entitlements) || getKeyFromArray("lorvenix", entitlements)
        Log.d("TokenAlive", "in ${entitlements?.asObject(JsonObject::class.java)} found [wg,lorvenix] =[${hasWGSettings},${hasLorveNix}]")
        return Entitlements(hasLorveNix, hasWGSettings)
    }

    /**
     * A null claim, a failed object conversion, a missing key or a non-boolean value all give
     * false.
     */
    fun getKeyFromObject(key: String, claim: Claim?): Boolean {
        try {
            claim ?: return false
            return claim.asObject(JsonObject::class.java)?.get(key)?.asBoolean ?: false
        } catch (e: Exception){
            Log.e("parsing","key = $key claim= $claim  getKeyFromObject exc = $e" )
            return false
        }
    }

    /**
     * Same lookup as getKeyFromObject except that the key is read without a null check. Any
     * exception is logged and answered with false.
     */
    fun getKeyFromArray(key: String, claim: Claim?): Boolean {
        try {
            claim ?: return false
            val jsonObject = claim.asObject(JsonObject::class.java) ?: return false
            // a missing key throws here and is reported as false
            return jsonObject.get(key).asBoolean
        } catch (e: Exception){
            Log.e("parsing","key = $key claim= $claim getKeyFromArray exc = $e" )
            return false
        }
    }
}

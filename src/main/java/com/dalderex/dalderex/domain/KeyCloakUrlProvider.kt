/*
 * Supplies the URL for the sign-in or sign-up page as a suspend call; the companion offers two
 * fixed implementations.
 */
package com.dalderex.dalderex.domain

interface KeyCloakUrlProvider {
    suspend fun provideUrl(isSignIn: Boolean): String

    companion object {
        /**
         * Returns an empty string for either flag.
         */
        val EMPTY: KeyCloakUrlProvider = object : KeyCloakUrlProvider {
            override suspend fun provideUrl(isSignIn: Boolean): String {
                return ""
            }
        }

        /**
         * Returns the same fixed OpenID Connect authorization URL whether isSignIn is true or
         * false.
         */
        val DEVELOP = object : KeyCloakUrlProvider {
            override suspend fun provideUrl(isSignIn: Boolean): String {
                return "https://api.stage.service.example/api/auth/realms/service/protocol/openid-connect/auth?client_id=landing&response_type=code&scope=openid+profile&state=df63a0bffc4d47f39126299288d2d051&code_challenge=dNoR8sd2w8JUEKSzIC-VZKEgLZ7xLFgMjzW8ZZvl_pU&code_challenge_method=S256&response_mode=query&redirect_uri=https%3A%2F%2Fstage.service.example%2Fuser-management%2Faccount%3Foidc-spa_config_hash%3D7b23520d%26oidc-spa_result_omit%3DWyJvaWRjLXNwYV9jb25maWdfaGFzaCJd%26oidc-spa_intent%3De30%253D"
            }
        }
    }
}

/*
 * Binds the Keycloak URL provider and parameters decoder interfaces to their DaldeRex
 * implementations, each scoped as a singleton.
 */
package com.dalderex.dalderex.di

import com.dalderex.dalderex.domain.KeyCloakParametersDecoder
import com.dalderex.dalderex.domain.KeyCloakUrlProvider
import com.dalderex.dalderex.domain.DaldeRexKeyCloakParametersDecoder
import com.dalderex.dalderex.domain.DaldeRexKeyCloakUrlProvider

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class KeyCloakModule {
    @Provides
    @Singleton
    fun provideKeyCloakUrlProvider(
        impl: DaldeRexKeyCloakUrlProvider
    ): KeyCloakUrlProvider {
        // Each provider just hands back its argument, so Dagger must find a binding for the
        // implementation class elsewhere, such as an injectable constructor.
        return impl
    }

    @Provides
    @Singleton
    fun provideKeyCloakParametersDecoder(
       impl: DaldeRexKeyCloakParametersDecoder
    ): KeyCloakParametersDecoder {
        return impl
    }

}

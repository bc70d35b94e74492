/*
 * Maps the sign-in, sign-up, reset, validation and protocol interfaces used by ViewModels to their
 * implementations. Every entry is an abstract @Binds method, so Dagger only records which
 * implementation answers each interface and builds that implementation through its own injectable
 * constructor. None of these bindings carries a scope annotation, so how long an instance lives
 * depends on the implementation class.
 */
package com.dalderex.dalderex.di

import com.dalderex.dalderex.domain.usecase.GoogleSignInUseCase
import com.dalderex.dalderex.domain.usecase.GoogleSignInUseCaseImpl
import com.dalderex.dalderex.domain.usecase.ResetUserUseCase
import com.dalderex.dalderex.domain.usecase.ResetUserUseCaseImpl
import com.dalderex.dalderex.domain.usecase.SignInUseCase
import com.dalderex.dalderex.domain.usecase.SignInUseCaseImpl
import com.dalderex.dalderex.domain.usecase.SignUpUseCase
import com.dalderex.dalderex.domain.usecase.SignUpUseCaseImpl
import com.dalderex.dalderex.domain.usecase.validator.email.ValidateEmail
import com.dalderex.dalderex.domain.usecase.validator.email.ValidateEmailImpl
import com.dalderex.dalderex.domain.usecase.validator.password.ValidatePassword
import com.dalderex.dalderex.domain.usecase.validator.password.ValidatePasswordImpl
import com.dalderex.dalderex.domain.usecase.validator.password.match.ValidateMatchPasswords
import com.dalderex.dalderex.domain.usecase.validator.password.match.ValidateMatchPasswordsImpl
import com.dalderex.dalderex.ui.screens.protocol.ProtocolChecker
import com.dalderex.dalderex.ui.screens.protocol.DaldeRexProtocolChecker
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/**
 * The module is abstract and stateless, so Dagger never instantiates it. Because it is installed
 * in ViewModelComponent, these bindings are not visible to singleton-scoped classes.
 */
@Module
@InstallIn(ViewModelComponent::class)
abstract class ViewModelModule {

    /**
     * Each parameter type must be a subtype of the return type, or the graph fails to compile.
     */
    @Binds
    abstract fun provideSignInUseCase(impl: SignInUseCaseImpl): SignInUseCase

    @Binds
    abstract fun provideGoogleSignInUseCase(impl: GoogleSignInUseCaseImpl): GoogleSignInUseCase

    @Binds
    abstract fun provideValidateEmail(impl: ValidateEmailImpl): ValidateEmail

    @Binds
    abstract fun provideValidatePassword(impl: ValidatePasswordImpl): ValidatePassword

    @Binds
    abstract fun provideValidateMatchPasswords(
        impl: ValidateMatchPasswordsImpl
    ): ValidateMatchPasswords

    @Binds
    abstract fun provideSignUpUseCase(impl: SignUpUseCaseImpl): SignUpUseCase

    /**
     * ProtocolChecker always resolves to DaldeRexProtocolChecker here, while ScreenFlowConfig
     * varies by build.
     */
    @Binds
    abstract fun provideProtocolChecker(impl: DaldeRexProtocolChecker): ProtocolChecker

    @Binds
    abstract fun provideResetUserUseCase(
        impl: ResetUserUseCaseImpl
    ): ResetUserUseCase
}

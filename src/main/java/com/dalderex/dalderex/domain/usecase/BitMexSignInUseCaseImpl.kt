/*
 * Wraps the repository's sign-in flow and relays each result it emits, after first loading user
 * info, saving its email as the user name, running the preference migration and starting the
 * periodic job.
 */
package com.dalderex.dalderex.domain.usecase

import com.privenex.domain.repo.PreferencesRepository
import com.privenex.domain.repo.UserPrefRepository
import com.dalderex.dalderex.data.periodicjob.PeriodicJobHandler
import com.dalderex.dalderex.domain.repository.CommonAuthRepository
import com.dalderex.dalderex.domain.repository.LocalUser
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BitMexSignInUseCaseImpl @Inject constructor(
    private val commonAuthRepository: CommonAuthRepository,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val periodicJobHandler: PeriodicJobHandler,
    private val preferencesRepository: PreferencesRepository,
    private val userPreferencesRepository: UserPrefRepository,
) : SignInUseCase {

    override suspend operator fun invoke(
        email: String,
        password: String
    ): Flow<Result<LocalUser>> {
        return flow {
            commonAuthRepository.signIn(
                email = email,
                password = password
            ).collect {
                // These steps run for every emitted result, failures included, since the result is
                // not checked first.
                val userInfo = getUserInfoUseCase.invoke()
                // A null user info, or a null email, stores a null user name.
                preferencesRepository.setUserName(
                    userInfo?.email
                )

                userPreferencesRepository.migrateIfNeed()

                periodicJobHandler.startPeriodicJob()

                // The result is emitted only after all the setup above has finished.
                emit(it)
            }

        }
    }
}

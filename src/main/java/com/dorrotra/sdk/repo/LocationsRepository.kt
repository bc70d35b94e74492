/*
 * Returns virtual locations, serving the stored list when the cache is valid and no refresh is
 * forced. Otherwise it fetches them from a discovery service built from the auth data, stores the
 * result and returns it. An UnauthorizedServerException triggers one retry with a refreshed token,
 * and any other Throwable ends the call as a failure.
 */
package com.dorrotra.sdk.repo

import android.util.Log
import com.dorrotra.sdk.VirtualLocation
import com.dorrotra.sdk.api.ApiUrlProvider
import com.dorrotra.sdk.api.AuthStateHandler
import com.dorrotra.sdk.api.DiscoveryServiceFactory
import com.dorrotra.sdk.api.UnauthorizedServerException

internal class LocationsRepository(
  private val apiUrlProvider: ApiUrlProvider,
  private val authRepository: AuthRepository,
  private val infoRepository: DeviceInfoRepository,
  private val discoveryServiceFactory: DiscoveryServiceFactory,
  private val locationsStorageRepository: LocationsStorageRepository
) {

  suspend fun locations(shouldUpdateCash: Boolean): Result<List<VirtualLocation>> {
    if (locationsStorageRepository.cacheIsValid() && !shouldUpdateCash) {
      return Result.success(locationsStorageRepository.getCachedLocations())
    }

    // Allows at most two passes. The first keeps the current token unless it has expired, and the
    // second, after a rejection, always refreshes.
    var retryCount = 2;
    var authException: Exception = Exception("empty authException")
    try {
      do {
        try {
          var  authData: AuthData =
              authRepository.authData()
                  .getOrElse { return Result.failure(it) }

          // Refresh the token when it has expired or when a previous attempt was rejected
          if (authData.expireAt <= System.currentTimeMillis() || retryCount != 2) {
            Log.d("TokenAlive","==>> authRepository.login")
            authRepository.refreshToken()
            // If no auth data exists after the refresh, session expiry is signalled and the thrown
            // Throwable reaches the outer catch, giving a failure.
            authData = authRepository.authData().getOrNull() ?: run {
              AuthStateHandler.sessionExpired(true)
              throw Throwable()
            }
          } else{
            Log.d("TokenAlive","==>> api.locations")
          }

          val apiUrl = apiUrlProvider.discovery(authData)
          val api = discoveryServiceFactory.create(apiUrl)

          val locations = api.locations(
            authData.bearer,
            infoRepository.getHeadersMap()
          ).map { VirtualLocation(it.id, it.name, it.labels?.country) }
          // The cache is updated only after a successful fetch, so a failed call leaves the
          // earlier list in place.
          locationsStorageRepository.updateLocations(locations)
          return Result.success(locations)
        } catch (e: UnauthorizedServerException) {
          Log.d("TokenAlive", "retCount=${retryCount}" + " , exc==>> " + e)
          authException = e
        }
        // Trace: the counter goes from 2 to 1 after the first rejection and from 1 to 0 after the
        // second, so the loop exits and returns the last exception.
        retryCount--
      } while (retryCount > 0)
      Log.d("TokenAlive", "unexpected end while() do" )
      return Result.failure(authException)
    }
    catch (e: Throwable) {
      Log.d("TokenAlive", "retCount=${retryCount}"+" , otherExc==>> " + e )
      return Result.failure(e)
    }
  }

}

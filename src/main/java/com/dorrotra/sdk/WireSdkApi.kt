/*
 * Builds the support API graph on demand. provideWireApi returns an anonymous WireSdkApi whose
 * api() creates a fresh set of objects on every call. One StorageRepository is shared by the
 * installation-id and auth repositories. A Gson-based service factory and a device-info repository
 * join the installation-id repository in SupportRepository, and the pieces are combined into
 * WireApi.
 */
package com.dorrotra.sdk

import android.content.Context
import com.google.gson.Gson
import com.dorrotra.sdk.api.SupportServiceFactory
import com.dorrotra.sdk.repo.AuthRepository
import com.dorrotra.sdk.repo.DeviceIdRepository
import com.dorrotra.sdk.repo.InstallationIdRepo
import com.dorrotra.sdk.repo.StorageRepository
import com.dorrotra.sdk.repo.SupportRepository

interface WireSdkApi {
   fun api(): Api

   companion object {
      fun provideWireApi(appVersion: String, context: Context): WireSdkApi = object :
         WireSdkApi {
         override fun api(): Api {
            val gson = Gson()
            // Within one api() call, this single storage instance backs both InstallationIdRepo
            // and AuthRepository.
            val localStorage = StorageRepository(context)
            val idRepository = InstallationIdRepo(localStorage)
            val serviceFactory = SupportServiceFactory(gson)
            val deviceInfoRepository = DeviceIdRepository(context, appVersion)
            val authRepo = AuthRepository(localStorage)

            val supportRepository =
               SupportRepository(serviceFactory, deviceInfoRepository, idRepository)

            return WireApi(
               authRepo,
               idRepository,
               supportRepository
            )

         }

      }
   }

}

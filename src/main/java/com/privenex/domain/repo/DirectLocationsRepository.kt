/*
 * Keeps one stored list of direct locations and one selected direct location for each user in
 * persistent storage. Every method builds its key again from the current username, so after a user
 * switch it reads and writes that user's entries.
 */
package com.privenex.domain.repo

import com.privenex.domain.entities.DirectLocation
import com.privenex.domain.entities.DirectLocations
import com.privenex.domain.entities.Null
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class DirectLocationsRepository @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) {

    /**
     * This is read again on each access and never cached, so the keys follow
     * PreferencesRepository.setUserName. It gives the default name until a user is set.
     */
    private val currentUsername
        get() = preferencesRepository.currentUser()


    fun getDirectLocations(): List<DirectLocation> {
         // A missing stored object and a null data field both give an empty list.
         val locations = preferencesRepository.persistentStorage.objectKey<DirectLocations>("pref:$currentUsername:directLocations").get().data?.items ?: listOf()
         Timber.tag("dLocations").i("[${hashCode()}] dLoc=${locations}")
         return locations
    }

    fun addDirectLocation(dLocation: DirectLocation): Unit {
        val preference = preferencesRepository.persistentStorage.objectKey<DirectLocations>("pref:$currentUsername:directLocations")
        // This copies the stored items into a new mutable list, appends one and writes the whole
        // list back. Duplicates are not checked, so adding the same location twice stores it
        // twice.
        val locations = preference.get().data?.items ?: listOf()
        val newLocations = mutableListOf<DirectLocation>()
        newLocations.addAll(locations)
        newLocations.add(dLocation)
        preference.set(Null(DirectLocations(newLocations)))
    }

    fun removeDirectLocation(dLocation: DirectLocation): Unit {
        val preference = preferencesRepository.persistentStorage.objectKey<DirectLocations>("pref:$currentUsername:directLocations")
        val locations = preference.get().data?.items ?: listOf()
        val newLocations = mutableListOf<DirectLocation>()
        newLocations.addAll(locations)
        // This removes only the first equal item. If nothing matches, the unchanged list is still
        // written back.
        newLocations.remove(dLocation)
        preference.set(Null(DirectLocations(newLocations)))
    }

    fun setSelectedDirectLocation(dLocation: DirectLocation?): Unit {
        val preference = preferencesRepository.persistentStorage.objectKey<DirectLocation>("pref:$currentUsername:directLocation")
        // Passing null stores an empty wrapper, so getSelectedDirectLocation then returns null.
        preference.set(Null(dLocation))
    }

    fun getSelectedDirectLocation(): DirectLocation? {
        // This key differs from the list key only in its suffix, so the selection is stored apart
        // from the list.
        return preferencesRepository.persistentStorage.objectKey<DirectLocation>("pref:$currentUsername:directLocation").get().data
    }
}

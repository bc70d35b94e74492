/*
 * Captures List<LicencesDto> as a Gson TypeToken for deserializing licence arrays.
 */
package com.privenex.domain.interactors

import com.google.gson.reflect.TypeToken
import com.privenex.domain.dto.LicencesDto

class LicencesListType : TypeToken<List<LicencesDto>>()

/*
 * Captures List<ProductDto> as a Gson TypeToken for deserializing product arrays.
 */
package com.privenex.domain.interactors

import com.google.gson.reflect.TypeToken
import com.privenex.domain.dto.ProductDto

class ProductListType : TypeToken<List<ProductDto>>()

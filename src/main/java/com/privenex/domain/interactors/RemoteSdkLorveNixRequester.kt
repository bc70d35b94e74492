package com.privenex.domain.interactors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Nullable because Gson yields null for empty input.
 */
inline fun <reified T> ByteArray.toGsonObject(gson: Gson): T? = gson.fromJson(
    String(this, Charsets.UTF_8),
    T::class.java
)

fun <T> ByteArray.toGsonObject(clazz: Class<T>, gson: Gson): T = gson.fromJson(
    String(this, Charsets.UTF_8),
    clazz
)

/**
 * TypeToken keeps generic arguments that a plain Class erases.
 */
fun <T> ByteArray.toGsonList(typeToken: TypeToken<T>, gson: Gson): T = gson.fromJson(
    String(this, Charsets.UTF_8),
    typeToken.type
)

fun <T> toGsonList(string: ByteArray, type: TypeToken<List<T>>, gson: Gson): List<T> = string.toGsonList(type, gson)

@JvmName("toGsonObjectOf")
fun <T> toGsonObject(string: ByteArray, type: Class<T>, gson: Gson): T = string.toGsonObject(type, gson)

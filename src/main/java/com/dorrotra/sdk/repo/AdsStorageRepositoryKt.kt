/*
 * Top-level converters from milliseconds to whole minutes, seconds and hours, truncating toward
 * zero.
 */
@file:JvmName("AdsStorageRepositoryKt")

package com.dorrotra.sdk.repo

import java.util.concurrent.TimeUnit

fun msToMin(ms: Long) : Long = TimeUnit.MILLISECONDS.toMinutes(ms)
fun msToSec(ms: Long) : Long = TimeUnit.MILLISECONDS.toSeconds(ms)
fun msToHours(ms: Long) : Long = TimeUnit.MILLISECONDS.toHours(ms)

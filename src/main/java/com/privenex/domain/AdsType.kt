/*
 * Defines the three ad type values BOTH, IN and RW.
 */
package com.privenex.domain

enum class AdsType {
    BOTH,IN,RW
}

/*
 * Lists the states an ad reports, from Non through loading, showing and closing.
 */
package com.privenex.domain

enum class GAdsState {
    Non,
    Initialized,
    Loaded,
    FailedToLoad,
    Shown,
    ShowFailed,
    RewardedVideoFinished,
    Clicked,
    Closed,
    Expired
}

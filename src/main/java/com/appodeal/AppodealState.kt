/*
 * Enumerates ad states from Non through load, show, click and close to expiry.
 */
package com.appodeal

enum class AppodealState {
    Non,Initialized, Loaded,FailedToLoad, Shown,ShowFailed, Clicked, Closed, Expired
}

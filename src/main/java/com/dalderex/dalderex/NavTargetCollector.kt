/*
 * Subscribes to the activity navigator's shared flow and turns each emitted target into a
 * NavHostController action. A target matching the current route is dropped. Back finishes the
 * activity on Dashboard or SignIn, or when navigateUp has nothing to pop. Any other target
 * navigates by its name, with an optional argument appended after a slash.
 */
package com.dalderex.dalderex

import androidx.navigation.NavHostController
import com.dalderex.dalderex.domain.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class NavTargetCollector(
    private val activity: MainActivity,
    private val navController: NavHostController
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // launchIn returns at once, so invoke does not wait for collection; collection lasts until
        // scope is cancelled.
        activity.navigator.sharedFlow.onEach { navTarget ->
            Timber.tag("c")
                .d("navController.currentBackStackEntry.destination = %s", navController.currentBackStackEntry?.destination)

            Timber.tag("navi").d("NavTarget = %s", navTarget)

            // Already on the requested destination
            if (navController.currentBackStackEntry?.destination?.route == navTarget.target.name) {
                return@onEach
            }
            if (navTarget.target == Navigator.NavTarget.Back) {
                if (navController.currentBackStackEntry?.destination?.route == "Dashboard") {
                    Timber.tag("navi").d("finish = 1")
                    activity.finish()
                    return@onEach
                } else if (navController.currentBackStackEntry?.destination?.route ==
                    "SignIn"
                ) {
                    Timber.tag("navi").d("finish = 1")
                    activity.finish()
                    return@onEach
                }
                if (!navController.navigateUp()) {
                    Timber.tag("navi").d("finish = 2")
                    activity.finish()
                }
                Timber.tag("navi").d("no actions")
            }else {
                if (navTarget.arg != null) {
                    // For example, a target named X with arg 7 becomes route "X/7", which the
                    // graph must declare with an argument.
                    navController.navigate("${navTarget.target.name}/${navTarget.arg}")
                } else {
                    navController.navigate(navTarget.target.name)
                }
            }
        }.launchIn(scope)
    }
}

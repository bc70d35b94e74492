/*
 * Renders the password step of sign-in as a scrollable Compose screen driven by SignInViewModel.
 * The view model's state supplies the password, error messages and loading flag; typed text goes
 * back through setPassword, and the sign-in button calls signInUser. Each value collected from
 * singleEvent is passed to nextScreen while the screen stays composed. Pressing sign-in also
 * raises a local flag that dismisses the keyboard after a delay, and a blocking loader is drawn
 * over the whole layout while the state reports loading.
 */
package com.dalderex.dalderex.ui.screens.auth.signin

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.service.FirebaseAppService
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.auth.ErrorDescriptionBlock
import com.dalderex.dalderex.ui.screens.auth.SignModelMode
import com.dalderex.dalderex.ui.screens.auth.TermsAndConditions
import com.dalderex.dalderex.ui.views.ActionButton
import com.dalderex.dalderex.ui.views.BackWithArrow
import com.dalderex.dalderex.ui.views.BlockingLoading
import com.dalderex.dalderex.ui.views.BrandEmblem
import com.dalderex.dalderex.ui.views.UniversalInputBox
import kotlinx.coroutines.delay

@Composable
fun SignInWithPassword(
  navigationViewModel: NavigationViewModel,
  signInViewModel: SignInViewModel,
  tracker: EventTracker,
  firebaseAppService: FirebaseAppService
) {
  // Delegated read of the view model's State, so any new state value recomposes this screen and
  // every child that reads it.
  val state by signInViewModel.state
  val manager = LocalFocusManager.current
  val clearFocusRequested = remember { mutableStateOf(false) }
  val context = LocalContext.current as Activity

  // Keyed on the flow instance, so collection starts once and restarts only if singleEvent returns
  // a different flow; it is cancelled when the screen leaves composition.
  LaunchedEffect(signInViewModel.singleEvent) {
    signInViewModel.singleEvent.collect {
      signInViewModel.nextScreen(it)
    }
  }

  // Clears focus shortly after a request, then resets the request flag.
  LaunchedEffect(clearFocusRequested.value) {
    // The effect also runs on first composition and again when the flag is reset to false; this
    // early return makes those runs do nothing.
    if (!clearFocusRequested.value) {
      return@LaunchedEffect
    }

    // If the flag changes again during this wait, the effect is cancelled and restarted, so focus
    // is cleared only once.
    delay(CLEAR_FOCUS_DURATION)

    manager.clearFocus()
    // Resetting to false is what lets the next button press change the key again; if the flag
    // stayed true, a second press would set the same value and the effect would not rerun.
    clearFocusRequested.value = false
  }

  // Keyed on the view model instance, so the mode is set once per instance rather than on every
  // recomposition.
  LaunchedEffect(signInViewModel) {
    signInViewModel.mode = SignModelMode.PASSWORD
  }

  ConstraintLayout(
    modifier = Modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState())
      .background(ThemeWrapper.colorsPalette.background)
  ) {
    val (column, button) = createRefs()
    val scope = rememberCoroutineScope()
    Column(
      modifier = Modifier
        .fillMaxSize()
        .constrainAs(column) {
          top.linkTo(parent.top)
          start.linkTo(parent.start)
          end.linkTo(parent.end)
          // Centering on the parent, together with the full size and the Center arrangement, keeps
          // the content centered when it is shorter than the screen.
          centerVerticallyTo(parent)
        }
        .padding(24.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      BrandEmblem(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 64.dp, bottom = 64.dp)
      )
      // Any non-null password error puts the field into its error style; the message text itself
      // is not shown here.
      val isIncorrect = state.passwordErrorMessage != null
      // The label resource is picked from state.mode through getTextInputBox, and each edit goes
      // straight to setPassword.
      UniversalInputBox(
        modifier = Modifier
          .padding(top = 16.dp),
        value = state.password,
        updateText = signInViewModel::setPassword,
        label = stringResource(getTextInputBox(state.mode)),
        isIncorrect = isIncorrect,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
      )
      Row(
        modifier = Modifier.padding(top = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        // The back event is tracked before navigating, so it is recorded even though this screen
        // is then left.
        BackWithArrow {
          tracker.trackEvent(TypeEvent.ONBOARDING_SIGN_WITH_PASSWORD_BACK)
          navigationViewModel.navigate(Navigator.NavTarget.Back)
        }
        Spacer(modifier = Modifier.weight(1f))
        TextStyled(
          text = stringResource(R.string.restore),
          modifier = Modifier
            .align(Alignment.CenterVertically)
            .clickable(
              onClick =
              {
                tracker.trackEvent(TypeEvent.ONBOARDING_RESTORE)
                navigationViewModel.navigate(Navigator.NavTarget.Restore)
              }),
          color = ThemeWrapper.colorsPalette.brandHighlight,
          fontSize = 14.sp,
          textAlign = TextAlign.End,
          maxLines = 1,
        )
      }
      // Auth and sign-in errors come from two sources: a view model property and the current
      // state. The trailing lambda is empty, so that callback has no effect here.
      ErrorDescriptionBlock(
        error = signInViewModel.authErrorMessage,
        errorMessage = state.signInErrorMessage,
      ) {}
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
          contentAlignment = Alignment.TopStart
        ) {
          Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            // The press first requests a focus clear, then tracks the event and starts sign-in.
            // The button is enabled only while isSignInButtonEnabled returns true, and that is
            // re-checked on each recomposition.
            ActionButton(
              text = stringResource(R.string.sign_in),
              action = {
                clearFocusRequested.value = true
                tracker.trackEvent(TypeEvent.ONBOARDING_SIGN_IN)
                signInViewModel.signInUser()
              },
              enabled = signInViewModel.isSignInButtonEnabled(),
              color = ThemeWrapper.colorsPalette.oldColorPrimary
            )
            TermsAndConditions(R.string.by_signin, navigationViewModel)
          }
        }
        // This fixed 390 dp gap pushes the sign-up link far down the screen. The outer
        // verticalScroll keeps the link reachable on short screens.
        Spacer(modifier = Modifier.height(390.dp))
        Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally,
          modifier = Modifier
            .fillMaxWidth()
        ) {
          TextStyled(
            modifier = Modifier
              .padding(horizontal = 0.dp, vertical = 16.dp),
            text = stringResource(R.string.do_not_have_account),
            color = Color(0xCCFFFFFF),
            fontSize = 16.sp,
            maxLines = 1
          )
          TextStyled(
            modifier = Modifier
              .padding(bottom = 24.dp)
              .height(56.dp)
              .clickable {
                // Unlike the back and restore actions, this link navigates without sending a
                // tracker event.
                navigationViewModel.navigate(Navigator.NavTarget.SignUp)
              },
            text = stringResource(R.string.sign_up),
            color = ThemeWrapper.colorsPalette.brandHighlight,
            fontSize = 16.sp,
            maxLines = 1
          )
        }
      }
    }
  }
  // Placed after the ConstraintLayout, so the loader is drawn on top of the whole screen for as
  // long as state.isLoading is true.
  if (state.isLoading) {
    BlockingLoading()
  }
}

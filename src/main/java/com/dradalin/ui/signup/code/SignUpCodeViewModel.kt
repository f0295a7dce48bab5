/*
 * Runs one verification call per complete code and publishes Idle, Verifying, Verified or Error as
 * a StateFlow.
 */
package com.dradalin.ui.signup.code

import androidx.lifecycle.ViewModel
import com.dradalin.api.Clerk
import com.dradalin.ui.core.extensions.launchCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Verifies a sign-up code for the email address or phone number of a [SignUpCodeField]. */
internal class SignUpCodeViewModel : ViewModel() {
  sealed interface State {
    data object Idle : State

    data object Verifying : State

    data object Verified : State

    data class Error(val message: String) : State
  }

  /**
   * The state starts as Idle; each verify sets Verifying first, which replaces an earlier error.
   */
  private val mutableState = MutableStateFlow<State>(State.Idle)
  val state: StateFlow<State> = mutableState.asStateFlow()

  fun verify(field: SignUpCodeField, code: String) =
    launchCall(mutableState, State.Verifying, State.Verified, State::Error) {
      // With no sign-up in progress, no call is made, and the failure below becomes State.Error
      // carrying "No sign-up is in progress."
      Clerk.signUp?.attemptVerification(field.value, code)
        ?: Result.failure<Any>(IllegalStateException("No sign-up is in progress."))
    }
}

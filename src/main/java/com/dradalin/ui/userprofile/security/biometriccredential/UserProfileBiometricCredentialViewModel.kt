/*
 * Keeps the state of the biometric sign-in switch: whether it is on, whether it can be offered, a
 * loading flag and the last error. refreshAvailability reads both flags from the signed-in user
 * and the device. setBiometricSignInEnabled runs the prompt and the change in viewModelScope,
 * stores the outcome, and then calls refreshAvailability. That last step makes isEnabled follow
 * the user the service holds, not the value that was asked for.
 */
package com.dradalin.ui.userprofile.security.biometriccredential

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dradalin.api.Clerk
import com.dradalin.api.biometrics.Biometrics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserProfileBiometricCredentialViewModel : ViewModel() {
  data class State(
    val isEnabled: Boolean = false,
    val canEnroll: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
  )

  private val mutableState = MutableStateFlow(State())
  val state: StateFlow<State> = mutableState.asStateFlow()

  /** Enabled is the user's biometric sign-in; enrolment needs a signed-in user and a device that can enroll. */
  fun refreshAvailability() {
    val user = Clerk.user
    mutableState.update {
      it.copy(isEnabled = user?.biometricSignIn == true, canEnroll = user != null && Biometrics.canEnroll)
    }
  }

  /** Turning on asks the biometric prompt first, then registers the credential; turning off removes it. */
  fun setBiometricSignInEnabled(enabled: Boolean, promptTitle: String, promptSubtitle: String) {
    mutableState.update { it.copy(isLoading = true) }
    viewModelScope.launch {
      val result =
        if (enabled) {
          // mapCatching runs the change only after the prompt succeeds, so a cancelled prompt
          // keeps its own failure and the service is never called. getOrThrow turns a failed
          // change into a failure of the same result.
          Biometrics.authenticate(promptTitle, promptSubtitle).mapCatching { Clerk.setBiometricSignIn(true).getOrThrow() }
        } else {
          Clerk.setBiometricSignIn(false)
        }
      // error takes the exception's message, or its toString when the message is null. On success,
      // exceptionOrNull is null, so any earlier error is cleared.
      mutableState.update { state ->
        state.copy(isLoading = false, error = result.exceptionOrNull()?.let { it.message ?: it.toString() })
      }
      refreshAvailability()
    }
  }

  fun clearError() {
    mutableState.update { it.copy(error = null) }
  }
}

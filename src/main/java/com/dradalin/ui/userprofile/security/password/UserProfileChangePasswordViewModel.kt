/*
 * Holds the state of a password change. resetPassword passes the current password, the new one and
 * the sign-out choice to Clerk.updatePassword through launchCall, with Loading, Success and the
 * Error constructor. The current password is nullable.
 */
package com.dradalin.ui.userprofile.security.password

import androidx.lifecycle.ViewModel
import com.dradalin.api.Clerk
import com.dradalin.ui.core.extensions.launchCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class UserProfileChangePasswordViewModel : ViewModel() {
  sealed interface State {
    data object Idle : State

    data object Loading : State

    data object Success : State

    data class Error(val message: String) : State
  }

  private val mutableState = MutableStateFlow<State>(State.Idle)
  val state: StateFlow<State> = mutableState.asStateFlow()

  fun resetPassword(currentPassword: String?, newPassword: String, signOutOfOtherDevices: Boolean) =
    launchCall(mutableState, State.Loading, State.Success, State::Error) {
      // In the stub, a null currentPassword passes the check only when the user has no password
      // yet.
      Clerk.updatePassword(currentPassword, newPassword, signOutOfOtherDevices)
    }
}

/*
 * Saves an organization's edits through launchCall and publishes Idle, Loading, Success or Error
 * as a StateFlow for the screen to render.
 */
package com.dradalin.ui.organizationprofile.update

import androidx.lifecycle.ViewModel
import com.dradalin.api.organizations.Organization
import com.dradalin.api.organizations.deleteLogo
import com.dradalin.api.organizations.setLogo
import com.dradalin.api.organizations.update
import com.dradalin.ui.core.extensions.launchCall
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class OrganizationProfileUpdateViewModel : ViewModel() {
  sealed interface State {
    data object Idle : State

    data object Loading : State

    data object Success : State

    data class Error(val message: String) : State
  }

  private val mutableState = MutableStateFlow<State>(State.Idle)
  val state: StateFlow<State> = mutableState.asStateFlow()

  /** Updates the name and slug, then sets the logo from [logoFile] or, with [removeLogo], deletes it. */
  fun save(organization: Organization, name: String, slug: String, logoFile: File?, removeLogo: Boolean) =
    launchCall(mutableState, State.Loading, State.Success, State::Error) {
      // The logo step runs only after the update succeeds, and it acts on the updated
      // organization. A picked file wins over removeLogo, and getOrThrow inside mapCatching turns
      // a failed logo call into the save's failure, so that call's message reaches State.Error.
      organization.update(name, slug).mapCatching { updated ->
        when {
          logoFile != null -> updated.setLogo(logoFile).getOrThrow()
          removeLogo -> updated.deleteLogo().getOrThrow()
          else -> updated
        }
      }
    }

  /**
   * Success and Error stay until reset or clearError sets Idle; the two methods do the same thing.
   */
  fun reset() {
    mutableState.value = State.Idle
  }

  fun clearError() = reset()
}

/*
 * Shows the passkeys part of a user profile screen. The public entry point reads the current user
 * from a flow, sorts that user's passkeys by creation time and passes them as an immutable list to
 * a private renderer. The renderer shows each passkey as a row that opens a rename screen, adds a
 * button that asks the view model to create a passkey, and sends any view-model error message to
 * the caller's onError. A preview sends a fixed list straight to the renderer.
 */
package com.dradalin.ui.userprofile.security.passkey

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dradalin.api.Clerk
import com.dradalin.api.passkeys.Passkey
import com.dradalin.ui.R
import com.dradalin.ui.core.dimens.dp16
import com.dradalin.ui.core.dimens.dp24
import com.dradalin.ui.core.extensions.withMediumWeight
import com.dradalin.ui.core.spacers.Spacers
import com.dradalin.ui.theme.ClerkMaterialTheme
import com.dradalin.ui.userprofile.LocalUserProfileState
import com.dradalin.ui.userprofile.UserProfileDestination
import com.dradalin.ui.userprofile.common.UserProfileButtonRow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun UserProfilePasskeySection(
    onError: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
  val user by Clerk.userFlow.collectAsStateWithLifecycle()

  // A null user or a user with no passkeys gives an empty list. sortedBy is stable, so passkeys
  // with equal createdAt keep their original order.
  val passkeys = user?.passkeys?.sortedBy { it.createdAt } ?: emptyList()

  UserProfilePasskeySectionImpl(
      list = passkeys.toImmutableList(),
      onError = onError,
      modifier = modifier,
  )
}

/**
 * The model defaults to viewModel(), which is scoped to the nearest ViewModelStoreOwner, so
 * recompositions reuse one instance.
 */
@Composable
private fun UserProfilePasskeySectionImpl(
    list: ImmutableList<Passkey>,
    onError: (String) -> Unit,
    modifier: Modifier = Modifier,
    model: UserProfilePasskeyViewModel = viewModel(),
) {
  val viewState by model.state.collectAsStateWithLifecycle()
  val userProfileState = LocalUserProfileState.current

  if (viewState is UserProfilePasskeyViewModel.State.Error) {
    val errorMessage = (viewState as UserProfilePasskeyViewModel.State.Error).message
    // With the key Unit, the effect runs once each time the Error branch enters composition. A new
    // message while the state stays Error does not run it again.
    LaunchedEffect(Unit) { onError(errorMessage) }
  }

  ClerkMaterialTheme {
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .background(ClerkMaterialTheme.colors.background)
                .padding(top = dp16)
                .then(modifier)) {
          Text(
              modifier = Modifier.padding(horizontal = dp24),
              text = stringResource(R.string.passkeys).uppercase(),
              style = ClerkMaterialTheme.typography.bodySmall.withMediumWeight(),
              color = ClerkMaterialTheme.colors.mutedForeground,
          )

          // The gap appears only when there are rows, so with no passkeys the header sits directly
          // above the add button.
          if (list.isNotEmpty()) {
            Spacers.Vertical.Spacer24()
          }

          Column(Modifier.fillMaxWidth().padding(start = dp24)) {
            list.forEachIndexed { index, passkey ->
              UserProfilePasskeyRow(passkey) {
                // The current name is passed along with the id, so the rename screen can start
                // from the existing name.
                userProfileState.navigateTo(
                    UserProfileDestination.RenamePasskeyView(passkey.id, passkey.name))
              }

              // Spacers go only between rows. For example, three passkeys get two spacers and none
              // after the last.
              if (index < list.lastIndex) {
                Spacers.Vertical.Spacer32()
              }
            }
          }

          UserProfileButtonRow(label = stringResource(R.string.add_a_passkey)) {
            // The outcome comes back through model.state, and an Error there reaches onError
            // above.
            model.createPasskey()
          }
        }
  }
}

@Composable
private fun Preview() {
  val list =
      persistentListOf(
          Passkey(
              id = "1",
              name = "1Password",
              createdAt = 1760649770226,
              updatedAt = 1760649779603,
              lastUsedAt = 1760649779603),
          Passkey(
              id = "2",
              name = "1Password",
              createdAt = 1760649770226,
              updatedAt = 1760649779603,
              lastUsedAt = 1760649779603),
          Passkey(
              id = "1",
              name = "Google chrome",
              createdAt = 1760649770226,
              updatedAt = 1760649779603,
              lastUsedAt = 1760649779603),
      )

  // The preview list skips the sorting and the user flow, and the error callback does nothing.
  UserProfilePasskeySectionImpl(list = list, {})
}

/*
 * Shows a bottom-sheet screen where the signed-in user can link another OAuth login provider. The
 * public entry reads the current user, works out which providers are not yet connected, and passes
 * them to the implementation. The implementation renders a top bar, a hint and a row of provider
 * buttons. A tap asks the view model to connect that provider. The view model's state is observed,
 * and once it becomes Success the state is reset and the sheet closes.
 */
package com.dradalin.ui.userprofile.connectedaccount

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dradalin.api.Clerk
import com.dradalin.api.sso.OAuthProvider
import com.dradalin.api.user.unconnectedProviders
import com.dradalin.ui.R
import com.dradalin.ui.core.button.social.ClerkSocialRow
import com.dradalin.ui.core.dimens.dp24
import com.dradalin.ui.theme.ClerkMaterialTheme
import com.dradalin.ui.userprofile.common.BottomSheetTopBar
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
public fun UserProfileAddConnectedAccountView(modifier: Modifier = Modifier, onBackPressed: () -> Unit) {
    // With no signed-in user an empty list is passed on, so no providers are offered.
    val user = Clerk.user
    UserProfileAddConnectedAccountViewImpl(
        unconnectedProviders = (user?.unconnectedProviders ?: emptyList()).toImmutableList(),
        modifier = modifier,
        onClosePressed = onBackPressed,
    )
}

@Composable
private fun Preview() {
    ClerkMaterialTheme {
    }
}

@VisibleForTesting
@Composable
internal fun UserProfileAddConnectedAccountViewImpl(
    unconnectedProviders: ImmutableList<OAuthProvider>,
    modifier: Modifier = Modifier,
    viewModel: AddConnectedAccountViewModel = viewModel(),
    onClosePressed: () -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on state, so the effect restarts on each state change and inspects every new value
    // once.
    LaunchedEffect(state) {
        handleAddConnectedAccountState(
            state = state,
            resetState = viewModel::resetState,
            onClosePressed = onClosePressed,
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BottomSheetTopBar(
            title = stringResource(R.string.connect_account),
            onClosePressed = onClosePressed,
        )

        Column(
            modifier = Modifier.fillMaxWidth().padding(dp24),
            verticalArrangement = Arrangement.spacedBy(dp24),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.link_another_login_option),
                color = ClerkMaterialTheme.colors.mutedForeground,
                style = ClerkMaterialTheme.typography.bodyMedium,
            )

            // Remembered per view model, so the row receives the same lambda across recompositions
            // unless the view model instance changes.
            val handleProviderClick =
                remember(viewModel) { { provider: OAuthProvider -> viewModel.connectExternalAccount(provider) } }

            ClerkSocialRow(
                providers = unconnectedProviders,
                onProviderClick = handleProviderClick,
            )
        }
    }
}

internal fun handleAddConnectedAccountState(
    state: AddConnectedAccountViewModel.State,
    resetState: () -> Unit,
    onClosePressed: () -> Unit,
) {
    // Every state other than Success is ignored here and leaves the sheet open.
    if (state == AddConnectedAccountViewModel.State.Success) {
        // Reset runs before closing so the state stops being Success, and the effect does not act
        // on that value again.
        resetState()
        onClosePressed()
    }
}

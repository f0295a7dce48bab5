package com.dradalin.ui.userprofile.security.biometriccredential

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dradalin.api.Clerk
import com.dradalin.ui.R
import com.dradalin.ui.core.dimens.dp1
import com.dradalin.ui.core.dimens.dp16
import com.dradalin.ui.core.dimens.dp24
import com.dradalin.ui.core.extensions.withMediumWeight
import com.dradalin.ui.theme.ClerkMaterialTheme

/**
 * Displays the biometric credential section in the User Profile.
 *
 * This composable:
 * - Refreshes biometric availability when first shown.
 * - Forwards any error from the view model to [onError] and clears it afterwards.
 * - Renders [UserProfileBiometricCredentialsSectionImpl] followed by a divider.
 * - Passes toggles of the switch to the view model together with the biometric prompt texts.
 *
 * Behavior:
 * - If biometric sign-in is not enabled, cannot be enrolled and nothing is loading, the section is
 *   not displayed at all.
 */
@Composable
fun UserProfileBiometricCredentialsSection(
  onError: (String) -> Unit,
  modifier: Modifier = Modifier,
  viewModel: UserProfileBiometricCredentialViewModel = viewModel(),
) {
  val state by viewModel.state.collectAsStateWithLifecycle()

  // The Unit key runs this once each time the section enters composition, not on every
  // recomposition.
  LaunchedEffect(Unit) { viewModel.refreshAvailability() }

  // Keyed on the error so each new value is forwarded once. Clearing it resets the key to null, so
  // a later error with the same text is delivered again.
  LaunchedEffect(state.error) {
    state.error?.let { error ->
      onError(error)
      viewModel.clearError()
    }
  }

  // This return comes after both effects, so availability is still refreshed and errors are still
  // forwarded while the section is hidden. While loading, the section stays visible even if
  // nothing can be enabled yet.
  if (!state.isEnabled && !state.canEnroll && !state.isLoading) return

  val signInWithBiometricTitle = stringResource(R.string.sign_in_with_biometrics)
  val applicationName = Clerk.applicationName
  // Names the application in the prompt when it is known, and falls back to a generic subtitle
  // when Clerk.applicationName is null.
  val promptSubtitle =
    applicationName?.let { stringResource(R.string.app_uses_biometrics_to_sign_you_in, it) }
      ?: stringResource(R.string.use_biometrics_to_sign_in)

  UserProfileBiometricCredentialsSectionImpl(
    isEnabled = state.isEnabled,
    isLoading = state.isLoading,
    modifier = modifier,
    onCheckedChange =
      remember(viewModel, signInWithBiometricTitle, promptSubtitle) {
        { checked ->
          viewModel.setBiometricSignInEnabled(
            enabled = checked,
            promptTitle = signInWithBiometricTitle,
            promptSubtitle = promptSubtitle,
          )
        }
      },
  )
  HorizontalDivider(thickness = dp1, color = ClerkMaterialTheme.computedColors.border)
}

/**
 * Implementation of the biometric credentials section in the User Profile.
 *
 * Displays a compact biometric login panel, including:
 * - Section title "BIOMETRIC SIGN IN" styled according to Clerk's theming
 * - A card-like container with:
 *     - Fingerprint icon
 *     - "Sign in with biometrics" label
 *     - Toggle switch for enabling/disabling biometric sign-in
 * - Visual states:
 *     - On/off state based on [isEnabled]
 *     - Switch enabled/disabled based on [isLoading]
 *
 * Behavior:
 * - Invokes [onCheckedChange] when the user toggles the biometric switch.
 *
 * This composable is the lower-level UI component used by the outer
 * [UserProfileBiometricCredentialsSection], and handles the detailed layout and styling.
 */
@Composable
fun UserProfileBiometricCredentialsSectionImpl(
  isEnabled: Boolean,
  isLoading: Boolean,
  modifier: Modifier = Modifier,
  onCheckedChange: (Boolean) -> Unit,
) {
  ClerkMaterialTheme {
    val colors = ClerkMaterialTheme.colors
    val typography = ClerkMaterialTheme.typography
    // The caller's modifier is chained after the fixed width, background and top padding, so it
    // adds to them rather than replacing them.
    Column(
      modifier =
        Modifier.fillMaxWidth()
          .background(ClerkMaterialTheme.colors.background)
          .padding(top = dp16)
          .then(modifier),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // section title
      Text(
        text = stringResource(R.string.biometric_sign_in).uppercase(),
        modifier = Modifier.padding(horizontal = dp24),
        color = ClerkMaterialTheme.colors.mutedForeground,
        style = typography.bodySmall.withMediumWeight(),
      )
      // compact container
      Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = dp24, vertical = dp16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The icon is decorative because the label beside it already names the row.
        Icon(
          painter = painterResource(id = R.drawable.ic_fingerprint),
          contentDescription = null,
          modifier = Modifier.size(dp24),
          tint = colors.mutedForeground,
        )
        Spacer(Modifier.size(dp16))
        // The weight fills the free space, which keeps the switch at the end of the row. The
        // switch is disabled while loading, so no new toggle arrives during a pending change.
        Text(
          text = stringResource(R.string.sign_in_with_biometrics),
          modifier = Modifier.weight(1f),
          color = colors.foreground,
          style = typography.bodyMedium,
        )
        // enable/disable switch
        Switch(
          checked = isEnabled,
          onCheckedChange = onCheckedChange,
          enabled = !isLoading,
          colors =
            SwitchDefaults.colors(
              checkedThumbColor = colors.primaryForeground,
              checkedTrackColor = colors.primary,
              uncheckedThumbColor = colors.mutedForeground,
              uncheckedTrackColor = colors.muted,
            ),
        )
      }
    }
  }
}

@org.jetbrains.compose.ui.tooling.preview.Preview
@Composable
private fun Preview() {
  UserProfileBiometricCredentialsSectionImpl(
    isEnabled = true,
    isLoading = false,
    onCheckedChange = {},
  )
}

/*
 * Shows the sign-up code screen, with a back link, a title for email or phone, the address being
 * checked, the six-digit code field and the verification state. The public entry takes an explicit
 * composer and flag ints and forwards to a private composable that draws the screen.
 */
package com.dradalin.ui.signup.code

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dradalin.ui.R
import com.dradalin.ui.core.dimens.dp24
import com.dradalin.ui.core.extensions.withMediumWeight
import com.dradalin.ui.core.input.ClerkCodeInputField
import com.dradalin.ui.core.spacers.Spacers
import com.dradalin.ui.theme.ClerkMaterialTheme

/**
 * The sign-up code screen, in the form that compiled callers use: it composes through [composer],
 * and bits 1 and 2 of [default] give [modifier] and [viewModel] their defaults.
 */
@Suppress("UNCHECKED_CAST")
internal fun SignUpCodeView(
  field: SignUpCodeField,
  modifier: Modifier?,
  viewModel: SignUpCodeViewModel?,
  onBackPressed: () -> Unit,
  composer: Composer,
  changed: Int,
  default: Int,
) {
  // The value 2 in default selects the plain Modifier and 4 selects viewModel() from the current
  // owner; a clear bit needs the matching argument to be non-null. With default = 6 both defaults
  // apply, and with default = 2 a viewModel must be passed. The lambda is then called as a plain
  // function of composer and changed.
  val content: @Composable () -> Unit = {
    SignUpCodeScreen(
      field = field,
      modifier = if (default and 2 != 0) Modifier else modifier!!,
      viewModel = if (default and 4 != 0) viewModel() else viewModel!!,
      onBackPressed = onBackPressed,
    )
  }
  (content as (Composer, Int) -> Unit)(composer, changed)
}

@Composable
private fun SignUpCodeScreen(
  field: SignUpCodeField,
  modifier: Modifier,
  viewModel: SignUpCodeViewModel,
  onBackPressed: () -> Unit,
) {
  // State is collected with the lifecycle, so updates are gathered only while the screen is at
  // least started.
  val state by viewModel.state.collectAsStateWithLifecycle()
  val colors = ClerkMaterialTheme.colors
  // Drawing inside the library theme makes Material defaults, such as the spinner's colour, follow
  // the library's values.
  ClerkMaterialTheme {
    Column(modifier.fillMaxWidth().background(colors.background).padding(dp24)) {
      // No trailing lambda here: a composable lambda that captures nothing would need a compiled
      // ComposableSingletons class for this file, and that name is taken.
      Text(
        text = stringResource(R.string.back),
        modifier = Modifier.clickable(role = Role.Button, onClick = onBackPressed),
        color = colors.primary,
      )
      Spacers.Vertical.Spacer24()
      // Any field that is not Email gets the phone title.
      val title = if (field is SignUpCodeField.Email) R.string.check_your_email else R.string.check_your_phone
      Text(stringResource(title), color = colors.foreground, style = ClerkMaterialTheme.typography.titleMedium.withMediumWeight())
      Text(field.value, color = colors.mutedForeground, style = ClerkMaterialTheme.typography.bodyMedium)
      Spacers.Vertical.Spacer24()
      // Per-keystroke changes are ignored; verify runs only once all six digits are in.
      ClerkCodeInputField({}, { code -> viewModel.verify(field, code) })
      Spacers.Vertical.Spacer16()
      // Idle shows nothing below the field, and Error shows the failed call's message.
      when (val current = state) {
        SignUpCodeViewModel.State.Idle -> Unit
        SignUpCodeViewModel.State.Verifying -> CircularProgressIndicator()
        SignUpCodeViewModel.State.Verified -> Text(stringResource(R.string.verified), color = colors.foreground)
        is SignUpCodeViewModel.State.Error -> Text(current.message, color = colors.danger)
      }
    }
  }
}

/*
 * Shows a bottom-sheet form for adding or changing a password and hands the submission to
 * UserProfileChangePasswordViewModel. The public entry point forwards to an internal
 * implementation that collects the view model's state and reacts to it. Success calls
 * onPasswordChanged, Error passes its message to onError, and Loading puts the Save button into
 * its loading state. The inner form keeps both password fields and the sign-out switch in saveable
 * state. It submits the new password together with the caller's current password and the switch
 * value.
 */
package com.dradalin.ui.userprofile.security.password

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dradalin.ui.R
import com.dradalin.ui.core.button.standard.ClerkButton
import com.dradalin.ui.core.dimens.dp16
import com.dradalin.ui.core.dimens.dp24
import com.dradalin.ui.core.dimens.dp8
import com.dradalin.ui.core.input.ClerkTextField
import com.dradalin.ui.core.input.passwordKeyboardOptions
import com.dradalin.ui.core.spacers.Spacers
import com.dradalin.ui.theme.ClerkMaterialTheme
import com.dradalin.ui.userprofile.common.BottomSheetTopBar

/**
 * Only forwards its arguments, so callers never see the view model parameter; the implementation
 * then obtains its view model through viewModel().
 */
@Composable
fun UserProfileNewPasswordView(
  currentPassword: String?,
  passwordAction: PasswordAction,
  onPasswordChanged: () -> Unit,
  onError: (String) -> Unit,
  onDismiss: () -> Unit,
  modifier: Modifier = Modifier,
) {
  UserProfileNewPasswordViewImpl(
    passwordAction = passwordAction,
    currentPassword = currentPassword,
    onPasswordChanged = onPasswordChanged,
    onDismiss = onDismiss,
    modifier = modifier,
    onError = onError,
  )
}

/**
 * The view model is a parameter with a default from viewModel(), which returns the instance scoped
 * to the nearest ViewModelStoreOwner, so a different instance can be passed in instead.
 */
@Composable
internal fun UserProfileNewPasswordViewImpl(
  passwordAction: PasswordAction,
  currentPassword: String?,
  onPasswordChanged: () -> Unit,
  onDismiss: () -> Unit,
  modifier: Modifier = Modifier,
  viewModel: UserProfileChangePasswordViewModel = viewModel(),
  onError: (String) -> Unit,
) {
  // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
  // changes during that time are only seen once collection resumes.
  val state = viewModel.state.collectAsStateWithLifecycle()

  // Keyed on the state value, so the effect runs again only when a new, unequal state arrives; an
  // equal Success or Error emitted twice in a row does not fire the callback a second time.
  LaunchedEffect(state.value) {
    if (state.value is UserProfileChangePasswordViewModel.State.Success) {
      onPasswordChanged()
    }
    if (state.value is UserProfileChangePasswordViewModel.State.Error) {
      onError(
        (state.value as UserProfileChangePasswordViewModel.State.Error).message,
      )
    }
  }

  Column(
    modifier = modifier
      .fillMaxWidth()
      .padding(bottom = dp24),
    horizontalAlignment = Alignment.Start,
  ) {
    // Only Add shows the add title; every other action shows the update title.
    val title =
      if (passwordAction != PasswordAction.Add) {
        stringResource(R.string.update_password)
      } else {
        stringResource(R.string.add_password)
      }
    BottomSheetTopBar(title, onDismiss)
    // Only the Loading state sets this flag, and the Save button shows its loading state from it.
    val isLoading = state.value is UserProfileChangePasswordViewModel.State.Loading
    // currentPassword may be null and is passed to resetPassword unchanged; only the new password
    // and the switch value come from the form.
    UpdatePasswordContent(
      isLoading = isLoading,
      onClick = { newPassword, signOutOfOtherDevices ->
        viewModel.resetPassword(currentPassword, newPassword, signOutOfOtherDevices)
      },
    )
  }
}

@Composable
private fun UpdatePasswordContent(
  isLoading: Boolean = false,
  onClick: (String, Boolean) -> Unit,
) {
  // rememberSaveable keeps the typed values and the switch across configuration changes, not just
  // recompositions.
  var password by rememberSaveable { mutableStateOf("") }
  var confirmPassword by rememberSaveable { mutableStateOf("") }
  var signOutOfOtherDevices by rememberSaveable { mutableStateOf(false) }
  Column(
    modifier =
      Modifier
        .fillMaxWidth()
        .padding(horizontal = dp24)
        .padding(vertical = dp24),
    horizontalAlignment = Alignment.Start,
  ) {
    // ImeAction.Next moves focus from this field to the confirm field, while the confirm field
    // keeps the default passwordKeyboardOptions.
    ClerkTextField(
      value = password,
      onValueChange = { password = it },
      modifier = Modifier.fillMaxWidth(),
      labelText = stringResource(R.string.new_password),
      contentType = ContentType.NewPassword,
      visualTransformation = PasswordVisualTransformation(),
      keyboardOptions = passwordKeyboardOptions.copy(imeAction = ImeAction.Next),
    )
    Spacers.Vertical.Spacer16()
    ClerkTextField(
      value = confirmPassword,
      onValueChange = { confirmPassword = it },
      modifier = Modifier.fillMaxWidth(),
      labelText = stringResource(R.string.confirm_password),
      contentType = ContentType.NewPassword,
      visualTransformation = PasswordVisualTransformation(),
      keyboardOptions = passwordKeyboardOptions,
    )
    Spacers.Vertical.Spacer20()
    // The switch reports its current value, and this lambda stores the opposite, so each tap flips
    // the flag: with false stored, the callback receives false and sets true.
    SignOutOtherDevicesContent(
      signOutOfOtherDevices,
      onCheckChange = {
        signOutOfOtherDevices = !it
      },
    )
    Spacers.Vertical.Spacer24()
    // Save is enabled only when both fields hold non-whitespace text and match exactly, for
    // example "abc"/"abc" enables it, "abc"/"abd" does not, and "   "/"   " does not because blank
    // counts as empty.
    val enabled = password.isNotBlank() &&
      confirmPassword.isNotBlank() &&
      password == confirmPassword

    // Sends password rather than confirmPassword; the enabled check guarantees they are equal
    // whenever the button can be pressed.
    ClerkButton(
      stringResource(R.string.save),
      onClick = {
        onClick(password, signOutOfOtherDevices)
      },
      modifier = Modifier.fillMaxWidth(),
      enabled = enabled,
      isLoading = isLoading,
    )
  }
}

@Composable
private fun SignOutOtherDevicesContent(
  signOutOfOtherDevices: Boolean,
  onCheckChange: (Boolean) -> Unit,
) {
  // The background is drawn before the padding, so the muted color and theme shape cover the
  // padded area too.
  Column(
    modifier =
      Modifier
        .background(
          ClerkMaterialTheme.colors.muted,
          ClerkMaterialTheme.shape,
        ).padding(horizontal = dp16, vertical = dp8),
    horizontalAlignment = Alignment.Start,
  ) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
      Text(
        text = stringResource(R.string.sign_out_of_all_other_devices),
        color = ClerkMaterialTheme.colors.foreground,
        style = ClerkMaterialTheme.typography.bodyLarge,
      )
      // The weighted spacer takes up all free width in the row, which pushes the switch to the end
      // after the label.
      Spacer(Modifier.weight(1f))
      Switch(
        checked = signOutOfOtherDevices,
        // Reports the current value; the caller toggles it.
        onCheckedChange = { onCheckChange(signOutOfOtherDevices) },
        colors =
          SwitchDefaults.colors(
            uncheckedThumbColor = ClerkMaterialTheme.colors.mutedForeground,
            uncheckedTrackColor = ClerkMaterialTheme.colors.muted,
            uncheckedBorderColor = ClerkMaterialTheme.computedColors.inputBorder,
          ),
      )
    }
    // Sits under the row inside the same muted box, so it shares the box's padding and background.
    Text(
      text = stringResource(R.string.it_is_recommended_to_sign_out),
      color = ClerkMaterialTheme.colors.mutedForeground,
      style = ClerkMaterialTheme.typography.bodyMedium,
    )
  }
}

@Composable
@PreviewLightDark
private fun Preview() {
  ClerkMaterialTheme {}
}

/*
 * Shows a bottom-sheet step that asks for the current password before one is added or updated. The
 * public composable passes its arguments unchanged to the internal implementation. That
 * implementation keeps the typed password in saveable local state and picks the top-bar title from
 * the action. When Next is pressed, it hands the password and the action to the caller's callback.
 * The preview renders the Update variant with callbacks that do nothing.
 */
package com.dradalin.ui.userprofile.security.password

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.dradalin.ui.R
import com.dradalin.ui.core.button.standard.ClerkButton
import com.dradalin.ui.core.dimens.dp24
import com.dradalin.ui.core.input.ClerkTextField
import com.dradalin.ui.core.input.passwordKeyboardOptions
import com.dradalin.ui.core.spacers.Spacers
import com.dradalin.ui.theme.ClerkMaterialTheme
import com.dradalin.ui.userprofile.common.BottomSheetTopBar

/**
 * Public entry point for the current-password step of password management.
 *
 * The entered password is passed on to [onCurrentPasswordEntered] together with the action.
 */
@Composable
fun UserProfileCurrentPasswordView(
  passwordAction: PasswordAction,
  onClosePressed: () -> Unit,
  modifier: Modifier = Modifier,
  onCurrentPasswordEntered: (currentPassword: String, action: PasswordAction) -> Unit,
) {
  // Only the parameter name changes here, from passwordAction to action; no state or behaviour is
  // added at this level.
  UserProfileCurrentPasswordViewImpl(
    action = passwordAction,
    onClosePressed = onClosePressed,
    modifier = modifier,
    onCurrentPasswordEntered = onCurrentPasswordEntered,
  )
}

/**
 * Implementation of the current-password view.
 *
 * The composable keeps the password input in local state and only enables progression once the
 * field contains a non-blank value.
 */
@Composable
internal fun UserProfileCurrentPasswordViewImpl(
  action: PasswordAction,
  onClosePressed: () -> Unit,
  modifier: Modifier = Modifier,
  onCurrentPasswordEntered: (String, PasswordAction) -> Unit,
) {
  // rememberSaveable keeps the typed text across recomposition and configuration changes such as
  // rotation; it starts empty, so the Next button begins disabled.
  var currentPassword by rememberSaveable { mutableStateOf("") }
  ClerkMaterialTheme {
    Column(modifier = modifier) {
      // Only PasswordAction.Add gets the add title; every other value, including Update, falls
      // through to the update title.
      val topBarTitle =
        if (action == PasswordAction.Add) stringResource(R.string.add_password)
        else stringResource(R.string.update_password)
      BottomSheetTopBar(title = topBarTitle, onClosePressed = onClosePressed)
      Column(
        modifier =
          Modifier.fillMaxWidth()
            .padding(horizontal = dp24)
            .padding(vertical = dp24)) {
          Text(
            text = stringResource(R.string.enter_your_current_password_to_set_a_new_one),
            color = ClerkMaterialTheme.colors.mutedForeground,
            style = ClerkMaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Normal),
          )
          Spacers.Vertical.Spacer12()
          // Each keystroke writes back into currentPassword, which recomposes the button below so
          // its enabled flag tracks the text; the transformation masks the characters and the
          // Password content type lets autofill offer stored passwords.
          ClerkTextField(
            value = currentPassword,
            onValueChange = { currentPassword = it },
            labelText = stringResource(R.string.current_password),
            contentType = ContentType.Password,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = passwordKeyboardOptions,
          )
          Spacers.Vertical.Spacer24()
          // The enabled check uses isNotBlank, so "   " keeps the button disabled, while " abc "
          // enables it and is passed to the callback untrimmed.
          ClerkButton(
            text = stringResource(R.string.next),
            onClick = { onCurrentPasswordEntered(currentPassword, action) },
            modifier = Modifier.fillMaxWidth(),
            enabled = currentPassword.isNotBlank(),
          )
        }
    }
  }
}

/** Compose preview for the current-password view. */
@PreviewLightDark
@Composable
private fun Preview() {
  // Both callbacks are no-ops, so pressing Next or close in the preview has no effect.
  ClerkMaterialTheme {
    UserProfileCurrentPasswordView(
      passwordAction = PasswordAction.Update,
      onClosePressed = {},
      onCurrentPasswordEntered = { _, _ -> },
    )
  }
}

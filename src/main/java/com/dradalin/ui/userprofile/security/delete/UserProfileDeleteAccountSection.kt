/*
 * Renders the profile's account section: a muted, uppercased heading over one danger-coloured
 * button row whose click goes straight to the caller's onDeleteAccount callback, all inside the
 * Clerk theme.
 */
package com.dradalin.ui.userprofile.security.delete

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.dradalin.ui.R
import com.dradalin.ui.core.dimens.dp16
import com.dradalin.ui.core.dimens.dp24
import com.dradalin.ui.core.extensions.withMediumWeight
import com.dradalin.ui.theme.ClerkMaterialTheme
import com.dradalin.ui.userprofile.common.UserProfileButtonRow

@Composable
fun UserProfileDeleteAccountSection(modifier: Modifier = Modifier, onDeleteAccount: () -> Unit) {
  ClerkMaterialTheme {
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
      // The localized label is uppercased in code, not in the string resource.
      Text(
        text = stringResource(R.string.account).uppercase(),
        modifier = Modifier.padding(horizontal = dp24),
        color = ClerkMaterialTheme.colors.mutedForeground,
        style = ClerkMaterialTheme.typography.bodySmall.withMediumWeight(),
      )
      // Clicking the row runs onDeleteAccount directly; nothing in this section asks for
      // confirmation first.
      UserProfileButtonRow(
        label = stringResource(R.string.delete_account),
        labelColor = ClerkMaterialTheme.colors.danger,
        labelStyle = ClerkMaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
        onButtonClick = onDeleteAccount,
      )
    }
  }
}

/**
 * The preview passes an empty callback, so clicking the row does nothing.
 */
@Preview @Composable private fun Preview() = UserProfileDeleteAccountSection { }

/*
 * Shows one passkey as a clickable, full-width column. The name comes first in medium weight.
 * Below it is a muted line from the created_and_last_used string, filled with both timestamps as
 * medium-length dates in the default locale.
 */
package com.dradalin.ui.userprofile.security.passkey

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dradalin.api.passkeys.Passkey
import com.dradalin.ui.R
import com.dradalin.ui.core.extensions.withMediumWeight
import com.dradalin.ui.theme.ClerkMaterialTheme
import java.text.DateFormat
import java.util.Date

@Composable
internal fun UserProfilePasskeyRow(passkey: Passkey, onClick: () -> Unit) {
  // createdAt and lastUsedAt are read as epoch milliseconds through Date. The formatter is created
  // again on every recomposition.
  val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
  Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
    Text(passkey.name, color = ClerkMaterialTheme.colors.foreground, style = ClerkMaterialTheme.typography.bodyLarge.withMediumWeight())
    Text(
      text = stringResource(R.string.created_and_last_used, format.format(Date(passkey.createdAt)), format.format(Date(passkey.lastUsedAt))),
      color = ClerkMaterialTheme.colors.mutedForeground,
      style = ClerkMaterialTheme.typography.bodySmall,
    )
  }
}

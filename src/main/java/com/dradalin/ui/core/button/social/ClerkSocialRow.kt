/*
 * Lays out one full-width outlined button per OAuth provider, stacked 8dp apart, and each button
 * reports its own provider when clicked.
 */
package com.dradalin.ui.core.button.social

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dradalin.api.sso.OAuthProvider
import com.dradalin.ui.core.dimens.dp8
import com.dradalin.ui.theme.ClerkMaterialTheme
import kotlinx.collections.immutable.ImmutableList

/** A button for each provider, named after it. */
@Composable
fun ClerkSocialRow(providers: ImmutableList<OAuthProvider>, onProviderClick: (OAuthProvider) -> Unit) {
  Column(verticalArrangement = Arrangement.spacedBy(dp8)) {
    // Buttons follow the list's order, and an empty list leaves the column empty.
    providers.forEach { provider ->
      OutlinedButton(
        onClick = { onProviderClick(provider) },
        modifier = Modifier.fillMaxWidth(),
        shape = ClerkMaterialTheme.shape,
      ) {
        // The label is the provider's providerName in the theme's foreground colour.
        Text(text = provider.providerName, color = ClerkMaterialTheme.colors.foreground)
      }
    }
  }
}

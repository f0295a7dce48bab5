/*
 * Draws the library's primary button, with theme colours mapped onto Material's enabled and
 * disabled states.
 */
package com.dradalin.ui.core.button.standard

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dradalin.ui.core.dimens.dp1
import com.dradalin.ui.core.dimens.dp20
import com.dradalin.ui.core.extensions.withMediumWeight
import com.dradalin.ui.theme.ClerkMaterialTheme

/** A primary button; while [isLoading] it shows a progress indicator instead of [text] and takes no click. */
@Composable
fun ClerkButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  isLoading: Boolean = false,
) {
  val colors = ClerkMaterialTheme.colors
  // Loading is folded into enabled, so a loading button also takes the muted disabled colours, and
  // isLoading = true overrides enabled = true.
  Button(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled && !isLoading,
    shape = ClerkMaterialTheme.shape,
    colors =
      ButtonDefaults.buttonColors(
        containerColor = colors.primary,
        contentColor = colors.primaryForeground,
        disabledContainerColor = colors.muted,
        disabledContentColor = colors.mutedForeground,
      ),
  ) {
    if (isLoading) {
      // A 20dp spinner with a 2dp stroke, drawn in mutedForeground to match the disabled content
      // colour.
      CircularProgressIndicator(Modifier.size(dp20), color = colors.mutedForeground, strokeWidth = dp1 * 2)
    } else {
      // The label uses bodyMedium at medium weight.
      Text(text = text, style = ClerkMaterialTheme.typography.bodyMedium.withMediumWeight())
    }
  }
}

/*
 * Renders a label as a full-width text button. The whole padded row takes the click and reports it
 * to onButtonClick, and accessibility services see it with the button role. By default the label
 * uses the theme's primary color and a medium-weight large body style.
 */
package com.dradalin.ui.userprofile.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import com.dradalin.ui.core.dimens.dp16
import com.dradalin.ui.core.dimens.dp24
import com.dradalin.ui.core.extensions.withMediumWeight
import com.dradalin.ui.theme.ClerkMaterialTheme

/** A full-width row that reads as a text button. */
@Composable
fun UserProfileButtonRow(
  label: String,
  labelColor: Color = ClerkMaterialTheme.colors.primary,
  labelStyle: TextStyle = ClerkMaterialTheme.typography.bodyLarge.withMediumWeight(),
  onButtonClick: () -> Unit,
) {
  // Padding comes after clickable in the chain, so the 24 dp and 16 dp margins fall inside the
  // touch target and taps on them count too.
  Text(
    text = label,
    modifier =
      Modifier.fillMaxWidth()
        .clickable(role = Role.Button, onClick = onButtonClick)
        .padding(horizontal = dp24, vertical = dp16),
    color = labelColor,
    style = labelStyle,
  )
}

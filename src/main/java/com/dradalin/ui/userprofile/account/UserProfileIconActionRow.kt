/*
 * Draws a full-width tappable row on the theme background, with a small tinted icon followed by a
 * label.
 */
package com.dradalin.ui.userprofile.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.dradalin.ui.core.dimens.dp16
import com.dradalin.ui.core.dimens.dp18
import com.dradalin.ui.core.dimens.dp24
import com.dradalin.ui.core.extensions.withMediumWeight
import com.dradalin.ui.core.spacers.Spacers
import com.dradalin.ui.theme.ClerkMaterialTheme

/** A clickable row with a drawable icon and a text. */
@Composable
fun UserProfileIconActionRow(startIconRes: Int, text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
  // Background comes first and clickable sits before padding, so the whole padded row is the touch
  // target and the ripple draws over the background.
  Row(
    modifier =
      modifier.fillMaxWidth()
        .background(ClerkMaterialTheme.colors.background)
        .clickable(role = Role.Button, onClick = onClick)
        .padding(horizontal = dp24, vertical = dp16),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The icon is decorative, with no content description, and is drawn at 18dp in
    // mutedForeground; startIconRes must be a drawable id.
    Icon(painterResource(startIconRes), null, Modifier.size(dp18), ClerkMaterialTheme.colors.mutedForeground)
    // A 16dp gap separates the icon from the label.
    Spacers.Horizontal.Spacer16()
    // The label uses bodyLarge at medium weight.
    Text(text, color = ClerkMaterialTheme.colors.foreground, style = ClerkMaterialTheme.typography.bodyLarge.withMediumWeight())
  }
}

/*
 * Draws one custom organization-profile row as a clickable entry, picking the layout from the kind
 * of icon. A resource icon hands the whole row, with the caller's modifier and click handler, to
 * UserProfileIconActionRow. A vector icon builds the row here: the icon, a 16 gap, then the title,
 * all in theme colors. In this branch the caller's modifier starts the chain, so its settings
 * apply before the background, click area and padding.
 */
package com.dradalin.ui.organizationprofile.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.dradalin.ui.core.dimens.dp16
import com.dradalin.ui.core.dimens.dp18
import com.dradalin.ui.core.dimens.dp24
import com.dradalin.ui.core.extensions.withMediumWeight
import com.dradalin.ui.core.spacers.Spacers
import com.dradalin.ui.theme.ClerkMaterialTheme
import com.dradalin.ui.userprofile.account.UserProfileIconActionRow

/**
 * In the vector branch clickable comes before both paddings, so the whole padded row takes taps
 * and shows the faint ripple. The interaction source is remembered so it lasts across
 * recompositions.
 */
@Composable
internal fun OrganizationProfileCustomRowView(
  customRow: OrganizationProfileCustomRow,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The when must cover every kind of the sealed icon interface, so a new icon kind needs a branch
  // here.
  when (val icon = customRow.icon) {
    is OrganizationProfileRowIcon.Resource ->
      UserProfileIconActionRow(
        startIconRes = icon.resId,
        text = customRow.title,
        modifier = modifier,
        onClick = onClick,
      )
    is OrganizationProfileRowIcon.Vector ->
      Row(
        modifier =
          modifier
            .fillMaxWidth()
            .background(ClerkMaterialTheme.colors.background)
            .clickable(
              interactionSource = remember { MutableInteractionSource() },
              indication =
                ripple(color = ClerkMaterialTheme.colors.mutedForeground.copy(alpha = 0.1f)),
              onClick = onClick,
              role = Role.Button,
            )
            .padding(horizontal = dp24)
            .padding(vertical = dp16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // A null contentDescription makes the icon decorative, so accessibility reads the row
        // through its title and Button role.
        Icon(
          imageVector = icon.imageVector,
          contentDescription = null,
          modifier = Modifier.size(dp18),
          tint = ClerkMaterialTheme.colors.mutedForeground,
        )
        // Keeps a fixed 16 gap between the 18-size icon and the title.
        Spacers.Horizontal.Spacer16()
        // The title uses the foreground color, unlike the muted icon tint.
        Text(
          text = customRow.title,
          color = ClerkMaterialTheme.colors.foreground,
          style = ClerkMaterialTheme.typography.bodyLarge.withMediumWeight(),
        )
      }
  }
}

/*
 * Draws a sheet's header row, with a title that takes the free width and a close icon button at
 * the end.
 */
package com.dradalin.ui.userprofile.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dradalin.ui.R
import com.dradalin.ui.core.dimens.dp24
import com.dradalin.ui.core.dimens.dp8
import com.dradalin.ui.core.extensions.withMediumWeight
import com.dradalin.ui.theme.ClerkMaterialTheme

/**
 * The start padding of 24dp matches UserProfileIconActionRow's horizontal padding, and the end
 * gets 8dp.
 */
@Composable
fun BottomSheetTopBar(title: String, onClosePressed: () -> Unit) {
  Row(
    modifier = Modifier.fillMaxWidth().padding(start = dp24, end = dp8, top = dp8),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // weight(1f) lets the title take only the room left after the button, so the button stays at
    // the end even with a long title.
    Text(
      text = title,
      modifier = Modifier.weight(1f),
      color = ClerkMaterialTheme.colors.foreground,
      style = ClerkMaterialTheme.typography.titleMedium.withMediumWeight(),
    )
    // The cross icon uses the close string as its content description, so accessibility services
    // can announce it.
    IconButton(onClick = onClosePressed) {
      Icon(
        painter = painterResource(R.drawable.ic_cross),
        contentDescription = stringResource(R.string.close),
        tint = ClerkMaterialTheme.colors.mutedForeground,
      )
    }
  }
}

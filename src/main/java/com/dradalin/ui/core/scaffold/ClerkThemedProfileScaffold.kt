/*
 * Lays out a profile screen as a top bar, padded content and an overlaid error snackbar; the
 * caller owns both the error text and its dismissal.
 */
package com.dradalin.ui.core.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.dradalin.ui.R
import com.dradalin.ui.core.dimens.dp16
import com.dradalin.ui.core.dimens.dp8
import com.dradalin.ui.core.extensions.withMediumWeight
import com.dradalin.ui.theme.ClerkMaterialTheme

/**
 * A profile screen: a top bar with a back button and [title], then [content] with [horizontalPadding]
 * on its sides. A non-null [errorMessage] stays on screen until the user dismisses it.
 */
@Composable
fun ClerkThemedProfileScaffold(
  modifier: Modifier = Modifier,
  errorMessage: String? = null,
  onErrorDismiss: () -> Unit = {},
  title: String,
  onBackClicked: () -> Unit,
  horizontalPadding: Dp = dp16,
  content: @Composable () -> Unit,
) {
  // A Box lets the snackbar sit over the bottom of the content instead of pushing the content up.
  Box(modifier.fillMaxSize().background(ClerkMaterialTheme.colors.background)) {
    Column(Modifier.fillMaxSize()) {
      // The back button comes first, with the title after it.
      Row(Modifier.fillMaxWidth().padding(dp8), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBackClicked) { Text(stringResource(R.string.back)) }
        Text(
          text = title,
          color = ClerkMaterialTheme.colors.foreground,
          style = ClerkMaterialTheme.typography.titleMedium.withMediumWeight(),
        )
      }
      // Only the sides are padded; the content gets no top or bottom padding here.
      Box(Modifier.padding(horizontal = horizontalPadding)) { content() }
    }
    // The snackbar stays while errorMessage is non-null. Dismiss only calls onErrorDismiss, so the
    // caller must clear the message, and with the default no-op callback the snackbar never goes
    // away.
    if (errorMessage != null) {
      Snackbar(
        modifier = Modifier.align(Alignment.BottomCenter).padding(dp16),
        action = { TextButton(onClick = onErrorDismiss) { Text(stringResource(R.string.dismiss)) } },
      ) {
        Text(errorMessage)
      }
    }
  }
}

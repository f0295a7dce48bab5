package com.dradalin.ui.core.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dradalin.ui.core.dimens.dp0
import com.dradalin.ui.core.dimens.dp12
import com.dradalin.ui.theme.ClerkMaterialTheme

/**
 * Composable preview content for [ClerkCodeInputField].
 */
public object ClerkCodeInputFieldComposables {

  /**
   * Code input field with its default configuration on the theme background, using no-op
   * callbacks.
   */
  internal val codeInputField: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .background(color = ClerkMaterialTheme.colors.background)
        .padding(start = dp0, top = dp12, end = dp0, bottom = dp0),
      contentAlignment = Alignment.TopStart
    ) {
      // The two arguments are passed by position as no-op callbacks, so interaction changes
      // nothing here. New parameters placed ahead of them in ClerkCodeInputField would silently
      // rebind these lambdas.
      ClerkCodeInputField({}, {})
    }
  }
}

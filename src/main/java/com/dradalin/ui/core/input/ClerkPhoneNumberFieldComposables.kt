package com.dradalin.ui.core.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dradalin.ui.core.dimens.dp12

/**
 * Composable preview content for [ClerkPhoneNumberField].
 */
public object ClerkPhoneNumberFieldComposables {

  /**
   * Phone number field empty, with a typed US number, with a typed UK number, and with an
   * incomplete number showing an error.
   */
  internal val phoneNumberFields: @Composable () -> Unit = {
    Column(
      modifier = Modifier
        .background(color = MaterialTheme.colorScheme.background)
        .fillMaxWidth()
        .padding(dp12),
      verticalArrangement = Arrangement.spacedBy(dp12),
      horizontalAlignment = Alignment.Start
    ) {
      // onValueChange is a no-op, so each field keeps the fixed value given here. The empty value
      // shows the unfilled state.
      ClerkPhoneNumberField(value = "", onValueChange = {})
      // The US and UK samples put the country code after "+" and differ in length and spacing.
      ClerkPhoneNumberField(value = "+1 5551234567", onValueChange = {})
      ClerkPhoneNumberField(value = "+44 20 1234 5678", onValueChange = {})
      // The error state comes from passing errorText explicitly. The short "+1 555" only pairs the
      // message with an incomplete-looking number.
      ClerkPhoneNumberField(
        value = "+1 555",
        onValueChange = {},
        errorText =
          "The value entered is in an invalid format. Please check and correct it."
      )
    }
  }
}

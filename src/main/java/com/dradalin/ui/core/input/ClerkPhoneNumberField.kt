/*
 * Wraps an outlined, single-line text field with the phone keyboard; the caller holds both the
 * value and the error text.
 */
package com.dradalin.ui.core.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import com.dradalin.ui.theme.ClerkMaterialTheme

/** A phone number field showing [value] as typed; a non-null [errorText] shows the error state. */
@Composable
fun ClerkPhoneNumberField(
  value: String,
  onValueChange: (String) -> Unit,
  modifier: Modifier = Modifier,
  errorText: String? = null,
) {
  // Input is passed on unfiltered, and errorText drives both the error colours and the text under
  // the field, so setting it to null removes both.
  OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    isError = errorText != null,
    supportingText = errorText?.let { text -> @Composable { Text(text) } },
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
    singleLine = true,
    shape = ClerkMaterialTheme.shape,
  )
}

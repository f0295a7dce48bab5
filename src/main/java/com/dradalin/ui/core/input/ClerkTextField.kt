/*
 * Builds the library's outlined single-line text field, with theme colours and an optional
 * autofill hint; the optional label, placeholder, helper text and icons become slots only when
 * they are given.
 */
package com.dradalin.ui.core.input

import androidx.annotation.DrawableRes
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import com.dradalin.ui.theme.ClerkMaterialTheme

/** Keyboard options for a password: the password keyboard, with Done. */
val passwordKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)

/**
 * The library's text field. The icons are drawable ids shown before and after the text; a read-only
 * field shows [value] and takes no edit; [contentType] goes to the field's autofill semantics.
 */
@Composable
fun ClerkTextField(
  value: String,
  onValueChange: (String) -> Unit,
  modifier: Modifier = Modifier,
  labelText: String? = null,
  placeHolderText: String? = null,
  supportingText: String? = null,
  @DrawableRes iconLeadingResId: Int? = null,
  @DrawableRes iconTrailingResId: Int? = null,
  isReadOnly: Boolean = false,
  contentType: ContentType? = null,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
  // A focused field shows a primary border and an unfocused one the theme's inputBorder; the text
  // is foreground in both states.
  val colors = ClerkMaterialTheme.colors
  // Each nullable argument maps to a null slot when it is absent, so OutlinedTextField draws
  // nothing there instead of an empty text. Icons are painted from drawable ids with no content
  // description. The contentType semantics wrap the caller's modifier only when a type is given;
  // otherwise the modifier passes through as is. A read-only field still shows its value, and
  // singleLine keeps the field to one line whatever keyboard options are passed.
  OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = contentType?.let { type -> modifier.semantics { this.contentType = type } } ?: modifier,
    readOnly = isReadOnly,
    label = labelText?.let { text -> @Composable { Text(text) } },
    placeholder = placeHolderText?.let { text -> @Composable { Text(text) } },
    supportingText = supportingText?.let { text -> @Composable { Text(text) } },
    leadingIcon = iconLeadingResId?.let { id -> @Composable { Icon(painterResource(id), null) } },
    trailingIcon = iconTrailingResId?.let { id -> @Composable { Icon(painterResource(id), null) } },
    visualTransformation = visualTransformation,
    keyboardOptions = keyboardOptions,
    singleLine = true,
    shape = ClerkMaterialTheme.shape,
    colors =
      OutlinedTextFieldDefaults.colors(
        focusedBorderColor = colors.primary,
        unfocusedBorderColor = ClerkMaterialTheme.computedColors.inputBorder,
        focusedTextColor = colors.foreground,
        unfocusedTextColor = colors.foreground,
      ),
  )
}

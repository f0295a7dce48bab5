/*
 * Takes a numeric code through a hidden text field and draws it as six bordered boxes, reporting
 * each edit and the complete code to the caller.
 */
package com.dradalin.ui.core.input

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dradalin.ui.core.dimens.dp1
import com.dradalin.ui.core.dimens.dp8
import com.dradalin.ui.theme.ClerkMaterialTheme

/**
 * Sets both the digit cap and the number of boxes drawn.
 */
private const val CODE_LENGTH = 6

/**
 * A six-digit code field with one box per digit. [onTextChange] gets the code as it is typed and
 * [onAutoSubmit] the whole code once all six digits are in.
 */
@Composable
fun ClerkCodeInputField(
  onTextChange: (String) -> Unit,
  onAutoSubmit: (String) -> Unit,
  modifier: Modifier = Modifier,
) {
  // The code lives here rather than with the caller, and it is saved across recreation.
  var code by rememberSaveable { mutableStateOf("") }
  // Input is cleaned before it is stored: non-digits are dropped and only the first six digits are
  // kept, so pasting "12-34 567" stores "123456", reports it and auto-submits it.
  BasicTextField(
    value = code,
    onValueChange = { typed ->
      code = typed.filter(Char::isDigit).take(CODE_LENGTH)
      onTextChange(code)
      if (code.length == CODE_LENGTH) onAutoSubmit(code)
    },
    modifier = modifier,
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    decorationBox = { innerTextField ->
      Row(horizontalArrangement = Arrangement.spacedBy(dp8)) {
        // The box at index code.length, which is the next one to fill, gets the primary border;
        // once all six digits are in, no box matches.
        repeat(CODE_LENGTH) { index ->
          val borderColor =
            if (index == code.length) ClerkMaterialTheme.colors.primary
            else ClerkMaterialTheme.computedColors.inputBorder
          Box(
            Modifier.size(44.dp).border(dp1, borderColor, ClerkMaterialTheme.shape),
            contentAlignment = Alignment.Center,
          ) {
            // Boxes past the typed digits stay blank.
            Text(code.getOrNull(index)?.toString().orEmpty(), color = ClerkMaterialTheme.colors.foreground)
          }
        }
      }
      Box(Modifier.alpha(0f).size(dp1)) { innerTextField() }
    },
  )
}

/*
 * Preview content for ClerkTextField in seven combinations of value, label, placeholder and
 * leading or trailing icon, each with an onValueChange that ignores input so the shown value never
 * changes. The seven single-field lambdas take a LazyItemScope receiver, so they can be invoked
 * only inside a lazy-list item; textFieldsList does that, one item per lambda. textFieldVariants
 * cannot reuse them from a plain Column, so it repeats the same seven argument sets inline and
 * adds isReadOnly = true to each. A variant added or changed in one list has to be mirrored in the
 * other to keep both previews in step.
 */
package com.dradalin.ui.core.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dradalin.ui.R
import com.dradalin.ui.core.dimens.dp12
import com.dradalin.ui.core.dimens.dp20
import com.dradalin.ui.theme.ClerkMaterialTheme

/**
 * Composable preview content for [ClerkTextField].
 */
public object ClerkTextFieldComposables {

  /** Text field with input, trailing icon and label. */
  internal val inputWithTrailingIcon: @Composable LazyItemScope.() -> Unit = {
    ClerkTextField(
      value = "Input",
      onValueChange = {},
      iconTrailingResId = R.drawable.ic_cross,
      labelText = "Label",
      supportingText = "Supporting text"
    )
  }

  /** Empty text field with trailing icon and label. */
  internal val emptyWithTrailingIcon: @Composable LazyItemScope.() -> Unit = {
    ClerkTextField(
      value = "",
      onValueChange = {},
      iconTrailingResId = R.drawable.ic_cross,
      labelText = "Label",
      supportingText = "Supporting text"
    )
  }

  /** Text field with input, placeholder and label. */
  internal val inputWithPlaceholder: @Composable LazyItemScope.() -> Unit = {
    ClerkTextField(
      value = "Input",
      onValueChange = {},
      labelText = "Label",
      placeHolderText = "Placeholder",
      supportingText = "Supporting text"
    )
  }

  /** Empty text field with leading icon and label. */
  internal val emptyWithLeadingIcon: @Composable LazyItemScope.() -> Unit = {
    ClerkTextField(
      value = "",
      onValueChange = {},
      iconLeadingResId = R.drawable.ic_search,
      labelText = "Label",
      supportingText = "Supporting text"
    )
  }

  /** Text field with input, both leading and trailing icons and label. */
  internal val inputWithLeadingAndTrailingIcons: @Composable LazyItemScope.() -> Unit = {
    ClerkTextField(
      value = "Input",
      onValueChange = {},
      iconLeadingResId = R.drawable.ic_search,
      iconTrailingResId = R.drawable.ic_cross,
      labelText = "Label",
      supportingText = "Supporting text"
    )
  }

  /** Empty text field with both leading and trailing icons and label. */
  internal val emptyWithLeadingAndTrailingIcons: @Composable LazyItemScope.() -> Unit = {
    ClerkTextField(
      value = "",
      onValueChange = {},
      iconLeadingResId = R.drawable.ic_search,
      iconTrailingResId = R.drawable.ic_cross,
      labelText = "Label",
      supportingText = "Supporting text"
    )
  }

  /** Text field with input and label and no icons. */
  internal val inputPlain: @Composable LazyItemScope.() -> Unit = {
    ClerkTextField(
      value = "Input",
      onValueChange = {},
      labelText = "Label",
      supportingText = "Supporting text"
    )
  }

  /**
   * Scrollable list of all text field layout variants on the theme background.
   */
  internal val textFieldsList: @Composable () -> Unit = {
    LazyColumn(
      modifier = Modifier.background(ClerkMaterialTheme.colors.background).padding(dp12),
      verticalArrangement = Arrangement.spacedBy(dp20, Alignment.CenterVertically)
    ) {
      // Each item block supplies the LazyItemScope receiver the lambda needs; the order here
      // matches the inline calls in textFieldVariants, starting with typed input plus a trailing
      // icon.
      item { inputWithTrailingIcon() }
      // Same arguments as the previous item but with an empty value, so label and supporting text
      // are shown without typed input.
      item { emptyWithTrailingIcon() }
      // The only variant in this list that passes placeHolderText, alongside a non-empty value.
      item { inputWithPlaceholder() }
      item { emptyWithLeadingIcon() }
      // The two icon-pair variants sit next to each other, input first and empty second, as in the
      // single-icon pair above.
      item { inputWithLeadingAndTrailingIcons() }
      item { emptyWithLeadingAndTrailingIcons() }
      // Last item, with no icon or placeholder, for comparison against the decorated variants.
      item { inputPlain() }
    }
  }

  /**
   * All text field layout variants in read-only mode, stacked vertically on the theme
   * background.
   */
  internal val textFieldVariants: @Composable () -> Unit = {
    Column(
      modifier = Modifier.background(ClerkMaterialTheme.colors.background).padding(dp12),
      verticalArrangement = Arrangement.spacedBy(dp20, Alignment.CenterVertically),
      horizontalAlignment = Alignment.Start
    ) {
      // Mirrors inputWithTrailingIcon with isReadOnly added; this call and the six after it follow
      // the same order as the items in textFieldsList.
      ClerkTextField(
        value = "Input",
        onValueChange = {},
        iconTrailingResId = R.drawable.ic_cross,
        labelText = "Label",
        supportingText = "Supporting text",
        isReadOnly = true
      )
      // Mirrors emptyWithTrailingIcon.
      ClerkTextField(
        value = "",
        onValueChange = {},
        iconTrailingResId = R.drawable.ic_cross,
        labelText = "Label",
        supportingText = "Supporting text",
        isReadOnly = true
      )
      // Mirrors inputWithPlaceholder; the value is non-empty here too, as in the lambda.
      ClerkTextField(
        value = "Input",
        onValueChange = {},
        labelText = "Label",
        placeHolderText = "Placeholder",
        supportingText = "Supporting text",
        isReadOnly = true
      )
      // Mirrors emptyWithLeadingIcon, the only variant with a leading icon alone.
      ClerkTextField(
        value = "",
        onValueChange = {},
        iconLeadingResId = R.drawable.ic_search,
        labelText = "Label",
        supportingText = "Supporting text",
        isReadOnly = true
      )
      // Mirrors inputWithLeadingAndTrailingIcons.
      ClerkTextField(
        value = "Input",
        onValueChange = {},
        iconLeadingResId = R.drawable.ic_search,
        iconTrailingResId = R.drawable.ic_cross,
        labelText = "Label",
        supportingText = "Supporting text",
        isReadOnly = true
      )
      // Mirrors emptyWithLeadingAndTrailingIcons.
      ClerkTextField(
        value = "",
        onValueChange = {},
        iconLeadingResId = R.drawable.ic_search,
        iconTrailingResId = R.drawable.ic_cross,
        labelText = "Label",
        supportingText = "Supporting text",
        isReadOnly = true
      )
      // Mirrors inputPlain, the last entry in both lists, with neither icon nor placeholder.
      ClerkTextField(
        value = "Input",
        onValueChange = {},
        labelText = "Label",
        supportingText = "Supporting text",
        isReadOnly = true
      )
    }
  }
}

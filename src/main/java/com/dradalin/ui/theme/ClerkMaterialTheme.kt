/*
 * Holds the library's fixed colours, typography and corner shape and feeds them into a Material 3
 * light theme around its content. Components read the object directly, and the theme composable
 * maps the same values onto Material slots so that Material defaults match them.
 */
package com.dradalin.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle

/** Applies the library's colours, typography and shape through Material 3. */
@Composable
fun ClerkMaterialTheme(content: @Composable () -> Unit) {
  val colors = ClerkMaterialTheme.colors
  // Slots not set here keep the light scheme's defaults; surface follows background, and outline
  // uses inputBorder.
  MaterialTheme(
    colorScheme =
      lightColorScheme(
        primary = colors.primary,
        onPrimary = colors.primaryForeground,
        background = colors.background,
        onBackground = colors.foreground,
        surface = colors.background,
        onSurface = colors.foreground,
        surfaceVariant = colors.muted,
        onSurfaceVariant = colors.mutedForeground,
        error = colors.danger,
        outline = ClerkMaterialTheme.computedColors.inputBorder,
      ),
    typography = ClerkMaterialTheme.typography,
    shapes = MaterialTheme.shapes.copy(small = ClerkMaterialTheme.shape, medium = ClerkMaterialTheme.shape),
    content = content,
  )
}

/**
 * These are plain values, not composition locals, so there is one set for the whole app and
 * nothing overrides it per screen.
 */
object ClerkMaterialTheme {
  class Colors(
    val background: Color,
    val foreground: Color,
    val muted: Color,
    val mutedForeground: Color,
    val primary: Color,
    val primaryForeground: Color,
    val danger: Color,
  )

  class ComputedColors(val border: Color, val inputBorder: Color)

  val colors =
    Colors(
      background = Color(0xFFFFFFFF),
      foreground = Color(0xFF212126),
      muted = Color(0xFFF0F0F3),
      mutedForeground = Color(0xFF5E5E6B),
      primary = Color(0xFF2F3037),
      primaryForeground = Color(0xFFFFFFFF),
      danger = Color(0xFFC42B2B),
    )

  /**
   * inputBorder outlines unfocused text fields and the code boxes.
   */
  val computedColors = ComputedColors(border = Color(0xFFE3E3E8), inputBorder = Color(0xFF9A9AA6))

  /**
   * Only these four styles are set, and the other Typography styles keep Material's defaults.
   */
  val typography =
    Typography(
      titleMedium = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
      bodyLarge = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
      bodyMedium = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
      bodySmall = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    )

  /**
   * 8dp rounded corners, shared by the buttons, fields and code boxes and used as the small and
   * medium Material shapes.
   */
  val shape = RoundedCornerShape(8.dp)
}

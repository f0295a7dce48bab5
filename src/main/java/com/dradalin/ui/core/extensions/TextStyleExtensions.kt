/*
 * Returns a copy of the style with medium font weight, and the receiver stays unchanged.
 */
package com.dradalin.ui.core.extensions

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

fun TextStyle.withMediumWeight(): TextStyle = copy(fontWeight = FontWeight.Medium)

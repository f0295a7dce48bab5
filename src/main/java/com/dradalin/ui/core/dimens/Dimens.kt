/*
 * Shared dp sizes, each named after its value in dp.
 */
package com.dradalin.ui.core.dimens

import androidx.compose.ui.unit.dp

val dp0 = 0.dp
val dp1 = 1.dp
val dp8 = 8.dp
val dp12 = 12.dp
val dp16 = 16.dp
val dp18 = 18.dp
val dp20 = 20.dp
val dp24 = 24.dp
val dp32 = 32.dp

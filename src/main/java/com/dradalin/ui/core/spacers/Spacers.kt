/*
 * Fixed-size spacers for rows and columns: the Horizontal ones set only a width and the Vertical
 * ones only a height, each named after its size in dp.
 */
package com.dradalin.ui.core.spacers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dradalin.ui.core.dimens.dp12
import com.dradalin.ui.core.dimens.dp16
import com.dradalin.ui.core.dimens.dp20
import com.dradalin.ui.core.dimens.dp24
import com.dradalin.ui.core.dimens.dp32

object Spacers {
  object Horizontal {
    /**
     * UserProfileIconActionRow uses this spacer between its icon and its text.
     */
    @Composable fun Spacer16() = Spacer(Modifier.width(dp16))
  }

  /**
   * The five vertical gaps run from 12dp to 32dp.
   */
  object Vertical {
    @Composable fun Spacer12() = Spacer(Modifier.height(dp12))

    @Composable fun Spacer16() = Spacer(Modifier.height(dp16))

    @Composable fun Spacer20() = Spacer(Modifier.height(dp20))

    @Composable fun Spacer24() = Spacer(Modifier.height(dp24))

    @Composable fun Spacer32() = Spacer(Modifier.height(dp32))
  }
}

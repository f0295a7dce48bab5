/*
 * An icon is either an integer resource id or an ImageVector, and the row view picks its layout
 * from which one it gets.
 */
package com.dradalin.ui.organizationprofile.custom

import androidx.compose.ui.graphics.vector.ImageVector

public sealed interface OrganizationProfileRowIcon {
  public data class Resource(public val resId: Int) : OrganizationProfileRowIcon

  public data class Vector(public val imageVector: ImageVector) : OrganizationProfileRowIcon
}

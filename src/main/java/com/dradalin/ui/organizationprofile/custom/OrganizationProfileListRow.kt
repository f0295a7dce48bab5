/*
 * Wraps either a built-in row kind or a custom row, so both can share one list.
 */
package com.dradalin.ui.organizationprofile.custom

internal sealed interface OrganizationProfileListRow {
  data class BuiltIn(val row: OrganizationProfileRow) : OrganizationProfileListRow

  data class Custom(val customRow: OrganizationProfileCustomRow) : OrganizationProfileListRow
}

/*
 * Names the four built-in organization profile rows.
 */
package com.dradalin.ui.organizationprofile.custom

public enum class OrganizationProfileRow {
  Members,
  VerifiedDomains,
  LeaveOrganization,
  DeleteOrganization,
}

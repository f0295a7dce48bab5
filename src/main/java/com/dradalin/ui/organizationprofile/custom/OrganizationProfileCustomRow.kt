package com.dradalin.ui.organizationprofile.custom

/** A row that the caller adds to the organization profile, beside the built-in rows. */
public data class OrganizationProfileCustomRow(public val title: String, public val icon: OrganizationProfileRowIcon)

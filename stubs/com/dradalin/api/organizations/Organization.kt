// Stand-in of the sign-in service's organization model: organizations live on the signed-in user
// (see com.dradalin.api.Clerk).
package com.dradalin.api.organizations

import com.dradalin.api.Clerk
import java.io.File

data class Organization(val id: String, val name: String, val slug: String, val imageUrl: String? = null) {
  val hasImage: Boolean
    get() = imageUrl != null
}

private fun Organization.change(change: (Organization) -> Organization): Result<Organization> =
  Clerk.update { user ->
    require(user.organizations.any { it.id == id }) { "You are not a member of this organization." }
    user.copy(organizations = user.organizations.map { if (it.id == id) change(it) else it })
  }.map { user -> user.organizations.first { it.id == id } }

suspend fun Organization.update(name: String, slug: String) = change {
  require(name.isNotBlank()) { "Name is required." }
  require(slug.matches(Regex("[a-z0-9-]*"))) { "Slug may hold only lowercase letters, digits and hyphens." }
  it.copy(name = name, slug = slug)
}

suspend fun Organization.setLogo(file: File) = change {
  require(file.length() > 0) { "The logo file is empty." }
  // The stub keeps the local file's URI as imageUrl; the real service uploads the image and
  // returns its URL.
  it.copy(imageUrl = file.toURI().toString())
}

suspend fun Organization.deleteLogo() = change { it.copy(imageUrl = null) }

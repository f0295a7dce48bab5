// Stand-in of the sign-in service's passkey model (see com.dradalin.api.Clerk).
package com.dradalin.api.passkeys

data class Passkey(
  val id: String,
  val name: String,
  val createdAt: Long,
  val updatedAt: Long,
  val lastUsedAt: Long,
)

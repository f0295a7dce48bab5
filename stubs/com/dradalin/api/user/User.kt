// Stand-in of the sign-in service's user model (see com.dradalin.api.Clerk).
package com.dradalin.api.user

import com.dradalin.api.Clerk
import com.dradalin.api.organizations.Organization
import com.dradalin.api.passkeys.Passkey
import com.dradalin.api.sso.OAuthProvider

data class User(
  val id: String,
  val password: String? = null,
  val externalAccounts: List<ExternalAccount> = emptyList(),
  val passkeys: List<Passkey> = emptyList(),
  val organizations: List<Organization> = emptyList(),
  val biometricSignIn: Boolean = false,
  val sessions: List<String> = listOf("this device"),
)

data class ExternalAccount(val id: String, val provider: OAuthProvider)

val User.unconnectedProviders: List<OAuthProvider>
  get() = Clerk.enabledProviders.filter { provider -> externalAccounts.none { it.provider == provider } }

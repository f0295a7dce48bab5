// Stand-in of the sign-in service's client API, not the service itself: it keeps the signed-in
// user in memory and answers on this device alone.
package com.dradalin.api

import com.dradalin.api.passkeys.Passkey
import com.dradalin.api.signup.SignUp
import com.dradalin.api.sso.OAuthProvider
import com.dradalin.api.user.ExternalAccount
import com.dradalin.api.user.User
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object Clerk {
  private val signedIn = MutableStateFlow<User?>(null)
  val userFlow: StateFlow<User?> = signedIn.asStateFlow()
  val user: User?
    get() = signedIn.value

  var applicationName: String? = null
  var organizationSlugIsEnabled: Boolean = true
  /** The providers that the application allows users to sign in with. */
  var enabledProviders: List<OAuthProvider> = OAuthProvider.entries
  var signUp: SignUp? = null
    private set

  /** The stand-in's own sign-in: the host app or a test names the signed-in user, or null. */
  fun signIn(user: User?) {
    signedIn.value = user
  }

  fun startSignUp(vararg identifiers: String): SignUp = SignUp(identifiers.toList()).also { signUp = it }

  internal fun update(change: (User) -> User): Result<User> = runCatching {
    change(checkNotNull(user) { "No user is signed in." }).also { signedIn.value = it }
  }

  /** Checks [currentPassword] when the user has a password; the first session is this device's. */
  suspend fun updatePassword(currentPassword: String?, newPassword: String, signOutOfOtherSessions: Boolean) =
    update { user ->
      require(user.password == null || user.password == currentPassword) { "Your current password is incorrect." }
      user.copy(
        password = newPassword,
        sessions = if (signOutOfOtherSessions) user.sessions.take(1) else user.sessions,
      )
    }

  /** The provider's browser sign-in belongs to the service; this links the account at once. */
  suspend fun connectExternalAccount(provider: OAuthProvider) = update { user ->
    require(provider in enabledProviders) { "${provider.providerName} is not enabled." }
    require(user.externalAccounts.none { it.provider == provider }) { "${provider.providerName} is already connected." }
    user.copy(externalAccounts = user.externalAccounts + ExternalAccount(UUID.randomUUID().toString(), provider))
  }

  /** The device's credential manager belongs to the service; this registers a passkey at once. */
  suspend fun createPasskey() = update { user ->
    val now = System.currentTimeMillis()
    user.copy(passkeys = user.passkeys + Passkey(UUID.randomUUID().toString(), "Passkey", now, now, now))
  }

  suspend fun setBiometricSignIn(enabled: Boolean) = update { it.copy(biometricSignIn = enabled) }
}

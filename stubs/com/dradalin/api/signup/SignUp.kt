// Stand-in of a sign-up in progress (see com.dradalin.api.Clerk): it makes a code for each email
// address or phone number and keeps it where a test can read it, as a mailbox would.
package com.dradalin.api.signup

import kotlin.random.Random

class SignUp internal constructor(identifiers: List<String>) {
  private val codes = identifiers.associateWith { Random.nextInt(1_000_000).toString().padStart(6, '0') }
  var verified: Set<String> = emptySet()
    private set

  fun sentCode(identifier: String): String? = codes[identifier]

  suspend fun attemptVerification(identifier: String, code: String): Result<SignUp> = runCatching {
    val sent = requireNotNull(codes[identifier]) { "No code was sent to $identifier." }
    require(code == sent) { "Incorrect code. Please try again." }
    verified = verified + identifier
    this
  }
}

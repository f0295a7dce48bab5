// Stand-in of the device's biometric hardware and prompt: it shows nothing, records what the
// prompt would say and answers as the host app or a test sets it.
package com.dradalin.api.biometrics

object Biometrics {
  var canEnroll: Boolean = true
  /** Null approves the next prompts; a message cancels them with that message. */
  var cancelMessage: String? = null
  var lastPrompt: Pair<String, String>? = null
    private set

  suspend fun authenticate(title: String, subtitle: String): Result<Unit> {
    lastPrompt = title to subtitle
    return cancelMessage?.let { Result.failure(IllegalStateException(it)) } ?: Result.success(Unit)
  }
}

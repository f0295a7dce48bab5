/*
 * Signs a sample user in, then shows four user profile sections in one scrolling column and turns
 * their callbacks into short toasts.
 */
package com.dradalin.example

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import com.dradalin.api.Clerk
import com.dradalin.api.sso.OAuthProvider
import com.dradalin.api.user.ExternalAccount
import com.dradalin.api.user.User
import com.dradalin.ui.userprofile.connectedaccount.UserProfileAddConnectedAccountView
import com.dradalin.ui.userprofile.security.biometriccredential.UserProfileBiometricCredentialsSection
import com.dradalin.ui.userprofile.security.delete.UserProfileDeleteAccountSection
import com.dradalin.ui.userprofile.security.password.PasswordAction
import com.dradalin.ui.userprofile.security.password.UserProfileCurrentPasswordView

/** A host app's screen that shows the library's sections for a user signed in through the stand-in. */
class ExampleActivity : ComponentActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The name and sign-in are set before setContent, so both are in place when the sections first
    // compose; the user has one external account.
    Clerk.applicationName = "Security Example"
    Clerk.signIn(
      User(id = "user_1", password = "correct horse", externalAccounts = listOf(ExternalAccount("ext_1", OAuthProvider.GITHUB)))
    )
    // One toast helper bound to this activity serves three callbacks; onError receives it
    // directly, so each error message is shown as given.
    val toast = { message: String -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    setContent {
      Column(Modifier.verticalScroll(rememberScrollState())) {
        // The confirmation callback ignores its two arguments; closing calls finish, which ends
        // the activity.
        UserProfileCurrentPasswordView(PasswordAction.Update, onClosePressed = ::finish) { _, _ -> toast("Password checked") }
        UserProfileAddConnectedAccountView(onBackPressed = { toast("Account connected") })
        UserProfileBiometricCredentialsSection(onError = toast)
        UserProfileDeleteAccountSection { Clerk.signIn(null) }
      }
    }
  }
}

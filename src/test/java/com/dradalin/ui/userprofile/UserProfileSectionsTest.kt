/*
 * Tests the user-profile sections against the Clerk and Biometrics stubs: the connected-account
 * sheet, the biometric switch, the delete-account row and the passkey section. Each test sets up
 * the stubs before composing. The rule runs over a ComponentActivity, so a test can fetch the
 * activity's view models. Messages passed to the sections' onError are collected in errors and
 * compared at the end.
 */
package com.dradalin.ui.userprofile

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.dradalin.api.Clerk
import com.dradalin.api.biometrics.Biometrics
import com.dradalin.api.passkeys.Passkey
import com.dradalin.api.sso.OAuthProvider
import com.dradalin.api.user.ExternalAccount
import com.dradalin.api.user.User
import com.dradalin.ui.userprofile.connectedaccount.AddConnectedAccountViewModel
import com.dradalin.ui.userprofile.connectedaccount.UserProfileAddConnectedAccountView
import com.dradalin.ui.userprofile.security.biometriccredential.UserProfileBiometricCredentialsSection
import com.dradalin.ui.userprofile.security.delete.UserProfileDeleteAccountSection
import com.dradalin.ui.userprofile.security.passkey.UserProfilePasskeySection
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class UserProfileSectionsTest {
  @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

  private val errors = mutableListOf<String>()

  @Test
  fun unconnectedProviderConnectsAndClosesTheSheet() {
    // GitHub is already linked, so the sheet must list only the enabled providers the user has not
    // connected.
    Clerk.signIn(User("user_1", externalAccounts = listOf(ExternalAccount("ext_1", OAuthProvider.GITHUB))))
    var closes = 0
    rule.setContent { UserProfileAddConnectedAccountView(onBackPressed = { closes++ }) }
    rule.onNodeWithText("GitHub").assertDoesNotExist()
    rule.onNodeWithText("Google").performClick()
    rule.waitForIdle()
    // Google is appended after GitHub, and the sheet asks to close exactly once.
    assertEquals(listOf(OAuthProvider.GITHUB, OAuthProvider.GOOGLE), Clerk.user!!.externalAccounts.map { it.provider })
    assertEquals(1, closes)
    val viewModel = ViewModelProvider(rule.activity)[AddConnectedAccountViewModel::class.java]
    // The view model, fetched from the activity's store, is Idle again after the connection
    // succeeded.
    assertEquals(AddConnectedAccountViewModel.State.Idle, viewModel.state.value)
  }

  @Test
  fun biometricSwitchTurnsOnThroughThePromptAndOff() {
    // With no cancel message, the stub approves every prompt. The application name feeds the
    // prompt's subtitle.
    Clerk.applicationName = "Acme"
    Biometrics.canEnroll = true
    Biometrics.cancelMessage = null
    Clerk.signIn(User("user_1"))
    rule.setContent { UserProfileBiometricCredentialsSection(onError = { errors += it }) }
    val switch = rule.onNode(isToggleable()).assertIsOff()
    switch.performClick().assertIsOn()
    // The stub records the last prompt, whose title and subtitle name the application Acme.
    assertEquals("Sign in with biometrics" to "Acme uses biometrics to sign you in", Biometrics.lastPrompt)
    assertEquals(true, Clerk.user!!.biometricSignIn)
    // Turning the switch off calls setBiometricSignIn(false) with no prompt.
    switch.performClick().assertIsOff()
    assertEquals(false, Clerk.user!!.biometricSignIn)
    assertEquals(emptyList<String>(), errors)
  }

  @Test
  fun cancelledPromptReachesOnErrorAndLeavesTheSwitchOff() {
    Biometrics.canEnroll = true
    // A cancel message makes the stub's prompt fail. mapCatching then skips the change, and the
    // message reaches onError.
    Biometrics.cancelMessage = "Authentication cancelled"
    Clerk.signIn(User("user_1"))
    rule.setContent { UserProfileBiometricCredentialsSection(onError = { errors += it }) }
    rule.onNode(isToggleable()).performClick().assertIsOff()
    assertEquals(listOf("Authentication cancelled"), errors)
    assertEquals(false, Clerk.user!!.biometricSignIn)
  }

  @Test
  fun biometricSectionIsHiddenWhenNothingCanBeEnabled() {
    // With enrolment impossible and biometric sign-in off, the section must render nothing.
    Biometrics.canEnroll = false
    Clerk.signIn(User("user_1"))
    rule.setContent { UserProfileBiometricCredentialsSection(onError = { errors += it }) }
    rule.onNodeWithText("Sign in with biometrics").assertDoesNotExist()
  }

  @Test
  fun deleteAccountRowCallsOnDeleteAccount() {
    var deletes = 0
    rule.setContent { UserProfileDeleteAccountSection { deletes++ } }
    rule.onNodeWithText("ACCOUNT").assertExists()
    rule.onNodeWithText("Delete account").performClick()
    assertEquals(1, deletes)
  }

  @Test
  fun passkeysShowOldestFirstOpenRenameAndAddOne() {
    // Laptop, created at 2000 ms, comes first in the user's list and Phone, created at 1000 ms,
    // second. The section must show them oldest first.
    Clerk.signIn(User("user_1", passkeys = listOf(Passkey("p2", "Laptop", 2_000, 2_000, 2_000), Passkey("p1", "Phone", 1_000, 1_000, 1_000))))
    val state = UserProfileState()
    rule.setContent { CompositionLocalProvider(LocalUserProfileState provides state) { UserProfilePasskeySection(onError = { errors += it }) } }
    val phoneTop = rule.onNodeWithText("Phone", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.top
    val laptopTop = rule.onNodeWithText("Laptop", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.top
    // Tops are compared in the unmerged tree, and Phone must sit above Laptop.
    assert(phoneTop < laptopTop)
    rule.onNodeWithText("Laptop", useUnmergedTree = true).performClick()
    // Clicking a row pushes a rename destination with that passkey's id and name onto the shared
    // state's back stack.
    assertEquals(listOf(UserProfileDestination.RenamePasskeyView("p2", "Laptop")), state.backStack.toList())
    rule.onNodeWithText("Add a passkey").performClick()
    // The stub names every new passkey Passkey, so a third row appears and the user now holds
    // three keys.
    rule.onNodeWithText("Passkey", useUnmergedTree = true).assertExists()
    assertEquals(3, Clerk.user!!.passkeys.size)
  }

  @Test
  fun addingAPasskeyWithNoSignedInUserReportsTheError() {
    // With no signed-in user, the stub's update fails with No user is signed in., which must reach
    // onError.
    Clerk.signIn(null)
    rule.setContent { CompositionLocalProvider(LocalUserProfileState provides UserProfileState()) { UserProfilePasskeySection(onError = { errors += it }) } }
    rule.onNodeWithText("Add a passkey").performClick()
    rule.waitForIdle()
    assertEquals(listOf("No user is signed in."), errors)
  }
}

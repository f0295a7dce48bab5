/*
 * Tests the current-password and new-password steps of the password screens against the Clerk
 * stub. The first step must refuse blank input yet pass the text on as typed. The second step must
 * wait until both fields match. It then either changes the password and, with the toggle on, ends
 * other sessions, or hands the service's refusal to onError. changes counts the success callback
 * and errors collects the messages sent to onError.
 */
package com.dradalin.ui.userprofile

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.dradalin.api.Clerk
import com.dradalin.api.user.User
import com.dradalin.ui.userprofile.security.password.PasswordAction
import com.dradalin.ui.userprofile.security.password.UserProfileCurrentPasswordView
import com.dradalin.ui.userprofile.security.password.UserProfileNewPasswordView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class PasswordViewsTest {
  @get:Rule val rule = createComposeRule()

  private var changes = 0
  private val errors = mutableListOf<String>()

  private fun showNewPasswordView(currentPassword: String, action: PasswordAction) {
    // The user has the password old secret and two sessions, with this device first, so both the
    // stub's password check and its session trimming can be observed.
    Clerk.signIn(User("user_1", password = "old secret", sessions = listOf("this device", "laptop")))
    rule.setContent { UserProfileNewPasswordView(currentPassword, action, { changes++ }, { errors += it }, {}) }
  }

  @Test
  fun currentPasswordNeedsNonBlankTextAndIsHandedOnUntrimmed() {
    var entered: Pair<String, PasswordAction>? = null
    rule.setContent { UserProfileCurrentPasswordView(PasswordAction.Update, {}) { password, action -> entered = password to action } }
    val field = rule.onNode(hasSetTextAction())
    rule.onNodeWithText("Next").assertIsNotEnabled()
    field.performTextInput("   ")
    // Three spaces count as blank, so Next stays disabled.
    rule.onNodeWithText("Next").assertIsNotEnabled()
    field.performTextClearance()
    field.performTextInput(" old secret ")
    rule.onNodeWithText("Next").assertIsEnabled().performClick()
    // The password arrives with its spaces untouched, together with the action the view was given.
    assertEquals(" old secret " to PasswordAction.Update, entered)
  }

  @Test
  fun saveNeedsMatchingPasswordsThenChangesItAndEndsOtherSessions() {
    showNewPasswordView("old secret", PasswordAction.Update)
    rule.onNodeWithText("Update password").assertExists()
    val fields = rule.onAllNodes(hasSetTextAction())
    fields[0].performTextInput("new secret")
    fields[1].performTextInput("new secre")
    // The confirmation is one letter short, so Save stays disabled. Typing t afterwards makes both
    // fields read new secret.
    rule.onNodeWithText("Save").assertIsNotEnabled()
    fields[1].performTextInput("t")
    // Turning the toggle on asks to sign out elsewhere. The stub then keeps only the first
    // session, this device.
    rule.onNode(isToggleable()).performClick().assertIsOn()
    rule.onNodeWithText("Save").assertIsEnabled().performClick()
    rule.waitForIdle()
    assertEquals("new secret", Clerk.user!!.password)
    assertEquals(listOf("this device"), Clerk.user!!.sessions)
    assertEquals(1, changes)
  }

  @Test
  fun wrongCurrentPasswordSendsTheServiceMessageToOnError() {
    // The Add action is given with the current password wrong. The user already has old secret, so
    // the stub's check still applies and the save fails.
    showNewPasswordView("wrong", PasswordAction.Add)
    rule.onNodeWithText("Add password").assertExists()
    rule.onAllNodes(hasSetTextAction())[0].performTextInput("new secret")
    rule.onAllNodes(hasSetTextAction())[1].performTextInput("new secret")
    rule.onNodeWithText("Save").performClick()
    rule.waitForIdle()
    // The stub's message reaches onError unchanged. The password and the change count stay as they
    // were.
    assertEquals(listOf("Your current password is incorrect."), errors)
    assertEquals("old secret", Clerk.user!!.password)
    assertEquals(0, changes)
  }
}

/*
 * Runs the sign-up code screen's preview and checks that only the code sent to the phone number
 * verifies it. A wrong code must show the service's error and leave verified empty. The right code
 * must show Verified and record the number.
 */
package com.dradalin.ui.signup.code

import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.dradalin.api.Clerk
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpCodeViewTest {
  @get:Rule val rule = createComposeRule()

  @Suppress("UNCHECKED_CAST")
  @Test
  fun previewLambdaShowsThePhoneScreenAndVerifiesOnlyTheSentCode() {
    // The sign-up is started before the preview composes. The screen then works on this same
    // object, as the verified assertions show, so the test can read the code it expects.
    val signUp = Clerk.startSignUp("5550100123")
    val code = signUp.sentCode("5550100123")!!
    val preview = `ComposableSingletons$SignUpCodeViewKt`.`lambda$1141138502` as @Composable () -> Unit
    rule.setContent { preview() }
    rule.onNodeWithText("Check your phone").assertExists()
    rule.onNodeWithText("5550100123").assertExists()

    val field = rule.onNode(hasSetTextAction())
    // The wrong code is six digits that differ from the sent one: 111111 when the sent code
    // happens to be 000000, otherwise 000000.
    field.performTextInput(if (code == "000000") "111111" else "000000")
    rule.onNodeWithText("Incorrect code. Please try again.").assertExists()
    assertEquals(emptySet<String>(), signUp.verified)

    // Clearing the field first stops the wrong digits from staying in front of the right ones.
    field.performTextClearance()
    field.performTextInput(code)
    rule.onNodeWithText("Verified").assertExists()
    assertEquals(setOf("5550100123"), signUp.verified)
  }
}

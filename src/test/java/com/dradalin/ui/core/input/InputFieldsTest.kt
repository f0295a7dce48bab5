/*
 * Checks the text, phone-number and code input composables under Robolectric. The showcase lists
 * must render every variant, read-only variants must refuse edits, and the code field must filter
 * and cap what is typed. Each test sets its own content and counts semantics nodes, either by text
 * or by the set-text action.
 */
package com.dradalin.ui.core.input

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A 1600 dp tall screen gives the long showcase lists room, so every variant can be found and
 * counted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class InputFieldsTest {
  @get:Rule val rule = createComposeRule()

  @Test
  fun textFieldListsShowEveryVariantAndOnlyTheEditableOnesTakeText() {
    rule.setContent { ClerkTextFieldComposables.textFieldsList() }
    rule.onAllNodesWithText("Label").assertCountEquals(7)
    rule.onAllNodesWithText("Supporting text").assertCountEquals(7)
    // All seven fields show a label and take text, but only four of them show the value Input.
    rule.onAllNodesWithText("Input").assertCountEquals(4)
    rule.onAllNodes(hasSetTextAction()).assertCountEquals(7)
  }

  @Test
  fun readOnlyVariantsShowTheirValuesAndTakeNoEdit() {
    rule.setContent { ClerkTextFieldComposables.textFieldVariants() }
    rule.onAllNodesWithText("Label").assertCountEquals(7)
    rule.onAllNodesWithText("Input").assertCountEquals(4)
    // No node in the read-only variants offers a set-text action, so none of them can be edited.
    rule.onAllNodes(hasSetTextAction()).assertCountEquals(0)
  }

  @Test
  fun phoneNumberFieldsShowTheirNumbersAndTheError() {
    rule.setContent { ClerkPhoneNumberFieldComposables.phoneNumberFields() }
    listOf("+1 5551234567", "+44 20 1234 5678", "+1 555").forEach { rule.onNodeWithText(it).assertExists() }
    // The third number, +1 555, is paired with the invalid-format error text.
    rule.onNodeWithText("The value entered is in an invalid format. Please check and correct it.").assertExists()
  }

  @Test
  fun typedCodeFillsTheBoxes() {
    rule.setContent { ClerkCodeInputFieldComposables.codeInputField() }
    rule.onNode(hasSetTextAction()).performTextInput("482913")
    "482913".forEach { rule.onNodeWithText(it.toString(), useUnmergedTree = true).assertExists() }
  }

  @Test
  fun codeFieldKeepsSixDigitsAndSubmitsOnceComplete() {
    val typed = mutableListOf<String>()
    val submitted = mutableListOf<String>()
    rule.setContent { ClerkCodeInputField({ typed += it }, { submitted += it }) }
    val field = rule.onNode(hasSetTextAction())
    field.performTextInput("12a3")
    // Typing 12a3 gives one change, 123, because the letter is dropped. Nothing is submitted while
    // fewer than six digits are present.
    assertEquals(listOf("123"), typed)
    assertEquals(emptyList<String>(), submitted)
    field.performTextInput("45678")
    // Typing 45678 after 123 fills the field to 123456 and drops 7 and 8. The complete code is
    // submitted exactly once.
    assertEquals("123456", typed.last())
    assertEquals(listOf("123456"), submitted)
  }
}

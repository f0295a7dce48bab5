/*
 * Runs the example screen in a Robolectric test, prints every text it shows and fails unless the
 * expected texts are present or absent.
 */
package com.dradalin.example

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Launches [ExampleActivity] under Robolectric and prints the texts on its screen. */
@RunWith(RobolectricTestRunner::class)
class RunExample {
  @get:Rule val rule = createAndroidComposeRule<ExampleActivity>()

  @Test
  fun printScreen() {
    // Gathers a node's own texts first, then its children's in order, depth first.
    fun texts(node: SemanticsNode): List<String> =
      node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
    // The unmerged tree keeps each text on its own node.
    val screen = texts(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode())
    println(screen.joinToString("\n", "--- ExampleActivity ---\n"))
    // check throws, failing the test, if "Delete account" or "Google" is missing or "GitHub"
    // appears.
    check("Delete account" in screen && "GitHub" !in screen && "Google" in screen)
  }
}

/*
 * Tests the organization profile's custom rows and its update screen against the in-memory Clerk
 * stub. Custom rows with a resource icon and with a vector icon are clicked in turn. The update
 * screen is driven through its name field, logo upload and Save, with the image picker answered by
 * a test activity-result registry. The saved organization is then read back from Clerk.user. A
 * second save test checks that a refused save shows the service's message until dismissed and
 * leaves both the organization and back navigation untouched.
 */
package com.dradalin.ui.organizationprofile

import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityOptionsCompat
import com.dradalin.api.Clerk
import com.dradalin.api.organizations.Organization
import com.dradalin.api.user.User
import com.dradalin.ui.R
import com.dradalin.ui.organizationprofile.custom.OrganizationProfileCustomRow
import com.dradalin.ui.organizationprofile.custom.OrganizationProfileCustomRowView
import com.dradalin.ui.organizationprofile.custom.OrganizationProfileRowIcon
import com.dradalin.ui.organizationprofile.update.OrganizationProfileUpdateProfileView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrganizationProfileTest {
  @get:Rule val rule = createComposeRule()

  /**
   * The organization whose update tests sign in a member, since the stub's change refuses users
   * outside it.
   */
  private val organization = Organization("org_1", "Acme", "acme")

  @Test
  fun customRowsOfBothIconKindsShowTheTitleAndHandOnTheClick() {
    val clicks = mutableListOf<String>()
    // An empty 24 by 24 vector is enough to exercise the Vector icon kind.
    val vector = ImageVector.Builder(defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f).build()
    rule.setContent {
      Column {
        OrganizationProfileCustomRowView(OrganizationProfileCustomRow("Billing", OrganizationProfileRowIcon.Resource(R.drawable.ic_search)), { clicks += "Billing" })
        OrganizationProfileCustomRowView(OrganizationProfileCustomRow("Audit", OrganizationProfileRowIcon.Vector(vector)), { clicks += "Audit" })
      }
    }
    rule.onNodeWithText("Billing").performClick()
    rule.onNodeWithText("Audit").performClick()
    // The click order shows that each row forwards its own callback, not the other row's.
    assertEquals(listOf("Billing", "Audit"), clicks)
  }

  @Test
  fun savingANewNameAndPickedLogoUpdatesTheOrganizationAndGoesBack() {
    Clerk.signIn(User("user_1", organizations = listOf(organization)))
    // A three-byte file in the app cache serves as the picked logo. The stub's setLogo rejects an
    // empty file.
    val picked = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
    val registry =
      object : ActivityResultRegistry() {
        // Every launch, whatever the contract, is answered at once with the file's URI, so Upload
        // logo gets an image without a real picker.
        override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
          dispatchResult(requestCode, Uri.fromFile(picked))
        }
      }
    var backs = 0
    rule.setContent {
      // Providing this owner makes activity-result launchers under it use the fake registry.
      CompositionLocalProvider(LocalActivityResultRegistryOwner provides object : ActivityResultRegistryOwner {
        override val activityResultRegistry = registry
      }) {
        OrganizationProfileUpdateProfileView(organization, onBackPressed = { backs++ })
      }
    }
    rule.onNode(hasSetTextAction() and hasText("Acme")).performTextReplacement("Acme Labs")
    rule.onNodeWithText("Upload logo").performClick()
    rule.onNodeWithText("Save").performClick()
    // Waits for the save to finish before Clerk.user is read.
    rule.waitForIdle()
    val saved = Clerk.user!!.organizations.single()
    assertEquals("Acme Labs", saved.name)
    // The stub stores the logo as the file's URI, so parsing its path leads back to the three
    // picked bytes.
    assertEquals(listOf<Byte>(1, 2, 3), File(Uri.parse(saved.imageUrl).path!!).readBytes().toList())
    assertEquals(1, backs)
  }

  @Test
  fun refusedSaveShowsTheServiceMessageUntilDismissed() {
    Clerk.signIn(User("user_1", organizations = listOf(organization)))
    var backs = 0
    rule.setContent { OrganizationProfileUpdateProfileView(organization, onBackPressed = { backs++ }) }
    // Clearing the name makes the stub's update fail with Name is required. The screen must show
    // that text until Dismiss is clicked.
    rule.onNode(hasSetTextAction() and hasText("Acme")).performTextClearance()
    rule.onNodeWithText("Save").performClick()
    rule.onNodeWithText("Name is required.").assertExists()
    rule.onNodeWithText("Dismiss").performClick()
    rule.onNodeWithText("Name is required.").assertDoesNotExist()
    // After the refusal, the stored name is still Acme and onBackPressed was never called.
    assertEquals("Acme", Clerk.user!!.organizations.single().name)
    assertEquals(0, backs)
  }
}

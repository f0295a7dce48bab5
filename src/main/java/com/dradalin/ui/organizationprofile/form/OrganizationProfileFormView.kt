/*
 * Edits an organization's name, optional slug and logo, then hands them to the caller in one
 * OrganizationProfileFormSubmit; nothing is saved here. A logo is chosen with the system content
 * picker and copied into the cache, and a remove flag marks the current logo for deletion.
 */
package com.dradalin.ui.organizationprofile.form

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import com.dradalin.ui.R
import com.dradalin.ui.core.button.standard.ClerkButton
import com.dradalin.ui.core.dimens.dp16
import com.dradalin.ui.core.input.ClerkTextField
import com.dradalin.ui.theme.ClerkMaterialTheme
import java.io.File

/** What the form submits: [logoFile] is a newly picked logo, [removeLogo] asks to delete the current one. */
data class OrganizationProfileFormSubmit(val name: String, val slug: String, val logoFile: File?, val removeLogo: Boolean)

@Composable
internal fun OrganizationProfileFormView(
  nameValue: String,
  slugValue: String,
  isOrganizationSlugEnabled: Boolean,
  actionButtonTitle: String,
  isLoading: Boolean,
  onSubmit: (OrganizationProfileFormSubmit) -> Unit,
  existingImageUrl: String?,
  canRemoveImage: Boolean,
) {
  /**
   * These are keyed on the incoming values: if the caller passes a new name or slug, the local
   * edit restarts from it; otherwise the typed text survives recreation.
   */
  var name by rememberSaveable(nameValue) { mutableStateOf(nameValue) }
  var slug by rememberSaveable(slugValue) { mutableStateOf(slugValue) }
  /**
   * The File is kept with plain remember, so a picked logo does not survive activity recreation,
   * unlike the remove flag below.
   */
  var logoFile by remember { mutableStateOf<File?>(null) }
  var removeLogo by rememberSaveable { mutableStateOf(false) }
  val context = LocalContext.current
  val picker =
    rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
      if (uri != null) {
        // A new pick cancels any requested removal; if the stream cannot be opened, logoFile
        // becomes null.
        logoFile = copyToCache(context, uri)
        removeLogo = false
      }
    }

  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(dp16),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // A picked file wins over the current URL, and removal hides the URL: with a URL, removeLogo =
    // true and no file, the model is null and the plain muted box shows.
    val logoModel = logoFile ?: existingImageUrl.takeUnless { removeLogo }
    val placeholder = ColorPainter(ClerkMaterialTheme.colors.muted)
    if (logoModel == null) {
      Box(Modifier.size(64.dp).background(ClerkMaterialTheme.colors.muted, ClerkMaterialTheme.shape))
    } else {
      // One ImageLoader is kept per context instead of a new one on each recomposition.
      val imageLoader = remember(context) { ImageLoader(context) }
      AsyncImage(logoModel, stringResource(R.string.logo), imageLoader, Modifier.size(64.dp), placeholder = placeholder)
    }
    Row {
      TextButton(onClick = { picker.launch("image/*") }) { Text(stringResource(R.string.upload_logo)) }
      // Remove is offered only when it is allowed and not already requested; clicking it also
      // drops any picked file.
      if (canRemoveImage && !removeLogo) {
        TextButton(onClick = { removeLogo = true; logoFile = null }) { Text(stringResource(R.string.remove_logo)) }
      }
    }
    ClerkTextField(name, { name = it }, Modifier.fillMaxWidth(), labelText = stringResource(R.string.name))
    // With slugs off, the field is hidden, but the slug (still the caller's value) is submitted
    // anyway.
    if (isOrganizationSlugEnabled) {
      ClerkTextField(slug, { slug = it }, Modifier.fillMaxWidth(), labelText = stringResource(R.string.slug))
    }
    ClerkButton(
      text = actionButtonTitle,
      onClick = { onSubmit(OrganizationProfileFormSubmit(name, slug, logoFile, removeLogo)) },
      modifier = Modifier.fillMaxWidth(),
      isLoading = isLoading,
    )
  }
}

/**
 * Copies the content into a new temp file in the cache directory, named with the prefix logo and
 * the default .tmp suffix; use closes both streams, and a null input stream gives null.
 */
private fun copyToCache(context: Context, uri: Uri): File? =
  context.contentResolver.openInputStream(uri)?.use { input ->
    File.createTempFile("logo", null, context.cacheDir).also { file -> file.outputStream().use(input::copyTo) }
  }

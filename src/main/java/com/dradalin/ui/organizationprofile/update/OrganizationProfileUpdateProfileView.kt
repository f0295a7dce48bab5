/*
 * Renders the organization profile edit screen: it pre-fills a shared form with the organization's
 * current name, slug and image, and sends submissions to the update view model. The view model's
 * state drives the UI: Loading marks the form as busy, Error shows a dismissible message in the
 * scaffold, and Success resets the model and navigates back.
 */
package com.dradalin.ui.organizationprofile.update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dradalin.api.Clerk
import com.dradalin.api.organizations.Organization
import com.dradalin.ui.R
import com.dradalin.ui.core.dimens.dp0
import com.dradalin.ui.core.dimens.dp16
import com.dradalin.ui.core.dimens.dp18
import com.dradalin.ui.core.scaffold.ClerkThemedProfileScaffold
import com.dradalin.ui.organizationprofile.form.OrganizationProfileFormView
import com.dradalin.ui.theme.ClerkMaterialTheme

@Composable
internal fun OrganizationProfileUpdateProfileView(
  organization: Organization,
  onBackPressed: () -> Unit,
  modifier: Modifier = Modifier,
  viewModel: OrganizationProfileUpdateViewModel = viewModel(),
) {
  val state = viewModel.state.collectAsState()
  // Only the Error state carries a message; every other state passes null, so the scaffold shows
  // no error.
  val errorMessage =
    when (val current = state.value) {
      is OrganizationProfileUpdateViewModel.State.Error -> current.message
      else -> null
    }

  // Keyed on the state value, so this effect reruns on each new state. Reset runs before
  // navigating back; otherwise a lingering Success would fire this effect again the next time the
  // screen is composed with the same view model.
  LaunchedEffect(state.value) {
    if (state.value is OrganizationProfileUpdateViewModel.State.Success) {
      viewModel.reset()
      onBackPressed()
    }
  }

  ClerkMaterialTheme {
    ClerkThemedProfileScaffold(
      modifier = modifier,
      errorMessage = errorMessage,
      onErrorDismiss = viewModel::clearError,
      title = stringResource(R.string.update_profile),
      onBackClicked = onBackPressed,
      horizontalPadding = dp0,
    ) {
      Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = dp18, vertical = dp16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        OrganizationProfileFormView(
          nameValue = organization.name,
          slugValue = organization.slug,
          isOrganizationSlugEnabled = Clerk.organizationSlugIsEnabled,
          actionButtonTitle = stringResource(R.string.save),
          isLoading = state.value is OrganizationProfileUpdateViewModel.State.Loading,
          onSubmit = { submit ->
            viewModel.save(organization, submit.name, submit.slug, submit.logoFile, submit.removeLogo)
          },
          existingImageUrl = organization.imageUrl,
          canRemoveImage = organization.hasImage,
        )
      }
    }
  }
}

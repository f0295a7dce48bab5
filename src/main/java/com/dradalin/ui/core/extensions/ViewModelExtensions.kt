package com.dradalin.ui.core.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Sets [loading], runs the service [call], then sets [success] or [error] with the service's message. */
internal fun <S> ViewModel.launchCall(
  state: MutableStateFlow<S>,
  loading: S,
  success: S,
  error: (String) -> S,
  call: suspend () -> Result<*>,
) {
  // Set before launch, so the UI sees loading at once.
  state.value = loading
  // A failure with no message falls back to its toString.
  viewModelScope.launch { state.value = call().fold({ success }, { error(it.message ?: it.toString()) }) }
}

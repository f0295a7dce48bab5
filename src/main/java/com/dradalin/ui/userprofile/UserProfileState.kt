package com.dradalin.ui.userprofile

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.staticCompositionLocalOf

/** Where the user profile can navigate to. */
sealed interface UserProfileDestination {
  data class RenamePasskeyView(val id: String, val name: String) : UserProfileDestination
}

/** The user profile's navigation state: a back stack of destinations. */
class UserProfileState {
  /**
   * The last entry is the current destination; observable, so changes recompose readers.
   */
  val backStack = mutableStateListOf<UserProfileDestination>()

  /**
   * Only pushes; nothing here pops the stack.
   */
  fun navigateTo(destination: UserProfileDestination) {
    backStack.add(destination)
  }
}

/** Provided by the host of the user profile's sections. */
val LocalUserProfileState = staticCompositionLocalOf<UserProfileState> { error("No UserProfileState is provided") }

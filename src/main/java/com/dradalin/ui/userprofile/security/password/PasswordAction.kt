/*
 * Selects which password flow the screens run: add, update or reset.
 */
package com.dradalin.ui.userprofile.security.password

enum class PasswordAction {
  Add,
  Update,
  Reset,
}

// Stand-in of the sign-in service's OAuth providers (see com.dradalin.api.Clerk).
package com.dradalin.api.sso

enum class OAuthProvider(val providerName: String) {
  GOOGLE("Google"),
  GITHUB("GitHub"),
  APPLE("Apple"),
  MICROSOFT("Microsoft"),
}

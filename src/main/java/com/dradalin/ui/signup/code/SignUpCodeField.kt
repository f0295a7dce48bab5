/*
 * Marks a sign-up code field as either email or phone, each serializable and carrying its raw
 * string value.
 */
package com.dradalin.ui.signup.code

import kotlinx.serialization.Serializable

@Serializable
internal sealed interface SignUpCodeField {
    val value: String

    @Serializable data class Email(override val value: String) : SignUpCodeField

    @Serializable data class Phone(override val value: String) : SignUpCodeField
}

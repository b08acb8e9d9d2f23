package com.app.lulu.view.ui.account.changepassword

/** How strong a new password is, as the change-password screen colours it. */
sealed interface PasswordStrength

/** A best password. */
object Ok : PasswordStrength

/** A good password. */
object Moderate : PasswordStrength

/** A weak or invalid password. */
object Weak : PasswordStrength

/*
 * Lowercases the whole string in the default locale, then titlecases only its first character, so
 * "hELLO wORLD" becomes "Hello world".
 */
package com.app.lulu.utils

import java.util.Locale

object CapitalizeWords : Function1<String, String> {
    override fun invoke(s: String): String {
        return s.lowercase(Locale.getDefault()).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            )
            else it.toString()
        }
    }

}

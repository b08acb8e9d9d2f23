/*
 * Rates a password in two stages: a regular expression first rejects short passwords and those
 * lacking a letter or a digit, then the number of character kinds present picks the label.
 * normalizeStrength only forwards to the rating.
 */
package util

/** True when the whole of [text] matches the regular expression [pattern]. */
fun matchesPattern(pattern: String, text: String) = Regex(pattern).matches(text)

/**
 * The strength the password screens show: "Invalid Password" below 8 characters or without both a
 * letter and a digit, else "Best", "Good" or "Weak Password" as it mixes all four, three or fewer
 * of lower case, upper case, digits and other characters.
 */
fun evaluatePasswordStrength(password: String): String {
    // Example: "abcdefgh" has no digit and stops here, while "abc12345" passes and goes on to the
    // count.
    if (!matchesPattern("^(?=(.*[a-zA-Z]))(?=(.*[0-9])).{8,}$", password)) return "Invalid Password"
    val kinds = listOf(Char::isLowerCase, Char::isUpperCase, Char::isDigit, { c: Char -> !c.isLetterOrDigit() })
    // Each kind counts once however many characters match it: "Abcdef12" has lower case, upper
    // case and digits, so the count is 3 and the result is Good.
    return when (kinds.count { kind -> password.any(kind) }) {
        4 -> "Best Password"
        3 -> "Good Password"
        else -> "Weak Password"
    }
}

fun String.normalizeStrength() = evaluatePasswordStrength(this)

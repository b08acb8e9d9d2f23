/*
 * Two cases: Error carries the message text, and Success carries nothing.
 */
package validation

/** The outcome of checking a form's input: an error to show under the field, or none. */
sealed class ValidationResult {
    data class Error(val message: String) : ValidationResult()

    class Success : ValidationResult()
}

/*
 * Models what a screen reports; separate Loading instances never compare equal.
 */
package message

/** A message a screen shows: an error's text, or that a call is under way. */
sealed class Message {
    data class Error(val message: String) : Message()

    class Loading : Message()
}

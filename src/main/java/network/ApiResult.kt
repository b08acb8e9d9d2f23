/*
 * Wraps one remote call's outcome and exposes it under the several names its callers use, all
 * reading the same two or three fields.
 */
package network

/**
 * The outcome of one remote call: Success with the HTTP status and body, or Error with a message,
 * the HTTP status (0 when no reply arrived) and the error body when it decoded.
 */
sealed class ApiResult<out T> {

    // The names some view models read: the body and the HTTP status of either outcome.
    val response: T? get() = if (this is Success) data else (this as Error).data
    /**
     * The cast cannot fail, because Success and Error are the only subclasses; for example,
     * Error("x", 500).resultCode is 500.
     */
    val resultCode: Int get() = if (this is Success) statusCode else (this as Error).code

    data class Success<out T>(val statusCode: Int, val data: T?) : ApiResult<T>() {
        val code get() = statusCode
    }

    /**
     * Named arguments pick a constructor: Error(error = "Timeout", errorCode = 0, data = null)
     * takes the Unit-tagged one, which delegates here.
     */
    data class Error<out T>(val message: String, val code: Int, val data: T? = null) : ApiResult<T>() {
        val errorMessage get() = message

        // The repositories name the three arguments in two more ways. The last parameter only keeps
        // the constructors apart on the JVM; a positional call takes the primary constructor.
        constructor(error: String, errorCode: Int, data: T?, tag: Unit = Unit) : this(error, errorCode, data)
        constructor(errorMessage: String, code: Int, body: T?, tag: Byte = 0) : this(errorMessage, code, body)

        // The names the cart and payment screens read the status and the error body by.
        val statusCode get() = code
        val body get() = data
        val errorApiResponse get() = data
    }
}

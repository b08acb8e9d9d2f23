/*
 * Wraps a reply for FlowCallAdapterFactory, and the aliases give both cases a second name.
 */
package network

/**
 * What a Flow-returning Retrofit call emits: the body of a 2xx reply, or an error message and code.
 */
sealed class ApiResponse<out T> {

    data class Success<out T>(val data: T?) : ApiResponse<T>() {
        val body get() = data
    }

    /**
     * Nothing makes Error a subtype of every ApiResponse<T>.
     */
    data class Error(val message: String, val code: Int) : ApiResponse<Nothing>()
}

typealias ApiSuccessResponse<T> = ApiResponse.Success<T>

typealias ApiErrorResponse = ApiResponse.Error

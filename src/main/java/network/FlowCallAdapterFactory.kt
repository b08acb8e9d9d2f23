/*
 * Adapts Retrofit methods that return Flow<ApiResponse<T>> into cold flows that emit one result
 * each time they are collected. Retrofit asks get about each method, and it accepts only that
 * return shape. The adapter's responseType tells the converter to decode T.
 */
package network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.awaitResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.UnknownHostException

/**
 * Lets a Retrofit method return Flow<ApiResponse<T>>: each collection makes the call once and emits
 * Success with the body of a 2xx reply, or Error with the error body (else the status message)
 * and the status. A call that fails without a reply emits Error with code 0.
 */
class FlowCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapters.
        if (getRawType(returnType) != Flow::class.java) return null
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(responseType) != ApiResponse::class.java) return null
        // For Flow<ApiResponse<User>>, bodyType is User, which the converter decodes.
        val bodyType = getParameterUpperBound(0, responseType as ParameterizedType)
        return object : CallAdapter<Any, Flow<ApiResponse<Any>>> {
            override fun responseType() = bodyType

            override fun adapt(call: Call<Any>) = flow {
                val response = try {
                    // Cloning gives each collection a fresh call, since a Retrofit Call can run
                    // only once.
                    val reply = call.clone().awaitResponse()
                    // For example, a 404 with an empty error body becomes Error with the status
                    // message and 404.
                    if (reply.isSuccessful) ApiResponse.Success(reply.body())
                    else ApiResponse.Error(reply.errorBody()?.string().takeUnless { it.isNullOrEmpty() } ?: reply.message(), reply.code())
                } catch (e: Exception) {
                    val message = if (e is UnknownHostException) "Please check your internet connection" else "An unknown error has occurred"
                    ApiResponse.Error(message, 0)
                }
                emit(response)
            }
        }
    }
}

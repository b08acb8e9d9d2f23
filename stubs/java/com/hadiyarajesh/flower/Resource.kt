// Stand-in for Resource of the Flower library (com.hadiyarajesh.flower 2.x), which no registry here
// serves. Written from this project's callers, with only the members they use.
package com.hadiyarajesh.flower

/**
 * A value on its way to the screen: loading (maybe with cached data), success, or error with a message.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    enum class Status { SUCCESS, ERROR, LOADING }

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(msg: String, data: T? = null): Resource<T> = Resource(Status.ERROR, data, msg)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}

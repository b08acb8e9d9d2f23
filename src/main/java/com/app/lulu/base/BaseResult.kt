package com.app.lulu.base

/** What a screen sees of one call: loading, or its success or error with the data, message and HTTP code. */
data class BaseResult<out T>(val status: Status, val data: T?, val message: String? = null, val code: Int? = null) {

    enum class Status { SUCCESS, ERROR, LOADING }

    companion object Factory {
        fun <T> loading() = BaseResult<T>(Status.LOADING, null, null)

        fun <T> success(data: T?, code: Int? = null) = BaseResult(Status.SUCCESS, data, null, code)

        fun <T> error(message: String?, code: Int? = null, data: T? = null) = BaseResult(Status.ERROR, data, message, code)
    }

    /** The same results as the account screens' blocks name their arguments. */
    object LoadingFactory {
        fun <T> loading() = BaseResult<T>(Status.LOADING, null, null)

        fun <T> success(data: T?, apiCode: Int?) = BaseResult(Status.SUCCESS, data, null, apiCode)

        fun <T> error(data: T?, message: String?, apiCode: Int?) = BaseResult(Status.ERROR, data, message, apiCode)
    }
}

/** The same result carrying other data. */
fun <T> BaseResult<*>.withData(data: T?) = BaseResult(status, data, message, code)

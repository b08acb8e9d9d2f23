/*
 * Run-on-success and run-on-error helpers for the two result types. Any other status does nothing.
 */
package com.app.lulu.utils

import com.app.lulu.base.BaseResult
import network.ApiResult

/** Runs [block] with the data of a successful result. */
fun <T> BaseResult<T>.doOnRestSuccess(block: (T?) -> Unit) {
    if (status == BaseResult.Status.SUCCESS) block(data)
}

/**
 * A null receiver fails the is-check, so nothing runs.
 */
fun <T> ApiResult<T>?.doOnApiSuccess(block: (T?) -> Unit) {
    if (this is ApiResult.Success) block(data)
}

fun <T> ApiResult<T>?.doOnApiError(block: (ApiResult.Error<T>) -> Unit) {
    if (this is ApiResult.Error) block(this)
}

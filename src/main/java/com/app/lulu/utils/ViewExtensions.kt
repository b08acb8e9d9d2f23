package com.app.lulu.utils

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun showSnackbar(view: View, message: String) = view.showSnackbar(message)

/** A LiveData that emits whenever any of [sources] does. */
fun mergeLiveData(vararg sources: LiveData<*>): LiveData<Any?> = MediatorLiveData<Any?>().apply {
    sources.forEach { source -> addSource(source) { value = it } }
}

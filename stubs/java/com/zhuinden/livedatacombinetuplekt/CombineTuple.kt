/*
 * A stand-in for livedata-combinetuple-kt (com.github.Zhuinden), which no registry here serves:
 * the latest values of several LiveData as one tuple, emitted whenever any of them changes.
 */
package com.zhuinden.livedatacombinetuplekt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

data class Tuple2<T1, T2>(val first: T1?, val second: T2?)

data class Tuple4<T1, T2, T3, T4>(val first: T1?, val second: T2?, val third: T3?, val fourth: T4?)

data class Tuple6<T1, T2, T3, T4, T5, T6>(
    val first: T1?, val second: T2?, val third: T3?, val fourth: T4?, val fifth: T5?, val sixth: T6?
)

private fun <R> combine(sources: List<LiveData<*>>, tuple: () -> R): LiveData<R> = MediatorLiveData<R>().apply {
    sources.forEach { addSource(it) { value = tuple() } }
}

fun <T1, T2> combineTuple(f: LiveData<T1>, s: LiveData<T2>) = combine(listOf(f, s)) { Tuple2(f.value, s.value) }

fun <T1, T2, T3, T4> combineTuple(f: LiveData<T1>, s: LiveData<T2>, t: LiveData<T3>, u: LiveData<T4>) =
    combine(listOf(f, s, t, u)) { Tuple4(f.value, s.value, t.value, u.value) }

fun <T1, T2, T3, T4, T5, T6> combineTuple(
    f: LiveData<T1>, s: LiveData<T2>, t: LiveData<T3>, u: LiveData<T4>, v: LiveData<T5>, w: LiveData<T6>
) = combine(listOf(f, s, t, u, v, w)) { Tuple6(f.value, s.value, t.value, u.value, v.value, w.value) }

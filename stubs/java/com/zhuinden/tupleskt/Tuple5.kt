// Stand-in for the tuples-kt library's Tuple5, which no registry here serves.
package com.zhuinden.tupleskt

data class Tuple5<A, B, C, D, E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)

package com.app.lulu.data.remote

import oh.c_2

internal object AuthorizationInterceptorRefreshLoginWithEmailUserTokenJson1 :
    (c_2) -> Unit {
    /**
     * Each call only assigns true to c on the argument and keeps no state.
     */
    override fun invoke(p1: c_2) {
        p1.c = true
    }
}

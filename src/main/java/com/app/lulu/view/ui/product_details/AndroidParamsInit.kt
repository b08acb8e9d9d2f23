/*
 * Applies nothing to the Android parameters builder, so DynamicLinkInit merges only what the
 * builder holds by default.
 */
package com.app.lulu.view.ui.product_details

import dynamiclinks.AndroidParametersBuilder

internal object AndroidParamsInit : (AndroidParametersBuilder) -> Unit {
    override fun invoke(androidParameters: AndroidParametersBuilder) {}
}

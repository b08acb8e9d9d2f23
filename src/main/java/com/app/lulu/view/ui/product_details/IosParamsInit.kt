/*
 * Leaves the iOS parameters builder untouched before DynamicLinkInit merges its bundle.
 */
package com.app.lulu.view.ui.product_details

import dynamiclinks.IosParametersBuilder

internal object IosParamsInit : (IosParametersBuilder) -> Unit {
    override fun invoke(iosParameters: IosParametersBuilder) {}
}

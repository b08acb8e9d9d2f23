/*
 * Fills a dynamic-link builder for sharing the shown product: it may set a domain without its
 * scheme, sets the full domain URI prefix, stores a deep link to the product page built from the
 * fragment's productId navigation argument, and copies in the bundles of the Android and iOS
 * parameter builders after their initializers run.
 */
package com.app.lulu.view.ui.product_details

import android.net.Uri
import dynamiclinks.AndroidParametersBuilder
import dynamiclinks.DynamicLinkBuilder
import dynamiclinks.IosParametersBuilder

internal class DynamicLinkInit(
    private val fragment: DetailsFragment
) : (DynamicLinkBuilder) -> Unit {

    override fun invoke(dynamicLink: DynamicLinkBuilder) {
        val regex = Regex("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")
        // Short-link hosts are also stored without the scheme
        if ("https://app.store.example/".matches(regex)) {
            dynamicLink.builderParameters.putString(
                "domain",
                "https://app.store.example/".replace("https://", "")
            )
        } else if ("https://app.store.example/".matches(Regex("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$"))) {
            dynamicLink.builderParameters.putString(
                "domain",
                "https://app.store.example/".replace("https://", "")
            )
        }
        dynamicLink.builderParameters.putString("domainUriPrefix", "https://app.store.example/")
        dynamicLink.linkParameters.putParcelable(
            "link",
            Uri.parse(
                "https://www.store.example/p/${
                fragment.navArgs.productId
                }"
            )
        )
        val androidParameters = AndroidParametersBuilder()
        AndroidParamsInit(androidParameters)
        dynamicLink.linkParameters.putAll(androidParameters.parameters)
        val iosParameters = IosParametersBuilder()
        IosParamsInit(iosParameters)
        dynamicLink.linkParameters.putAll(iosParameters.parameters)
    }
}

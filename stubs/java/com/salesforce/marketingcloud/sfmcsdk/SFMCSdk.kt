// Stand-in for the marketing-cloud SDK's entry point, which no registry serves: it hands the app its
// push module, the marketing-cloud SDK stand-in.
package com.salesforce.marketingcloud.sfmcsdk

import com.salesforce.marketingcloud.MarketingCloudSdk

class SFMCSdk private constructor() {
    /** Runs [ready] with the push module, given both as receiver and as argument. */
    fun mp(ready: MarketingCloudSdk.(MarketingCloudSdk) -> Unit) = MarketingCloudSdk.requestSdk { it.ready(it) }

    companion object {
        /**
         * Made on first use, with no SFMCSdk.configure call needed.
         */
        private val sdk by lazy { SFMCSdk() }

        @JvmStatic
        fun requestSdk(ready: (SFMCSdk) -> Unit) = ready(sdk)
    }
}

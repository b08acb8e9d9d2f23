/*
 * A stand-in for the parameter holders of Firebase Dynamic Links' builders (the ktx library is not
 * served): what the app's link builders fill in.
 */
package dynamiclinks

import android.os.Bundle

/** A link being built: the builder's own settings ("domainUriPrefix") and the link's parameters ("link", platform keys). */
class DynamicLinkBuilder {
    val builderParameters = Bundle()
    val linkParameters = Bundle()
}

class AndroidParametersBuilder {
    val parameters = Bundle()
}

class IosParametersBuilder {
    val parameters = Bundle()
}

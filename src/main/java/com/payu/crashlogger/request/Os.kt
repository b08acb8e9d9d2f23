package com.payu.crashlogger.request

data class Os(
    val build: String,
    val kernel_version: String,
    val version: String
) {
    // The OS name is always Android; it takes part in the hash and the string form.
    override fun hashCode(): Int {
        var result = build.hashCode()
        result = result * 31 + kernel_version.hashCode()
        // Hashing a constant third keeps equal objects hashing equally; reordering these steps
        // changes every hash value.
        result = result * 31 + "Android".hashCode()
        return result * 31 + version.hashCode()
    }

    override fun toString(): String =
        "Os(build=$build, kernel_version=$kernel_version, name=Android, version=$version)"
}

/*
 * Kotlinx serialization models for an account web view response, in which one item holds a list of
 * CMS components. Every property defaults to null, so a key that is missing from the JSON decodes
 * as null instead of failing.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.Serializable

/**
 * The outer class is not serializable itself and only groups the nested types.
 */
class AccountWebViewApi {
    @Serializable
    data class AccountWebviewApiItem(
        val cmsComponents: List<CmsComponent>? = null,
        val uid: String? = null
    )

    @Serializable
    data class CmsComponent(
        val catalogVersion: String? = null,
        val cloneable: Boolean? = null,
        val container: Boolean? = null,
        val content: Content? = null,
        val creationtime: String? = null,
        val itemtype: String? = null,
        val modifiedtime: String? = null,
        val name: String? = null,
        val onlyOneRestrictionMustApply: Boolean? = null,
        val restricted: Boolean? = null,
        val slots: List<String>? = null,
        val type: Type? = null,
        val typeCode: String? = null,
        val uid: String? = null,
        val uuid: String? = null,
        val visible: Boolean? = null
    )

    /**
     * Content holds one string under the key "en", the same shape as Type.
     */
    @Serializable
    data class Content(
        val en: String? = null
    )

    @Serializable
    data class Type(
        val en: String? = null
    )
}

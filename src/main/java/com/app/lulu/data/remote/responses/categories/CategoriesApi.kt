/*
 * Models a JSON navigation tree for decoding with kotlinx.serialization. A CategoriesApiResponse
 * holds LuluNavigationNode roots, and each node nests Children, then ChildrenX, ChildrenXX and
 * ChildrenXXX. ChildrenXXX has no children field, so the chain ends there. At each level an
 * entries list holds leaf links, and each depth uses its own Entry and Item pair, so a change to
 * one depth's shape must be made to its matching pair. Every property is nullable with a null
 * default, so a missing key decodes to null rather than failing.
 */
package com.app.lulu.data.remote.responses.categories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Acts only as a namespace: it declares no members of its own, and none of the nested classes
 * refers to an instance of it.
 */
class CategoriesApi {

    /**
     * Entry type used by ChildrenXX.entries, four levels below a navigation node.
     */
    @Serializable
    data class EntryX(
        val item: ItemX? = null,
        val itemtype: String? = null,
        val name: String? = null,
        val uid: String? = null
    )

    /**
     * Entry type used by ChildrenX.entries.
     */
    @Serializable
    data class EntryXX(
        val item: ItemXX? = null,
        val itemtype: String? = null,
        val name: String? = null,
        val uid: String? = null
    )

    /**
     * Entry type used by Children.entries, the first level under a navigation node.
     */
    @Serializable
    data class EntryXXX(
        val item: ItemXXX? = null,
        val itemtype: String? = null,
        val name: String? = null,
        val uid: String? = null
    )

    /**
     * Entry type used directly by LuluNavigationNode.entries. Each property's SerialName equals
     * the property name, so the JSON keys are the same as they would be without the annotations.
     */
    @Serializable
    data class EntryXXXX(
        @SerialName("item")
        val item: ItemXXXX? = null,
        @SerialName("itemtype")
        val itemtype: String? = null,
        @SerialName("name")
        val name: String? = null,
        @SerialName("uid")
        val uid: String? = null
    )

    /**
     * Link payload of Entry, which is reached only from ChildrenXXX, the deepest level. It has the
     * same three keys as every other Item class.
     */
    @Serializable
    data class Item(
        @SerialName("categoryCode")
        val categoryCode: String? = null,
        @SerialName("linkName")
        val linkName: String? = null,
        @SerialName("url")
        val url: String? = null
    )

    /**
     * Link payload of EntryX.
     */
    @Serializable
    data class ItemX(
        @SerialName("categoryCode")
        val categoryCode: String? = null,
        @SerialName("linkName")
        val linkName: String? = null,
        @SerialName("url")
        val url: String? = null
    )

    /**
     * Link payload of EntryXX.
     */
    @Serializable
    data class ItemXX(
        @SerialName("categoryCode")
        val categoryCode: String? = null,
        @SerialName("linkName")
        val linkName: String? = null,
        @SerialName("url")
        val url: String? = null
    )

    // Serial name of the type nested in CategoriesApi
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.CategoriesApiResponse")
    data class CategoriesApiResponse(
        val luluNavigationNodes: List<LuluNavigationNode>? = null
    ) {
        // Serialized, but not part of equals, hashCode or toString
        var id: Int = 0
    }

    // Serial name of the type nested in CategoriesApi
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.Children")
    data class Children(
        val children: List<ChildrenX>? = null,
        val entries: List<EntryXXX>? = null,
        val imageUrl: String? = null,
        val itemtype: String? = null,
        val name: String? = null,
        val title: String? = null,
        val uid: String? = null
    )

    // Serial name of the type nested in CategoriesApi
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.ChildrenX")
    data class ChildrenX(
        val children: List<ChildrenXX>? = null,
        val entries: List<EntryXX>? = null,
        val itemtype: String? = null,
        val name: String? = null,
        val title: String? = null,
        val uid: String? = null
    )

    /**
     * Third level below a node: its children list holds ChildrenXXX, and its entries use EntryX.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.ChildrenXX")
    data class ChildrenXX(
        val children: List<ChildrenXXX>? = null,
        val entries: List<EntryX>? = null,
        val itemtype: String? = null,
        val name: String? = null,
        val title: String? = null,
        val uid: String? = null
    )

    /**
     * Deepest level of the tree. It has no children property, so a children key at this depth maps
     * to no property.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.ChildrenXXX")
    data class ChildrenXXX(

        val entries: List<Entry>? = null,
        val itemtype: String? = null,
        val name: String? = null,
        val title: String? = null,
        val uid: String? = null
    )

    /**
     * A class-level SerialName changes only the descriptor's name, which is used for example as a
     * polymorphic type discriminator. The field keys still come from the property names.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.Entry")
    data class Entry(
        val item: Item? = null,
        val itemtype: String? = null,
        val name: String? = null,
        val uid: String? = null
    )

    /**
     * Link payload of EntryXXX. Its properties carry no SerialName, but they read the same keys as
     * the annotated Item classes.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.ItemXXX")
    data class ItemXXX(
        val categoryCode: String? = null,
        val linkName: String? = null,
        val url: String? = null
    )

    /**
     * Link payload of EntryXXXX, the entries attached directly to a navigation node.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.ItemXXXX")
    data class ItemXXXX(
        val categoryCode: String? = null,
        val linkName: String? = null,
        val url: String? = null
    )

    /**
     * Top-level node in luluNavigationNodes. imageUrl appears here and on Children, but not at any
     * deeper level.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.categories.CategoriesApi.LuluNavigationNode")
    data class LuluNavigationNode(
        val children: List<CategoriesApi.Children>? = null,
        val entries: List<CategoriesApi.EntryXXXX>? = null,
        val imageUrl: String? = null,
        val itemtype: String? = null,
        val name: String? = null,
        val title: String? = null,
        val uid: String? = null
    )
}

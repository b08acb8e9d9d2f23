/*
 * Describes a payment result as a serializable data holder: kotlinx.serialization maps each JSON
 * key to one property, with @SerialName bridging snake_case or capitalised wire keys to camelCase
 * names. It has no behaviour of its own; decoding fills it and callers read the nullable fields.
 */
package com.app.lulu.data.remote.responses.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayUResponse(
    val addedon: String? = null,
    val amount: String? = null,
    @SerialName("bank_ref_no") val bankRefNo: String? = null,
    val cardCategory: String? = null,
    @SerialName("card_no") val cardNo: String? = null,
    @SerialName("card_token") val cardToken: String? = null,
    @SerialName("discount") val discount: String? = null,
    val email: String? = null,
    @SerialName("error_code") val errorCode: String? = null,
    @SerialName("Error_Message") val errorMessage: String? = null,
    @SerialName("field1") val field1: String? = null,
    @SerialName("field2") val field2: String? = null,
    @SerialName("field3") val field3: String? = null,
    @SerialName("field4") val field4: String? = null,
    @SerialName("field5") val field5: String? = null,
    @SerialName("field6") val field6: String? = null,
    @SerialName("field7") val field7: String? = null,
    @SerialName("field8") val field8: String? = null,
    @SerialName("field9") val field9: String? = null,
    @SerialName("firstname") val firstname: String? = null,
    @SerialName("furl") val furl: String? = null,
    @SerialName("hash") val hash: String? = null,
    @SerialName("ibibo_code") val ibiboCode: String? = null,
    @SerialName("id") val id: Long? = null,
    @SerialName("is_seamless") val isSeamless: Int? = null,
    @SerialName("key") val key: String? = null,
    @SerialName("mode") val mode: String? = null,
    @SerialName("name_on_card") val nameOnCard: String? = null,
    @SerialName("PG_TYPE") val pGTYPE: String? = null,
    @SerialName("payment_source") val paymentSource: String? = null,
    val phone: String? = null,
    @SerialName("productinfo") val productinfo: String? = null,
    val status: String? = null,
    @SerialName("surl") val surl: String? = null,
    @SerialName("transaction_fee") val transactionFee: String? = null,
    @SerialName("txnid") val txnid: String? = null,
    @SerialName("unmappedstatus") val unmappedstatus: String? = null,
    @SerialName("udf1") val udf1: String? = null
)

/*
 * Reformats an EditText as the user types, in one of two ways. The expiry field etExpiry gets a
 * "/" inserted after a valid two-digit month, and its text is cleared when the month prefix is
 * invalid. Every other field has its whitespace removed and gets the separator f inserted in fixed
 * groups, or in 4-6-5 groups for add-card numbers that start with 34 or 37. Before changing the
 * text, the watcher removes itself from the field so its own setText does not call it again, and
 * afterwards it adds itself back. Each pass ends by sending the field id and the resulting text to
 * h's a.
 */
package com.payu.ui.view

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText

import com.payu.ui.R
import com.payu.ui.model.utils.Utils
import com.payu.ui.view.fragments.q

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * e_3 includes the separator in its count, so groups are e_3 - 1 characters long. A separator of
 * Char.MIN_VALUE turns grouping off.
 */
class a(
    @JvmField val d: EditText?,
    @JvmField val e_3: Int,
    @JvmField val f: Char,
    h: q?,
) :
    TextWatcher {
    @JvmField
    val h: Any? = h

    /**
     * Length of the last formatted text, compared with the new length to tell whether the caret
     * should move forward or back.
     */
    @JvmField
    var g_2: Int = 0

    @JvmField
    var i_2 = false

    /**
     * Length before the edit, recorded in beforeTextChanged so afterTextChanged can detect a
     * deletion.
     */
    @JvmField
    var j = 0

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        j = charSequence?.length ?: 0
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        if (d != null && d.id == R.id.etExpiry) {
            d.removeTextChangedListener(this)
            // Handles deletion, for example the slash being removed so that "12/34" becomes
            // "1234"; the slash is put back to give "12/34" when the month is valid, and the text
            // is cleared otherwise.
            if (j > 0 && j > s.length) {
                if ((-1 == s.indexOf("/", 0, true) && s.length > 2)) {
                    if (b(s.subSequence(0, 2).toString())) {
                        val formattedExpiry = a(s.toString())
                        d.setText(formattedExpiry)
                        d.setSelection(formattedExpiry.length)
                    } else {
                        d.text?.clear()
                    }
                }
            } else if (s.length == 5) {
                if (!b(s.subSequence(0, 2).toString())) s.replace(0, 2, "")
            } else if (s.length == 3) {
                if (b(s.subSequence(0, 2).toString())) {
                    val formattedExpiry = a(s.toString())
                    d.setText(formattedExpiry)
                    d.setSelection(formattedExpiry.length)
                } else {
                    d.text?.clear()
                }
            } else if (s.length < 3 && !b(s.toString())) {
                d.text?.clear()
            }
            val expiryText: Editable? = d.text
            (h as q).a(d.id, expiryText.toString())
            d.addTextChangedListener(this)
        } else {
            if (s.isNotEmpty()) {
                if (f != Char.MIN_VALUE) {
                    var str: String = s.toString()

                    val pattern: Pattern = Pattern.compile("\\s")
                    val matcher: Matcher = pattern.matcher(str)
                    str = matcher.replaceAll("")

                    // The 34/37 check runs only for et_add_card, so other fields keep whatever
                    // value i_2 already had.
                    if (d?.id == R.id.et_add_card) {
                        val regex = "^3[47][\\d]+"
                        val pattern = Pattern.compile(regex)
                        val matcher = pattern.matcher(str)
                        i_2 = matcher.matches()
                    }

                    var inputAfterFormat = ""
                    if (!TextUtils.isEmpty(str) && !str.toString()
                            .contains(f.toString(), true)
                    ) {
                        val stringLength: Int = str.length
                        val sb = StringBuilder()
                        var i = 0
                        while (i < stringLength) {
                            sb.append(str[i])
                            i++
                            // Amex numbers are grouped 4-6-5, others in fixed-size groups.
                            if (i_2) {
                                // For example "371234567890123" becomes "3712 345678 90123", with
                                // no separator added after the last character.
                                if ((i == 4 || i == 10) && i != stringLength) {
                                    sb.append(f)
                                }
                            } else {
                                // With e_3 = 5 and a space separator, "12345678" becomes "1234
                                // 5678".
                                if (i % (e_3 - 1) == 0 && i != stringLength) {
                                    sb.append(f)
                                }
                            }
                        }
                        inputAfterFormat = sb.toString()
                    }
                    var index: Int? = d?.selectionStart
                    d?.removeTextChangedListener(this)
                    d?.setText(inputAfterFormat)
                    // When the caret is not at the end, it moves one place forward or back if it
                    // sits next to a group boundary, depending on whether the text grew or shrank.
                    if (index != inputAfterFormat.length && inputAfterFormat.isNotEmpty()) {
                        if (i_2) {
                            if (index == 5 || index == 12) {

                                if (inputAfterFormat.length > g_2) {
                                    index = index!! + 1
                                } else if (inputAfterFormat.length < g_2) {
                                    index = index!! - 1
                                }
                            } else if (index != null && index == 15) {
                                index = inputAfterFormat.length
                            }

                        } else {
                            if (index!! > 0 && index % e_3 == 0) {

                                if (inputAfterFormat.length > g_2) {
                                    index += 1
                                } else if (inputAfterFormat.length < g_2) {
                                    index -= 1
                                }
                            }
                        }
                        // The caret is clamped so it never goes past the new text length.
                        d?.setSelection(index!!.coerceAtMost(inputAfterFormat.length))
                    } else {
                        d?.text?.length?.let { d.setSelection(it) }
                    }
                    d?.addTextChangedListener(this)
                    g_2 = inputAfterFormat.length
                    (h as q).a(d?.id, inputAfterFormat)

                } else {
                    (h as q).a(d?.id, s.toString())
                }
            } else {
                // Clearing the field resets the stored length, so the next typed character is
                // compared against 0.
                g_2 = 0
                (h as q).a(d?.id, s.toString())
            }
        }
    }

    companion object {
        @JvmStatic
        fun b(expiryMonth: String) =
            if (Utils.isValidNumberFormat(expiryMonth) && expiryMonth.length == 1) {
                (expiryMonth.toInt() < 2)
            } else Utils.isValidNumberFormat(expiryMonth) && expiryMonth.length == 2 && (expiryMonth.toInt() < 13)


        @JvmStatic
        fun a(inputString: String): String {
            val buffer = StringBuilder()
            var count = 0
            for (char in inputString) {
                if (count == 2) buffer.append("/")
                buffer.append(char)
                count++
            }
            return buffer.toString()
        }
    }
}

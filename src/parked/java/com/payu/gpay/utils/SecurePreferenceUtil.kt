/*
 * Encrypts and decrypts SharedPreferences string values with an AES/CBC key kept in the Android
 * Keystore. getSecretKey fetches the key by alias or calls createKey; encrypt puts the random IV
 * ahead of the ciphertext and Base64-encodes both, and decrypt splits that IV off again.
 * getPreferences looks up the key before opening any preferences file. The other companion
 * functions escape bytes, parse a type string with parameters, build parent-activity intents, emit
 * timed subtitle cues, describe a throwable and return a camera factory that must be set first.
 * The abstract class routes buildClient to createClient, which throws unless a subclass overrides
 * it.
 */
package com.payu.gpay.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import android.util.Log
import androidx.appcompat.app.p
import androidx.appcompat.widget.t
import androidx.datastore.preferences.protobuf.ByteString
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleParser
import com.google.android.gms.common.api.g
import com.google.android.gms.common.api.internal.s
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.material.internal.i
import okhttp3.r
import java.security.KeyStore
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

abstract class SecurePreferenceUtil {
    /**
     * Casts both callback arguments to s and forwards everything to createClient; an argument that
     * is not an s throws ClassCastException before createClient runs.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        settings: t,
        options: Any?,
        connectionCallbacks: g,
        connectionFailedListener: com.google.android.gms.common.api.h
    ): com.google.android.gms.common.api.c {
        return this.createClient(
            context,
            looper,
            settings,
            options,
            connectionCallbacks as s,
            connectionFailedListener as s
        )
    }

    open fun createClient(
        context: Context,
        looper: Looper,
        settings: t,
        options: Any?,
        connectionCallbacks: s,
        connectionFailedListener: s
    ): com.google.android.gms.common.api.c {
        // The default body throws, so any subclass reached through buildClient has to override
        // this.
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    companion object {
        /**
         * Must be assigned before getCameraUpdateFactory is called, which otherwise throws.
         */
        var cameraUpdateFactory: ICameraUpdateFactoryDelegate? = null
        fun decrypt(context: Context?, encrypted: String?): String? {
            var decrypted: String? = null
            try {
                var decoded: ByteArray
                // Returns null when no key is available or when decoding, IV extraction or
                // decryption throws; the exception is only logged.
                val secretKey = getSecretKey(context)
                if (secretKey != null) {
                    // Line breaks are removed so that Base64 text written by encrypt, which may be
                    // wrapped, decodes as one block.
                    decoded = Base64.decode(encrypted?.replace("\n", ""), 0)
                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    // The first block-size bytes (16 for AES) are the IV that encrypt prepended,
                    // and the rest is ciphertext; input shorter than one block makes the copy
                    // throw and ends in the catch.
                    val iv = ByteArray(cipher.getBlockSize())
                    System.arraycopy(decoded, 0, iv, 0, iv.size)
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
                    val cipherText = ByteArray(decoded.size - iv.size)
                    System.arraycopy(
                        decoded,
                        iv.size,
                        cipherText,
                        0,
                        cipherText.size
                    )
                    decoded = cipher.doFinal(cipherText)
                    // The plaintext bytes are decoded as UTF-8, the same charset toByteArray uses
                    // in encrypt.
                    decrypted = String(decoded)
                }
            } catch (e: Exception) {
                Log.d("SharedPreferenceUtil", "decrypt:Exception" + e.localizedMessage)
            }
            return decrypted
        }

        fun createKey(context: Context?): SecretKey? {
            var secretKey: SecretKey? = null
            try {
                // Generates an AES key through the AndroidKeyStore provider; any failure is logged
                // and null is returned, which makes encrypt and decrypt return null too.
                val instance = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                // Below API 23 the generator is initialised with a KeyPairGeneratorSpec under the
                // fixed alias; from 23 on, the spec built from i.d() sets CBC block mode and PKCS7
                // padding, which the ciphers in encrypt and decrypt request.
                if (Build.VERSION.SDK_INT < 23) {
                    instance.init(
                        KeyPairGeneratorSpec.Builder(context!!).setAlias("PayUKeyAlias").build()
                    )
                } else {
                    i.o()
                    instance.init(
                        i.d().setBlockModes("CBC")
                            .setEncryptionPaddings("PKCS7Padding").build()
                    )
                }
                secretKey = instance.generateKey()
            } catch (e: Exception) {
                Log.d("SharedPreferenceUtil", "createKey:Exception" + e.localizedMessage)
            }
            return secretKey
        }

        fun storeImageDownloadTimeout(context: Context?, timeout: Int) {
            try {
                // The timeout is stored as its decimal text, encrypted; a failure anywhere,
                // including a null context, is swallowed.
                val edit: SharedPreferences.Editor = getPreferences(
                    context,
                    "com.payu.custombrowser.payucustombrowser"
                ).edit()
                edit.putString(
                    "sp_image_download_time_out",
                    encrypt(
                        context,
                        timeout.toString()
                    )
                )
                edit.apply()
            } catch (ignored: Exception) {
            }
        }

        fun putEncryptedString(context: Context?, prefsName: String, key: String, value: String?) {
            val edit = getPreferences(context, prefsName).edit()
            // A null value leaves the stored entry untouched rather than removing it.
            if (value != null) {
                edit.putString(key, encrypt(context, value))
                edit.apply()
            }
        }

        @Synchronized
        fun logVerbose(message: String) {
            // Logs only when the PAYU tag is loggable at level 2 (verbose); the function is
            // synchronized on the companion object.
            if (Log.isLoggable("PAYU", 2)) {
                Log.v("PAYU", message)
            }
        }

        fun encrypt(context: Context?, plainText: String): String? {
            var encrypted: String? = null
            try {
                var bytes: ByteArray
                // A null key means no encryption and a null result.
                val secretKey = getSecretKey(context)
                if (secretKey != null) {
                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    // No IV is passed, so the cipher picks a fresh random one on each call, and it
                    // must be saved with the output for decrypt to work.
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                    bytes = cipher.doFinal(plainText.toByteArray())
                    val iv = cipher.iv
                    // The layout is IV then ciphertext: with a 16-byte IV, the two-byte text "30"
                    // pads to 16 bytes, giving 32 bytes and 44 Base64 characters.
                    val combined = ByteArray(iv.size + bytes.size)
                    System.arraycopy(iv, 0, combined, 0, iv.size)
                    System.arraycopy(bytes, 0, combined, iv.size, bytes.size)
                    encrypted = Base64.encodeToString(combined, 0)
                }
            } catch (e: Exception) {
                Log.d("SharedPreferenceUtil", "encrypt:Exception" + e.localizedMessage)
            }
            return encrypted
        }

        fun getDecryptedString(
            context: Context?,
            prefsName: String,
            key: String?,
            defaultValue: String?
        ): String? {
            return try {
                // When key is absent, the default value itself goes through decrypt; a failed
                // decrypt returns null, so the default comes back either way.
                val decryptedString =
                    decrypt(
                        context,
                        getPreferences(context, prefsName).getString(key, defaultValue)
                    )
                if (decryptedString == null) defaultValue else decryptedString
            } catch (e: Exception) {
                // Any exception thrown here, such as a ClassCastException for a non-string entry
                // or a null context, wipes the entire preferences file before the default is
                // returned.
                clearPreferences(context, prefsName)
                defaultValue
            }
        }

        fun getSecretKey(context: Context?): SecretKey? {
            var secretKey: SecretKey?
            secretKey = try {
                // Loads the keystore and looks up the entry under the fixed alias; a missing entry
                // or any lookup error falls through to createKey, so each such call tries to
                // generate a key.
                val instance = KeyStore.getInstance("AndroidKeyStore")
                instance.load(null)
                val secretKeyEntry = instance.getEntry(
                    "PayUKeyAlias",
                    null
                ) as KeyStore.SecretKeyEntry?
                secretKeyEntry?.secretKey ?: createKey(context)
            } catch (e: Exception) {
                Log.d("SharedPreferenceUtil", "getKeys:Exception" + e.localizedMessage)
                createKey(context)
            }
            return secretKey
        }

        fun getPreferences(context: Context?, name: String): SharedPreferences {
            // Called only for its side effect of fetching or creating the key before the file is
            // opened; a null context then throws NullPointerException from the !!.
            getSecretKey(context)
            return context!!.getSharedPreferences(name, 0)
        }

        fun clearPreferences(context: Context?, name: String) {
            try {
                // Errors, including a null context, are swallowed, so callers cannot tell whether
                // the file was cleared.
                val edit = getPreferences(
                    context,
                    name
                ).edit()
                edit.clear()
                edit.apply()
            } catch (ignored: Exception) {
            }
        }

        /**
         * Renders each byte as printable ASCII, as a C-style escape for the listed control and
         * quote characters, or as a three-digit octal escape.
         */
        fun escapeBytes(bytes: ByteString): String {
            val sb = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                // byteAt yields a signed byte, so 0x80 arrives as -128 and skips every case above;
                // the masks keep only the low 8 bits, giving \200, while byte 1 gives \001 and 127
                // gives \177.
                val read: Int = bytes.byteAt(i).toInt()
                when (read) {
                    7 -> sb.append("\\a")
                    8 -> sb.append("\\b")
                    9 -> sb.append("\\t")
                    10 -> sb.append("\\n")
                    11 -> sb.append("\\v")
                    12 -> sb.append("\\f")
                    13 -> sb.append("\\r")
                    34 -> sb.append("\\\"")
                    39 -> sb.append("\\'")
                    92 -> sb.append("\\\\")
                    else -> if (read in 32..126) {
                        sb.append(read.toChar())
                    } else {
                        sb.append('\\')
                        sb.append(((read ushr 6 and 3) + 48).toChar())
                        sb.append(((read ushr 3 and 7) + 48).toChar())
                        sb.append(((read and 7) + 48).toChar())
                    }
                }
            }
            return sb.toString()
        }

        fun parseMediaType(value: String): r {
            // The leading match must start at index 0 because of lookingAt; its group 1,
            // lowercased with Locale.US, becomes the type.
            val matcher = r.d.matcher(value)
            if (!matcher.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$value\"")
            }
            val typeGroup = matcher.group(1)
            val type = typeGroup.lowercase(Locale.US)
            matcher.group(2).lowercase(Locale.US)
            val arrayList = ArrayList<String>()
            val parameterMatcher = r.e.matcher(value)
            var end = matcher.end()
            // Parameters are matched one after another from where the previous match ended; any
            // stretch that does not match throws IllegalArgumentException quoting the remaining
            // text.
            while (end < value.length) {
                parameterMatcher.region(end, value.length)
                if (!parameterMatcher.lookingAt()) {
                    throw IllegalArgumentException("Parameter is not formatted correctly: \"" + value.substring(
                        end
                    ) + "\" for: \"" + value + "\"")
                }
                val name = parameterMatcher.group(1)
                // A match without a name group only advances the position and adds nothing.
                if (name == null) {
                    end = parameterMatcher.end()
                } else {
                    var paramValue = parameterMatcher.group(2)
                    // The value comes from group 2, or from group 3 when group 2 is absent; a
                    // group-2 value wrapped in single quotes and longer than 2 characters loses
                    // the quotes, so 'utf-8' becomes utf-8 while '' stays as it is.
                    if (paramValue == null) {
                        paramValue = parameterMatcher.group(3)
                    } else if (paramValue.startsWith("'") && paramValue.endsWith("'") && paramValue.length > 2) {
                        paramValue = paramValue.substring(1, paramValue.length - 1)
                    }
                    // Names and values are stored alternately in one flat list, each name at an
                    // even position and its value right after it.
                    arrayList.add(name)
                    arrayList.add(paramValue)
                    end = parameterMatcher.end()
                }
            }
            return r(arrayList.toTypedArray<String>(), value, type)
        }

        fun getParentIntent(activity: p): Intent? {
            // The activity's own parent intent is used first; the parent name is looked up from
            // the manifest only when that intent is null.
            val parentActivityIntent = activity.getParentActivityIntent()
            if (parentActivityIntent != null) {
                return parentActivityIntent
            }
            return try {
                val parentActivityName = getParentActivityName(activity, activity.componentName)
                if (parentActivityName == null) {
                    null
                } else {
                    // If the parent has no parent of its own, it is wrapped in a main-activity
                    // intent; otherwise a plain intent targeting the component is returned.
                    val componentName = ComponentName(activity as Context, parentActivityName)
                    try {
                        if (getParentActivityName(
                                activity,
                                componentName
                            ) == null
                        ) Intent.makeMainActivity(componentName) else Intent().setComponent(
                            componentName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        Log.e(
                            "NavUtils",
                            "getParentActivityIntent: bad parentActivityName '$parentActivityName' in manifest"
                        )
                        null
                    }
                }
            } catch (e2: PackageManager.NameNotFoundException) {
                // A lookup failure for the calling activity itself is rethrown as
                // IllegalArgumentException, unlike the parent-lookup failure above, which logs and
                // returns null.
                throw IllegalArgumentException(e2)
            }
        }

        fun getParentIntentFor(activity: p, componentName: ComponentName): Intent? {
            val parentActivityName = getParentActivityName(activity, componentName)
                ?: return null
            // The parent is resolved in componentName's package rather than the activity's, and
            // any NameNotFoundException from either lookup propagates to the caller.
            val parentComponentName = ComponentName(componentName.packageName, parentActivityName)
            return if (getParentActivityName(
                    activity,
                    parentComponentName
                ) == null
            ) Intent.makeMainActivity(parentComponentName) else Intent().setComponent(parentComponentName)
        }

        fun getParentActivityName(activity: Activity, componentName: ComponentName): String? {
            val packageManager = activity.packageManager
            var flags: Int = if (Build.VERSION.SDK_INT >= 29) {
                269222528
            } else if (Build.VERSION.SDK_INT >= 24) {
                787072
            } else {
                640
            }
            val activityInfo = packageManager.getActivityInfo(componentName, flags)
            val parentActivityName = activityInfo.parentActivityName
            // The manifest parentActivityName wins; otherwise the android.support.PARENT_ACTIVITY
            // metadata is used, and a name starting with '.' is relative, so '.Home' in package
            // a.b becomes a.b.Home.
            return if (parentActivityName != null) {
                parentActivityName
            } else {
                val metaData = activityInfo.metaData ?: return null
                val string = metaData.getString("android.support.PARENT_ACTIVITY")
                if (string == null) {
                    null
                } else if (string[0] == '.') {
                    activity.packageName + string
                } else {
                    string
                }
            }
        }

        fun hashLong(value: Long): Int {
            // Folds the high 32 bits into the low ones: 0x100000002 gives 2 xor 1 = 3.
            return (value xor value.ushr(32)).toInt()
        }

        fun emitCuesForSegment(subtitle: Subtitle, index: Int, output: Consumer<CuesWithTiming>) {
            // Emits the cues active at event index, lasting until the next event time; an empty
            // cue list or a non-positive gap emits nothing, and a non-empty last index throws
            // IllegalStateException because it has no next event.
            val eventTime = subtitle.getEventTime(index)
            val bytes = subtitle.getCues(eventTime)
            if (bytes.isEmpty()) {
                return
            }
            if (index == subtitle.getEventTimeCount() - 1) {
                throw IllegalStateException()
            }
            val difference = subtitle.getEventTime(index + 1) - subtitle.getEventTime(index)
            if (difference <= 0) {
                return
            }
            output.accept(CuesWithTiming(bytes, eventTime, difference))
        }

        fun parseMediaTypeOrNull(value: String?): r? {
            return try {
                // Only IllegalArgumentException from parsing becomes null; because of !!, a null
                // argument throws NullPointerException instead.
                parseMediaType(value!!)
            } catch (ignored: IllegalArgumentException) {
                null
            }
        }

        fun emitCuesFromPosition(
            subtitle: Subtitle,
            outputOptions: SubtitleParser.OutputOptions,
            output: Consumer<CuesWithTiming>
        ) {
            val startTimeUs = outputOptions.startTimeUs
            val outputAllCues = outputOptions.outputAllCues
            // Unless startTimeUs is -9223372036854775807L, processing starts at the first event
            // after it, or one event earlier when that event falls exactly on it. With events at
            // 0, 10, 20, 30, a start of 15 gives index 2, and a start of 20 also gives 2, since
            // the lookup returns 3 and event 2 equals 20.
            val startIndex: Int = if (startTimeUs != -9223372036854775807L) {
                val nextIndex = subtitle.getNextEventTimeIndex(startTimeUs)
                val boundedIndex = if (nextIndex == -1) subtitle.getEventTimeCount() else nextIndex
                if (boundedIndex <= 0 || subtitle.getEventTime(boundedIndex - 1) != startTimeUs) boundedIndex else boundedIndex - 1
            } else {
                0
            }
            var emittedPartial = false
            // When the start falls inside a segment, the cues at the start time are emitted from
            // there to the next event, so a start of 15 gives cues lasting 5; an exact event time
            // gives a zero gap and no partial cue.
            if (startTimeUs != -9223372036854775807L && startIndex < subtitle.getEventTimeCount()) {
                val cues = subtitle.getCues(startTimeUs)
                val nextEventTime = subtitle.getEventTime(startIndex)
                if (!cues.isEmpty()) {
                    val difference = nextEventTime - outputOptions.startTimeUs
                    if (difference > 0) {
                        output.accept(CuesWithTiming(cues, outputOptions.startTimeUs, difference))
                        emittedPartial = true
                    }
                }
            }
            var index = startIndex
            // Every segment from startIndex to the end is emitted in order.
            while (index < subtitle.getEventTimeCount()) {
                emitCuesForSegment(subtitle, index, output)
                index++
            }
            if (outputAllCues) {
                // With outputAllCues, the earlier segments follow the later ones; when a partial
                // cue was sent, the loop skips the segment it cut and emits its first half
                // afterwards instead, so a start of 15 adds 0 to 10 and then 10 to 15.
                val endIndex = startIndex - if (emittedPartial) 1 else 0
                for (earlierIndex in 0 until endIndex) {
                    emitCuesForSegment(subtitle, earlierIndex, output)
                }
                if (emittedPartial) {
                    output.accept(
                        CuesWithTiming(
                            subtitle.getCues(startTimeUs),
                            subtitle.getEventTime(endIndex),
                            startTimeUs - subtitle.getEventTime(endIndex)
                        )
                    )
                }
            }
        }

        fun errorDetails(throwable: Throwable): ArrayList<String> {
            // Returns exactly three entries in order: the toString text, the simple class name,
            // and the cause with the full stack trace text.
            val details = ArrayList<String>(3)
            details.add(throwable.toString())
            details.add(throwable.javaClass.simpleName)
            details.add("Cause: " + throwable.cause + ", Stacktrace: " + Log.getStackTraceString(throwable))
            return details
        }

        fun getCameraUpdateFactory(): ICameraUpdateFactoryDelegate {
            val factory: ICameraUpdateFactoryDelegate? = cameraUpdateFactory
            // Throws NullPointerException with this message while cameraUpdateFactory is still
            // null.
            Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized")
            return factory!!
        }
    }
}

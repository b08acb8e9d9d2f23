/*
 * Fetches images asynchronously with one lazily built OkHttp client. Each view is tagged with its
 * latest URL, so a late answer lands only on a view that still wants it.
 */
package com.app.lulu.utils

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.lulu.`in`.R
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Loads an image from its URL into a view; the placeholder shows until it arrives, or when it cannot be had. */
object ImageLoader {
    private val client by lazy { OkHttpClient() }

    fun load(view: ImageView, url: String) {
        view.setImageResource(R.drawable.placeholder)
        view.setTag(R.id.image, url)
        // A URL that OkHttp cannot parse ends the load, with the placeholder still shown.
        val request = runCatching { Request.Builder().url(url).build() }.getOrNull() ?: return
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = Unit

            override fun onResponse(call: Call, response: Response) {
                // use closes the response. An empty or undecodable body leaves the placeholder.
                // The callback runs off the main thread, hence the post.
                val bitmap = response.use { it.body?.byteStream()?.let(BitmapFactory::decodeStream) } ?: return
                // A recycled view may show another image by now.
                view.post { if (view.getTag(R.id.image) == url) view.setImageBitmap(bitmap) }
            }
        })
    }
}

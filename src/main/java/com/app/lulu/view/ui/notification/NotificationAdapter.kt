/*
 * Shows notification payloads in the order the caller submits them, one row each. A row holds the
 * title, then the message and time on two lines of one text view.
 */
package com.app.lulu.view.ui.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemNotificationBinding
import g4.NotificationPayload
import l6.EqualItemCallback

/** The push messages received, newest first: title, text and day. */
class NotificationAdapter : ListAdapter<NotificationPayload, NotificationAdapter.Holder>(EqualItemCallback()) {

    class Holder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.tvTitle.text = item.title
        /**
         * A null message or time would appear as the text "null", because string templates print
         * null that way.
         */
        holder.binding.tvDetails.text = "${item.message}\n${item.time}"
    }
}

/*
 * Shows Artist guests as cards in a RecyclerView, each with an image and name, and a tap opens
 * ArtistDetailActivity for that artist. Card width depends on how many guests there are, as
 * computed in onCreateViewHolder.
 */
package com.codetroopers.festrooperAndroid.ui.adapters

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.db.entities.Artist
import com.codetroopers.festrooperAndroid.ui.activity.ArtistDetailActivity
import com.codetroopers.festrooperAndroid.util.UIUtils
import com.facebook.drawee.view.SimpleDraweeView

class GuestsAdapter(private val guests: List<Artist>) : RecyclerView.Adapter<GuestsAdapter.GuestViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestViewHolder {
        // parent.context is cast to Activity to read screen metrics, so the RecyclerView must be
        // hosted in an Activity context.
        val metrics = DisplayMetrics()
        (parent.context as Activity).windowManager.defaultDisplay.getMetrics(metrics)

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.guest_item, parent, false) as CardView
        // With two or more guests each card is 60% of the screen width, for example 1080 px gives
        // 648 px. A single guest fills the parent.
        if (itemCount > 1) {
            view.layoutParams.width = metrics.widthPixels * 6 / 10
        } else {
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return GuestViewHolder(view)
    }

    override fun getItemCount(): Int {
        return guests.size
    }

    override fun onBindViewHolder(holder: GuestViewHolder, position: Int) {

        val card = holder.card

        val context = card.context
        val image = guests[position].image
        // Children are found by index: 0 is the image and 2 is the name text, matching the order
        // in guest_item.
        UIUtils.setSimpleDraweeViewImage(context, image,
                card.getChildAt(0) as SimpleDraweeView, false)

        (card.getChildAt(2) as TextView).text = guests[position].name

        // The lambda captures this bind's position and reads guests[position] when the card is
        // clicked.
        card.setOnClickListener { ArtistDetailActivity.start(holder.card.context, guests[position].id) }
    }

    class GuestViewHolder(val card: CardView) : RecyclerView.ViewHolder(card)
}

/*
 * Binds a list of string maps to creative_item rows, loading each row's "thumbnail" with Glide and
 * marking video rows with either a live badge on an orange background or a play icon. Tapping a
 * row stores its position in the observable selectedItemPosition, which code outside the adapter
 * can observe. initialize must supply the list before rows can appear, since getItemCount reports
 * zero until then.
 */
package com.ie.smartticket.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ie.smartticket.R
import com.ie.smartticket.databinding.CreativeItemBinding

import java.util.ArrayList
import java.util.HashMap

class CreativesAdapter : RecyclerView.Adapter<CreativesAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: CreativeItemBinding) : RecyclerView.ViewHolder(binding.root)
    val selectedItemPosition = ObservableInt()
    private lateinit var creatives: ArrayList<HashMap<String, String>>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.creative_item, parent, false))
    }

    /**
     * Rows are recycled, so the live badge, background and play icon are reset first; otherwise a
     * row could keep the video styling of an item it showed earlier.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.llLive.visibility = LinearLayout.GONE
        holder.itemView.background = holder.itemView.resources.getDrawable(R.drawable.rounded_background)
        holder.binding.aimgPlay.visibility = AppCompatImageView.GONE
        val creative = creatives[position]
        Glide.with(holder.itemView.context).load(creative["thumbnail"]).into(holder.binding.aimgThumbnail)
        // Only the exact string "1" counts as video; a missing "video" key yields null and takes
        // the else branch. A "live" key with any value picks the live style over the play icon.
        if (creative["video"] == "1") {
            if (creative.containsKey("live")) {
                holder.binding.llLive.visibility = LinearLayout.VISIBLE
                holder.itemView.background = holder.itemView.resources.getDrawable(R.drawable.orange_rounded_background)
            } else {
                holder.binding.aimgPlay.visibility = AppCompatImageView.VISIBLE
            }
        } else {
            holder.binding.aimgPlay.visibility = AppCompatImageView.GONE
        }
        // The listener captures the position from this bind, so a tap reports the index the row
        // had when it was last bound.
        holder.itemView.setOnClickListener {
            selectedItemPosition.set(position)
        }
    }

    override fun getItemCount(): Int {
        // Guards the lateinit list so RecyclerView can ask for the count before initialize has
        // run.
        return if (::creatives.isInitialized)
            creatives.size
        else 0
    }

    fun initialize(creatives: ArrayList<HashMap<String, String>>) {
        this.creatives = creatives
    }
}

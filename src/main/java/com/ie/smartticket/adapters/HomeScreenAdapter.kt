/*
 * Shows home categories as a vertical list where each row has a name and a horizontal nested
 * RecyclerView of that category's events. setCategories supplies both the list and the
 * FragmentManager, and each bind hands that manager to a new CategoryAdapter built for the row's
 * events. Tapping a category name opens BrowseActivity with the row's category as the "category"
 * extra.
 */
package com.ie.smartticket.adapters

import android.content.Intent
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ie.smartticket.R
import com.ie.smartticket.models.HomeCategory
import com.ie.smartticket.screens.activities.BrowseActivity

import java.util.ArrayList

class HomeScreenAdapter : RecyclerView.Adapter<HomeScreenAdapter.ViewHolder>() {
    private lateinit var fragmentManager: FragmentManager

    var categories = ArrayList<HomeCategory>()
    /**
     * Reassigned from the parent's context on each onCreateViewHolder call.
     */
    private lateinit var resources: Resources

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val txtName: TextView = itemView.findViewById(R.id.category)!!
        val recyclerView: RecyclerView = itemView.findViewById(R.id.categoryrecycler)!!
        var pos = -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        resources = parent.context.resources
        val vh = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.homescreencategory, parent, false))
        // The horizontal layout manager is set once per holder, so a rebind only swaps the nested
        // adapter.
        vh.recyclerView.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        return vh
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtName.text = categories[position].name

        // The click handler indexes categories when tapped, so it reads whichever list is current
        // at that moment.
        holder.txtName.setOnClickListener {
            val intent = Intent(holder.itemView.context, BrowseActivity::class.java)
            intent.putExtra("category", categories[position].category)
            holder.itemView.context.startActivity(intent)
        }
        val events = categories[position].events
        // A fresh CategoryAdapter is built on every bind, so the nested row is rebuilt whenever it
        // is bound again.
        val categoryAdapter = CategoryAdapter(events)

        // fragmentManager is lateinit. setCategories() must run before the first bind, or this
        // throws UninitializedPropertyAccessException.
        categoryAdapter.fragmentManager = fragmentManager

        holder.recyclerView.adapter = categoryAdapter
        holder.pos = position
    }

    override fun getItemCount() = categories.size

    /**
     * Replaces the list reference and makes no notify call, so refreshing the view falls to the
     * caller.
     */
    fun setCategories(categories: ArrayList<HomeCategory>, fragmentManager: FragmentManager) {
        this.categories = categories
        this.fragmentManager = fragmentManager
    }
}

/*
 * Screen that lists pages by name from the PAGES database node. onCreateView inflates the layout
 * and calls initUi. initUi makes one read of PAGES and, when it arrives, fills the list with each
 * child's key through a plain ArrayAdapter. A tap on a row starts AboutWebViewActivity with that
 * row's text as the "page" extra.
 */
package com.ie.smartticket.screens.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.PAGES
import com.ie.smartticket.R
import com.ie.smartticket.databinding.AboutFragmentBinding
import com.ie.smartticket.screens.activities.AboutWebViewActivity

/**
 * Lists the pages under PAGES by name; a tap opens the page in AboutWebViewActivity.
 */
class AboutFragment : Fragment() {
    private lateinit var binding: AboutFragmentBinding

    companion object {
        fun newInstance(): AboutFragment {
            return AboutFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment host adds the returned root to container.
        binding = DataBindingUtil.inflate(inflater, R.layout.about_fragment, container, false)
        initUi()
        return binding.root
    }

    private fun initUi() {
        // A single read, so pages added or removed later show only when the view is created again.
        PAGES.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                // The keys are the page names that AboutWebViewActivity reads as "page".
                val pages = ArrayList<String>()
                snapshot.children.forEach { pages.add(it.key!!) }
                binding.pages.adapter = ArrayAdapter(binding.root.context, android.R.layout.simple_list_item_1, pages)
            }
        })

        // Set before the data arrives; until the adapter exists, the list has no rows to tap.
        binding.pages.setOnItemClickListener { parent, _, position, _ ->
            startActivity(
                Intent(context, AboutWebViewActivity::class.java)
                    .putExtra("page", parent.getItemAtPosition(position) as String)
            )
        }
    }
}

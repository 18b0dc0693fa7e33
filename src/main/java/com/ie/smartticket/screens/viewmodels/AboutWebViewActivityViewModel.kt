/*
 * Looks up one page's url under PAGES by the name in pageRequested and hands it to observers
 * through pageRequestedUrl.
 */
package com.ie.smartticket.screens.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.PAGES

class AboutWebViewActivityViewModel : ViewModel() {
    val pageRequestedUrl = MutableLiveData<String>()
    /**
     * Must be set before getPageUrl runs, because reading an unset lateinit throws.
     */
    lateinit var pageRequested : String

    fun getPageUrl(){
        PAGES.child("$pageRequested/url")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    TODO("not implemented")
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    // A missing url leaves pageRequestedUrl unchanged, so observers receive
                    // nothing.
                    if (snapshot.value != null)
                        pageRequestedUrl.value = snapshot.value.toString()
                }

            })
    }
}

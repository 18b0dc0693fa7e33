package com.ie.smartticket.adapters

import androidx.paging.DataSource

import java.util.HashMap

class MissedPurchasedTicketsDataSourceFactory() :
        DataSource.Factory<Long, HashMap<String, Any>>() {
    private var dataSource: MissedPurchasedTicketsDataSource? = null

    /**
     * Returns a fresh source on each call, as paging requires after invalidation.
     */
    override fun create(): DataSource<Long, HashMap<String, Any>> {
        return MissedPurchasedTicketsDataSource().also { dataSource = it }
    }

    /**
     * Invalidates the last source made, so that the list is loaded anew from a fresh one.
     */
    fun invalidate() {
        dataSource?.invalidate()
    }
}

/*
 * Hands the paging library a new MissedPurchasedTicketsDataSource on each create call.
 */
package com.ie.smartticket.adapters

import androidx.paging.DataSource

import java.util.HashMap

class MissedPurchasedTicketsDataSourceFactory() :
        DataSource.Factory<Long, HashMap<String, Any>>() {
    override fun create(): DataSource<Long, HashMap<String, Any>> {
        return MissedPurchasedTicketsDataSource()
    }
}

/*
 * Creates a new NotificationDataSource each time the paging library asks for one. It remembers the
 * source in latestSource and posts it to sourceLiveData, which postValue allows from any thread.
 */
package com.ie.smartticket.adapters

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.ie.smartticket.datamodels.Notification

class NotificationDataSourceFactory : DataSource.Factory<Long, Notification>() {
    private var latestSource: NotificationDataSource? = null
    private val sourceLiveData: MutableLiveData<NotificationDataSource> = MutableLiveData()
    override fun create(): DataSource<Long, Notification> {
        val source = NotificationDataSource()
        latestSource = source
        sourceLiveData.postValue(source)
        return source
    }
}

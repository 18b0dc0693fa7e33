/*
 * Keeps a notification adapter and its paged list across configuration changes. notifications must
 * be assigned before it is read.
 */
package com.ie.smartticket.screens.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.ie.smartticket.adapters.NotificationAdapter
import com.ie.smartticket.datamodels.Notification

class NotificationsViewModel : ViewModel() {

    val adapter = NotificationAdapter()
    lateinit var notifications: LiveData<PagedList<Notification>>

}

/*
 * Exposes the notifications stored in the repository's DAO as LiveData for NotificationFragment.
 */
package com.app.lulu.view.ui.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.app.lulu.data.repository.NotificationRepository
import com.app.lulu.utils.FlowUtils
import support.CoroutineSupport
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NotificationViewModel @Inject constructor(
    notificationRepository: NotificationRepository
) : ViewModel() {

    /**
     * Kotlin runs this init block before the notifications initializer below, so CoroutineSupport
     * is initialised before prepareFlow is called.
     */
    init {
        CoroutineSupport.initialize(FlowUtils.createContext())
    }

    val notifications = CoroutineSupport.prepareFlow(
        notificationRepository.notificationDao.getNotifications()
    ).asLiveData()
}

/*
 * Fetches the delivery slots for a delivery type, maps them into DeliverySlotGroup values and
 * picks a starting slot and group; it also saves a chosen slot. Each call returns its own
 * LiveData, which first emits loading, then one success or error result built from the
 * repository's ApiResult. The three LiveData fields are the state shared with the screen: a fetch
 * fills all three, and selectDeliveryGroup changes only the group.
 */
package com.app.lulu.view.ui.account.slots

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import delivery.DeliverySlotGroup

import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.remote.responses.account.DeliverySlotsApi
import com.app.lulu.data.remote.responses.account.DeliverySlotsApi.AvailableSlot
import com.app.lulu.data.repository.AccountRepository

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import network.ApiResult

/**
 * Loads delivery slots and saves the chosen slot for a delivery type.
 */
@HiltViewModel
class DeliverySlotsViewModel @Inject constructor(
    private val repository: AccountRepository,
    private val preferences: PreferencesHandler
) : ViewModel() {

    /**
     * Holds null when the response or its deliverySlots list is null. The public deliverySlots
     * field is this same object.
     */
    private val mutableDeliverySlots = MutableLiveData<List<DeliverySlotGroup>?>()
    val deliverySlots: MutableLiveData<List<DeliverySlotGroup>?> = mutableDeliverySlots

    /**
     * Only a fetch that finds a preselected or available slot writes this. If no slot qualifies,
     * the value from an earlier fetch stays.
     */
    val mutableSelectedSlot = MutableLiveData<AvailableSlot?>()
    val selectedSlot: MutableLiveData<AvailableSlot?> = mutableSelectedSlot

    /**
     * After a fetch this is the group that holds selectedSlot. selectDeliveryGroup can replace it
     * later without touching the slot, so the two can point at different groups.
     */
    private val mutableDeliveryGroup = MutableLiveData<DeliverySlotGroup?>()
    val deliveryGroup: MutableLiveData<DeliverySlotGroup?> = mutableDeliveryGroup

    /**
     * Fetch delivery slots for the specified delivery type
     */
    fun fetchDeliverySlotsWithDeliveryType(
        deliveryType: String
    ) = liveData<BaseResult<DeliverySlotsApi.DeliverySlotsApiResponse>> {
        // Loading is emitted before the suspending repository call, so observers see it first.
        emit(BaseResult.LoadingFactory.loading())

        val result = repository.getDeliverySlotsWithDeliveryType(deliveryType)

        when (result) {
            is ApiResult.Success -> {
                val deliverySlotsResponse = result.data
                val apiSlots = deliverySlotsResponse?.deliverySlots

                // Transform API response to domain model
                val domainSlots = apiSlots?.mapIndexed { index, slot ->
                    DeliverySlotGroup(
                        index = index,
                        slots = slot.availableSlots,
                        date = slot.date
                    )
                }

                // The list is published before the auto-selection below, so deliverySlots
                // observers get it before selectedSlot and deliveryGroup change.
                mutableDeliverySlots.value = domainSlots

                // Auto-select the first selected slot, else the first available one
                if (domainSlots != null) {
                    // The search runs group by group, and within a group a preselected slot beats
                    // an available one. If group 0 has only an available slot and group 1 has a
                    // preselected one, group 0's available slot is chosen.
                    for (group in domainSlots) {
                        val selected = group.slots?.find { it.slotSelected == true }
                        if (selected != null) {
                            mutableSelectedSlot.value = selected
                            mutableDeliveryGroup.value = group
                            break
                        } else {
                            // Reached only when no slot was preselected; a group whose slots list
                            // is null is skipped.
                            val available = group.slots?.find { it.available == true }
                            if (available != null) {
                                mutableSelectedSlot.value = available
                                mutableDeliveryGroup.value = group
                                break
                            }
                        }
                    }
                }

                // Emits the raw API response, not the mapped groups.
                emit(BaseResult(BaseResult.Status.SUCCESS, result.data, null, result.code))
            }
            is ApiResult.Error -> emit(
                BaseResult(
                    BaseResult.Status.ERROR,
                    result.data,
                    result.message,
                    result.code
                )
            )
        }
    }

    /**
     * Save the selected slot for the given delivery type
     */
    fun saveUserPreferencesWithDeliveryType(
        deliveryType: String,
        selectedSlot: AvailableSlot
    ) = liveData<BaseResult<Boolean>> {
        emit(BaseResult.LoadingFactory.loading())

        // Save slot data to preferences (for home delivery)
        if (deliveryType == "HOME_DELIVERY") {
            // Runs only when deliveryType is exactly "HOME_DELIVERY". The JSON is written before
            // the repository call, so it stays even when the save fails.
            val jsonData = Json.encodeToString<AvailableSlot?>(selectedSlot)
            preferences.put(jsonData)
        }

        // Save the selected slot through the repository
        val result = repository.saveSlotWithDeliveryTypeToPreferences(
            selectedSlot.slotId!!,
            selectedSlot.startTime.toString(),
            selectedSlot.endTime.toString(),
            selectedSlot.deliveryDate!!,
            deliveryType
        )

        when (result) {
            is ApiResult.Success -> {
                // Only a true result counts as success. False and null both become ERROR with an
                // empty message.
                if (result.data == true) {
                    emit(BaseResult(BaseResult.Status.SUCCESS, result.data, null, result.code))
                } else if (result.data == false) {
                    emit(BaseResult(BaseResult.Status.ERROR, result.data, "", result.code))
                } else if (result.data == null) {
                    emit(BaseResult(BaseResult.Status.ERROR, result.data, "", result.code))
                }
            }
            is ApiResult.Error -> emit(
                BaseResult(
                    BaseResult.Status.ERROR,
                    result.data,
                    result.message,
                    result.code
                )
            )
        }
    }

    /**
     * Changes only the group and leaves selectedSlot as it is.
     */
    fun selectDeliveryGroup(group: DeliverySlotGroup) {
        mutableDeliveryGroup.value = group
    }
}

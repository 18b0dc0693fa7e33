/*
 * Keeps the cart as a shared LiveData list of selectable tickets and writes each added or updated
 * ticket under its key in CARTED. addToCart and updateItem change the local list and the database
 * together. removeFromCart passes the work to SmartTicketRepository and clears the node.
 * setCartedItems and clearCart replace the local list only. The total and count methods read the
 * current list and treat null as an empty cart.
 */
package com.ie.smartticket.models

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.ie.smartticket.CARTED
import com.ie.smartticket.CartedTicket
import com.ie.smartticket.datamodels.SelectableTicket
import com.ie.smartticket.utils.SmartTicketRepository
import java.util.ArrayList

/*
 * Holds the cart state for the UI and mirrors
 * cart changes to the CARTED database node
 * */
class SmartTicketCart {
    companion object {
        /**
         * Set to true only by updateItem, which changes the list in place without notifying
         * CARTED_ITEMS observers.
         */
        val isCartChanged = ObservableBoolean()

        val CARTED_ITEMS = MutableLiveData<ArrayList<SelectableTicket>>()

        fun addToCart(selectedTicket: SelectableTicket) {
            if (CARTED_ITEMS.value != null) {
                // Mutating the existing list does not notify observers, so the list is set again.
                CARTED_ITEMS.value!!.add(selectedTicket)
                CARTED_ITEMS.value = CARTED_ITEMS.value
            } else {
                CARTED_ITEMS.value = arrayListOf(selectedTicket)
            }
            // The node is keyed by the ticket key, so adding the same key twice leaves one node
            // but two entries in the local list.
            CARTED.child(selectedTicket.key).setValue(
                CartedTicket(
                    selectedTicket.userId,
                    selectedTicket.eventId,
                    selectedTicket.eventName,
                    selectedTicket.key,
                    selectedTicket.type!!,
                    selectedTicket.imageUrl!!,
                    selectedTicket.price,
                    selectedTicket.sessionId,
                    selectedTicket.startsAt!!,
                    selectedTicket.endsAt!!,
                    selectedTicket.venue!!,
                    selectedTicket.shareLink,
                    selectedTicket.description!!,
                    selectedTicket.selectedQuantity
                )
            )
        }

        fun updateItem(selectedTicket: SelectableTicket) {
            // The key must already be in the cart: with no match, indexOf returns -1 and removeAt
            // throws.
            val existingItem = CARTED_ITEMS.value!!.find {
                it.key == selectedTicket.key
            }
            val index = CARTED_ITEMS.value!!.indexOf(existingItem)
            CARTED_ITEMS.value!!.removeAt(index)
            // Reinserting at the same index keeps the item's position in the list.
            CARTED_ITEMS.value!!.add(index, selectedTicket)
            CARTED.child(selectedTicket.key).setValue(
                CartedTicket(
                    selectedTicket.userId,
                    selectedTicket.eventId,
                    selectedTicket.eventName,
                    selectedTicket.key,
                    selectedTicket.type!!,
                    selectedTicket.imageUrl!!,
                    selectedTicket.price,
                    selectedTicket.sessionId,
                    selectedTicket.startsAt!!,
                    selectedTicket.endsAt!!,
                    selectedTicket.venue!!,
                    selectedTicket.shareLink,
                    selectedTicket.description!!,
                    selectedTicket.selectedQuantity
                )
            )
            isCartChanged.set(true)
        }

        fun removeFromCart(selectedTicket: SelectableTicket) {
            SmartTicketRepository.removeCartedItem(selectedTicket)
            CARTED.child(selectedTicket.key).setValue(null)
        }

        fun setCartedItems(cartedTickets: ArrayList<SelectableTicket>) {
            CARTED_ITEMS.value = cartedTickets
        }

        fun calculateCartTotalAmount(): Double {
            var total = 0.0
            // For a ticket priced 12.5 with quantity 2 and one priced 5.0 with quantity 1, the
            // total is 30.0.
            if (CARTED_ITEMS.value != null) CARTED_ITEMS.value!!.forEach { selectedTicket ->
                total += (selectedTicket.price * selectedTicket.selectedQuantity)
            }
            return total
        }

        fun getNumberOfCartedItems(): Int {
            // Sums selectedQuantity rather than counting entries, so those same two items give 3.
            var itemsInCartTotalQuantity = 0
            if (CARTED_ITEMS.value != null) {
                CARTED_ITEMS.value!!.forEach { selectedTicket ->
                    itemsInCartTotalQuantity += selectedTicket.selectedQuantity
                }
            }
            return itemsInCartTotalQuantity
        }

        fun clearCart() {
            // postValue lets this run off the main thread and applies the empty list later; the
            // CARTED node is not cleared here.
            CARTED_ITEMS.postValue(arrayListOf())
        }
    }
}

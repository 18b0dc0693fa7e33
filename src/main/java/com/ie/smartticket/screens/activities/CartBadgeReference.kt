/*
 * Exposes the cartBadge property of a given TicketableActivity as a mutable, no-argument property
 * reference, so code that expects such a reference can read and assign the badge; both reads and
 * writes go through the activity held as receiver.
 */
package com.ie.smartticket.screens.activities

import com.google.android.material.badge.BadgeDrawable
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class CartBadgeReference(activity: TicketableActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as TicketableActivity).cartBadge
    }

    override val name: String
        get() = "cartBadge"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(TicketableActivity::class.java)
    }

    override fun getSignature(): String {
        return "getCartBadge()Lcom/google/android/material/badge/BadgeDrawable;"
    }

    /**
     * The value is cast with as to a non-null BadgeDrawable, so assigning null or any other type
     * throws.
     */
    override fun set(value: Any?) {
        (receiver as TicketableActivity).cartBadge = value as BadgeDrawable
    }
}

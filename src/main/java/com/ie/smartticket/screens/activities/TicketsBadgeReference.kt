/*
 * Exposes the ticketsBadge property of a given TicketableActivity as a mutable, no-argument
 * property reference; get and set read and assign the badge on the activity held as receiver,
 * while owner, name and signature describe that property.
 */
package com.ie.smartticket.screens.activities

import com.google.android.material.badge.BadgeDrawable
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class TicketsBadgeReference(activity: TicketableActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as TicketableActivity).ticketsBadge
    }

    override val name: String
        get() = "ticketsBadge"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(TicketableActivity::class.java)
    }

    /**
     * This is the JVM descriptor of the property's getter: it takes no arguments and returns a
     * BadgeDrawable.
     */
    override fun getSignature(): String {
        return "getTicketsBadge()Lcom/google/android/material/badge/BadgeDrawable;"
    }

    override fun set(value: kotlin.Any?) {
        (receiver as TicketableActivity).ticketsBadge = value as BadgeDrawable
    }
}

package com.ie.smartticket

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

/**
 * Every value in this file is initialized together on first access. CARTED, USER_PROFILE_STORAGE
 * and NOTIFICATION are read anew each time, for the user signed in then.
 */
val REALTIME_DB_ROOT: DatabaseReference = FirebaseDatabase.getInstance().reference
val STORAGE_ROOT: StorageReference =
    FirebaseStorage.getInstance().reference
val USER: DatabaseReference = REALTIME_DB_ROOT.child("users")
/**
 * Throws if nobody is signed in.
 */
val CARTED: DatabaseReference get() = USER.child(FirebaseAuth.getInstance().currentUser!!.uid).child("carted")
/**
 * Resolves to images/profilePictures/<uid>.jpg for the user signed in at each access.
 */
val USER_PROFILE_STORAGE: StorageReference get() = STORAGE_ROOT.child(
    "images/profilePictures/"
            + FirebaseAuth.getInstance().currentUser!!.uid + ".jpg"
)
val CATEGORY: DatabaseReference = REALTIME_DB_ROOT.child("categories")
val EVENT: DatabaseReference = REALTIME_DB_ROOT.child("event")
val PAYMENT_TELCOS: DatabaseReference = REALTIME_DB_ROOT.child("paymentTelcos")
val TRANSACTION: DatabaseReference = REALTIME_DB_ROOT.child("transactions")
val PURCHASED_TICKETS: DatabaseReference = REALTIME_DB_ROOT.child("purchasedTickets")
val SHARED_TICKETS: DatabaseReference = REALTIME_DB_ROOT.child("shares")
val NOTIFICATION : DatabaseReference get() = REALTIME_DB_ROOT.child("notifications").child(FirebaseAuth.getInstance().currentUser!!.uid)
val REVOKE_TICKET_SHARE_REQUESTS: DatabaseReference = REALTIME_DB_ROOT.child("revokeTicketShareRequests")
val PAYMENT_ISSUES_REPORTS: DatabaseReference = REALTIME_DB_ROOT.child("paymentIssuesReports")
val COMMENTS : DatabaseReference = REALTIME_DB_ROOT.child("eventComments")
val REPORTED_ISSUES : DatabaseReference = REALTIME_DB_ROOT.child("reportedIssues")
val PAGES : DatabaseReference = REALTIME_DB_ROOT.child("__pages")

/*
 * Holds top-level values shared across the app: the package id, a day length in milliseconds,
 * notification ids, the preferences name, payment credentials, a sign-in request code and
 * notification paging sizes.
 */
package com.ie.smartticket.screens

val APP_ID = "com.ie.smartticket"

/**
 * Evaluates 1000 * 60 * 60 as Int (3,600,000), then multiplies by 24.0, giving 86,400,000.0 as a
 * Double, so the Int part never overflows.
 */
val MILLIS_IN_DAY = 1000 * 60 * 60 * 24.toDouble()

val TICKET_CHANNEL_ID = "1"

val ADMIN_NOTIFICATION_ID = 1
val PAYMENT_NOTIFICATION_ID = 3
val SHARE_NOTIFICATION_ID = 5

val USER_PREFERENCES = "User"

//Flutter Wave Credentials

val FLUTTER_WAVE_PUBLIC_KEY = "YOUR_FLUTTER_WAVE_PUBLIC_KEY"
val FLUTTER_WAVE_ENCRYPTION_KEY = "YOUR_FLUTTER_WAVE_ENCRYPTION_KEY"
val FLUTTER_WAVE_PRIVATE_KEY = "YOUR_FLUTTER_WAVE_PRIVATE_KEY"
val FLUTTER_WAVE_MERCHANT_ID = "YOUR_FLUTTER_WAVE_MERCHANT_ID"


//Testing Credentials
val FLUTTER_WAVE_TEST_PUBLIC_KEY = "YOUR_FLUTTER_WAVE_TEST_PUBLIC_KEY"
val FLUTTER_WAVE_TEST_ENCRYPTION_KEY = "YOUR_FLUTTER_WAVE_TEST_ENCRYPTION_KEY"
val FLUTTER_WAVE_TEST_PRIVATE_KEY = "YOUR_FLUTTER_WAVE_TEST_PRIVATE_KEY"


//Request Codes
val FIREBASE_AUTHUI_REQUEST = 6

//Pagination constants

val NOTIFICATIONS_FETCH_LIMIT = 10
val NOTIFICATIONS_PAGE_SIZE = 10

/*
 * Validates form fields. Each check returns a SmartTicketError with a message when the input fails
 * and null when it passes, so callers test for null. The name checks reject only empty input, the
 * email check uses Android's address pattern, and the length check compares trimmed length.
 */
package com.ie.smartticket

import android.content.Context
import android.text.TextUtils
import android.util.Patterns
import com.ie.smartticket.utils.SmartTicketError

fun isValidFirstName(
    context: Context,
    strToBeValidated: String
): SmartTicketError? {
    if (TextUtils.isEmpty(strToBeValidated)) {
        return SmartTicketError(context.getString(R.string.emptyFirstName))
    }
    return null
}

fun isValidLastName(
    context: Context,
    strToBeValidated: String
): SmartTicketError? {
    if (TextUtils.isEmpty(strToBeValidated)) {
        return SmartTicketError(context.getString(R.string.emptyLastName))
    }
    return null
}

fun isValidUserName(
    context: Context,
    strToBeValidated: String
): SmartTicketError? {
    if (TextUtils.isEmpty(strToBeValidated)) {
        return SmartTicketError(context.getString(R.string.emptyUsername))
    }
    return null
}

fun isValidEmail(
    context: Context,
    strToBeValidated: String
): SmartTicketError? {
    if (!Patterns.EMAIL_ADDRESS.matcher(strToBeValidated).matches()) {
        return SmartTicketError(context.getString(R.string.invalidEmailFormat))
    }
    return null
}



fun isValidCharLength(
    context: Context,
    strToBeValidated: String,
    validLength:Int
): SmartTicketError? {
    // The trimmed length must equal validLength exactly. With 4, " 1234 " passes, while "123" and
    // "12345" fail.
    if (TextUtils.getTrimmedLength(strToBeValidated)!= validLength) {
        return SmartTicketError("Must be $validLength digits long")
    }
    return null
}

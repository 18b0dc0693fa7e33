/*
 * Wraps one error message string, which callers may reassign after construction.
 */
package com.ie.smartticket.utils

class SmartTicketError (var errorMessage:String) {

}

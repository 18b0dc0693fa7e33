/*
 * Holds two late-initialised strings that must be set before they are read.
 */
package com.ie.smartticket.screens.viewmodels

import androidx.lifecycle.ViewModel

class ProfileViewModel : ViewModel() {

    lateinit var fileName: String
    lateinit var originalUsername: String

}

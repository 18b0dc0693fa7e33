/*
 * A String LiveData marked Serializable so that Serializable models can hold it as a field.
 */
package com.ie.smartticket.datamodels

import androidx.lifecycle.MutableLiveData

import java.io.Serializable

class MyLiveData : MutableLiveData<String>, Serializable {
    constructor() : super()
}

package com.ie.smartticket.screens.fragments

import android.Manifest

const val CAMERA = Manifest.permission.CAMERA
/**
 * Request codes must stay distinct so that results can be told apart.
 */
const val RC_CAPTURE_PHOTO = 7
const val RC_PERMISSIONS = 5
const val RC_PICK_PHOTO = 9
const val READ_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE
const val WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE

package com.ie.smartticket.screens.fragments

// Values for copying Fragment
private const val ARG_PARAM1 = "param1"
/**
 * Private, so these keys are visible only inside this file.
 */
private const val ARG_PARAM2 = "param2"

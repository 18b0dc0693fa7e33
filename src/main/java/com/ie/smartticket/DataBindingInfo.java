/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.ie.smartticket;

public class DataBindingInfo {}

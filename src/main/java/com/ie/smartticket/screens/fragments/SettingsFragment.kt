package com.ie.smartticket.screens.fragments

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.SearchRecentSuggestions

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import com.google.android.material.snackbar.Snackbar
import com.ie.smartticket.R
import com.ie.smartticket.contentproviders.SmartTicketRecentSearch

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Request code for the calendar permission prompt. onPermissionsGranted does not check it, so any
 * grant reloads the calendar list.
 */
const val RC_CALENDAR = 3
const val RC_PHONE = 5
const val READ_CALENDAR = Manifest.permission.READ_CALENDAR
const val WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR
const val READ_PHONE = Manifest.permission.READ_PHONE_STATE

/**
 * Settings screen built from R.xml.settings. Implements EasyPermissions callbacks so it receives
 * permission results.
 */
class SettingsFragment : PreferenceFragmentCompat(), EasyPermissions.PermissionCallbacks {

    /**
     * Used as both labels and stored values, so the "reminder" preference saves the label text,
     * for example "Hours".
     */
    private val REMINDER_PERIODS =
        arrayOf<CharSequence>("Minutes", "Hours", "Days", "Weeks")

    /**
     * The preferences must be inflated before the helpers run, because every findPreference call
     * below depends on that XML.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)

        saveSearches()

        darkModeToggle()

        // Check and request calendar READ/WRITE permissions
        if (EasyPermissions.hasPermissions(activity!!, READ_CALENDAR, WRITE_CALENDAR)) {
            // Runs only when both permissions are already held. Otherwise the list is filled later
            // from onPermissionsGranted.
            getCalendars()
        } else {
            EasyPermissions.requestPermissions(
                this, "SmartTicket needs access to your calendar.\nThis is to remind you of upcoming events",
                RC_CALENDAR, READ_CALENDAR, WRITE_CALENDAR
            )
        }
    }

    /**
     * Queries the user's calendars and lists them in the calendar preference
     */
    private fun getCalendars() {
        // These are the columns we need to read the data
        val projection = arrayOf<String>(
            CalendarContract.Calendars._ID,                           // 0
            CalendarContract.Calendars.ACCOUNT_TYPE,                        // 1
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,               // 2
            CalendarContract.Calendars.OWNER_ACCOUNT                          // 3
        )

        // A null selection returns every calendar the provider exposes.
        val data = activity!!.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection, null, null, null
        )

        // Create charSequence arrays to store the data
        val calNames = arrayOfNulls<CharSequence>(data!!.count)
        // Both arrays are sized from the cursor count and pre-filled, so no entry stays null if a
        // row is not visited.
        for (i in calNames.indices) {
            calNames[i] = ""
        }
        val ids = arrayOfNulls<CharSequence>(data.count)
        for (i in ids.indices) {
            ids[i] = "0"
        }

        // The cursor starts before the first row, so data.position runs from 0 to count - 1 and
        // matches the array index.
        while (data.moveToNext()) {
            // name at index 2
            // id at index 0
            // type at index 1
            val id = data.getLong(0) // _id
            // Column indices follow the projection order. Index 1 is ACCOUNT_TYPE, giving entries
            // like "Work - LOCAL".
            val displayName = data.getString(2) // display name
            val accountType = data.getString(1) // account type

            // Add name, type, id as visible option in preferences
            calNames[data.position] = "$displayName - $accountType"
            // Add id as value in preferences
            ids[data.position] = id.toString()
        }
        data.close()

        // Set calendar choices in ListPreference
        val calendarChoices = findPreference<ListPreference>("calendar")!!
        // entries and entryValues must have equal length. Choosing an entry stores that calendar's
        // _ID as a string.
        calendarChoices.entries = calNames
        calendarChoices.entryValues = ids

        // Populate options for reminder period
        val times = findPreference<ListPreference>("reminder")!!
        times.entries = REMINDER_PERIODS
        times.entryValues = REMINDER_PERIODS

        // Display "x period" Before
        val duration = findPreference<EditTextPreference>("duration")!!
        // Uses the saved period, or "Minutes" if none is saved, giving "Minutes Before".
        duration.title = "" + preferenceManager.sharedPreferences.getString(
            "reminder",
            "Minutes"
        ) + " Before"

        // Set on change to display "x period" Before
        times.onPreferenceChangeListener =
            object : Preference.OnPreferenceChangeListener {
                // Fires before the new value is saved, so the title is built from newValue.
                // Returning true lets the save happen.
                override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                    duration.title = "$newValue Before"
                    return true
                }
            }// Update duration text field to display change
    }

    /**
     * Enable or disable dark theme
     */
    private fun darkModeToggle() {
        // On clicked
        val toggle = findPreference<SwitchPreferenceCompat>("darkmode")!!
        toggle.onPreferenceChangeListener =
            object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                    // A switch preference always delivers a Boolean. setDefaultNightMode applies
                    // to the whole app.
                    if (newValue as Boolean) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }
                    return true
                }
            }
    }

    /**
     * Toggle search storage and if disabled, delete all previous searches
     */
    private fun saveSearches() {
        // On clicked
        val toggle = findPreference<SwitchPreferenceCompat>("save_search")!!
        toggle.onPreferenceChangeListener =
            object : Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                    // If disabled, delete search queries
                    if (!(newValue as Boolean)) {
                        // The authority must match the one the recent-search provider declares, or
                        // clearHistory targets nothing.
                        val suggestions = SearchRecentSuggestions(
                            context,
                            "com.ie.smartticket.contentproviders.SmartTicketRecentSearch", SmartTicketRecentSearch.MODE
                        )
                        // Only turning the switch off clears history. Turning it back on does not
                        // restore anything.
                        suggestions.clearHistory()
                        // Anchored to nav_view so the bottom navigation does not cover the
                        // snackbar.
                        Snackbar.make(activity!!.findViewById(R.id.nav_view)!!, "Cleared", Snackbar.LENGTH_LONG)
                            .setAnchorView(activity!!.findViewById(R.id.nav_view)).show()
                    }
                    return true
                }
            }
    }

    //Request Permissions result
    //region Permission Methods
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        getCalendars()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // After a permanent denial the system prompt no longer appears, so the user is sent to app
        // settings instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the app settings screen reloads the calendar list, once both calendar
        // permissions are held there.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE && EasyPermissions.hasPermissions(activity!!, READ_CALENDAR, WRITE_CALENDAR)) {
            getCalendars()
        }
    }
    //endregion
}

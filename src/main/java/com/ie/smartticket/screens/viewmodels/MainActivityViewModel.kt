/*
 * Chooses dark or light theme for the whole app and stores that choice. All members that do this
 * sit in the companion object, so sharedPreference must be assigned before getMode runs. getMode
 * merges the system night flag with the saved flag, then setMode applies the result through
 * AppCompatDelegate and writes it back.
 */
package com.ie.smartticket.screens.viewmodels

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel

class MainActivityViewModel : ViewModel() {

    var isFirstAppOpening = true
    var isFirstTimeUsingApp = true

    companion object {
        var isDarkMode: Boolean = false
        lateinit var sharedPreference: SharedPreferences

        fun getMode(context: Context) {
            val darkModeSP: Boolean = sharedPreference.getBoolean("darkmode", false)
            // The mask keeps only the night bits of uiMode, so other UI mode flags do not change
            // the comparison.
            val isDarkModeFromSettings: Boolean =
                (context.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            Log.e("DARKMODE", "$isDarkModeFromSettings")
            // Either source turns dark mode on. Once true has been saved, a light system setting
            // still gives true, because the stored flag is written back as true.
            isDarkMode = isDarkModeFromSettings || darkModeSP
            setMode()
        }

        private fun setMode() {
            when(isDarkMode) {
                true -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    val editor = sharedPreference.edit()
                    editor.putBoolean("darkmode", true)
                    // commit writes synchronously, so the flag is on disk before getMode returns.
                    editor.commit()
                }
                false -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    val editor = sharedPreference.edit()
                    editor.putBoolean("darkmode", false)
                    editor.commit()
                }
            }
        }
    }
}

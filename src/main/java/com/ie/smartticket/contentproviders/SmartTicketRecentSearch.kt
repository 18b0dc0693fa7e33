/*
 * Content provider that saves recent search queries so a search UI can offer them as suggestions.
 */
package com.ie.smartticket.contentproviders

import android.content.SearchRecentSuggestionsProvider

class SmartTicketRecentSearch : SearchRecentSuggestionsProvider() {

    companion object {
        const val AUTHORITY: String = "com.ie.smartticket.contentproviders.SmartTicketRecentSearch"
        /**
         * In query mode only the query text is recorded, with no second line per suggestion.
         */
        const val MODE: Int = DATABASE_MODE_QUERIES
    }

    /**
     * SearchRecentSuggestionsProvider expects setupSuggestions to run at construction, before any
     * query.
     */
    init {
        setupSuggestions(
            AUTHORITY,
            MODE
        )
    }

}

/*
 * Shows the third onboarding page, at position 2 of OnBoardingScreen's pager, by inflating a fixed
 * layout; it holds no state or logic.
 */
package com.ie.smartticket.screens.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ie.smartticket.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class OnBoardingScreen3 : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_on_boarding_screen3, container, false)
    }

    companion object {
        /**
         * Puts both strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2, which the
         * framework keeps across recreation; the pager uses the plain constructor.
         */
        fun newInstance(param1: String, param2: String) =
            OnBoardingScreen3().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}

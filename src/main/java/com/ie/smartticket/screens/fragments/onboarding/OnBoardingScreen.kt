/*
 * Runs the first-launch walkthrough. A pager shows four page fragments. The get-started button
 * sets the isFirstTimeAppUser flag to false in the default shared preferences, then opens
 * HomeActivity and finishes the current activity so back does not return here.
 */
package com.ie.smartticket.screens.fragments.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.ie.smartticket.R
import com.ie.smartticket.screens.activities.HomeActivity

class OnBoardingScreen : Fragment() {

    private lateinit var viewPager: ViewPager
    private val onBoardingScreens: ArrayList<Fragment> = ArrayList()
    /**
     * getCount returns this while getItem indexes onBoardingScreens, so it must equal the list
     * size; a larger value makes getItem throw for the extra positions.
     */
    private val NUMBER_OF_SCREENS : Int = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pages are built once per fragment instance, in display order: position 0 shows
        // OnBoardingScreen1.
        onBoardingScreens.add(OnBoardingScreen1())
        onBoardingScreens.add(OnBoardingScreen2())
        onBoardingScreens.add(OnBoardingScreen3())
        onBoardingScreens.add(OnBoardingScreen4())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.fragment_on_boarding_screen, container, false)
        initUI(view)
        return view
    }

    private fun initUI(view: View) {
        viewPager = view.findViewById(R.id.vp_onboard)!!
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.adapter = OnBoardingViewPagerAdapter(childFragmentManager)

        view.findViewById<Button>(R.id.btn_getstarted)!!
                .setOnClickListener {
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("isFirstTimeAppUser", false)
                    // commit writes synchronously, so the flag is saved before the activity
                    // finishes.
                    editor.commit()

                    activity!!.startActivity(Intent(context, HomeActivity::class.java))
                    activity!!.finish()
                }
    }

    private inner class OnBoardingViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm)
    {
        override fun getCount(): Int {
            return NUMBER_OF_SCREENS
        }

        override fun getItem(position: Int): Fragment {
            return onBoardingScreens.get(position)
        }
    }

}

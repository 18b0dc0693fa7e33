/*
 * Routes app start to onboarding, phone sign-in, registration or the home screen. A "logout" extra
 * sends the user straight to sign-in. Otherwise a splash stays up for three seconds, and then
 * first-time users are onboarded, signed-in users get a user lookup, and everyone else is sent to
 * sign-in. Both the lookup and a successful sign-in read the user's node under USER once through
 * userListener. That listener either shows RegistrationFragment or stores the User and opens
 * HomeActivity. A cancelled sign-in shows a Snackbar and opens sign-in again.
 */
package com.ie.smartticket.screens.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.preference.PreferenceManager
import com.firebase.ui.auth.AuthUI
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.USER
import com.ie.smartticket.R
import com.ie.smartticket.databinding.ActivityMainBinding
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.screens.FIREBASE_AUTHUI_REQUEST
import com.ie.smartticket.screens.fragments.RegistrationFragment
import com.ie.smartticket.screens.fragments.onboarding.OnBoardingScreen
import com.ie.smartticket.screens.viewmodels.MainActivityViewModel
import com.ie.smartticket.utils.SmartTicketRepository

class MainActivity: AppCompatActivity() {

    lateinit var binding: ActivityMainBinding
    lateinit var viewModel: MainActivityViewModel

    /**
     * Phone number is the only sign-in provider offered to AuthUI.
     */
    val authproviders = arrayListOf(
        AuthUI.IdpConfig.PhoneBuilder().build())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android only accepts requestWindowFeature
        // before content is set.
        makeFullscreen()
        MainActivityViewModel.sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
        MainActivityViewModel.getMode(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        viewModel = ViewModelProviders.of(this).get(MainActivityViewModel::class.java)
        // The flag defaults to true when it was never stored, so a fresh install counts as a
        // first-time user.
        viewModel.isFirstTimeUsingApp = MainActivityViewModel.sharedPreference.getBoolean("isFirstTimeAppUser", true)
        // Only the presence of the "logout" extra is checked, not its value, and it skips the
        // splash entirely.
        if (isAUserLogout()) {
            login()
        }
        else{
            showSplashScreen()
        }
    }

    private fun makeFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        supportActionBar?.hide()
    }

    private fun onBoardUser() {
        // The splash and loading views are hidden, and the fragment container shown, only when
        // isFirstAppOpening is set. Otherwise the onboarding fragment is placed into a container
        // that may still be hidden.
        if(viewModel.isFirstAppOpening){
            binding.rlSplash.visibility =View.GONE
            binding.rlLoadingContainer.visibility =View.GONE
            binding.fragment.visibility =View.VISIBLE
        }
        val transaction =
            supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment, OnBoardingScreen())
        // This runs from the delayed splash callback, which can fire after the activity state is
        // saved. A plain commit would throw in that case.
        transaction.commitAllowingStateLoss()
    }

    private fun showSplashScreen() {
        binding.rlSplash.visibility =View.VISIBLE
        binding.rlLoadingContainer.visibility =View.GONE
        binding.fragment.visibility =View.GONE
        // The handler is created on the main thread, so the callback runs there after 3000 ms.
        Handler().postDelayed({
            if(viewModel.isFirstTimeUsingApp){
                onBoardUser()
            }else{
                if(isUserLoggedIn()){
                    checkUserRegistration()
                }else{
                    login()
                }
            }

        }, 3000)



    }

    private fun isAUserLogout(): Boolean {
        return intent.hasExtra("logout")
    }

    private fun isUserLoggedIn(): Boolean {
        return FirebaseAuth.getInstance().currentUser != null
    }

    /**
     * The result comes back to onActivityResult under FIREBASE_AUTHUI_REQUEST.
     */
    private fun login(){
        startActivityForResult(
            // Get an instance of AuthUI based on the default app
            AuthUI.getInstance().createSignInIntentBuilder()
                .setAvailableProviders(authproviders)
                .build(),
            FIREBASE_AUTHUI_REQUEST
        )

    }

    private fun checkUserRegistration(){
        // The !! relies on the isUserLoggedIn check done just before this is called.
        USER.child(FirebaseAuth.getInstance().currentUser!!.uid).addListenerForSingleValueEvent(
            userListener)

    }

    /**
     * This listener is shared by the returning user's check and the check after sign-in. It reads
     * the user node once each time.
     */
    val userListener = object : ValueEventListener {
        override fun onDataChange(p0: DataSnapshot) {
            binding.rlSplash.visibility =View.GONE
            binding.rlLoadingContainer.visibility =View.GONE
            binding.fragment.visibility =View.VISIBLE
            // A null value means no data is stored under this uid, so the user still has to
            // register.
            if (p0.value == null) {
                val transaction =supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fragment, RegistrationFragment())
                transaction.commit()
            } else {
                setUser(p0)
                startActivity(Intent(this@MainActivity, HomeActivity::class.java))
                finish()
            }
        }

        override fun onCancelled(p0: DatabaseError) {
            // If the read fails, repository items are loaded and the tickets screen opens in place
            // of this activity.
            SmartTicketRepository.getItems(this@MainActivity)
            startActivity(Intent(this@MainActivity, MyTicketsActivity::class.java))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FIREBASE_AUTHUI_REQUEST){
            if (resultCode == Activity.RESULT_OK){
                // After RESULT_OK a signed-in user is expected, so this does the same lookup as
                // checkUserRegistration.
                USER.child(FirebaseAuth.getInstance().currentUser!!.uid).addListenerForSingleValueEvent(
                    userListener)

            }else if (resultCode == Activity.RESULT_CANCELED){
                // A cancelled sign-in loops back to login. Any other result code does nothing and
                // leaves the current screen showing.
                Snackbar.make(binding.root, "Cancelled", Snackbar.LENGTH_LONG).show()
                login()
            }
        }
    }

    private fun setUser(data: DataSnapshot) {
        // The snapshot is mapped onto User and kept in the static User.user before HomeActivity
        // starts.
        User.user = data.getValue(User::class.java)

    }


}

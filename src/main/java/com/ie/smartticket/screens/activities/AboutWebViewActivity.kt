/*
 * Shows a web page in a WebView, chosen by the "page" string in the launching intent. onCreate
 * loads the display mode, binds the layout and gets the view model. initUI then observes the view
 * model's pageRequestedUrl, sets pageRequested and calls getPageUrl. When a URL arrives, the
 * observer sets up the toolbar titled with the page name and loads the URL. Status bar and toolbar
 * colours follow the dark mode flag.
 */
package com.ie.smartticket.screens.activities

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.preference.PreferenceManager
import com.google.android.material.snackbar.Snackbar
import com.ie.smartticket.R
import com.ie.smartticket.databinding.ActivityAboutWebViewBinding
import com.ie.smartticket.screens.viewmodels.AboutWebViewActivityViewModel
import com.ie.smartticket.screens.viewmodels.MainActivityViewModel

class AboutWebViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAboutWebViewBinding

    private lateinit var viewModel : AboutWebViewActivityViewModel


    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // The preferences are assigned before getMode is called, and both run before the layout is
        // inflated.
        MainActivityViewModel.sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
        MainActivityViewModel.getMode(this)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_about_web_view)
        viewModel = ViewModelProviders.of(this).get(AboutWebViewActivityViewModel::class.java)
        if(intent!=null) {
            initUI()
        }else{

                Snackbar.make(binding.root,"Error",Snackbar.LENGTH_LONG)?.show()

                // With no intent, the error stays visible for one second before the activity
                // closes.
                Handler().postDelayed({
                    finish()
                },1000)

        }
    }

    private fun initUI() {
        setupWebview()
        // The observer is attached before the page is requested, so it is already in place when
        // getPageUrl supplies the URL.
        viewModel.pageRequestedUrl.observe(this, requestedPageUrlObserver)
        // The !! throws if the intent has no "page" extra.
        viewModel.pageRequested = intent.getStringExtra("page")!!
        viewModel.getPageUrl()
        if (MainActivityViewModel.isDarkMode) {
            //Dark Mode is switched on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.darkgrey)
            }
        } else {
            //Dark mode is off
            binding.myToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.bluegrey)
            }
        }

    }

    /**
     * Runs for each URL that is emitted; the toolbar is set up here, so its title is the
     * pageRequested value.
     */
    val requestedPageUrlObserver = object : Observer<String> {
        override fun onChanged(url: String) {
            setupAppBar()
            displayPage(url)
        }
    }

    private fun setupAppBar(){
        setSupportActionBar(binding.myToolbar)
        supportActionBar?.title = viewModel.pageRequested
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupWebview() {
        binding.webview.settings.javaScriptEnabled = true

    }

    private fun displayPage(url: String) {

        binding.webview.loadUrl(url)
    }

    /**
     * Home (the up arrow) acts as back; every other item is also reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> true
        }
    }

}

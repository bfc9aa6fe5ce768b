/*
 * Shows the settings screen and wires its controls. The two switches start from the "push"
 * preferences, "status" for notifications (default true) and "dark" for dark mode (default false).
 * Separate listener classes, each given this activity, handle the switches and the rows for terms,
 * website, Telegram, email and donation.
 */
package com.elmetor.android

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.balysv.materialripple.MaterialRippleLayout
import com.google.firebase.analytics.FirebaseAnalytics

class SettingsActivity : AppCompatActivity() {
    private var notifySwitch: SwitchCompat? = null
    private var modeSwitch: SwitchCompat? = null
    private var termsLayout: MaterialRippleLayout? = null
    private var donateLayout: MaterialRippleLayout? = null
    private var websiteLayout: LinearLayout? = null
    private var telegramLayout: LinearLayout? = null
    private var emailLayout: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        // The layout's toolbar becomes the action bar, so the title and up button set below apply
        // to it.
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar!!.setTitle("Settings")
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        //init layouts
        websiteLayout = findViewById(R.id.website_open)
        telegramLayout = findViewById(R.id.telegram_open)
        emailLayout = findViewById(R.id.email_open)
        donateLayout = findViewById(R.id.donate_btn)

        // Logs a SELECT_CONTENT event naming the settings screen.
        val analytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id")
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "settings_activity")
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity")
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

        notifySwitch = findViewById(R.id.notify_switch)
        termsLayout = findViewById(R.id.tv_term)
        modeSwitch = findViewById(R.id.mode_switch)
        val prefs = getSharedPreferences("push", MODE_PRIVATE)

        // With nothing stored, notifications show as on and dark mode as off.
        if (prefs.getBoolean("status", true)) {
            notifySwitch!!.isChecked = true
        } else {
            notifySwitch!!.isChecked = false
        }

        if (prefs.getBoolean("dark", false)) {
            modeSwitch!!.isChecked = true
        } else {
            modeSwitch!!.isChecked = false
        }

        // Listeners are attached only after the initial checked states are set, so restoring the
        // saved values does not fire them.
        notifySwitch!!.setOnCheckedChangeListener(PushStatusListener(this))
        modeSwitch!!.setOnCheckedChangeListener(DarkModeListener(this))
        termsLayout!!.setOnClickListener(TermsClickListener(this))
        websiteLayout!!.setOnClickListener(WebsiteClickListener(this))
        telegramLayout!!.setOnClickListener(TelegramClickListener(this))
        emailLayout!!.setOnClickListener(UpdateClickListener(this))
        donateLayout!!.setOnClickListener(DonateClickListener(this))
    }

    /**
     * The up button closes this screen, returning to whatever started it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}

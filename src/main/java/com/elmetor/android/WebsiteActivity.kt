/*
 * Shows a website in a WebView, reusing the terms screen layout under a toolbar titled "ElmeTor".
 * Two seconds after creation it runs a WebsiteDelayRunnable that holds this activity.
 */
package com.elmetor.android

import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class WebsiteActivity : AppCompatActivity() {

    private var webView: WebView? = null
    var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shares the terms layout, so the toolbar, progressBar and webView ids resolve the same
        // way as in TermsActivity.
        setContentView(R.layout.activity_terms)
        //init toolbar
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar!!.setTitle("ElmeTor")
        actionBar.setDisplayHomeAsUpEnabled(true)

        progressBar = findViewById(R.id.progressBar)

        webView = findViewById(R.id.webView)
        // Here a WebChromeClient is set instead of a WebViewClient.
        webView!!.webChromeClient = WebChromeClient()
        webView!!.loadUrl("http://streamapp.example")

        // The no-argument Handler uses the current thread's looper, so the runnable runs on the
        // main thread 2000 ms after onCreate.
        Handler().postDelayed(WebsiteDelayRunnable(this), 2000)

    }

    /**
     * The up button finishes the activity.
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

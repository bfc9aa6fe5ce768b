/*
 * Shows a terms page inside a WebView beneath a toolbar titled "Terms" with an up button. Page
 * loading goes through a TermsWebViewClient, which is given this activity.
 */
package com.elmetor.android

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class TermsActivity : AppCompatActivity() {

    private var webView: WebView? = null
    /**
     * Not private, unlike webView, so code holding this activity can reach the progress bar.
     */
    var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms)
        //init toolbar
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar!!.setTitle("Terms")
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        progressBar = findViewById(R.id.progressBar)

        webView = findViewById(R.id.webView)
        // The client is set before loadUrl, so it handles the first page load as well.
        webView!!.webViewClient = TermsWebViewClient(this)
        webView!!.loadUrl("http://streamapp-terms.example/terms/")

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

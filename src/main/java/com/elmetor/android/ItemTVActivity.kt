/*
 * Shows a three-column grid of media items loaded page by page from a base URL passed in the
 * launching intent, with the page number appended to it. onCreate sets up the views, logs an
 * analytics event and asks for the first page only when a connection is detected; otherwise it
 * shows a no-internet message. Requests go to a shared request queue, with response, error, scroll
 * and refresh listener objects that are each handed this activity. Tapping an item opens
 * DetailsActivity with that item's type and id.
 */
package com.elmetor.android

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Request
import com.facebook.shimmer.ShimmerFrameLayout
import com.elmetor.android.adapter.ItemAdapter
import com.elmetor.android.listener.ItemClickListener
import com.elmetor.android.model.MediaItem
import com.elmetor.android.utils.AdLoader
import com.elmetor.android.utils.ApiUrls
import com.elmetor.android.utils.DimensionUtils
import com.elmetor.android.utils.GridSpacingDecoration
import com.elmetor.android.utils.NetworkChecker
import com.google.firebase.analytics.FirebaseAnalytics
import com.elmetor.android.utils.RequestHelper

class ItemTVActivity : AppCompatActivity(), ItemClickListener {
    /**
     * Base address from the "url" extra, which the page number is appended to with no separator.
     */
    var url: String? = null
    /**
     * Starts at 1 so the first request fetches the first page.
     */
    var page = 1
    lateinit var adapter: ItemAdapter
    /**
     * The same list instance is given to the adapter at creation, so changes to it show up only
     * after the adapter is notified.
     */
    val items = ArrayList<MediaItem>()
    var isLoading = false
    lateinit var shimmerView: ShimmerFrameLayout
    private lateinit var adView: RelativeLayout
    lateinit var progressBar: ProgressBar
    lateinit var coordinatorLayout: CoordinatorLayout
    lateinit var swipeLayout: SwipeRefreshLayout
    lateinit var noItemText: TextView
    lateinit var recyclerView: RecyclerView

    private fun showAds() {
        // The banner loads only when the ad status string is exactly "1".
        if (ApiUrls.getAdStatus() == "1") AdLoader.INSTANCE.loadBannerAd(this, adView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item_tv)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.title = intent.getStringExtra("title")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id")
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "tv_activity")
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity")
        mFirebaseAnalytics.logEvent("select_content", bundle)
        // Must be assigned before showAds runs at the end of onCreate, since showAds reads this
        // lateinit field.
        adView = findViewById<RelativeLayout>(R.id.adView)!!
        progressBar = findViewById<ProgressBar>(R.id.item_progress_bar)!!
        shimmerView = findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)!!
        // On the offline branch below the shimmer is stopped and hidden here; when online it keeps
        // running after onCreate returns.
        shimmerView.startShimmer()
        coordinatorLayout = findViewById<CoordinatorLayout>(R.id.coordinator_lyt)!!
        swipeLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_layout)!!
        noItemText = findViewById<TextView>(R.id.tv_noitem)!!
        url = intent.getStringExtra("url")
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        // The 3 passed to GridSpacingDecoration on the next line should stay equal to this span
        // count.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.addItemDecoration(GridSpacingDecoration(3, DimensionUtils.INSTANCE.dpToPx(this, 12), true))
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        adapter = ItemAdapter(this, items, this)
        recyclerView.adapter = adapter

        recyclerView.addOnScrollListener(PaginationScrollListener(this))
        val networkChecker = NetworkChecker(this)
        // When offline no request is made here, and the first page is never requested from
        // onCreate.
        if (networkChecker.isConnected()) loadPage(url, page)
        else {
            noItemText.text = getString(R.string.no_internet)
            shimmerView.stopShimmer()
            shimmerView.visibility = View.GONE
            coordinatorLayout.visibility = View.VISIBLE
        }
        swipeLayout.setOnRefreshListener(RefreshListener(this))

        //implement ads
        showAds()
    }

    fun loadPage(url: String?, page: Int) {
        // Plain concatenation, so a base ending in "page=" with page 2 gives "...page=2"; url!!
        // throws if the intent had no "url" extra.
        val urlParamsPage = "${url!!}$page"
        val pageRequest = PageRequest(this, urlParamsPage, Request.Method.GET, urlParamsPage, null,
            PageResponseListener(this),
            PageErrorListener(this))
        // The request is added to the queue returned by getOrCreateInstance rather than to a queue
        // owned by this activity.
        RequestHelper.Companion.getOrCreateInstance(this).addToRequestQueue(pageRequest)
    }

    /**
     * Passes the clicked item's type and id to DetailsActivity as the "vType" and "id" extras.
     */
    override fun onItemClick(vType: String?, id: String?) {
        val intent = Intent(this, DetailsActivity::class.java)
        intent.putExtra("vType", vType)
        intent.putExtra("id", id)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in onCreate closes this activity instead of starting a parent
            // activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}

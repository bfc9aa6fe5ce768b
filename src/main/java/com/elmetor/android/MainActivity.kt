/*
 * Hosts the app's main screen: a navigation drawer, a toolbar with a search action, a search
 * results list and a fragment container that starts on MainFragment. onCreate must run first,
 * because it sets up every view, adapter and string array that the other methods reach through
 * non-null assertions. The drawer entries come from one of two pairs of string arrays, chosen by
 * the "status" flag in the "user" preferences. onNewIntent rebuilds those entries the same way and
 * resets the fragment. Search results reach the screen through setSearchResults, which changes the
 * same list the SearchAdapter was given.
 */
package com.elmetor.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.core.view.MenuItemCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetor.android.adapter.NavAdapter
import com.elmetor.android.adapter.SearchAdapter
import com.elmetor.android.model.ImageCard
import com.elmetor.android.model.MediaItem
import com.elmetor.android.ui.MainFragment
import com.elmetor.android.utils.ApiUrls
import com.elmetor.android.utils.MediaLinks
import com.github.javiersantos.appupdater.AppUpdater
import com.github.javiersantos.appupdater.enums.Display
import com.github.javiersantos.appupdater.enums.Duration
import com.github.javiersantos.appupdater.enums.UpdateFrom
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics

class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Read from the "user" preferences key "status", defaulting to false; it decides which pair of
     * arrays fills the drawer.
     */
    private var loggedIn: Boolean = false
    private var prefs: SharedPreferences? = null
    private var analytics: FirebaseAnalytics? = null
    var searchRecyclerView: RecyclerView? = null
    var searchAdapter: SearchAdapter? = null
    var drawerLayout: DrawerLayout? = null
    private var toolbar: Toolbar? = null
    private var navRecyclerView: RecyclerView? = null
    private var navAdapter: NavAdapter? = null
    /**
     * Shared with NavAdapter, which is built over this list; onNewIntent clears and refills it in
     * place.
     */
    private val navItems = ArrayList<ImageCard>()
    private var navigationView: NavigationView? = null
    private var imageNames: Array<String>? = null
    private var imagesAlt: Array<String>? = null
    private var names: Array<String>? = null
    private var namesAlt: Array<String>? = null
    /**
     * onCreate replaces this with a fresh list before handing it to SearchAdapter, so the adapter
     * and setSearchResults work on the same instance.
     */
    private var searchList : ArrayList<MediaItem>? = ArrayList()

    /**
     * Returns false and does nothing for a null fragment; otherwise it swaps out whatever sits in
     * fragment_container. The commit is scheduled, not run at once.
     */
    fun replaceFragment(fragment: Fragment?): Boolean {
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, fragment)
            transaction.commit()
            return true
        }
        return false
    }

    /**
     * Appends results, but if MediaLinks reports a download started, it clears the list and resets
     * the flag first. Example: with 5 results shown and the flag set, a batch of 3 leaves 3 rows;
     * with the flag unset it leaves 8. Needs searchAdapter, which is set in onCreate.
     */
    fun setSearchResults(searchlist: ArrayList<MediaItem>) {
        if (this.searchList != null) {
            if(MediaLinks.isDownloadStarted(this)){
                this.searchList!!.clear()
                MediaLinks.setDownloadStarted(this,false)
            }
            this.searchList!!.addAll(searchlist)
            searchAdapter!!.notifyDataSetChanged()
            Log.e("sexy", searchList!!.size.toString())
        }
    }

    /**
     * Marks the tapped item checked and closes the drawer; returning true lets the NavigationView
     * show it as selected.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        menuItem.isChecked = true

        // close drawer when item is tapped
        drawerLayout!!.closeDrawers()

        return true
    }

    /**
     * Back closes an open drawer first. Otherwise it asks for confirmation instead of calling
     * super, so the activity only closes through ExitClickListener.
     */
    override fun onBackPressed() {
        if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            drawerLayout!!.closeDrawers()
        } else {
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setMessage("Do you want to exit ?")

            dialogBuilder.setPositiveButton("YES",ExitClickListener(this))
            dialogBuilder.setNegativeButton("Cancel",CancelClickListener())
            dialogBuilder.create().show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        searchList = arrayListOf()

        // Checks for app updates from a JSON description at the ApiUrls update URL and reports
        // them in a snackbar. Texts are given for both the available and the not-available cases,
        // alongside showAppUpdated(true).
        AppUpdater(this).setUpdateFrom(UpdateFrom.JSON)
            .setUpdateJSON(ApiUrls().getUpdateUrl())
            .setDisplay(Display.SNACKBAR)
            .setDuration(Duration.NORMAL)
            .setButtonUpdate("Update now")
            .setButtonDismiss("Maybe later")
            .setIcon(R.drawable.ic_system_update_white_24dp)
            .setTitleOnUpdateAvailable("Update available")
            .setTitleOnUpdateNotAvailable("Update not available")
            .setContentOnUpdateAvailable("Check out the latest version available of ElmeTor!")
            .setContentOnUpdateNotAvailable("No update available. Check for updates again later!").showEvery(1)
            .showAppUpdated(true)
            .start()

        // Logs a SELECT_CONTENT event naming this screen each time the activity is created.
        analytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id")
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "main_activity")
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity")
        analytics!!.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

        prefs = getSharedPreferences("push", Context.MODE_PRIVATE)

        // init navigation view
        navigationView = findViewById(R.id.nav_view)
        drawerLayout = findViewById(R.id.drawer_layout)

        // init search recyclerview
        searchRecyclerView = findViewById(R.id.searchrecyclerview)
        // The adapter gets the list instance that setSearchResults changes, so
        // notifyDataSetChanged there shows the appended rows.
        searchAdapter = SearchAdapter(this,searchList)
        searchRecyclerView!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        searchRecyclerView!!.adapter = searchAdapter

        //init toolbar
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        // The action bar is taken as present because setSupportActionBar was just called. The menu
        // icon replaces the up arrow, and onOptionsItemSelected opens the drawer for it.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu)

        navigationView!!.setNavigationItemSelectedListener(this)

        //init nav items
        names = resources.getStringArray(R.array.nav_item_name)
        imageNames = resources.getStringArray(R.array.nav_item_image)
        imagesAlt = resources.getStringArray(R.array.nav_item_image_2)
        namesAlt = resources.getStringArray(R.array.nav_item_name_2)

        // init navigation item recyclerview
        navRecyclerView = findViewById(R.id.recyclerView)
        navRecyclerView!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        navRecyclerView!!.setHasFixedSize(true)

        loggedIn = getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("status", false)

        // One card per entry of the chosen name array; for example, four names give four drawer
        // rows, each pairing an image with a name at the same index.
        if (loggedIn) {
            for (i in names!!.indices) {
                val card = ImageCard(
                    imageNames!![i],
                    names!![i]
                )
                navItems.add(card)
            }
        } else {
            for (i in namesAlt!!.indices) {
                val card = ImageCard(
                    imagesAlt!![i],
                    namesAlt!![i]
                )
                navItems.add(card)
            }
        }

        navAdapter = NavAdapter(this, navItems)
        navRecyclerView!!.adapter = navAdapter

        // The handler gets this activity so it can act on it when a drawer row is tapped.
        navAdapter!!.setItemClickListener(NavItemClickHandler(this))

        replaceFragment(MainFragment())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_action, menu)
        return true
    }

    /**
     * Runs on an already created instance, so the arrays from onCreate are loaded. It rereads the
     * login flag, since it may have changed, rebuilds the drawer and returns to MainFragment. It
     * installs NewIntentNavItemClickHandler instead of the handler used in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loggedIn = getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("status", false)
        navItems.clear()
        if (loggedIn) {
            for (i in names!!.indices) {
                val card =
                    ImageCard(imageNames!![i], names!![i])
                navItems.add(card)
            }
        } else {
            for (i in namesAlt!!.indices) {
                val card = ImageCard(imagesAlt!![i],namesAlt!![i])
                navItems.add(card)
            }
        }
        replaceFragment(MainFragment())
        navAdapter = NavAdapter(this, navItems)
        navRecyclerView!!.adapter = navAdapter
        navAdapter!!.notifyDataSetChanged()
        navAdapter!!.setItemClickListener(NewIntentNavItemClickHandler(this))
    }

    /**
     * The home button opens the drawer. Selecting the search item attaches a SearchQueryListener
     * to its action view each time. The cast requires the menu to declare an androidx SearchView
     * as that item's action view.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                drawerLayout!!.openDrawer(GravityCompat.START)
                true
            }
            R.id.action_search -> {
                val searchItem = MenuItemCompat.getActionView(item)
                val searchView = searchItem as SearchView
                searchView.setOnQueryTextListener(SearchQueryListener(this))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * On every resume, sets the download start tag to an empty string.
     */
    override fun onResume() {
        super.onResume()
        MediaLinks.setDownloadStartTag(this,"")
        if(DetailsActivity().shouldKill()){
            Log.e("kill","kkkk")
        }
        (DetailsActivity.playerHolder.playerView?.context as? Activity)?.finishAndRemoveTask()
    }
}

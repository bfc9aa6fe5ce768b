/*
 * Shows Live TV items in a three-column grid that loads page by page, each URL being a base
 * address plus the page number. initViews wires the views, starts the first request and installs
 * the scroll and swipe listeners. Those listeners, plus the request's reply and error listeners,
 * drive loading through the static accessors below and share this fragment's page counter,
 * isLoading flag, items list and views. The page starts at 1, each scroll to the bottom raises it,
 * a refresh resets it, and a failed later page lowers it again.
 */
package com.elmetor.android.browse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.elmetor.android.utils.RequestHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.elmetor.android.DetailsActivity;
import com.elmetor.android.R;
import com.elmetor.android.adapter.ItemAdapter;
import com.elmetor.android.listener.ItemClickListener;
import com.elmetor.android.model.MediaItem;
import com.elmetor.android.utils.AdLoader;
import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.DimensionUtils;
import com.elmetor.android.utils.GridSpacingDecoration;
import com.elmetor.android.utils.NetworkChecker;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Also acts as the item click handler passed to the adapter, opening the details screen for a
 * tapped item.
 */
public final class LiveTvFragment extends Fragment implements ItemClickListener {


  private ProgressBar progressBar;
  private SwipeRefreshLayout swipeLayout;
  /**
   * True while a scroll-triggered page request is in flight; the scroll listener sets it before
   * requesting and the error listener clears it.
   */
  private boolean isLoading;
  private CoordinatorLayout coordinatorLayout;
  private TextView noItemText;
  private ShimmerFrameLayout shimmerContainer;

  private ApiUrls urls;

  /**
   * Shared with the adapter created in initViews; the refresh listener clears it.
   */
  private final ArrayList<MediaItem> items = new ArrayList();
  /**
   * Page number the next URL is built from; starts at 1 for the first load.
   */
  private int page = 1;
  private RecyclerView recyclerView;
  private ItemAdapter adapter;
  private RelativeLayout adView;

  private HashMap viewCache;

  /**
   * Static accessors like this one let the listener classes of this package read and change the
   * fragment's private state.
   */
  public static final ApiUrls getUrls(LiveTvFragment fragment) {
    return fragment.urls;
  }

  public static final int getPage(LiveTvFragment fragment) {
    return fragment.page;
  }

  public static final void setPage(LiveTvFragment fragment, int page) {
    fragment.page = page;
  }

  public static final void setLoading(LiveTvFragment fragment, boolean loading) {
    fragment.isLoading = loading;
  }

  public static final void requestPage(LiveTvFragment fragment, String baseUrl, int page) {
    fragment.loadPage(baseUrl, page);
  }

  private final void loadPage(String baseUrl, int page) {
    // The page number is appended to the base URL
    String url = baseUrl + page;
    // For page 2 the URL is the base URL followed by "2". The same string goes in as both URL
    // arguments, with null as the request body, and a fresh pair of listeners is made for each
    // request so every reply reports back to this fragment.
    LiveTvRequest request = new LiveTvRequest(this, url, Request.Method.GET, url, null, new LiveTvResponseListener(this), new LiveTvErrorListener(this));
    Context context = this.getContext();
    if (context == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // Each call goes through the app-wide request queue. The context must not be null, so the
    // fragment has to still be attached.
    RequestHelper.Companion.getOrCreateInstance(context).addToRequestQueue(request);
  }

  public static final CoordinatorLayout getCoordinatorLayout( LiveTvFragment fragment) {
    return fragment.coordinatorLayout;
  }

  /**
   * Runs from onViewCreated. Every view field is filled here, so no listener may fire before it;
   * their null checks throw a NullPointerException if a field is still empty.
   */
  private final void initViews(View view) {
    adView = view.findViewById(R.id.adView);
    // Created before the loadPage call below, which reads it.
    urls = new ApiUrls();
    shimmerContainer = view.findViewById(R.id.shimmer_view_container);
    ShimmerFrameLayout shimmerView = shimmerContainer;
    if (shimmerView == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // The placeholder keeps animating until a reply handler or the offline branch below stops it.
    shimmerView.startShimmer();

    progressBar = view.findViewById(R.id.item_progress_bar);
    swipeLayout = view.findViewById(R.id.swipe_layout);

    coordinatorLayout = view.findViewById(R.id.coordinator_lyt);

    noItemText = view.findViewById(R.id.tv_noitem);
    recyclerView = view.findViewById(R.id.recyclerView);
    // Three columns, with a 12 dp spacing decoration converted to pixels for this screen.
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    recyclerView.addItemDecoration(new GridSpacingDecoration(3,
            DimensionUtils.INSTANCE.dpToPx(getActivity(), 12), true));
    recyclerView.setHasFixedSize(true);
    recyclerView.setNestedScrollingEnabled(false);

    Context it = this.getContext();
    if (it == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    Intrinsics.checkExpressionValueIsNotNull(it, "context!!");

    // The adapter is built on the shared items list with this fragment as click listener, and is
    // attached before any request so a reply can notify it.
    adapter = new ItemAdapter(it, items, this);
    recyclerView.setAdapter(adapter);
    // Installed before the first load, so scrolling to the bottom can request page 2 onward.
    recyclerView.addOnScrollListener(new LiveTvScrollListener(this));
    Context it2 = this.getContext();
    if (it2 == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    Intrinsics.checkExpressionValueIsNotNull(it2, "context!!");
    // Offline at start: no request is made, the no-internet text replaces the shimmer, and the
    // coordinator layout is shown, as on a first-page error.
    if (new NetworkChecker(it2).isConnected()) {
      ApiUrls urls = this.urls;
      if (urls == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      loadPage(urls.getLiveTvUrl(), this.page);
    } else {
      TextView noItemView = this.noItemText;
      if (noItemView == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      noItemView.setText(this.getString(R.string.no_internet));

      ShimmerFrameLayout shimmer = this.shimmerContainer;
      if (shimmer == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      shimmer.stopShimmer();
      FrameLayout shimmerFrame = this.shimmerContainer;
      if (shimmerFrame == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      shimmerFrame.setVisibility(View.GONE);

      CoordinatorLayout coordinator = this.coordinatorLayout;
      if (coordinator == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      coordinator.setVisibility(View.VISIBLE);
    }

    SwipeRefreshLayout swipe = this.swipeLayout;
    if (swipe == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // Set in both branches, so a swipe can retry after an offline start.
    swipe.setOnRefreshListener(new LiveTvRefreshListener(this));
    loadAd();
  }

  public static final ArrayList getItems(LiveTvFragment fragment) {
    return fragment.items;
  }

  public static final ItemAdapter getAdapter(LiveTvFragment fragment) {
    return fragment.adapter;
  }

  public static final ProgressBar getProgressBar( LiveTvFragment fragment) {
    return fragment.progressBar;
  }

  public static final RecyclerView getRecyclerView(LiveTvFragment fragment) {
    return fragment.recyclerView;
  }

  public static final ShimmerFrameLayout getShimmerContainer(LiveTvFragment fragment) {
    return fragment.shimmerContainer;
  }

  public static final SwipeRefreshLayout getSwipeLayout(LiveTvFragment fragment) {
    return fragment.swipeLayout;
  }

  public static final TextView getNoItemText(LiveTvFragment fragment) {
    return fragment.noItemText;
  }

  public static final boolean isLoading(LiveTvFragment fragment) {
    return fragment.isLoading;
  }

  private final void loadAd() {
    // Ads are shown only when the flag is "1"
    if(Intrinsics.areEqual(ApiUrls.Companion.getShowAds(),"1")) {
      AdLoader adLoader = AdLoader.INSTANCE;
      Context context = this.getContext();
      if (context == null) {
        Intrinsics.throwNpe();
        throw null;
      }

      Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      RelativeLayout adContainer = this.adView;
      if (adContainer == null) {
        Intrinsics.throwNpe();
        throw null;
      }

      adLoader.loadBannerAd(context, adContainer);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Empties viewCache after the view is destroyed; this does nothing when no cache exists.
    clearViewCache();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // Inflated with no parent, so the root view gets no layout parameters from the container.
    return inflater.inflate(R.layout.fragment_livetv, null);
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    Activity it = this.getActivity();
    if (it == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    Intrinsics.checkExpressionValueIsNotNull(it, "activity!!");
    // Sets the host activity's title to the Live TV string each time the view is created;
    // getActivity must be non-null here.
    it.setTitle(this.getResources().getString(R.string.live_tv));

    this.initViews(view);
  }

  @Override
  public void onItemClick(String vType, String id) {
    FragmentActivity activity = this.getActivity();
    if (activity == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    Intent intent = new Intent(activity, DetailsActivity.class);
    // The details screen receives the item's type and id under the keys "vType" and "id".
    intent.putExtra("vType", vType);
    intent.putExtra("id", id);
    startActivity(intent);
  }

  public void clearViewCache() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }
}

package com.app.News.Newsfragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.News.EmptyRecyclerView;
import com.app.News.NewsAdapter;
import com.app.News.NewsLoader;
import com.app.News.NewsModel;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.UtilityClass.Utility;
import com.app.artistradio.R;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Base screen for one news feed. Subclasses override only onCreateLoader to pick the feed and
 * title. The list is filled from the ad callbacks, never directly from onLoadFinished.
 */
public class BaseArticlesFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<NewsModel>>, NativeAdsManager.Listener {
    private static final String LOG_TAG = BaseArticlesFragment.class.getName();
    /**
     * Constant value for the news loader ID.
     */
    private static final int NEWS_LOADER_ID = 1;
    /**
     * Holds the last loader result so the ad callbacks, which fire later, can fill the adapter.
     * Null until the first load finishes.
     */
    List<NewsModel> articles;
    /**
     * Swipe Refresh Layout object
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Adapter for the list of news
     */
    private NewsAdapter mAdapter;
    private NativeAdsManager mNativeAdsManager;
    /**
     * TextView that is displayed when the list is empty
     */
    private TextView mEmptyStateTextView;
    private View mLoadingIndicator;
    private SharedPreferenceUtils sharedPreferenceUtils;
    private Utility utility;

    /**
     * initLoader keeps an existing loader and its data across view recreation. When offline, it
     * only swaps the spinner for the no-connection message and leaves the list as it is.
     */
    private void initializeLoader(boolean internetConnected) {
        // Kick off the loader to perform the network request
        if (internetConnected) {
            getLoaderManager().initLoader(NEWS_LOADER_ID, null, this);
        } else {
            mLoadingIndicator.setVisibility(View.GONE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);
            mEmptyStateTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_network_check, 0, 0);
        }
    }

    /**
     * Needs an attached activity. A null NetworkInfo means there is no active network.
     */
    private boolean isConnected() {
        //Getting connectivity service
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Get details on the currently active default data network
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // If there is a network connection, fetch data
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    private void initiateRefresh() {
        restartLoader(isConnected());
    }

    /**
     * restartLoader fetches again. Unlike initializeLoader, the offline branch drops the rows, so
     * that the no-connection message shows, and hides the swipe layout; online shows it again.
     */
    private void restartLoader(boolean internetConnected) {
        // Kick off the loader to perform the network request
        if (internetConnected) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            getLoaderManager().restartLoader(NEWS_LOADER_ID, null, this);
        } else {
            mAdapter.clearAll();
            mLoadingIndicator.setVisibility(View.GONE);
            mEmptyStateTextView.setText(R.string.no_internet_connection);
            mEmptyStateTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_network_check, 0, 0);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Also called directly with null from onLoadFinished. adError is never read, so null is
     * accepted.
     */
    @Override
    public void onAdError(AdError adError) {
        // Set empty state text to the no-news message
        mLoadingIndicator.setVisibility(View.GONE);
        mEmptyStateTextView.setText(R.string.no_news);
        // Clearing first keeps repeated callbacks from adding the same rows twice.
        mAdapter.clearAll();
        // If there is a valid list of {@link Articles}s, then add them to the adapter's
        // data set.
        mAdapter.setAdsType("ADMOB");
        if (articles != null && !articles.isEmpty()) {
            mAdapter.addAll(articles);
        }
        // Ends the swipe spinner started by a pull-to-refresh.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Same fill as onAdError, but the adapter's ad type is left as it was.
     */
    @Override
    public void onAdsLoaded() {
        // Set empty state text to the no-news message
        mLoadingIndicator.setVisibility(View.GONE);
        mEmptyStateTextView.setText(R.string.no_news);
        mAdapter.clearAll();
        // If there is a valid list of {@link Articles}s, then add them to the adapter's
        // data set.
        if (articles != null && !articles.isEmpty()) {
            mAdapter.addAll(articles);
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public @NonNull
    Loader<List<NewsModel>> onCreateLoader(int i, Bundle bundle) {
        return new NewsLoader(getActivity(), "https://www.deshebideshe.com/rssfeed/rss/bangladesh", getActivity().getString(R.string.ic_title_home));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        sharedPreferenceUtils = new SharedPreferenceUtils(getActivity());
        utility = new Utility(getActivity());
        // Requests up to 2 native ads per load. The adapter is built with this manager, so it must
        // exist before mAdapter.
        mNativeAdsManager = new NativeAdsManager(getActivity(), "YOUR_FB_NATIVE_PLACEMENT_ID", 2);
        mNativeAdsManager.setListener(this);
        // Find a reference to the {@link EmptyRecyclerView} in the layout
        EmptyRecyclerView newsListView = rootView.findViewById(R.id.recycler_view);

        // setLayoutManager with mLayoutManager as parameter
        LinearLayoutManager newsLayoutManager = new LinearLayoutManager(getActivity());

        // Since changes in content do not change the layout size of the RecyclerView,
        // setHasFixedSize() improves Article viewing performance.
        newsListView.setHasFixedSize(true);

        // The RecyclerView will use newsLayoutManager to position its items
        newsListView.setLayoutManager(newsLayoutManager);

        // Lookup the swipe container view
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);

        // Set the colour scheme of the refresh indicator
        mSwipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.swipe_color_1),
                getResources().getColor(R.color.swipe_color_2),
                getResources().getColor(R.color.swipe_color_3),
                getResources().getColor(R.color.swipe_color_4));

        // Set a listener to refresh the list when user performs swipe gesture.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            Log.i(LOG_TAG, "onRefresh called from SwipeRefreshLayout");
            initiateRefresh();

            // Shown as soon as the refresh is requested, before any data arrive.
            Toast.makeText(getActivity(), getString(R.string.updated_just_now), Toast.LENGTH_SHORT).show();
        });

        // Find a reference to the loading indicator in the layout
        mLoadingIndicator = rootView.findViewById(R.id.loading_indicator);

        // Find a reference to the {@link TextView}
        mEmptyStateTextView = rootView.findViewById(R.id.empty_view);
        // With no rows, the empty view shows whichever message was set last: no connection or no
        // news.
        newsListView.setEmptyView(mEmptyStateTextView);

        // Adapter to create a list item for each row of Articles data
        mAdapter = new NewsAdapter(getActivity(), new ArrayList<>(), mNativeAdsManager);

        // Set the adapter on the (@link RecyclerView)
        // so the list can be populated
        newsListView.setAdapter(mAdapter);

        // Start the loader to fetch the news data
        initializeLoader(isConnected());

        return rootView;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<NewsModel>> loader, List<NewsModel> data) {
        // Stored before the ad decision, because every branch below ends in a callback that reads
        // it.
        articles = data;
        // Native ads are requested only when the stored date lies before today;
        // otherwise the date is stored and the list is shown without them.
        try {
            Date currentDate = Calendar.getInstance().getTime();
            // Day is two digits, month unpadded, year four digits, with no time part. Stored and
            // parsed with this same pattern, both compared values fall at midnight.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy");
            String date = sdf.format(currentDate);

            // An empty value means no date has been stored yet. That first run stores today and
            // shows the list without ads.
            if (!sharedPreferenceUtils.getStringValue("FACEBOOK", "").isEmpty()) {
                long diff = utility.printDifference(sdf.parse(sharedPreferenceUtils.getStringValue("FACEBOOK", "")), sdf.parse(date));
                if (diff > 0) {
                    // Asynchronous. The list appears in onAdsLoaded or onAdError. This branch does
                    // not update the stored date.
                    mNativeAdsManager.loadAds();
                } else {
                    sharedPreferenceUtils.setValue("FACEBOOK", date);
                    onAdError(null);
                }
            } else {
                sharedPreferenceUtils.setValue("FACEBOOK", date);
                onAdError(null);
            }
        } catch (Exception e) {
            e.getMessage();
            onAdError(null);
        }
    }

    /**
     * The loader's data is no longer valid, so the rows built from it are dropped.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<List<NewsModel>> loader) {
        // Loader reset, so we can clear out our existing data.
        mAdapter.clearAll();
    }

    /**
     * Runs on every resume, so each return refetches the feed and repeats the ad-date check.
     */
    @Override
    public void onResume() {
        super.onResume();
        restartLoader(isConnected());
    }
}

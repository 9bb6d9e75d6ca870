/*
 * Drives the home page of NewsActivity through its cases against a local FeedSite whose bangladesh
 * feed starts with items First and Second. The cases are starting offline, pull-to-refresh both
 * online and offline, feeds that yield no items, when ads are requested, and resume and loader
 * teardown. Loaders run on background threads while each test idles the main looper through
 * Pages.waitFor. The site is started before each test and stopped after it.
 */
package com.app.News.Newsfragment;

import static com.app.News.Pages.fragment;
import static com.app.News.Pages.list;
import static com.app.News.Pages.page;
import static com.app.News.Pages.text;
import static com.app.News.Pages.waitFor;
import static com.app.News.Pages.write;
import static com.app.News.Pages.writeFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.News.NewsActivity;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.artistradio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import feedsite.FeedSite;

/** The home section's jobs, run from NewsActivity against the stand-in feed site and ad network. */
@RunWith(RobolectricTestRunner.class)
public class BaseArticlesFragmentTest {
    @Rule
    public TemporaryFolder feeds = new TemporaryFolder();
    private FeedSite site;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of this service lets tests set the active network to null to act
     * offline, then put the saved one back.
     */
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Before
    public void startSite() throws Exception {
        // Written before the site starts, so the first home load finds two items, First then
        // Second.
        writeFeed(feeds.getRoot(), "bangladesh", "First", "Second");
        site = new FeedSite(feeds.getRoot());
    }

    @After
    public void stopSite() {
        site.stop();
    }

    /**
     * The empty view doubles as the message line: it must be visible and hold the text of the
     * given string resource.
     */
    private void assertMessage(View home, int message) {
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty_view).getVisibility());
        assertEquals(app.getString(message), text(home, R.id.empty_view));
    }

    @Test
    public void offlineAtStartShowsNoConnectionWithoutRequest() throws Exception {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        View home = page(Robolectric.setupActivity(NewsActivity.class), 0);
        // There is no request to wait for, so a fixed sleep plus an idle of the main looper gives
        // any background work time to run before the test asserts that nothing was fetched.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(site.requests().isEmpty());
        assertEquals(View.GONE, home.findViewById(R.id.loading_indicator).getVisibility());
        assertMessage(home, R.string.no_internet_connection);
        // Index 1 of getCompoundDrawables is the top drawable, so the message must show an image
        // above its text.
        assertNotNull(((TextView) home.findViewById(R.id.empty_view)).getCompoundDrawables()[1]);
    }

    @Test
    public void pullToRefreshFetchesAgainAndOfflineShowsNoConnection() throws Exception {
        // Saved so that the network can be restored after going offline later in the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class).setup();
        View home = page(controller.get(), 0);
        waitFor(() -> list(home).getChildCount() == 2);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh);
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field, so the test can call onRefresh directly as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);

        writeFeed(feeds.getRoot(), "bangladesh", "Fresh");
        int requests = site.requests().size();
        // Set to mirror the spinner a real pull shows, so the later isRefreshing check proves that
        // the page turned it off after loading.
        swipe.setRefreshing(true);
        pull.onRefresh();
        assertEquals(app.getString(R.string.updated_just_now), ShadowToast.getTextOfLatestToast());
        waitFor(() -> list(home).getChildCount() == 1);
        assertEquals("Fresh", text(list(home).getChildAt(0), R.id.title));
        // More requests than before shows that the refresh fetched again rather than reusing the
        // first result.
        assertTrue(site.requests().size() > requests);
        assertFalse(swipe.isRefreshing());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        pull.onRefresh();
        // Offline, the whole swipe layout is hidden and the empty view shows the no-connection
        // message instead.
        assertEquals(View.GONE, swipe.getVisibility());
        assertMessage(home, R.string.no_internet_connection);

        // Back online, returning to the section shows the list again.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Pausing and resuming asks the page to load again; the list comes back with the single
        // Fresh item and the swipe layout visible.
        controller.pause().resume();
        waitFor(() -> list(home).getChildCount() == 1);
        assertEquals(View.VISIBLE, swipe.getVisibility());
    }

    @Test
    public void emptyBrokenAndMissingFeedsShowNoNews() throws Exception {
        // A feed with no items, one that is not RSS, and one the site does not have.
        String[] bodies = {"<rss version=\"2.0\"><channel><title>Site</title></channel></rss>", "not a feed", null};
        // Each case builds a new activity, so nothing carries over from the previous body; a null
        // body deletes the file so the site answers 404.
        for (String body : bodies) {
            if (body == null) {
                assertTrue(new File(feeds.getRoot(), "bangladesh.xml").delete());
            } else {
                write(feeds.getRoot(), "bangladesh", body);
            }
            View home = page(Robolectric.setupActivity(NewsActivity.class), 0);
            // Waits on the loading indicator rather than on the row count, since the expected
            // count is zero.
            waitFor(() -> home.findViewById(R.id.loading_indicator).getVisibility() == View.GONE);
            assertEquals(0, list(home).getAdapter().getItemCount());
            assertMessage(home, R.string.no_news);
        }
    }

    @Test
    public void adsAreAskedOnlyWhenTheStoredDateIsBeforeToday() throws Exception {
        // The stored day is written in this pattern, so today and yesterday are formatted the same
        // way.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy");
        Calendar day = Calendar.getInstance();
        String today = sdf.format(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, -1);
        SharedPreferenceUtils preferences = new SharedPreferenceUtils(app);
        // Nothing stored (a first run), today stored, yesterday stored.
        for (String stored : new String[] {"", today, sdf.format(day.getTime())}) {
            // Stored before the activity starts, so the home page reads this value when it is
            // created.
            preferences.setValue("FACEBOOK", stored);
            ShadowLog.reset();
            View home = page(Robolectric.setupActivity(NewsActivity.class), 0);
            waitFor(() -> list(home).getChildCount() == 2);
            // The ads manager logs under this tag whenever loadAds is called, so any entry here
            // means ads were requested.
            boolean adsAsked = !ShadowLog.getLogsForTag("NativeAdsManager").isEmpty();
            // Worked cases: an empty value gives no request, today gives none, and yesterday gives
            // one. The stored value is the message, naming the failing case.
            assertEquals(stored, !stored.isEmpty() && !stored.equals(today), adsAsked);
            // After a request the stored day is left as it was; otherwise it becomes today,
            // including on a first run with nothing stored.
            assertEquals(adsAsked ? stored : today, preferences.getStringValue("FACEBOOK", ""));
        }
    }

    @Test
    public void resumeFetchesAgainAndLoaderResetEmptiesTheList() throws Exception {
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class).setup();
        View home = page(controller.get(), 0);
        waitFor(() -> list(home).getChildCount() == 2);
        writeFeed(feeds.getRoot(), "bangladesh", "Fresh");
        controller.pause().resume();
        waitFor(() -> list(home).getChildCount() == 1);

        // Loader id 1 is the home fragment's loader; destroying it resets the loader, which must
        // empty the adapter and bring the empty view back.
        LoaderManager.getInstance(fragment(controller.get(), 0)).destroyLoader(1);
        // Checked at once, with no waiting, so the reset must empty the list synchronously.
        assertEquals(0, list(home).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty_view).getVisibility());
    }
}

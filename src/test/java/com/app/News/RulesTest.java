/*
 * Checks the parts below the screen tests. A NewsLoader given a truncated feed returns nothing,
 * Utility.printDifference counts calendar days across daylight-saving changes, and
 * EmptyRecyclerView toggles its empty view as a NewsAdapter fills and empties. Each test builds
 * its objects directly rather than through an activity.
 */
package com.app.News;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.app.UtilityClass.Utility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TimeZone;

import feedsite.FeedSite;

/** The rules the jobs rest on: reading RSS, counting days, and the list's empty view. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Rule
    public TemporaryFolder feeds = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void loaderGivesNothingFromAFeedThatBreaksOffAfterAnItem() throws Exception {
        // Items read in order are checked by NewsActivityTest, from the sample feed.
        Pages.write(feeds.getRoot(), "bad", "<rss><channel><item><title>One</title></item><item><title>Tw");
        // The site must be running because the https URL below is routed to it; only the last path
        // segment, bad, picks the file.
        FeedSite site = new FeedSite(feeds.getRoot());
        try {
            // loadInBackground runs directly on the test thread. The first item parses in full,
            // yet the error in the second drops it too, so the whole result is empty.
            assertTrue(new NewsLoader(app, "https://site/rss/bad", "Section").loadInBackground().isEmpty());
        } finally {
            site.stop();
        }
    }

    @Test
    public void printDifferenceCountsDaysAcrossDaylightSaving() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // printDifference reads the default zone on each call, so the test changes it here and
        // restores it in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        try {
            // London's clocks go forward on 29 March 2026 and back on 25 October 2026.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy");
            Utility utility = new Utility(app);
            // The day of the spring change is 23 hours long, yet midnight to midnight still counts
            // as 1, because each instant is shifted by its own offset before dividing by a day.
            assertEquals(1, utility.printDifference(sdf.parse("29-3-2026"), sdf.parse("30-3-2026")));
            assertEquals(0, utility.printDifference(sdf.parse("30-3-2026"), sdf.parse("30-3-2026")));
            // An end before the start gives a negative count.
            assertEquals(-1, utility.printDifference(sdf.parse("26-10-2026"), sdf.parse("25-10-2026")));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void emptyViewShowsExactlyWhenTheAdapterHasNoRows() {
        EmptyRecyclerView list = new EmptyRecyclerView(app, null);
        View empty = new View(app);
        // Starts hidden, so the VISIBLE assertion proves that setAdapter ran the check.
        empty.setVisibility(View.GONE);
        // The adapter only stores the ads manager, so null is passed.
        NewsAdapter adapter = new NewsAdapter(app, new ArrayList<>(), null);
        // The empty view is set before the adapter; its check does nothing until setAdapter, when
        // both exist.
        list.setEmptyView(empty);
        list.setAdapter(adapter);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // addAll calls notifyDataSetChanged, which reaches the list's onChanged observer and hides
        // the empty view.
        adapter.addAll(Collections.singletonList(new NewsModel("One", "Day 0", "Section")));
        assertEquals(View.GONE, empty.getVisibility());
        adapter.clearAll();
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}

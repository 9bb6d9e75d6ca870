/*
 * Runs NewsActivity under Robolectric against a local FeedSite that serves one sample feed,
 * written into a temporary folder under each name in FEEDS. The test checks the home page's rows
 * and loading indicator first. It then steps the pager through each position in FEEDS order,
 * checking that the first row's section label matches the page title and that the site saw a
 * request for that feed's path.
 */
package com.app.News;

import static com.app.News.Pages.list;
import static com.app.News.Pages.page;
import static com.app.News.Pages.text;
import static com.app.News.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.artistradio.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import feedsite.FeedSite;

/** The start: NewsActivity, with the feed site serving the sample feed in stubs/ for every section. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    /**
     * Order matters because index i is checked against pager position i and against its request
     * path.
     */
    private static final String[] FEEDS = {"bangladesh", "international", "operbangla", "entertainment",
            "technology", "health", "technology", "crime", "sports", "literature", "worldbangla"};

    @Rule
    public TemporaryFolder feeds = new TemporaryFolder();

    @Test
    public void eachPageListsItsOwnFeedUnderItsTitle() throws Exception {
        // The path is relative to the working directory, so the test must run from the project
        // root.
        String sample = new String(Files.readAllBytes(new File("stubs/feedsite/bangladesh.xml").toPath()), "UTF-8");
        for (String feed : FEEDS) {
            Pages.write(feeds.getRoot(), feed, sample);
        }
        FeedSite site = new FeedSite(feeds.getRoot());
        try {
            NewsActivity activity = Robolectric.setupActivity(NewsActivity.class);
            View home = page(activity, 0);
            // The sample feed is expected to give two rows, and polling avoids assuming that
            // loading finishes at once.
            waitFor(() -> list(home).getChildCount() == 2);
            assertEquals(View.GONE, home.findViewById(R.id.loading_indicator).getVisibility());
            // Index 1 is the second item, so this checks row order as well as content.
            View row = list(home).getChildAt(1);
            assertEquals("Sample headline two", text(row, R.id.title));
            assertEquals(activity.getString(R.string.ic_title_home), text(row, R.id.section));
            assertEquals("Thu, 17 Dec 2026 08:30:00 +0600", text(row, R.id.date));

            ViewPager pager = activity.findViewById(R.id.pager);
            for (int position = 0; position < FEEDS.length; position++) {
                // Passing false skips the smooth scroll, so the page is selected immediately.
                pager.setCurrentItem(position, false);
                RecyclerView section = list(page(activity, position));
                waitFor(() -> section.getChildCount() > 0);
                assertEquals(pager.getAdapter().getPageTitle(position), text(section.getChildAt(0), R.id.section));
                // The feed name is the failure message, which shows which position failed.
                assertTrue(FEEDS[position], site.requests().contains("/rssfeed/rss/" + FEEDS[position]));
            }
        } finally {
            // The site is stopped in finally so that it stops even when an assertion fails.
            site.stop();
        }
    }
}

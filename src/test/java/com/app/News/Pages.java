package com.app.News;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.artistradio.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Test helpers: a section page of NewsActivity, waiting for its loader, and feeds for the site. */
public final class Pages {
    public static Fragment fragment(FragmentActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    public static View page(FragmentActivity activity, int position) {
        return fragment(activity, position).getView();
    }

    public static RecyclerView list(View page) {
        return page.findViewById(R.id.recycler_view);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, while the loaders work in the background. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Writes folder/NAME.xml, an RSS 2.0 feed with one item per title, dated "Day 0", "Day 1", ... */
    public static void writeFeed(File folder, String name, String... titles) throws IOException {
        StringBuilder rss = new StringBuilder("<rss version=\"2.0\"><channel><title>Site</title>");
        for (int i = 0; i < titles.length; i++) {
            rss.append("<item><title>").append(titles[i]).append("</title><pubDate>Day ").append(i).append("</pubDate></item>");
        }
        write(folder, name, rss.append("</channel></rss>").toString());
    }

    public static void write(File folder, String name, String content) throws IOException {
        Files.write(new File(folder, name + ".xml").toPath(), content.getBytes("UTF-8"));
    }
}

/*
 * Fetches a feed on a background thread each time the loader starts. onStartLoading forces the
 * load, loadInBackground opens the URL and checks the status, and readItems walks the XML with a
 * pull parser, building one NewsModel per item labelled with the section given to the constructor.
 * A non-200 status, an exception while connecting, or a parse error anywhere in the feed gives an
 * empty list rather than the items read so far.
 */
package com.app.News;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import androidx.loader.content.AsyncTaskLoader;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches one RSS 2.0 feed and reads its items. A network or parse failure gives an empty list.
 */
public class NewsLoader extends AsyncTaskLoader<List<NewsModel>> {
    private static final String LOG_TAG = NewsLoader.class.getName();
    private final String mUrl;
    /** Section that every article of this feed is labelled with. */
    private final String mTitle;

    public NewsLoader(Context context, String url, String title) {
        super(context);
        mUrl = url;
        mTitle = title;
    }

    @Override
    protected void onStartLoading() {
        // No result is cached, so every start of the loader fetches the feed again.
        forceLoad();
    }

    @Override
    public List<NewsModel> loadInBackground() {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(mUrl).openConnection();
            // Any status but 200, such as 404 for a missing feed, returns an empty list without
            // reading the body.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(LOG_TAG, "Error response code: " + urlConnection.getResponseCode());
                return new ArrayList<>();
            }
            try (InputStream inputStream = urlConnection.getInputStream()) {
                // readItems throws on malformed XML; try-with-resources closes the stream first,
                // then the outer catch turns the failure into an empty list.
                return readItems(inputStream);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Problem retrieving the news feed " + mUrl, e);
            return new ArrayList<>();
        } finally {
            if (urlConnection != null) {
                // Runs on every path, including the early returns, so the connection is released
                // even when the status check fails.
                urlConnection.disconnect();
            }
        }
    }

    /** Reads the title and pubDate of each item, in feed order. */
    private List<NewsModel> readItems(InputStream inputStream) throws Exception {
        List<NewsModel> news = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, null);
        boolean inItem = false;
        // Reset at each item start, so an item lacking a tag gets null rather than the previous
        // item's value.
        String title = null;
        String date = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // getName is null for text and document events, which is why each comparison puts the
            // literal first.
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                if ("item".equals(name)) {
                    inItem = true;
                    title = null;
                    date = null;
                } else if (inItem && "title".equals(name)) {
                    // nextText leaves the parser on the end tag. A title outside an item, such as
                    // the channel's own, is skipped because inItem is false.
                    title = parser.nextText();
                } else if (inItem && "pubDate".equals(name)) {
                    date = parser.nextText();
                }
            } else if (event == XmlPullParser.END_TAG && "item".equals(name)) {
                inItem = false;
                // One model per closing item tag, with whatever was found; for example, an item
                // holding only a title A gives title A and a null date.
                news.add(new NewsModel(title, date, mTitle));
            }
        }
        return news;
    }
}

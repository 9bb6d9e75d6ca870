/*
 * Lists one RSS feed through BaseArticlesFragment, overriding only the loader factory, so
 * connectivity checks, swipe refresh, the ad-date gate and list filling all run as the base class
 * defines them.
 */
package com.app.News.Newsfragment;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.loader.content.Loader;

import com.app.News.NewsLoader;
import com.app.News.NewsModel;
import com.app.artistradio.R;

import java.util.List;

public class FashionFragment extends BaseArticlesFragment {
    private static final String LOG_TAG = FashionFragment.class.getName();

    /**
     * The title is read with the fragment's own getString; the feed address is the same as
     * JobFragment's, only the title differs.
     */
    @Override
    public @NonNull
    Loader<List<NewsModel>> onCreateLoader(int i, Bundle bundle) {
        Log.e(LOG_TAG, "https://www.deshebideshe.com/rssfeed/rss/technology");
        return new NewsLoader(getActivity(), "https://www.deshebideshe.com/rssfeed/rss/technology", getString(R.string.ic_title_fashion_new));
    }
}

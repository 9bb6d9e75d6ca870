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

public class SportFragment extends BaseArticlesFragment {
    private static final String LOG_TAG = SportFragment.class.getName();

    /**
     * LoaderManager calls this on first load and again on each restart (resume or swipe), so the
     * address is logged every time.
     */
    @Override
    public @NonNull
    Loader<List<NewsModel>> onCreateLoader(int i, Bundle bundle) {
        Log.e(LOG_TAG, "https://www.deshebideshe.com/rssfeed/rss/sports");
        return new NewsLoader(getActivity(), "https://www.deshebideshe.com/rssfeed/rss/sports", getActivity().getString(R.string.ic_title_sport));
    }
}

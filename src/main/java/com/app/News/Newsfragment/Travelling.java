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

import java.util.List;

public class Travelling extends BaseArticlesFragment {
    private static final String LOG_TAG = Travelling.class.getName();

    /**
     * The title is a literal string rather than a resource, so it stays the same in every locale.
     */
    @Override
    public @NonNull
    Loader<List<NewsModel>> onCreateLoader(int i, Bundle bundle) {
        Log.e(LOG_TAG, "https://www.deshebideshe.com/rssfeed/rss/literature");
        return new NewsLoader(getActivity(), "https://www.deshebideshe.com/rssfeed/rss/literature", "সাহিত্য");
    }
}

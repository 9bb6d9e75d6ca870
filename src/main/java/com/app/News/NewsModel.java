package com.app.News;

/**
 * One article of a feed: its title, its publication date as the feed gives it, and the section
 * (the title the loader was given).
 */
public class NewsModel {
    private final String mTitle;
    private final String mDate;
    private final String mSection;

    public NewsModel(String title, String date, String section) {
        mTitle = title;
        mDate = date;
        mSection = section;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDate() {
        return mDate;
    }

    public String getSection() {
        return mSection;
    }
}

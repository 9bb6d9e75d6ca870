/*
 * Binds a list of NewsModel items into news_item rows, one row per list element. The list is kept
 * as handed in, not copied, so addAll and clearAll change the caller's list as well. Each of them
 * ends with notifyDataSetChanged, so the list view and any data observer, such as the empty view
 * check, see the new count.
 */
package com.app.News;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.artistradio.R;
import com.facebook.ads.NativeAdsManager;

import java.util.List;

/**
 * One row per article: title, section and date. The ads manager and ads type are kept as handed
 * in; no ad rows are drawn.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private final Context mContext;
    private final List<NewsModel> mNewsList;
    private final NativeAdsManager mNativeAdsManager;
    private String mAdsType;

    public NewsAdapter(Context context, List<NewsModel> newsList, NativeAdsManager nativeAdsManager) {
        mContext = context;
        // The list must be mutable, since addAll and clearAll write into it; an immutable list
        // would throw on the first such call.
        mNewsList = newsList;
        mNativeAdsManager = nativeAdsManager;
    }

    public void setAdsType(String adsType) {
        mAdsType = adsType;
    }

    public void addAll(List<NewsModel> newsList) {
        mNewsList.addAll(newsList);
        // A whole-set notification is used, which is the one kind an observer overriding only
        // onChanged receives.
        notifyDataSetChanged();
    }

    public void clearAll() {
        mNewsList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row gets layout params from it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is read live by position, so a bind after addAll or clearAll shows the current
        // contents.
        NewsModel news = mNewsList.get(position);
        holder.titleTextView.setText(news.getTitle());
        holder.sectionTextView.setText(news.getSection());
        holder.dateTextView.setText(news.getDate());
    }

    @Override
    public int getItemCount() {
        return mNewsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;
        final TextView sectionTextView;
        final TextView dateTextView;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, not on every bind; news_item must contain the
            // title, section and date ids, or a field stays null and setText throws when binding.
            titleTextView = itemView.findViewById(R.id.title);
            sectionTextView = itemView.findViewById(R.id.section);
            dateTextView = itemView.findViewById(R.id.date);
        }
    }
}

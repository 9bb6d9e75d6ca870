/*
 * Builds a swipeable pager of eleven section fragments, with home first. The anonymous adapter
 * reads the sections and titles arrays by the same position, so entry i of titles names fragment
 * i, and the two arrays must keep the same length and order. All fragments are created once in
 * onCreate, and getItem hands back those same instances.
 */
package com.app.News;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.News.Newsfragment.BaseArticlesFragment;
import com.app.News.Newsfragment.CrimeFragment;
import com.app.News.Newsfragment.DeshFragment;
import com.app.News.Newsfragment.EntertainmentFragment;
import com.app.News.Newsfragment.FashionFragment;
import com.app.News.Newsfragment.HelthFragment;
import com.app.News.Newsfragment.JobFragment;
import com.app.News.Newsfragment.PanchangFragment;
import com.app.News.Newsfragment.SportFragment;
import com.app.News.Newsfragment.Travelling;
import com.app.News.Newsfragment.VideshFragment;
import com.app.artistradio.R;

/**
 * Launcher screen: one page per news section, home first, each titled as its loader is titled.
 */
public class NewsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // The index here is the page position, and the tests find each page's fragment by that
        // position.
        Fragment[] sections = {new BaseArticlesFragment(), new CrimeFragment(), new DeshFragment(),
                new EntertainmentFragment(), new FashionFragment(), new HelthFragment(), new JobFragment(),
                new PanchangFragment(), new SportFragment(), new Travelling(), new VideshFragment()};
        // Entry i titles fragment i. The tenth entry is a literal rather than a string resource.
        String[] titles = {getString(R.string.ic_title_home), getString(R.string.ic_title_culture),
                getString(R.string.ic_title_science), getString(R.string.ic_title_environment),
                getString(R.string.ic_title_fashion_new), getString(R.string.ic_title_business),
                getString(R.string.ic_title_fashion), getString(R.string.ic_title_society),
                getString(R.string.ic_title_sport), "সাহিত্য", getString(R.string.ic_title_world)};

        ViewPager viewPager = findViewById(R.id.pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page in view reach the resumed
        // state; pages beside it are kept no further than started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // A position outside 0 to 10 would throw, but the pager only asks for positions
                // below getCount.
                return sections[position];
            }

            @Override
            public int getCount() {
                return sections.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}

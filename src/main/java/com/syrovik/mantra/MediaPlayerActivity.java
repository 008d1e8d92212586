/*
 * Both names come from the launching intent's extras, the Hindi one as title and the English one
 * as subtitle. Only the English name reaches the adapter, which builds the pages from it. The two
 * listeners link pager and tabs both ways, so a swipe selects the matching tab and a tab selection
 * turns the page.
 */
package com.syrovik.mantra;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Shows one mantra's names in the action bar, and its Bhajan and Lyrics tabs over a ViewPager.
 */
public class MediaPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        String englishName = getIntent().getStringExtra("englishName");
        getSupportActionBar().setTitle(getIntent().getStringExtra("hindiName"));
        getSupportActionBar().setSubtitle(englishName);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.bhajan));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.lyrics));
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The tab count is read after both tabs are added, so the adapter gets 2.
        viewPager.setAdapter(new MyAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount(), englishName));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}

/*
 * Supplies the pages of a tabbed pager: position 0 is a BhajanFragment and position 1 is a
 * LyricsFragment, and both receive the same song name. getCount returns the tab count given to the
 * constructor. Each getItem call builds a new fragment, and any position other than 0 or 1 returns
 * null.
 */
package com.syrovik.mantra;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MyAdapter extends FragmentPagerAdapter {

    private Context myContext;
    int totalTabs;
    String song;

    public MyAdapter(Context context, FragmentManager fm, int totalTabs, String songName) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
        this.song=songName;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                BhajanFragment bhajanFragment = new BhajanFragment();
                bhajanFragment.setSong(song);
                return bhajanFragment;
            case 1:
                LyricsFragment lyricsFragment = new LyricsFragment();
                lyricsFragment.setSong(song);
                return lyricsFragment;
            default:
                return null;
        }
    }

    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }
}

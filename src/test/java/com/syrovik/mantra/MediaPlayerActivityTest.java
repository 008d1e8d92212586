/*
 * open builds MediaPlayerActivity to resumed with only an englishName extra, after giving every
 * media source a 1000 ms duration so the bhajan page can create its player. The first test checks
 * the page order and that tab and pager follow each other. The second checks one bhajan's audio,
 * its play and pause cycle and its release.
 */
package com.syrovik.mantra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {

    private ActivityController<MediaPlayerActivity> open(String englishName) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent().putExtra("englishName", englishName);
        return Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
    }

    @Test
    public void showsBhajanAndLyricsTabsThatFollowThePages() {
        MediaPlayerActivity activity = open("Om Namah Shivay").get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof BhajanFragment);
        assertTrue(pages.get(1) instanceof LyricsFragment);

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Lyrics", tabs.getTabAt(1).getText());
        // Selecting tab 1 turns the pager, and setting page 0 selects tab 0, giving one check for
        // each direction of the two listeners.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void bhajanPlaysThenPausesItsOwnAudioAndLetsItGo() {
        ActivityController<MediaPlayerActivity> controller = open("Om Jai Shiv Omkara");
        BhajanFragment bhajan = (BhajanFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        Button button = controller.get().findViewById(R.id.btnPlay);
        // The English name reduces to omjaishivomkara, the raw resource expected here.
        assertEquals(R.raw.omjaishivomkara, shadowOf(bhajan.player).getSourceResId());

        assertEquals("Play", button.getText().toString());
        button.performClick();
        assertTrue(bhajan.player.isPlaying());
        assertEquals("Pause", button.getText().toString());
        button.performClick();
        assertFalse(bhajan.player.isPlaying());
        assertEquals("Play", button.getText().toString());

        // Destroying runs onDestroyView, whose release takes the player to END; the field still
        // holds the player, so its state stays readable.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(bhajan.player).getState());
    }
}

/*
 * Robolectric tests of MainActivity cover its six-row list, row taps that open
 * MediaPlayerActivity, the three sound menu items and the exit dialog on back. Before each test a
 * fresh activity is built to resumed with INTERNET granted, and activity and list are the state
 * every test shares. started() idles the main looper before reading the next started activity, so
 * work posted by a click has run.
 */
package com.syrovik.mantra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A fixed 360 by 800 dp screen leaves room for all six rows, so each is laid out as a child of the
 * list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MainActivityTest {

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void openWithInternetGrantedAsAtInstall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Every media source is given a 1000 ms duration with no preparation delay, which the one
        // second idle in the sounds test relies on to reach completion.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheSixMantrasInOrderWithADividerUnderAllButTheLast() {
        assertEquals(activity.getString(R.string.OmNamahShivaya), activity.getSupportActionBar().getTitle());
        String[] english = {"Shri Shiv Chalisa", "Om Namah Shivay", "Shiva Tandava Strotram",
                "Mahamrityunjaya Mantra", "Om Jai Shiv Omkara", "108 Names of Lord Shiva"};
        int[] hindi = {R.string.ShriShivChalisa, R.string.OmNamahShivaya, R.string.ShivaTandavaStotram,
                R.string.Mahamrityunjaya, R.string.OmJaiShivOmkara, R.string.shivjiname};
        assertEquals(6, list.getChildCount());
        for (int i = 0; i < 6; i++) {
            View row = list.getChildAt(i);
            assertEquals(english[i], text(row, R.id.tvEnglish));
            assertEquals(activity.getString(hindi[i]), text(row, R.id.tvHindi));
            // Only rows 0 to 4 show the separator; row 5 hides it.
            assertEquals(i < 5, row.findViewById(R.id.seperator_view).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aTapOnEachRowOpensAPlayerWithThatRowsNamesAudioAndLyrics() {
        Set<Object> lyrics = new HashSet<>(), audio = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            View row = list.getChildAt(i);
            // A down then an up at the same spot, 9 px inside the row and with equal event times,
            // reads as a tap rather than a long press.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9, row.getY() + 9, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 9, row.getY() + 9, 0));
            Intent intent = started();
            assertEquals(text(row, R.id.tvEnglish), intent.getStringExtra("englishName"));
            assertEquals(text(row, R.id.tvHindi), intent.getStringExtra("hindiName"));

            MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
            assertEquals(text(row, R.id.tvHindi), player.getSupportActionBar().getTitle());
            assertEquals(text(row, R.id.tvEnglish), player.getSupportActionBar().getSubtitle());
            // The text is read through the pager, which holds both pages' views, so the lyrics
            // page is reached without selecting its tab.
            lyrics.add(text(player.findViewById(R.id.viewPager), R.id.tvLyrics));
            audio.add(shadowOf(((BhajanFragment) player.getSupportFragmentManager().getFragments().get(0)).player)
                    .getSourceResId());
        }
        // Six distinct texts and six distinct source ids show that each row opens its own lyrics
        // and audio.
        assertEquals(6, lyrics.size());
        assertEquals(6, audio.size());
        assertTrue(lyrics.contains(activity.getString(R.string.mahamrityunjayamantra)));
    }

    @Test
    public void eachSoundsMenuItemPlaysItsOwnSoundAndReleasesItAtTheEnd() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Shadows are collected in creation order, so players.get(i) is the player made by the
        // i-th menu click.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        int[][] items = {{R.id.om, R.raw.omchant}, {R.id.bell, R.raw.bell}, {R.id.sankh, R.raw.sankh}};
        for (int i = 0; i < 3; i++) {
            assertTrue(shadowOf(activity).clickMenuItem(items[i][0]));
            assertEquals(items[i][1], players.get(i).getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(i).getState());
        }
        // One second equals the 1000 ms duration, so each player has completed and is expected in
        // END, that is, released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (ShadowMediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void backAsksFirstThenShareOpensTheStoreListingAndExitCloses() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        // The negative button opens a view intent for the store listing and leaves the activity
        // running; the positive one finishes it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.syrovik.mantra", share.getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This call is made only for its idle, so the click's posted work runs before finishing is
        // checked.
        started();
        assertTrue(activity.isFinishing());
    }
}

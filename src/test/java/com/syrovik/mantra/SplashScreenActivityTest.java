/*
 * One controller, built from the launcher intent, drives a single SplashScreenActivity per test.
 * after(ms) moves the main looper's clock on by ms and returns the next started activity or null.
 * The time adds up across calls, so after(2900) followed by after(100) pins the switch to 3000 ms.
 * The last test marks the activity as not its task's root before create, and expects it to finish
 * without a layout.
 */
package com.syrovik.mantra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private final ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(
            SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));

    /**
     * Sets the splash up and lets Glide's threads hand it the icon: a load left pending when a test
     * ends would keep Glide waiting for it in the next one.
     */
    private ImageView iconOfSetUpSplash() throws InterruptedException {
        ImageView icon = controller.setup().get().findViewById(R.id.rlSplashscreen);
        // This allows at most 500 waits of 20 ms, 10 s in all. Each is a real sleep that lets
        // loading threads work, followed by an idle that delivers their result.
        for (int i = 0; i < 500 && icon.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return icon;
    }

    private Intent after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void showsTheIconFullScreenThenOpensTheListAfterThreeSecondsAndFinishes() throws InterruptedException {
        assertNotNull(iconOfSetUpSplash().getDrawable());
        assertNull(controller.get().getSupportActionBar());

        assertNull(after(2900));
        assertEquals(MainActivity.class.getName(), after(100).getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void leavingAndComingBackWaitsTheFullDelayAgain() throws InterruptedException {
        iconOfSetUpSplash();
        after(2000);
        controller.pause().stop();
        // After 2000 ms the splash is stopped and further time starts nothing. After the restart a
        // full 2900 ms still starts nothing, so the delay begins anew.
        assertNull(after(2000));
        controller.restart().resume();
        assertNull(after(2900));
        assertNotNull(after(100));
    }

    @Test
    public void aSecondCopyLaunchedWhileTheTaskRunsClosesAtOnce() {
        shadowOf(controller.get()).setIsTaskRoot(false);
        SplashScreenActivity copy = controller.create().get();
        assertTrue(copy.isFinishing());
        assertNull(copy.findViewById(R.id.rlSplashscreen));
    }
}

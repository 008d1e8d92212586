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

    private ActivityController<SplashScreenActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashScreenActivity.class, intent);
    }

    private Intent after(long millis, SplashScreenActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void showsTheIconFullScreenThenOpensTheListAfterThreeSecondsAndFinishes() throws InterruptedException {
        SplashScreenActivity splash = launch().setup().get();
        assertNull(splash.getSupportActionBar());
        ImageView icon = splash.findViewById(R.id.rlSplashscreen);
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(icon.getDrawable());

        assertNull(after(2900, splash));
        assertEquals(MainActivity.class.getName(), after(100, splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingAndComingBackWaitsTheFullDelayAgain() {
        ActivityController<SplashScreenActivity> controller = launch().setup();
        SplashScreenActivity splash = controller.get();
        after(2000, splash);
        controller.pause().stop();
        assertNull(after(2000, splash));
        controller.restart().resume();
        assertNull(after(2900, splash));
        assertNotNull(after(100, splash));
    }

    @Test
    public void aSecondCopyLaunchedWhileTheTaskRunsClosesAtOnce() {
        ActivityController<SplashScreenActivity> controller = launch();
        shadowOf(controller.get()).setIsTaskRoot(false);
        SplashScreenActivity copy = controller.create().get();
        assertTrue(copy.isFinishing());
        assertNull(copy.findViewById(R.id.rlSplashscreen));
    }
}

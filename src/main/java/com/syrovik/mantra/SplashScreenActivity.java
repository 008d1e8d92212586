/*
 * Shows the app icon full screen, then opens MainActivity after a 3000 ms delay and finishes. The
 * timer starts in onStart and is cancelled in onStop and onDestroy, so leaving the screen cancels
 * navigation and returning restarts the full delay. A copy launched again from the launcher closes
 * at once.
 */
package com.syrovik.mantra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before MainActivity opens.
     */
    private final long SPLASH_DELAY_TIME = 3000;
    boolean isTimerCompleted = false;
    Handler splashDelayHandler;

    ImageView rlSplashscreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relaunched from the launcher while the task already runs: close this copy
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            // Skips all window and view setup. Once finish() is called in onCreate, the activity
            // goes straight to onDestroy, so no timer is started.
            return;
        }
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_spalsh_screen);
        rlSplashscreen = findViewById(R.id.rlSplashscreen);


        initViews();
    }

    protected void initViews() {
        loadSplashImage();
    }

    /**
     * Decodes the icon as an ARGB_8888 bitmap into the ImageView.
     */
    private void loadSplashImage() {
        // Load splash image from local resource
        Glide.with(this).load(R.drawable.app_icon).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).into(rlSplashscreen);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initHandler();
    }

    @Override
    protected void onStop() {
        super.onStop();
        destroyHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyHandler();
    }

    private void initHandler() {
        // A new Handler each onStart, bound to the main thread's looper, since lifecycle callbacks
        // run there.
        splashDelayHandler = new Handler();
        splashDelayHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                isTimerCompleted = true;
                handlerCallback();
            }
        }, SPLASH_DELAY_TIME);
    }

    private void destroyHandler() {
        // The null check means the second of onStop and onDestroy does nothing.
        if (splashDelayHandler != null) {
            // A null token removes every pending callback and message, including the delayed
            // navigation.
            splashDelayHandler.removeCallbacksAndMessages(null);
            splashDelayHandler.removeCallbacks(null);
            splashDelayHandler = null;
        }
    }

    private void handlerCallback() {
        if (isTimerCompleted == true ) {
            Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
            startActivity(i);
            // Finishing removes the splash from the back stack, so back from MainActivity does not
            // return to it.
            finish();
        }
    }
}

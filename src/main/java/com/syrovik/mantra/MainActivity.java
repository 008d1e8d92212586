/*
 * Lists six Shiva mantras in a RecyclerView and shows a banner ad below them. It initializes the
 * Mobile Ads SDK either directly or after a runtime permission result. Tapping a row loads an
 * interstitial ad, and MediaPlayerActivity opens with that row's two names once the ad closes or
 * fails to load. The options menu plays short sounds, and back press asks whether to exit or
 * share. mantraList is one list shared with the adapter: it is filled after the adapter is
 * attached, and then the adapter is notified.
 */
package com.syrovik.mantra;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity  {

    private MantraAdapter mAdapter;
    /**
     * Same instance the adapter reads; a row's index here is the position the click handler
     * receives.
     */
    private List<Mantra> mantraList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Replaced on every row tap; showInterstitial always acts on the most recent one.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On API 23 and up the permission is checked at runtime; if it is missing, SDK
        // initialization waits for onRequestPermissionsResult under request code 0x3E9 (1001).
        // Below 23 the SDK is initialized at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkPermission(this, Manifest.permission.INTERNET)){
                requestPermissions(new String[]{Manifest.permission.INTERNET},
                        0x3E9);
            }
            else {
                MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
            }
        }else {
            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        }


        getSupportActionBar().setTitle(R.string.OmNamahShivaya);

        recyclerView = findViewById(R.id.recycler_view);
        // The adapter keeps this list reference, so rows added later appear after a notify call.
        mAdapter = new MantraAdapter(mantraList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // Must run after the adapter is created, because it ends with
        // mAdapter.notifyDataSetChanged().
        prepareMantraData();
        HandleRecyclerViewClick();
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made in onCreate is handled. grantResults can be empty if the request
        // was interrupted, hence the length check. On denial the SDK is not initialized here.
        if (requestCode == 0x3E9){
            if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage("Are you sure you want to exit?");
        builder.setPositiveButton("EXIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // The qualified super call is needed inside the anonymous listener; a plain
                // onBackPressed() would show this dialog again instead of doing the default back
                // action.
                MainActivity.super.onBackPressed();
            }
        });
        builder.setNegativeButton("SHARE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                final String appPackageName = getPackageName();
                // Opens the store listing for this app's own package, e.g.
                // "...details?id=com.syrovik.mantra".
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

            }
        });
        builder.show();
    }

    /**
     * True only when the permission is already granted; it takes an Activity so it can be called
     * before any view exists.
     */
    public static boolean checkPermission(Activity context, String permission){
        return ContextCompat.checkSelfPermission(context, permission)  == PackageManager.PERMISSION_GRANTED;
    }


    private void HandleRecyclerViewClick() {

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Each tap builds and loads a new interstitial. The captured final position picks
                // the mantra when the ad ends.
                mInterstitialAd = new InterstitialAd(MainActivity.this);
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Shows the ad as soon as it is ready, so it appears right after the tap.
                        showInterstitial();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(MainActivity.this, MediaPlayerActivity.class);
                        // Navigation waits until the ad is dismissed; the extras carry the tapped
                        // row's names under the keys hindiName and englishName.
                        intent.putExtra("hindiName", mantraList.get(position).getHindiName());
                        intent.putExtra("englishName", mantraList.get(position).getEnglishName());
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Same navigation as onAdClosed, so a failed ad load still opens the
                        // player for the tapped row.
                        Intent intent = new Intent(MainActivity.this, MediaPlayerActivity.class);
                        intent.putExtra("hindiName", mantraList.get(position).getHindiName());
                        intent.putExtra("englishName", mantraList.get(position).getEnglishName());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void showInterstitial() {
        // Only a loaded ad can be shown; otherwise nothing happens.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option, menu);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case R.id.om:
                // Each selection creates a new MediaPlayer, so repeated taps play overlapping
                // sounds. Each player is released when its sound ends.
                MediaPlayer oom = MediaPlayer.create(this,R.raw.omchant);
                oom.setOnCompletionListener(MediaPlayer::release);
                oom.start();
                return true;

            case R.id.bell:
                MediaPlayer obell = MediaPlayer.create(this,R.raw.bell);
                obell.setOnCompletionListener(MediaPlayer::release);
                obell.start();
                return true;

            case R.id.sankh:
                MediaPlayer sankh = MediaPlayer.create(this,R.raw.sankh);
                sankh.setOnCompletionListener(MediaPlayer::release);
                sankh.start();
                return true;


            default:
                // Ids other than the three sound items fall through to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the six entries in a fixed order that sets their row positions, from 0 ("Shri Shiv
     * Chalisa") to 5 ("108 Names of Lord Shiva"). Each entry pairs a literal title with a string
     * resource. A second call would append duplicates.
     */
    private void prepareMantraData() {
        Mantra mantra = new Mantra("Shri Shiv Chalisa",getResources().getString(R.string.ShriShivChalisa));
        mantraList.add(mantra);

        mantra = new Mantra("Om Namah Shivay",getResources().getString(R.string.OmNamahShivaya));
        mantraList.add(mantra);

        mantra = new Mantra("Shiva Tandava Strotram",getResources().getString(R.string.ShivaTandavaStotram));
        mantraList.add(mantra);


        mantra = new Mantra("Mahamrityunjaya Mantra",getResources().getString(R.string.Mahamrityunjaya));
        mantraList.add(mantra);

        mantra = new Mantra("Om Jai Shiv Omkara",getResources().getString(R.string.OmJaiShivOmkara));
        mantraList.add(mantra);

        mantra = new Mantra("108 Names of Lord Shiva",getResources().getString(R.string.shivjiname));
        mantraList.add(mantra);


        // Needed because the adapter was attached while the list was still empty.
        mAdapter.notifyDataSetChanged();
    }
}

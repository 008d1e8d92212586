/*
 * Before the view is created, setSong must have been called: onCreateView lower-cases the song,
 * drops every character outside a to z and creates a MediaPlayer from the raw resource of that
 * name. The player lives from onCreateView to onDestroyView, where it is released. The button's
 * label follows the player: start sets pause, and pause or completion sets play.
 */
package com.syrovik.mantra;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

/**
 * Plays and pauses its song's audio, named like its lyrics, with a button that says what it will do.
 */
public class BhajanFragment extends Fragment {

    String song;
    MediaPlayer player;

    public void setSong(String song) {
        this.song = song;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bhajan, container, false);
        final Button btnPlay = view.findViewById(R.id.btnPlay);
        // For example, "Om Jai Shiv Omkara" becomes omjaishivomkara, and "108 Names of Lord Shiva"
        // loses its digits and spaces.
        player = MediaPlayer.create(getContext(), getResources().getIdentifier(
                song.toLowerCase().replaceAll("[^a-z]", ""), "raw", getContext().getPackageName()));
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                btnPlay.setText(R.string.play);
            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                    btnPlay.setText(R.string.play);
                } else {
                    player.start();
                    btnPlay.setText(R.string.pause);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.release();
    }
}

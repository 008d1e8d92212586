package com.syrovik.mantra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Shows the lyrics of its song: the string named by its English name in lower case, with all but
 * its letters dropped.
 */
public class LyricsFragment extends Fragment {

    String song;

    public void setSong(String song) {
        this.song = song;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lyrics, container, false);
        TextView tvLyrics = view.findViewById(R.id.tvLyrics);
        tvLyrics.setText(getResources().getIdentifier(
                song.toLowerCase().replaceAll("[^a-z]", ""), "string", getContext().getPackageName()));
        return view;
    }
}

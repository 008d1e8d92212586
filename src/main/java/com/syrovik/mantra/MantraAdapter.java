/*
 * Binds each Mantra in a caller-owned list to a mantra_list row, filling the English and Hindi
 * text views. It hides the separator under the last row only.
 */
package com.syrovik.mantra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MantraAdapter extends RecyclerView.Adapter<MantraAdapter.MyViewHolder> {

    /**
     * Holds the caller's list reference, so changes made by the caller appear after a notify call.
     */
    private List<Mantra> mantraList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvEnglish, tvHindi;
        View seperator_view;

        public MyViewHolder(View view) {
            super(view);
            tvEnglish = view.findViewById(R.id.tvEnglish);
            tvHindi = view.findViewById(R.id.tvHindi);

            seperator_view = view.findViewById(R.id.seperator_view);
        }
    }


    public MantraAdapter(List<Mantra> mantraList) {
        this.mantraList = mantraList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent supplies the
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mantra_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Mantra mantra = mantraList.get(position);
        holder.tvEnglish.setText(mantra.getEnglishName());
        holder.tvHindi.setText(mantra.getHindiName());

        // With six items, position 5 hides the separator and positions 0–4 show it. The else
        // branch matters because holders are recycled: a holder that last showed the final row
        // would otherwise keep its separator hidden.
        if (position == mantraList.size() - 1) {
            holder.seperator_view.setVisibility(View.GONE);
        } else {
            holder.seperator_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mantraList.size();
    }
}

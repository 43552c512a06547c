/*
 * Binds a list of VideoModel items to folder_item rows, one row per list entry, each showing the
 * item's bucket name. A tapped row is reported by its adapter position to the single listener set
 * through setOnItemClickListener.
 */
package com.RenteNor.JandSof.farazlast.Models;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.RenteNor.JandSof.farazlast.R;

import java.util.ArrayList;

/**
 * Rows of folders: the bucket name beside the folder image of the row layout.
 */
public class FoldersAdapter extends RecyclerView.Adapter<FoldersAdapter.ViewHolder> {
    Context context;
    ArrayList<VideoModel> arrayListVideos;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a check.
     */
    OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public FoldersAdapter(Context context, ArrayList<VideoModel> arrayListVideos, Activity activity) {
        this.context = context;
        // The list is held by reference, not copied, so the caller's later changes to it show once
        // the adapter is notified.
        this.arrayListVideos = arrayListVideos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.folder_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mName.setText(arrayListVideos.get(position).getBucketName());
    }

    @Override
    public int getItemCount() {
        return arrayListVideos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.folderName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it follows rows that moved since
                    // binding. It is RecyclerView.NO_POSITION (-1) for a row being removed.
                    mListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}

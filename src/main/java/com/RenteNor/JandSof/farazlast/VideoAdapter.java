/*
 * Binds a list of VideoModel items to video_item rows. Each row shows the item's title and a
 * thumbnail that ThumbnailUtils decodes from the path in getStr_thumb. The adapter position of a
 * tapped row goes to the listener set through setOnItemClickListener.
 */
package com.RenteNor.JandSof.farazlast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.RenteNor.JandSof.farazlast.Models.VideoModel;

import java.util.ArrayList;

/**
 * Rows of videos: the title beside a thumbnail of the file.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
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

    public VideoAdapter(Context context, ArrayList<VideoModel> arrayListVideos, Activity activity) {
        this.context = context;
        // The list is held by reference, not copied, so the caller's later changes show after a
        // notify call.
        this.arrayListVideos = arrayListVideos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTitle.setText(arrayListVideos.get(position).getTitle());
        // A frame is decoded afresh on every bind, on the thread doing the binding. This includes
        // a row scrolled back into view; nothing is cached.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(arrayListVideos.get(position).getStr_thumb(),
                MediaStore.Video.Thumbnails.MINI_KIND);
        // The placeholder stays where no frame can be read from the file.
        if (thumb != null) {
            holder.mThumb.setImageBitmap(thumb);
        } else {
            // The else branch matters for recycled rows: without it, a holder would keep the
            // bitmap of the video it showed before.
            holder.mThumb.setImageResource(R.drawable.video_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return arrayListVideos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mThumb;
        TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mThumb = (ImageView) itemView.findViewById(R.id.videoThumb);
            mTitle = (TextView) itemView.findViewById(R.id.videoTitle);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time; it is RecyclerView.NO_POSITION (-1) for a
                    // row being removed.
                    mListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}

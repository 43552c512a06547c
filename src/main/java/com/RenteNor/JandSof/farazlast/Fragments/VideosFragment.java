/*
 * Lists every video in the MediaStore external collection, sorted by display name, and starts
 * PlayingVideoActivity for the tapped one. onCreate creates the adapter, registers the click
 * listener and loads all rows into arrayListVideos in one synchronous query. onCreateView runs
 * later and attaches that adapter to a fixed list layout. The tapped position is passed as the pos
 * extra, and mWhereFrom is set to 1 before the activity starts.
 */
package com.RenteNor.JandSof.farazlast.Fragments;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.RenteNor.JandSof.farazlast.Models.VideoModel;
import com.RenteNor.JandSof.farazlast.PlayingVideoActivity;
import com.RenteNor.JandSof.farazlast.R;
import com.RenteNor.JandSof.farazlast.VideoAdapter;

import java.util.ArrayList;

public class VideosFragment extends Fragment {
    ArrayList<VideoModel> arrayListVideos;
    VideoAdapter mAdapter;
    /**
     * Public and static, so the RecyclerView from the most recently created view can be reached
     * from other classes without an instance.
     */
    public static RecyclerView mRecyclerView;
    public static RecyclerView.LayoutManager recyclerViewlayoutManager;
    public static final String TAG = "abc";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.videos_fragment,container,false);
        mRecyclerView = view.findViewById(R.id.videos_recycler);
        recyclerViewlayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(recyclerViewlayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrayListVideos = new ArrayList<>();
        mAdapter = new VideoAdapter(getContext(),arrayListVideos,getActivity());
        mAdapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent mIntent = new Intent(getActivity(),PlayingVideoActivity.class);
                mIntent.putExtra("path",arrayListVideos.get(position).getStr_path());
                mIntent.putExtra("name",arrayListVideos.get(position).getTitle());
                // pos is the index in this name-sorted list, which matches the order the adapter
                // shows.
                mIntent.putExtra("pos",position);
                // Static flag on the activity class; this screen sets 1, while the folder screen
                // sets 2.
                PlayingVideoActivity.mWhereFrom = 1;
                startActivity(mIntent);

            }
        });
        getVideos();
    }

    private void getVideos() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // DATA appears twice, so the path index and the thumbnail index both resolve to this same
        // column.
        String[] projection = {MediaStore.Video.Media.DATA
                , MediaStore.Video.Media.TITLE
                , MediaStore.Video.Media.BUCKET_DISPLAY_NAME
                , MediaStore.Video.Media.DATA};
        // Sorting uses DISPLAY_NAME, which is not in the projection, while the rows show TITLE.
        String OrderBy = MediaStore.Video.Media.DISPLAY_NAME;
        Cursor mCursor = getContext().getContentResolver().query(uri, projection, null,
                null, OrderBy + " ASC");
        int data = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int thumb = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int title = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
        int album = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        // A new cursor sits before the first row, so moveToNext visits every row and an empty
        // result adds nothing.
        while (mCursor.moveToNext()) {
            VideoModel videoModel = new VideoModel();
            videoModel.setBoolean_selected(false);
            videoModel.setStr_path(mCursor.getString(data));
            videoModel.setTitle(mCursor.getString(title));
            videoModel.setBucketName(mCursor.getString(album));
            // The thumbnail field receives the video's file path, because thumb is the DATA index.
            videoModel.setStr_thumb(mCursor.getString(thumb));
            arrayListVideos.add(videoModel);
        }
        mCursor.close();

    }
}

/*
 * Shows the videos of one folder, newest added first, and starts PlayingVideoActivity for a tapped
 * video. The folder name comes from the static FoldersFragment.mBucketone, which the folder list
 * sets before this fragment is created. onSaveInstanceState copies that name into the bundle and
 * onCreate takes it back, so the query still has a name after the process is recreated. onCreate
 * builds the adapter and fills arrayListVideos before onCreateView attaches it. A tap passes the
 * path, title and list position as extras, along with two static fields on the activity.
 */
package com.RenteNor.JandSof.farazlast.Models;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import com.RenteNor.JandSof.farazlast.Fragments.FoldersFragment;
import com.RenteNor.JandSof.farazlast.MainActivity;
import com.RenteNor.JandSof.farazlast.PlayingVideoActivity;
import com.RenteNor.JandSof.farazlast.R;
import com.RenteNor.JandSof.farazlast.VideoAdapter;

import java.util.ArrayList;

public class VideosFolderFrag extends Fragment {
    ArrayList<VideoModel> arrayListVideos;
    RecyclerView mRecyclerView;
    VideoAdapter mAdapter;
    MediaController mMediaController;
    String TAG = "abc";
    RecyclerView.LayoutManager recyclerViewlayoutManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.folder_videos_fragment,container,false);
        mRecyclerView = view.findViewById(R.id.foldervideos_recycler);
        recyclerViewlayoutManager = new LinearLayoutManager(getContext());
        mMediaController = new MediaController(getActivity());
        mRecyclerView.setLayoutManager(recyclerViewlayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrayListVideos = new ArrayList<>();
        mAdapter = new VideoAdapter(getContext(),arrayListVideos,getActivity());
        // After a restart of the process the static fields are back at their defaults, so the
        // bucket name and the place in MainActivity come from the saved state.
        if (savedInstanceState != null) {
            FoldersFragment.mBucketone = savedInstanceState.getString("bucket");
            MainActivity.mCurrentlyWhere = 2;
        }
        // The query runs synchronously inside onCreate on the main thread, so the list is full
        // before the view is built.
        getVideos(FoldersFragment.mBucketone);
        Log.d(TAG,String.valueOf(arrayListVideos.size()));
        mAdapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent mIntent = new Intent(getActivity(),PlayingVideoActivity.class);
                mIntent.putExtra("path",arrayListVideos.get(position).getStr_path());
                mIntent.putExtra("name",arrayListVideos.get(position).getTitle());
                mIntent.putExtra("pos",position);
                // 2 marks this screen, where VideosFragment sets 1; mBucketName carries the tapped
                // video's folder alongside the pos index within that folder's list.
                PlayingVideoActivity.mWhereFrom = 2;
                PlayingVideoActivity.mBucketName = arrayListVideos.get(position).getBucketName();
                startActivity(mIntent);

            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current static value so the restore branch in onCreate has a name even after
        // the static fields were reset.
        outState.putString("bucket", FoldersFragment.mBucketone);
    }

    public void getVideos(String bucketName) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA
                , MediaStore.Video.Media.TITLE
                , MediaStore.Video.Media.BUCKET_DISPLAY_NAME
                , MediaStore.Video.Media.DATA};
        // LIKE with a bound argument compares the display name, and in SQLite it ignores the case
        // of ASCII letters.
        String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " like?";
        String[] selectionArgs = {bucketName};
        // DATE_ADDED DESC puts the newest videos first, unlike the name order of the all-videos
        // list.
        String OrderBy = MediaStore.Video.Media.DATE_ADDED;
        Cursor mCursor = getContext().getContentResolver().query(uri, projection, selection,
                selectionArgs, OrderBy + " DESC");
        Log.d(TAG, bucketName);
        int data = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        // thumb and data hold the same index, because DATA is listed twice in the projection.
        int thumb = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int title = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
        int bucket = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        // Each matching row becomes one VideoModel; no match leaves the list empty.
        while (mCursor.moveToNext()) {
            VideoModel vm = new VideoModel();
            vm.setBoolean_selected(false);
            vm.setStr_path(mCursor.getString(data));
            vm.setTitle(mCursor.getString(title));
            vm.setBucketName(mCursor.getString(bucket));
            vm.setStr_thumb(mCursor.getString(thumb));
            arrayListVideos.add(vm);
        }
        mCursor.close();
    }
}

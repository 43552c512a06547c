/*
 * Shows one entry per video folder found in the device's MediaStore, and opens that folder's video
 * list when an entry is tapped. onCreate builds the adapter over arrayListVideos and fills the
 * list through fetchFolders before any view exists; onCreateView then attaches the same adapter to
 * the RecyclerView. A tap stores the folder's display name in the static mBucketone, which
 * VideosFolderFrag reads when it loads its videos, so that field must be set before the replacing
 * transaction runs.
 */
package com.RenteNor.JandSof.farazlast.Fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import com.RenteNor.JandSof.farazlast.MainActivity;
import com.RenteNor.JandSof.farazlast.Models.FoldersAdapter;
import com.RenteNor.JandSof.farazlast.Models.SharedPrefLayout;
import com.RenteNor.JandSof.farazlast.Models.VideoModel;
import com.RenteNor.JandSof.farazlast.Models.VideosFolderFrag;
import com.RenteNor.JandSof.farazlast.R;

import java.util.ArrayList;

public class FoldersFragment extends Fragment {
    ArrayList<VideoModel> arrayListVideos;
    public static RecyclerView mRecyclerView;
    public static RecyclerView.LayoutManager recyclerViewlayoutManager;
    MediaController mMediaController;
    FoldersAdapter mAdapter;
    SharedPrefLayout sharedPrefLayout;
    /**
     * The provider wraps the selection text in parentheses, so this string closes the WHERE clause
     * after the always-true 1 and appends a GROUP BY over the leading projected columns,
     * collapsing the rows of each folder together.
     */
    String BUCKET_GROUP_BY = "1) GROUP BY 1,(2";
    /**
     * Folders whose newest video was taken most recently come first.
     */
    String BUCKET_ORDER_BY = "MAX(datetaken) DESC";
    /**
     * Static so VideosFolderFrag, which the transaction creates fresh, can read the chosen folder
     * name.
     */
    public static String mBucketone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.folders_fragment,container,false);
        sharedPrefLayout = new SharedPrefLayout(getContext());
        mRecyclerView = v.findViewById(R.id.folder_recycler);
        //layout set for recyclerview
        if (sharedPrefLayout.loadingLayout() == 0) {
            recyclerViewlayoutManager = new LinearLayoutManager(getContext());
        } else if (sharedPrefLayout.loadingLayout() == 1) {
            recyclerViewlayoutManager = new GridLayoutManager(getContext(), 2);
        }
        mMediaController = new MediaController(getActivity());
        mRecyclerView.setLayoutManager(recyclerViewlayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // mAdapter is already built and filled at this point because a Fragment's onCreate runs
        // before onCreateView.
        mRecyclerView.setAdapter(mAdapter);
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrayListVideos = new ArrayList<>();
        mAdapter = new FoldersAdapter(getContext(),arrayListVideos,getActivity());
        fetchFolders();
        mAdapter.setOnItemClickListener(new FoldersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes arrayListVideos directly, because the adapter was given
                // this same list.
                mBucketone = arrayListVideos.get(position).getBucketName();
                MainActivity.mCurrentlyWhere = 2;
                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state, but the switch may then be lost on restore.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer,new VideosFolderFrag()).commitAllowingStateLoss();
            }
        });
    }

    private void fetchFolders() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        final String[] PROJECTION_BUCKET ={
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DATA
        };
        Cursor cursor = getContext().getContentResolver().query(uri,PROJECTION_BUCKET,BUCKET_GROUP_BY,null,BUCKET_ORDER_BY);
        // moveToFirst is false on an empty result, which leaves the list empty and skips the
        // column lookups.
        if(cursor.moveToFirst()){
            int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            int mBucketId = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID);
            int dataInside = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            do {
                String bucket = cursor.getString(bucketColumn);
                String data = cursor.getString(dataInside);
                // setBucketId parses this string to an int, so a null id would throw.
                String bucketID = cursor.getString(mBucketId);
                VideoModel fModel = new VideoModel();
                fModel.setBoolean_selected(false);
                fModel.setStr_path(data);
                fModel.setBucketName(bucket);
                fModel.setBucketId(bucketID);
                arrayListVideos.add(fModel);
            }while (cursor.moveToNext());
        }
        cursor.close();
    }

}

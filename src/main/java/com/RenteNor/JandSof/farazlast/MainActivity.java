/*
 * Hosts one fragment container and swaps in the folders list or the all-videos list, each time as
 * a new fragment instance. The static mCurrentlyWhere records which list is up. This class sets
 * only 0 and 1, and reads 2 only in onBackPressed. The saved theme and folder layout live in
 * SharedPref and SharedPrefLayout. The options menu writes them, then recreates the activity for a
 * theme change or replaces the folders list for a layout change.
 */
package com.RenteNor.JandSof.farazlast;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.RenteNor.JandSof.farazlast.Fragments.FoldersFragment;
import com.RenteNor.JandSof.farazlast.Fragments.VideosFragment;
import com.RenteNor.JandSof.farazlast.Models.SharedPref;
import com.RenteNor.JandSof.farazlast.Models.SharedPrefLayout;

public class MainActivity extends AppCompatActivity {

    // 0 is the all-videos list, 1 the folders list, 2 the videos of one folder.
    public static int mCurrentlyWhere = 1;
    Button mVideosBtn, mFoldersBtn;
    SharedPref sharedPref;
    SharedPrefLayout sharedPrefLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sharedPref = new SharedPref(this);
        // The saved theme is applied before any view is made: 0 light, 1 dark.
        if (sharedPref.loading() == 1) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppTheme);
        }
        // setTheme runs ahead of super.onCreate and setContentView, so the layout inflated below
        // takes the saved theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPrefLayout = new SharedPrefLayout(this);
        mVideosBtn = (Button) findViewById(R.id.videosBtn);
        mFoldersBtn = (Button) findViewById(R.id.foldersBtn);

        mVideosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentlyWhere = 0;
                showFragment(new VideosFragment());
            }
        });

        mFoldersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolders();
            }
        });

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            showFolders();
        }
    }

    private void showFolders() {
        mCurrentlyWhere = 1;
        showFragment(new FoldersFragment());
    }

    private void showFragment(Fragment fragment) {
        // No transaction is added to the back stack, so system back never pops a fragment. The
        // commit is carried out later on the main looper, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.themeLight || id == R.id.themeDark) {
            sharedPref.settingTheme(id == R.id.themeDark ? 1 : 0);
            // recreate rebuilds the activity, and its onCreate then reads the value just stored.
            recreate();
            return true;
        } else if (id == R.id.layoutList || id == R.id.layoutGrid) {
            // FoldersFragment reads the layout when its view is made.
            sharedPrefLayout.settingLayout(id == R.id.layoutGrid ? 1 : 0);
            // The fresh FoldersFragment picks up the new layout. This also moves away from the
            // all-videos list if that was showing.
            showFolders();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // From a folder's videos back goes to the folders list.
        if (mCurrentlyWhere == 2) {
            showFolders();
        } else {
            // At 0 or 1, with nothing on the back stack, the superclass finishes the activity.
            super.onBackPressed();
        }
    }
}

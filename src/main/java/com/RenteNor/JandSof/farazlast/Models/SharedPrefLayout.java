/*
 * Saves and reads the list or grid choice under the key layout, in the same preferences file
 * SharedPref uses; commit writes synchronously.
 */
package com.RenteNor.JandSof.farazlast.Models;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefLayout {
    SharedPreferences mySharedPref;
    public SharedPrefLayout(Context context){
        mySharedPref = context.getSharedPreferences("filename",Context.MODE_PRIVATE);
    }
    //saves the selected layout: 0 = list, 1 = grid
    public void settingLayout(int layout){
        SharedPreferences.Editor editor = mySharedPref.edit();
        editor.putInt("layout",layout);
        editor.commit();
    }

    public int loadingLayout(){
        // Defaults to 0, so the list layout is used until a choice is saved.
        return mySharedPref.getInt("layout",0);
    }
}

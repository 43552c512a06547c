/*
 * Saves and reads the chosen theme as an int under the key theme, in the private preferences file
 * that SharedPrefLayout also uses.
 */
package com.RenteNor.JandSof.farazlast.Models;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    SharedPreferences mySharedPref;
    public SharedPref(Context context){
        mySharedPref = context.getSharedPreferences("filename",Context.MODE_PRIVATE);
    }
    //saves the selected theme
    public void settingTheme(int theme){
        SharedPreferences.Editor editor = mySharedPref.edit();
        editor.putInt("theme",theme);
        editor.commit();
    }

    public int loading(){
        // Returns 0 until a theme has been saved.
        return mySharedPref.getInt("theme",0);
    }
}

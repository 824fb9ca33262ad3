/*
 * Wraps a private SharedPreferences file named "config" that holds a download counter, a content
 * version string, a stored wallpaper content string and a sync flag. Every getter supplies a
 * default when its key is absent: 0, "1.0.0", "" and false. Every setter writes with apply(),
 * which updates the in-memory values at once and writes to disk in the background.
 */
package com.velnobex.fluidwallpaper;

import android.content.Context;
import android.content.SharedPreferences;

public class ShreadPref{
    private Context context;
    private SharedPreferences default_preference;

    //key for preference
    private String PREF_DOWN_COUNT = "down_count";
    private String PREF_NAME = "config";
    private String PREF_CONTENT_VERSION = "PREF_CONTENT_VERSION";
    private String WALLPAPER_CONTENT = "WALLPAPER_CONTENT";
    private String WALLPAPER_SYNC = "WALLPAPER_SYNC";

    public ShreadPref(Context context){
        this.context = context;
        default_preference = context.getSharedPreferences(
                PREF_NAME,Context.MODE_PRIVATE);
    }

    /**
     * Reads the current count and stores it plus one, so 3 becomes 4. A missing key starts from 0
     * and becomes 1.
     */
    public void setIncreasedDownloadCount(){
        int count = getDownloadCount();
        default_preference
                .edit()
                .putInt(PREF_DOWN_COUNT,++count)
                .apply();
    }

    public void setIncreasedToZero(){
        default_preference
                .edit()
                .putInt(PREF_DOWN_COUNT,0).apply();
    }

    public int getDownloadCount(){
        return default_preference.getInt(PREF_DOWN_COUNT,0);
    }


    //content changes
    public String getCurrentWallpaperContentVersion(){
        return default_preference.getString(PREF_CONTENT_VERSION,"1.0.0");
    }

    public void setCurrentWallpaperContentVersion(String version){
        default_preference.edit().putString(PREF_CONTENT_VERSION,version).apply();
    }


    //wallpaper
    public String getWallpaperContent(){
        return default_preference.getString(WALLPAPER_CONTENT,"");
    }

    public void setWallpaperContent(String content){
        default_preference
                .edit()
                .putString(WALLPAPER_CONTENT
                        ,content)
                .apply();
    }

    public boolean shouldWallpaperSync(){
        return default_preference
                .getBoolean(WALLPAPER_SYNC,false);
    }

    public void setWallpaperSync(boolean val){
        default_preference
                .edit()
                .putBoolean(WALLPAPER_SYNC,val)
                .apply();
    }
}

/*
 * Holds static fields shared across the app: fixed string key values and mutable state such as a
 * URI, a mode flag, counters and a display width, which reset when the process restarts.
 */
package com.velnobex.fluidwallpaper;

import android.net.Uri;

public class StaticKeyword {
    public static Uri openImageUrl;
    public static boolean UIMODE;
    public static String CATEGORY_NAME = "CategoryName";
    public static String IMAGE_URL = "Image_Url";
    public static String IMAGE_POSITION = "Image";
    public static String CATEGORY_LIST_KEY = "Category";
    public static String FAV_LIST_NAME = "FavList";
    public static String TOP_LIST_KEY = "top";
    public static int NUMBER_OF_WALLPAPER_SCROLLED;
    public static int DISPLAY_WIDTH;
    public static int fav_size;
}

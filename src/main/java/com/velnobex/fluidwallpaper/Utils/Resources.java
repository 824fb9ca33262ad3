/*
 * Holds app-wide static state and the fixed wallpaper catalogue. The display size fields are
 * written elsewhere and read by PageAdapter when it computes page zoom. The two list methods each
 * return a new list of drawable ids: one of full-size wallpapers and one of their thumbnails. Both
 * lists are built in the same order, so an index taken from the thumbnail grid selects the
 * matching wallpaper.
 */
package com.velnobex.fluidwallpaper.Utils;

import com.velnobex.fluidwallpaper.R;

import java.util.ArrayList;

public class Resources {
    public static float ratio;
    /**
     * Screen dimensions stored as floats so that PageAdapter's ratio division keeps fractions.
     * Like any static field they start at 0, so they must be assigned before a page is
     * instantiated.
     */
    public static float DisplayWidth;
    public static float DisplayHeight;
    public static int numOfCount;
    /**
     * Builds a new mutable list on every call, so a caller can alter its copy without affecting
     * later calls. It holds 45 ids: fluid_17 through fluid_45 first, then fluid_1 through
     * fluid_16.
     */
    public static ArrayList<Integer> getWallpaperlist(){
        ArrayList<Integer> list = new ArrayList<>();

        // Index 0 is fluid_17 and index 28 is fluid_45.
        list.add(R.drawable.fluid_17);
        list.add(R.drawable.fluid_18);
        list.add(R.drawable.fluid_19);
        list.add(R.drawable.fluid_20);
        list.add(R.drawable.fluid_21);
        list.add(R.drawable.fluid_22);
        list.add(R.drawable.fluid_23);
        list.add(R.drawable.fluid_24);
        list.add(R.drawable.fluid_25);
        list.add(R.drawable.fluid_26);
        list.add(R.drawable.fluid_27);
        list.add(R.drawable.fluid_28);
        list.add(R.drawable.fluid_29);
        list.add(R.drawable.fluid_30);
        list.add(R.drawable.fluid_31);
        list.add(R.drawable.fluid_32);
        list.add(R.drawable.fluid_33);
        list.add(R.drawable.fluid_34);
        list.add(R.drawable.fluid_35);
        list.add(R.drawable.fluid_36);
        list.add(R.drawable.fluid_37);
        list.add(R.drawable.fluid_38);
        list.add(R.drawable.fluid_39);
        list.add(R.drawable.fluid_40);
        list.add(R.drawable.fluid_41);
        list.add(R.drawable.fluid_42);
        list.add(R.drawable.fluid_43);
        list.add(R.drawable.fluid_44);
        list.add(R.drawable.fluid_45);
        // The numbering restarts here, so index 29 is fluid_1 and index 44 is fluid_16.
        list.add(R.drawable.fluid_1);
        list.add(R.drawable.fluid_2);
        list.add(R.drawable.fluid_3);
        list.add(R.drawable.fluid_4);
        list.add(R.drawable.fluid_5);
        list.add(R.drawable.fluid_6);
        list.add(R.drawable.fluid_7);
        list.add(R.drawable.fluid_8);
        list.add(R.drawable.fluid_9);
        list.add(R.drawable.fluid_10);
        list.add(R.drawable.fluid_11);
        list.add(R.drawable.fluid_12);
        list.add(R.drawable.fluid_13);
        list.add(R.drawable.fluid_14);
        list.add(R.drawable.fluid_15);
        list.add(R.drawable.fluid_16);

        return list;
    }

    /**
     * Holds the same 45 entries in the same order as getWallpaperlist, each with a thumb_ prefix.
     * HomeGridAdapter calls this on every bind and every count, so each of those calls allocates a
     * new list.
     */
    public static ArrayList<Integer> getThumbList(){
        ArrayList<Integer> list = new ArrayList<>();

        // Thumbnail index i must stay aligned with wallpaper index i. Adding, removing or
        // reordering an entry here without the same change in getWallpaperlist pairs thumbnails
        // with the wrong wallpaper.
        list.add(R.drawable.thumb_fluid_17);
        list.add(R.drawable.thumb_fluid_18);
        list.add(R.drawable.thumb_fluid_19);
        list.add(R.drawable.thumb_fluid_20);
        list.add(R.drawable.thumb_fluid_21);
        list.add(R.drawable.thumb_fluid_22);
        list.add(R.drawable.thumb_fluid_23);
        list.add(R.drawable.thumb_fluid_24);
        list.add(R.drawable.thumb_fluid_25);
        list.add(R.drawable.thumb_fluid_26);
        list.add(R.drawable.thumb_fluid_27);
        list.add(R.drawable.thumb_fluid_28);
        list.add(R.drawable.thumb_fluid_29);
        list.add(R.drawable.thumb_fluid_30);
        list.add(R.drawable.thumb_fluid_31);
        list.add(R.drawable.thumb_fluid_32);
        list.add(R.drawable.thumb_fluid_33);
        list.add(R.drawable.thumb_fluid_34);
        list.add(R.drawable.thumb_fluid_35);
        list.add(R.drawable.thumb_fluid_36);
        list.add(R.drawable.thumb_fluid_37);
        list.add(R.drawable.thumb_fluid_38);
        list.add(R.drawable.thumb_fluid_39);
        list.add(R.drawable.thumb_fluid_40);
        list.add(R.drawable.thumb_fluid_41);
        list.add(R.drawable.thumb_fluid_42);
        list.add(R.drawable.thumb_fluid_43);
        list.add(R.drawable.thumb_fluid_44);
        list.add(R.drawable.thumb_fluid_45);
        // Index 29, matching fluid_1 in the wallpaper list.
        list.add(R.drawable.thumb_fluid_1);
        list.add(R.drawable.thumb_fluid_2);
        list.add(R.drawable.thumb_fluid_3);
        list.add(R.drawable.thumb_fluid_4);
        list.add(R.drawable.thumb_fluid_5);
        list.add(R.drawable.thumb_fluid_6);
        list.add(R.drawable.thumb_fluid_7);
        list.add(R.drawable.thumb_fluid_8);
        list.add(R.drawable.thumb_fluid_9);
        list.add(R.drawable.thumb_fluid_10);
        list.add(R.drawable.thumb_fluid_11);
        list.add(R.drawable.thumb_fluid_12);
        list.add(R.drawable.thumb_fluid_13);
        list.add(R.drawable.thumb_fluid_14);
        list.add(R.drawable.thumb_fluid_15);
        list.add(R.drawable.thumb_fluid_16);
        return list;
    }
}

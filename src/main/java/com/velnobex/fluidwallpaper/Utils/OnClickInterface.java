package com.velnobex.fluidwallpaper.Utils;

/**
 * Fired from PageAdapter pages; no page position is passed to it.
 */
public interface OnClickInterface {
    /*
    * Called when the pager image (viewPagerImage) is clicked.
     */
    void onImageClick();
}

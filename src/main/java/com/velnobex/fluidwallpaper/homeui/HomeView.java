/*
 * Callbacks a screen implements so HomePresenter can deliver wallpapers, errors and loading state.
 */
package com.velnobex.fluidwallpaper.homeui;

import com.velnobex.fluidwallpaper.Model.Wallpaper;

import java.util.List;

public interface HomeView  {

    void wallpaperList(List<Wallpaper.Wall> wallList);
    void error(String msg);
    void showLoading();
    void hideLoading();

}

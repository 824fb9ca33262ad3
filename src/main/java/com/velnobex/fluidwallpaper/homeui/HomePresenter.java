/*
 * Loads the wallpaper list for a HomeView either from the JSON cached in ShreadPref or from the
 * server through Retrofit, and caches each successful server result. In offline mode the cached
 * list is shown at once, and when the sync flag is set a background fetch follows that pushes a
 * fresh list to the view a second time. The ShreadPref field is created in getWallpaperList, which
 * must run before syncWallpaperFromServer reads it.
 */
package com.velnobex.fluidwallpaper.homeui;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnobex.fluidwallpaper.Model.Wallpaper;
import com.velnobex.fluidwallpaper.Repo.WalleApiServices;
import com.velnobex.fluidwallpaper.Repo.WalleClient;
import com.velnobex.fluidwallpaper.ShreadPref;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter {


    HomeView view;
    ShreadPref shreadPref;
    public HomePresenter(HomeView view) {
        this.view = view;

    }


    public void getWallpaperList(boolean isOffline, Context context) {

        view.showLoading();

        shreadPref = new ShreadPref(context);
        Log.v("Version"," Sync needs " + shreadPref.shouldWallpaperSync());
        Log.v("Version"," Sync Version " + shreadPref.getCurrentWallpaperContentVersion());

        if (isOffline) {

            // Gson needs the TypeToken to rebuild a List of Wall objects rather than a list of raw
            // maps.
            Type type = new TypeToken<List<Wallpaper.Wall>>(){}.getType();
            List<Wallpaper.Wall> wallpapers = new Gson().fromJson(
            shreadPref.getWallpaperContent(), type);
            view.wallpaperList(wallpapers);
            view.hideLoading();
            Log.v("Source", " Local Source");



            if (shreadPref.shouldWallpaperSync()) {
                //sync it with server
                Log.v("Version","App needs to sync");

                // The flag is cleared once the server's list is cached; a failed request leaves it
                // set for the next load.
                syncWallpaperFromServer();

                // enqueue returns at once, so this line is logged before any response arrives.
                Log.v("Version","Syncing  complete");

            }

        } else {
         syncWallpaperFromServer();
        }


    }

    private void syncWallpaperFromServer(){
        WalleApiServices services = WalleClient.getInstance().create(WalleApiServices.class);
        Call<Wallpaper> callWallpaper = services.getApiResponse();
        callWallpaper.enqueue(new Callback<Wallpaper>() {
            @Override
            public void onResponse(Call<Wallpaper> call, Response<Wallpaper> response) {

                // Only status 200 is accepted; another success code such as 204 takes the error
                // branch.
                if (response.code() == 200) {

                    List<Wallpaper.Wall> wallList = response.body().getWall();
                    String str = new Gson().toJson(wallList);
                    Log.v("Response", str);
                    // Stored before the view update, so the next offline load reads this list and
                    // finds the sync flag already cleared.
                    shreadPref.setWallpaperContent(str);
                    shreadPref.setWallpaperSync(false);
                    view.wallpaperList(wallList);
                    view.hideLoading();
                } else {
                    view.error("Check your Internet Connection");
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(Call<Wallpaper> call, Throwable t) {
                view.error("Check your Internet Connection");
                view.hideLoading();
            }
        });

        Log.v("Source", " Online Source");
    }

}

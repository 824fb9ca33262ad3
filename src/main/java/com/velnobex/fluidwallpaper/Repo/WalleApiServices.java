/*
 * Retrofit service that fetches walle.json relative to the base URL and parses it as a Wallpaper.
 */
package com.velnobex.fluidwallpaper.Repo;

import com.velnobex.fluidwallpaper.Model.Wallpaper;

import retrofit2.Call;
import retrofit2.http.GET;

public interface WalleApiServices {
    @GET("walle.json")
    Call<Wallpaper> getApiResponse();
}

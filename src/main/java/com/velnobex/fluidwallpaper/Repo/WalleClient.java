/*
 * Lazily builds one Retrofit that parses responses with Gson and returns that same instance on
 * every later call. getInstance is synchronized so two threads cannot both see null and build two.
 */
package com.velnobex.fluidwallpaper.Repo;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit for the wallpaper server. The server is the stand-in in stubs/walle-server,
 * served on this machine.
 */
public class WalleClient {

    /**
     * Request paths resolve against this base, and Retrofit rejects a base url without the
     * trailing slash.
     */
    private static final String BASE_URL = "http://localhost:8000/";
    private static Retrofit retrofit;

    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            // Callbacks run on the main thread, as Retrofit does on a device, since they touch views.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}

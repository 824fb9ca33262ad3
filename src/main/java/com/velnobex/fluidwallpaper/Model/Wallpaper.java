/*
 * Gson fills the private fields by reflection, so the field names wall and url must match the JSON
 * keys; the classes offer getters only.
 */
package com.velnobex.fluidwallpaper.Model;

import java.io.Serializable;
import java.util.List;

/**
 * The parsed walle.json: {"wall": [{"url": "..."}, ...]}.
 */
public class Wallpaper {

    private List<Wall> wall;

    public List<Wall> getWall() {
        return wall;
    }

    /**
     * Serializable because HomeAdapter hands the list to FullPreviewActivity inside an Intent.
     */
    public static class Wall implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}

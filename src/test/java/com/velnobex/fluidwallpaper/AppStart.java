/*
 * Asks the package manager for the launcher intent and builds whatever activity it names, then
 * prints the toolbar title, button text and grid count. Finally it draws the decor view into a
 * bitmap and writes it as a PNG. NATIVE graphics mode makes Robolectric draw real pixels; in the
 * legacy mode the saved image would hold no drawing.
 */
package com.velnobex.fluidwallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a device would: the manifest's launcher activity, on Robolectric. Prints what
 * the screen shows and saves it as target/app-start.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws if the launcher activity is not a MainActivity, so a changed manifest
        // fails here rather than at a later cast.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class), launch).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView button = activity.findViewById(R.id.newUIButton);
        RecyclerView grid = activity.findViewById(R.id.rv_homeItem);
        System.out.println("Toolbar: " + toolbar.getTitle());
        System.out.println("Button: " + button.getText());
        System.out.println("Grid: " + grid.getAdapter().getItemCount() + " wallpapers");

        View screen = activity.getWindow().getDecorView();
        // setup has laid out the decor view, so its size is non-zero; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the test must run from the project
        // root where target exists; try-with-resources closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/app-start.png");
    }
}

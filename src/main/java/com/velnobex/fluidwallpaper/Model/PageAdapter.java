/*
 * Builds ViewPager pages, each a zoomable TouchImageView showing one drawable id from the list
 * given at construction. When a page is created, a starting and minimum zoom is computed from the
 * screen size in Resources.DisplayWidth and DisplayHeight and the drawable's intrinsic size. The
 * image is then loaded, and taps are routed to OnClickInterface.onImageClick(). The inflated page
 * view is itself the key object returned to the pager, so isViewFromObject compares by identity
 * and destroyItem removes that same view. The static helpers decode a resource at reduced
 * resolution in two passes.
 */
package com.velnobex.fluidwallpaper.Model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velnobex.fluidwallpaper.R;
import com.velnobex.fluidwallpaper.Utils.OnClickInterface;
import com.velnobex.fluidwallpaper.Utils.Resources;
import com.ortiz.touchview.TouchImageView;

import java.util.ArrayList;

public class PageAdapter extends PagerAdapter {
    private final Context context;
    private final OnClickInterface onClickInterface;
    /**
     * The drawable ids shown as pages; getCount and instantiateItem index into it, so page n shows
     * list.get(n).
     */
    private final ArrayList<Integer> list;


    public PageAdapter(Context context, OnClickInterface onClickInterface, ArrayList<Integer> list) {
        this.context = context;
        this.onClickInterface = onClickInterface;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.viewpageritem, container, false);

        TouchImageView touchImageView = v.findViewById(R.id.viewPagerImage);

        Drawable d = context.getResources().getDrawable(list.get(position));
        int imageHeight = d.getIntrinsicHeight();
        int imageWidth = d.getIntrinsicWidth();
        // DisplayWidth is a float, so this is a floating-point division and not an integer one.
        float ratioX = Resources.DisplayWidth / imageWidth;
        float ratioY = Resources.DisplayHeight / imageHeight;
        // The zoom is the larger ratio divided by the smaller, so it is never below 1. For
        // example, a 1080x2160 display and a 1000x1000 image give ratioX 1.08 and ratioY 2.16, so
        // the else branch sets 2.0. Equal ratios also take the else branch and give 1.
        if (ratioX > ratioY){
            float temp = (ratioX /ratioY);
            touchImageView.setMinZoom(temp);
            touchImageView.setZoom(temp);
        }
        else{
            float temp = (ratioY /ratioX);
            touchImageView.setMinZoom(temp);
            touchImageView.setZoom(temp);
        }

        touchImageView.setImageBitmap(decodeSampledBitmapFromResource(context.getResources(), list.get(position), 1024, 2161));
        touchImageView.setImageResource(list.get(position));
        // Tags the page view with its index so that code holding only the view can recover which
        // page it is.
        v.setTag(position);

        touchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickInterface.onImageClick();
            }
        });

        // The pager expects instantiateItem to attach the view to the container itself; the
        // returned view is then the key compared in isViewFromObject.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The root of viewpageritem must be a LinearLayout, or this cast throws
        // ClassCastException.
        container.removeView((LinearLayout) object);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Returns 1 without subsampling when the image already fits within both limits.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // The factor only doubles while both halved dimensions divided by it still exceed the
            // limits, which keeps it a power of two. For example, an 8000x4000 (height x width)
            // image with limits 2161x1024 gives halves 4000 and 2000: factor 1 passes and becomes
            // 2, then 4000/2=2000 is not above 2161, so the result is 2.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(android.content.res.Resources res, int resId, int reqWidth, int reqHeight){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into outWidth and outHeight, without allocating
        // pixels, so calculateInSampleSize can use it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res,resId,options);
        options.inSampleSize = calculateInSampleSize(options,reqWidth,reqHeight);
        // Must be reset before the second decode, or that call would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res,resId,options);
    }
}

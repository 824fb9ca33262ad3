/*
 * Supplies ViewPager pages for a full-screen preview, one page per Wall in the list. Each page is
 * inflated fresh in instantiateItem and filled by two Glide loads of the same URL: a rounded,
 * downsized foreground and a blurred backdrop. The page view itself is the key object, which
 * isViewFromObject compares by identity and destroyItem removes.
 */
package com.velnobex.fluidwallpaper.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velnobex.fluidwallpaper.Model.Wallpaper;
import com.velnobex.fluidwallpaper.R;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ViewPagerAdapter extends PagerAdapter {


    private List<Wallpaper.Wall> imageList;

    public ViewPagerAdapter(List<Wallpaper.Wall> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem( ViewGroup container, int position,  Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // attachToRoot is false because the page is added by hand below, and the page view, not
        // the container, must be returned.
        View view = inflater.inflate(R.layout.preview_image_item,container,false);


        ImageView fullImageView = view.findViewById(R.id.iv_preview_full_image);
        ImageView blurImage = view.findViewById(R.id.blur_layout);

        ProgressBar progressBar = view.findViewById(R.id.full_preview_progess);
        // Both strings come from getUrl(), so the two loads below fetch the same image.
        String url = imageList.get(position).getUrl();
        String small = imageList.get(position).getUrl();


        // Loaded at most 400 by 400 pixels with 20-pixel rounded corners; DiskCacheStrategy.ALL
        // keeps both the source and the transformed result on disk.
        Glide.with(container.getContext()).load(small).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide show the error drawable, and the progress bar stays
                // visible on failure.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only the foreground load hides the spinner; returning false still lets Glide put
                // the image into the view.
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions().transform(new RoundedCorners(20))).override(400,400).placeholder(R.drawable.loading_icon).error(R.drawable.loading_icon).into(fullImageView);


        // Fills the backdrop with a blur of radius 25 computed on an image sampled down by a
        // factor of 2.
        Glide.with(container.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions().transform(new BlurTransformation(25, 2))).placeholder(R.drawable.loading_icon).error(R.drawable.loading_icon).into(blurImage);

        view.setTag(position);
        // ViewPager shows only what instantiateItem adds to the container itself.
        container.addView(view);
        return view;
    }

}

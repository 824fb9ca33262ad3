/*
 * Shows wallpaper thumbnails from a list of Wall items, loading each item's URL with Glide into
 * the item layout's image view. Tapping an item opens FullPreviewActivity with the tapped position
 * and the whole list, so the preview can page through the same items.
 */
package com.velnobex.fluidwallpaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velnobex.fluidwallpaper.FullPreviewActivity;
import com.velnobex.fluidwallpaper.Model.Wallpaper;
import com.velnobex.fluidwallpaper.MyUtil;
import com.velnobex.fluidwallpaper.R;

import java.io.Serializable;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, and both the item count and binding read it directly, so a
     * caller that changes the list must notify the adapter.
     */
    private List<Wallpaper.Wall> wallList;

    public HomeAdapter(Context context, List<Wallpaper.Wall> wallList) {
        this.context = context;
        this.wallList = wallList;
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View holder = inflater.inflate(R.layout.wallpaper_item, parent, false);
        return new HomeViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {

        Wallpaper.Wall wall = wallList.get(position);

        // A loading icon shows until Glide finishes, and Glide drops the earlier request on a
        // recycled holder's image view before starting this one.
        Glide.with(context).load(wall.getUrl())
                .placeholder(R.drawable.loading_icon)
                .into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(context, FullPreviewActivity.class);
                // The position captured at bind time indexes the same list sent below, so position
                // 3 refers to wallList.get(3).
                intent.putExtra(MyUtil.Wallpaper_Position, position);
                intent.putExtra(MyUtil.Wallpaper_Key, "Name");
                intent.putExtra(MyUtil.Wallpaper_Id, 1);
                // The list is cast to Serializable for the extra, so the list passed in, and each
                // Wall in it, must be serializable when the intent is sent.
                intent.putExtra(MyUtil.Wallpaper_Array, (Serializable) wallList);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return wallList.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.wallpaperItemImage);
        }
    }
}

/*
 * Fills a RecyclerView grid with one thumbnail per entry of Resources.getThumbList() and reports
 * taps to the listener given at construction. Both the item count and each bound image come from
 * that list, so a grid position is an index into it, and that index is what the listener receives.
 */
package com.velnobex.fluidwallpaper.Model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnobex.fluidwallpaper.R;
import com.velnobex.fluidwallpaper.Utils.Resources;

public class HomeGridAdapter extends RecyclerView.Adapter<HomeGridAdapter.HomeGridViewHolder> {

    private final Context context;
    private final gridItemClickListener gridItemClickListener;
    public interface gridItemClickListener {
        void OnGridItemClickListener(int position);
    }
    public HomeGridAdapter(Context context, gridItemClickListener listener){
        this.context=context;
        gridItemClickListener=listener;
    }
    @NonNull
    @Override
    public HomeGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new HomeGridViewHolder(inflater.inflate(R.layout.griditem,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeGridViewHolder holder, int position) {
        // A new thumbnail list is built on every bind, and the drawable id at this index is shown;
        // position 0 shows thumb_fluid_17.
        holder.imageView.setImageResource(Resources.getThumbList().get(position));
    }

    @Override
    public int getItemCount() {
        // 45 with the list as defined, the same length as the wallpaper list.
        return Resources.getThumbList().size();
    }

    /**
     * Inner rather than static so that onClick can reach the adapter's listener field.
     */
    public class HomeGridViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {



        final ImageView imageView;
        HomeGridViewHolder(View view){
            super(view);
            imageView = view.findViewById(R.id.gridDemoImage);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can return RecyclerView.NO_POSITION (-1) when the holder is no
            // longer tied to the adapter, and that value is passed on unchanged.
            gridItemClickListener.OnGridItemClickListener(getAdapterPosition());
        }
    }
}

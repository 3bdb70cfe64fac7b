/*
 * Feeds a ViewPager2 with one page per Slide in the given list, in list order. Each page is
 * inflated from slide_item, and its ImageView is looked up once in the holder; after that, only
 * the image resource changes when a page is rebound.
 */
package com.ixrotor.IFPanel_9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Pages of the help slider: each shows one slide's image over the whole page.
 */
public class SlideAdapter extends RecyclerView.Adapter<SlideAdapter.SlideViewHolder> {

    /**
     * Kept as the caller's list; its size and order decide the number and order of pages.
     */
    private final List<Slide> slides;

    public SlideAdapter(List<Slide> slides, ViewPager2 viewPager) {
        this.slides = slides;
    }

    static class SlideViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        SlideViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a page needs no findViewById.
            imageView = itemView.findViewById(R.id.image_slide);
        }
    }

    @NonNull
    @Override
    public SlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SlideViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.slide_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SlideViewHolder holder, int position) {
        holder.imageView.setImageResource(slides.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return slides.size();
    }
}

/*
 * Fills a RecyclerView of other apps from three parallel lists read by position. The link, icon
 * and name at one index belong to one item, and the shared typeface styles every name. ViewHolder
 * looks up the icon and name views once per inflated item. onBindViewHolder fills them and sets a
 * listener that opens that position's link as an ACTION_VIEW intent through the stored context.
 */
package com.evmerio.yesornotarot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The splash screen's grid of more apps: an icon and a name each; a tap opens the app's link.
 */
public class MoreRecAdapter extends RecyclerView.Adapter<MoreRecAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<String> links;
    private final ArrayList<Bitmap> icons;
    private final ArrayList<String> names;
    private final Typeface typeface;

    public MoreRecAdapter(Context context, ArrayList<String> links, ArrayList<Bitmap> icons, ArrayList<String> names, Typeface typeface) {
        this.context = context;
        this.links = links;
        this.icons = icons;
        this.names = names;
        this.typeface = typeface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent is
        // passed so the layout's own sizes apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.moreapps_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind sets a new listener that captures this link, so a recycled holder opens the
        // link of its new position.
        final String link = links.get(position);
        holder.icon.setImageBitmap(icons.get(position));
        holder.name.setText(names.get(position));
        holder.name.setTypeface(typeface);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is the application's, so the store page needs a task of its own.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from icons, so links and names need at least as many entries, or
        // onBindViewHolder throws IndexOutOfBoundsException.
        return icons.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.moreicon);
            name = itemView.findViewById(R.id.morename);
        }
    }
}

/*
 * Reuses the parent adapter's cells and adds a click listener to each. A tap on a cell reports
 * that cell's post to the listener given to setOnPostClickListener. Taps do nothing while no
 * listener is set.
 */
package ru.talnetra.motivation_premium.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ru.talnetra.motivation_premium.util.Post;

/**
 * Grid of related posts; a tap on an item is handed to the OnPostClickListener.
 */
public class RelatedPostsAdapter extends ListNewsAdapter {
    private OnPostClickListener listener;

    public interface OnPostClickListener {
        void onPostClick(Post post);
    }

    public RelatedPostsAdapter(ArrayList<Post> posts, Context context) {
        super(posts, context);
    }

    public void setOnPostClickListener(OnPostClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // A new listener is set each time the cell is bound, so a recycled cell reports the post
        // at its current position, not the one it first showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPostClick(getItem(position));
                }
            }
        });
        return view;
    }
}

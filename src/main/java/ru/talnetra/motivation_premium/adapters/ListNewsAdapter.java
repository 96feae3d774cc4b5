/*
 * Binds a list of posts to grid cells. Each cell's title is set from the post's HTML-decoded
 * title, and Ion fills its image view from the post's image address, showing a placeholder while
 * the picture loads. The adapter holds the caller's list itself, so the owner of that list adds or
 * clears posts and then calls notifyDataSetChanged to redraw the grid.
 */
package ru.talnetra.motivation_premium.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

import ru.talnetra.motivation_premium.R;
import ru.talnetra.motivation_premium.util.Post;

/**
 * Grid of posts: each item shows the post's picture and title.
 */
public class ListNewsAdapter extends BaseAdapter {
    /**
     * The caller's own list, assigned and not copied; changes to it show only after
     * notifyDataSetChanged.
     */
    private final ArrayList<Post> posts;
    private final Context context;

    public ListNewsAdapter(ArrayList<Post> posts, Context context) {
        this.posts = posts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Post getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is and only a missing one is inflated; both then get
        // their title and image overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        }
        Post post = posts.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(Html.fromHtml(post.getTitle()).toString());
        // Ion loads asynchronously, so a cell shows the placeholder until this post's picture
        // arrives.
        Ion.with(context)
                .load(post.getImage())
                .withBitmap()
                .placeholder(R.drawable.holder)
                .intoImageView(convertView.findViewById(R.id.item_image));
        return convertView;
    }
}

/*
 * Shows posts in a grid. onCreateView builds a ListNewsAdapter over the shared posts list, sends
 * item taps to the hosting MainActivity, and then calls loadPosts. The default loadPosts fetches a
 * JSON feed with Volley from the argument "url", turns each entry that has thumbnail images into a
 * Post, appends it to posts and refreshes the adapter. Subclasses override loadPosts to fill posts
 * from elsewhere. The host must be a MainActivity, and the adapter exists only once onCreateView
 * has run.
 */
package ru.talnetra.motivation_premium.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talnetra.motivation_premium.MainActivity;
import ru.talnetra.motivation_premium.R;
import ru.talnetra.motivation_premium.adapters.ListNewsAdapter;
import ru.talnetra.motivation_premium.util.AppController;
import ru.talnetra.motivation_premium.util.Post;

/**
 * Grid of the posts of one category feed; the feed's address comes in the argument "url".
 */
public class ListNewsFragment extends Fragment {
    /**
     * Shared by the fragment, its adapter and subclasses; whoever appends here must call
     * adapter.notifyDataSetChanged afterwards.
     */
    protected final ArrayList<Post> posts = new ArrayList<>();
    protected ListNewsAdapter adapter;

    /**
     * Only empties the list; the grid shows this after the adapter next gets notifyDataSetChanged.
     */
    public void clearGridView() {
        posts.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        GridView gridView = view.findViewById(R.id.gridview);
        adapter = new ListNewsAdapter(posts, getActivity());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ((MainActivity) getActivity()).onPostClick(posts.get(position));
            }
        });
        // Called after the adapter is created, because loadPosts and its response callback call
        // adapter.notifyDataSetChanged.
        loadPosts();
        return view;
    }

    protected void loadPosts() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                getArguments().getString("url"), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray array = response.getJSONArray("posts");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        // Entries without thumbnail_images are skipped, so every Post built here
                        // has an image address; a feed of 3 entries with one lacking it adds 2
                        // posts.
                        if (!jsonObject.has("thumbnail_images")) continue;
                        Post post = new Post();
                        post.setId(jsonObject.getString("id"));
                        post.setTitle(jsonObject.getString("title"));
                        post.setContent(jsonObject.getString("content"));
                        // The picture used is the url under thumbnail_images, then full.
                        post.setImage(jsonObject.getJSONObject("thumbnail_images").getJSONObject("full").getString("url"));
                        ArrayList<String> list = new ArrayList<>();
                        JSONArray categories = jsonObject.getJSONArray("categories");
                        // Collects the title of each category in feed order; these titles are what
                        // a category feed's posts are matched against.
                        for (int j = 0; j < categories.length(); j++) {
                            list.add(categories.getJSONObject(j).getString("title"));
                        }
                        post.setCategory(list);
                        posts.add(post);
                    }
                } catch (JSONException e) {
                    // A malformed entry ends the loop, but the posts added before it stay and the
                    // grid is still refreshed below.
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The request joins the app-wide queue, and Volley runs the listener later on the main
        // thread, so posts fills after onCreateView has returned.
        AppController.getInstance().addToRequestQueue(request);
    }
}

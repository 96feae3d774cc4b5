package ru.talnetra.motivation_premium.fragments;

import ru.talnetra.motivation_premium.util.Database;

/**
 * Grid of the favourite posts kept in the Database.
 */
public class ListFavoriteFragment extends ListNewsFragment {

    @Override
    protected void loadPosts() {
        posts.addAll(new Database(getActivity()).getPosts());
        adapter.notifyDataSetChanged();
    }
}

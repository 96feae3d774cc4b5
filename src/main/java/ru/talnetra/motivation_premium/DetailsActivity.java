/*
 * Displays one post received in the launching intent: its title, an image loaded with Ion, its
 * HTML content in a WebView, and a grid of related posts fetched over the network. onCreate wires
 * the views and listeners, reads the post and sets the favorite controls from the local database.
 * It then loads the content into the WebView, whose MyWebClient hides the progress bar on each
 * finished page and calls loadLast. loadLast refills the posts list shown by the adapter. A global
 * layout listener and onScrollChange keep the image and toolbar positioned over the scrolling
 * content. Tapping a related post replaces this screen with a new one for that post.
 */
package ru.talnetra.motivation_premium;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talnetra.motivation_premium.adapters.RelatedPostsAdapter;
import ru.talnetra.motivation_premium.util.AppController;
import ru.talnetra.motivation_premium.util.AppStatus;
import ru.talnetra.motivation_premium.util.Database;
import ru.talnetra.motivation_premium.util.Post;

/**
 * The activity is its own listener for view clicks, scroll changes and related-post taps, so
 * onClick, onScrollChange and onPostClick all run here.
 */
public class DetailsActivity extends AppCompatActivity implements View.OnClickListener, NestedScrollView.OnScrollChangeListener,
        RelatedPostsAdapter.OnPostClickListener {
    private NestedScrollView mNestedScrollView;
    private ImageView mImageView;
    private View mImageContainer, mToolbarContainer;
    private LinearLayout mContentLayout;
    private TextView readMore, title_text, textClose, textFavorite;
    private Button btnClose, btnFavorite;
    private ProgressBar detailsPBar;
    private WebView webView;
    private GridView gridView;
    private RelatedPostsAdapter adapter;
    /**
     * This is the list handed to the adapter; clearGridView and loadLast change this same instance
     * and then notify the adapter, so it must not be reassigned after onCreate.
     */
    private ArrayList<Post> posts;
    private Database database;
    /**
     * Assigned once from the intent in onCreate, then used by the favorite handlers and their undo
     * actions.
     */
    private Post post;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);
        //Database
        database = new Database(this);
        //NestedScrollView
        mNestedScrollView = findViewById(R.id.nested_scroll_view);
        //ImageView
        mImageView = findViewById(R.id.image_view);
        //TextView
        title_text = findViewById(R.id.title_text);
        readMore = findViewById(R.id.read_more);
        //TextView
        textClose = findViewById(R.id.textClose);
        textFavorite = findViewById(R.id.textFavorite);
        //Listeners
        textFavorite.setOnClickListener(this);
        textClose.setOnClickListener(this);
        //View
        mImageContainer = findViewById(R.id.image_container);
        //LinearLayout and toolbar container
        mContentLayout = findViewById(R.id.content_layout);
        mToolbarContainer = findViewById(R.id.toolbar_container);
        //Button
        btnClose = findViewById(R.id.btnClose);
        btnFavorite = findViewById(R.id.btnFavorite);
        //Listeners
        btnClose.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        //ProgressBar
        detailsPBar = findViewById(R.id.detailsPBar);
        //RelatedPosts GridView
        gridView = findViewById(R.id.gridview);
        // Offline at start hides the grid and its header; onPageFinished later sets the header
        // text again if the device is online by then.
        if (!AppStatus.getInstance(this).isOnline(this)) {
            gridView.setVisibility(View.GONE);
            readMore.setText("");
            readMore.setVisibility(View.GONE);
        } else {
            readMore.setText(R.string.related_posts);
        }
        //RelatedPosts
        posts = new ArrayList<>();
        adapter = new RelatedPostsAdapter(posts, this);
        adapter.setOnPostClickListener(this);
        //clear GridView
        clearGridView();
        //set GridView
        gridView.setAdapter(adapter);
        // The height is written in raw pixels, not density-independent units, and requestLayout
        // makes the new value take effect.
        gridView.getLayoutParams().height = 650;
        gridView.requestLayout();
        //Toolbar
        setupToolbar();
        //NestedScrollView
        setupNestedScrollView();
        //Post
        post = (Post) getIntent().getSerializableExtra("POST_ITEM");
        //Check Post in database and set favorite button
        if (!database.isPost(post)) {
            textFavorite.setVisibility(View.VISIBLE);
        } else {
            btnFavorite.setBackgroundResource(R.drawable.ic_favorite);
        }
        //Post title
        title_text.setText(Html.fromHtml(post.getTitle()).toString());
        // An empty title keeps the action bar blank, because the post title is shown in
        // title_text.
        setTitle("");
        //Post image
        Ion.with(this)
                .load(post.getImage())
                .withBitmap()
                .placeholder(R.drawable.holder)
                .intoImageView(mImageView);
        //WebView
        webView = findViewById(R.id.wwV);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // The content is prefixed with a style block whose !important rules force 16px Helvetica
        // on every element, which overrides the default font size of 18 set below.
        webView.loadDataWithBaseURL(null, "<style>*{font-size:16px!important;font-family:helvetica!important; } img{vertical-align:middle;}</style>" + post.getContent() + "</div>", "text/html", "utf-8", null);
        webView.setWebViewClient(new MyWebClient());
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        webView.getSettings().setDefaultFontSize(18);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    private void setupNestedScrollView() {
        mNestedScrollView.setOnScrollChangeListener(this);
        ViewTreeObserver viewTreeObserver = mNestedScrollView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            // This listener stays registered and runs on every layout pass, so it keeps the image
            // container and content margin in step with the image as it loads.
            viewTreeObserver.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int toolbarLinearLayoutHeight = mToolbarContainer.getHeight();
                            int imageHeight = mImageView.getHeight();
                            ViewGroup.LayoutParams layoutParams = mImageContainer.getLayoutParams();
                            // Layout params are replaced only when the value differs, because
                            // setLayoutParams requests a new layout that would call this listener
                            // again and loop forever.
                            if (layoutParams.height != imageHeight) {
                                layoutParams.height = imageHeight;
                                mImageContainer.setLayoutParams(layoutParams);
                            }
                            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mContentLayout.getLayoutParams();
                            // Content starts below both the toolbar and the image, for example a
                            // 56px toolbar and a 300px image give a topMargin of 356.
                            if (marginLayoutParams.topMargin != toolbarLinearLayoutHeight + imageHeight) {
                                marginLayoutParams.topMargin = toolbarLinearLayoutHeight + imageHeight;
                                mContentLayout.setLayoutParams(marginLayoutParams);
                            }
                            // Re-applies the scroll transforms at offset zero so the toolbar sits
                            // correctly right after the sizes change.
                            onScrollChange(mNestedScrollView, 0, 0, 0, 0);
                        }
                    });
        }
    }

    public void clearGridView() {
        posts.clear();
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The toolbar stays at the bottom edge of the image until the scroll passes it, then
        // follows the scroll so it stays pinned at the top. For example, with a 300px image,
        // scrollY 100 puts it at 300 and scrollY 500 puts it at 500.
        float newY = Math.max(mImageView.getHeight(), scrollY);
        ViewCompat.setTranslationY(mToolbarContainer, newY);
        // The image moves at half the scroll speed, for example scrollY 100 moves it by 50, which
        // gives a parallax effect.
        ViewCompat.setTranslationY(mImageContainer, scrollY * 0.5f);
    }

    /**
     * Runs after each finished page load; offline it only shows a toast, and online it queues a
     * GET whose response replaces the related posts.
     */
    private void loadLast() {
        if (AppStatus.getInstance(this).isOnline(this)) {
            String url = "http://blog.example/?json=get_related_posts&count=3";
            JsonObjectRequest eventsRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Clearing first stops repeated page loads from piling up duplicate
                            // entries.
                            clearGridView();
                            try {
                                JSONArray eventsArray = response.getJSONArray("posts");
                                for (int i = 0; i < eventsArray.length(); i++) {
                                    JSONObject jsonObject = eventsArray.getJSONObject(i);
                                    // Entries without thumbnail images are skipped, so the grid
                                    // can show fewer posts than the request asked for.
                                    if (!jsonObject.has("thumbnail_images")) continue;
                                    String id = jsonObject.getString("id");
                                    String title = jsonObject.getString("title");
                                    String content = jsonObject.getString("content");
                                    String image = jsonObject.getJSONObject("thumbnail_images").getJSONObject("full").getString("url");
                                    Post post = new Post();
                                    post.setId(id);
                                    post.setTitle(title);
                                    post.setContent(content);
                                    post.setImage(image);
                                    posts.add(post);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Volley delivers responses on the main thread, so the adapter can be
                            // notified here directly.
                            adapter.notifyDataSetChanged();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // The request goes through the application-wide queue held by AppController.
            AppController.getInstance().addToRequestQueue(eventsRequest);
        } else {
            Toast.makeText(this, "Отсутствует соединение с интернетом", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPostClick(Post post) {
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("POST_ITEM", post);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.textClose:
                finish();
                break;
            // Saving adds the post, fills the icon, clears the label and shows a snackbar whose
            // cancel action undoes all three; an already-saved post only shows a message.
            case R.id.btnFavorite:
                if (database.isPost(post)) {
                    Snackbar.make(findViewById(R.id.snackbarPosition), R.string.already_in_database, Snackbar.LENGTH_LONG).show();
                } else {
                    database.addPost(post);
                    btnFavorite.setBackgroundResource(R.drawable.ic_favorite);
                    textFavorite.setText("");
                    Snackbar.make(findViewById(R.id.snackbarPosition), R.string.add_fav, Snackbar.LENGTH_LONG)
                            .setAction(R.string.cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Undo deletes the saved post and restores the unsaved icon
                                    // and label text.
                                    database.deletePost(post);
                                    btnFavorite.setBackgroundResource(R.drawable.ic_tofavorite);
                                    textFavorite.setText(R.string.tofavorite);
                                }
                            }).setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                            .show();
                }
                break;
            // Tapping the favorite label behaves exactly like tapping the favorite button.
            case R.id.textFavorite:
                if (database.isPost(post)) {
                    Snackbar.make(findViewById(R.id.snackbarPosition), R.string.already_in_database, Snackbar.LENGTH_LONG).show();
                } else {
                    database.addPost(post);
                    btnFavorite.setBackgroundResource(R.drawable.ic_favorite);
                    textFavorite.setText("");
                    Snackbar.make(findViewById(R.id.snackbarPosition), R.string.add_fav, Snackbar.LENGTH_LONG)
                            .setAction(R.string.cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    database.deletePost(post);
                                    btnFavorite.setBackgroundResource(R.drawable.ic_tofavorite);
                                    textFavorite.setText(R.string.tofavorite);
                                }
                            }).setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                            .show();
                }
                break;
        }
    }

    //WebViewClient
    public class MyWebClient extends WebViewClient {

        /**
         * Returning true after loading the URL here keeps followed links inside this WebView
         * instead of handing them to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress bar appears for every page start, including links followed inside the
            // WebView.
            detailsPBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            detailsPBar.setVisibility(View.GONE);
            // Each finished page, including followed links, fires a new related-posts request
            // through loadLast.
            if (AppStatus.getInstance(DetailsActivity.this).isOnline(DetailsActivity.this)) {
                readMore.setText(R.string.related_posts);
            }
            loadLast();
            super.onPageFinished(view, url);
        }
    }
}

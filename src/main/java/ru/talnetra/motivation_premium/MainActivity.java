/*
 * Runs the app's start screen: a menu of post, image and video buttons plus an online-video icon,
 * where the image, video and online taps blow up their area with an ExplosionField effect and then
 * switch to another screen after a short pause. Tapping posts instead reveals an in-place panel of
 * category buttons and uses Volley to fetch the latest post as a teaser. Category choices, from
 * that panel or from the navigation drawer, go through loadFragment, which puts a ListNewsFragment
 * with a feed URL and title into the container, but only when AppStatus reports a connection. The
 * drawer header copies a bundled PDF to external storage on first use and hands it to a PDF
 * viewer. Whether the category panel is visible decides what back does: visible restarts this
 * activity fresh, hidden finishes it.
 */
package ru.talnetra.motivation_premium;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.koushikdutta.ion.Ion;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talnetra.motivation_premium.adapters.ListNewsAdapter;
import ru.talnetra.motivation_premium.fragments.ListFavoriteFragment;
import ru.talnetra.motivation_premium.fragments.ListNewsFragment;
import ru.talnetra.motivation_premium.offline.Offline;
import ru.talnetra.motivation_premium.photo.ImageViewPager;
import ru.talnetra.motivation_premium.util.AppController;
import ru.talnetra.motivation_premium.util.AppStatus;
import ru.talnetra.motivation_premium.util.Const;
import ru.talnetra.motivation_premium.util.Post;

import tyrantgit.explosionfield.ExplosionField;

/**
 * The activity is its own click listener for the menu images, the back arrow and the category
 * buttons, and its own drawer item listener, so onClick and onNavigationItemSelected branch on the
 * view or item id.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener{

    private DrawerLayout mDrawer;
    ActionBarDrawerToggle drawerToggle;
    NavigationView nvDrawer;
    private Toolbar toolbar_main;
    ActionBar actionBar;
    /**
     * Category-button panel, shown only after the posts button is tapped; onBackPressed reads its
     * visibility to choose between resetting and finishing.
     */
    LinearLayout linearLayout;
    private Animation fade;
    /**
     * Press feedback: out plays on touch down and in plays on release for the image and video
     * buttons.
     */
    private Animation in;
    private Animation out;
    ImageView online;
    /**
     * The adapter, the posts list and lastPost are rebuilt each time the posts button is tapped;
     * loadLast fills lastPost and appends it to posts.
     */
    ListNewsAdapter adapter;
    private ExplosionField mExplosionField;
    ArrayList<Post> posts;
    Post lastPost;
    SharedPreferences prefs;
    ImageView image, video, post;
    private ImageView back, success, happy, self, motivation, time, osoboe;
    private TextView tvMainVideo, tvMainPosts, tvMainImage, tvLastTitle, tvLastNews,
            tvMainSuccess, tvMainHappy, tvMainSelf, tvMainMotiv, tvMainTime;
    private LinearLayout lPost, lVideo, lMotiv;
    private ImageView ivLastNews;
    /**
     * Animated title text that any navigation action hides; onResume and onPause start and stop
     * its shimmer.
     */
    ShimmerTextView shimmerTextView;
    Shimmer shimmer;
    BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; the overlay feature lets the
        // action bar sit over the layout instead of pushing it down.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_main);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // задаем нашу нестандартную панель
        toolbar_main = findViewById(R.id.toolbar_main);

        fade = AnimationUtils.loadAnimation(this, R.anim.fade);

        online = findViewById(R.id.online);
        // Attaching to the window lets the explosion particles be drawn over any view in this
        // activity, not just inside one layout.
        mExplosionField = ExplosionField.attach2Window(this);

        linearLayout = findViewById(R.id.linearLayout);
        post = findViewById(R.id.me_posts);
        image = findViewById(R.id.me_image);
        video = findViewById(R.id.me_video);
        back = findViewById(R.id.back);
        osoboe = findViewById(R.id.osoboeButton);
        lVideo = findViewById(R.id.lLayoutVideo);
        lPost = findViewById(R.id.lLayoutPost);
        lMotiv = findViewById(R.id.lLayoutMotiv);

        tvMainPosts = findViewById(R.id.tv_mainPosts);
        tvMainImage = findViewById(R.id.tv_mainImage);
        tvMainVideo = findViewById(R.id.tv_mainVideo);
        tvLastTitle = findViewById(R.id.last_title);
        tvLastNews = findViewById(R.id.tv_last_news);
        ivLastNews = findViewById(R.id.iv_last_news);

        tvMainHappy = findViewById(R.id.tv_main_happy);
        tvMainSuccess = findViewById(R.id.tv_main_success);
        tvMainSelf = findViewById(R.id.tv_self);
        tvMainMotiv = findViewById(R.id.tv_main_motivation);
        tvMainTime = findViewById(R.id.tv_main_time);

        success = findViewById(R.id.main_success);
        happy = findViewById(R.id.main_happy);
        self = findViewById(R.id.main_self);
        motivation = findViewById(R.id.main_motivation);
        time = findViewById(R.id.main_time);

        // These four views go to onClick below; the category buttons are registered there later,
        // only once the posts panel opens.
        post.setOnClickListener(this);
        image.setOnClickListener(this);
        video.setOnClickListener(this);
        back.setOnClickListener(this);

        //анимация
        in = AnimationUtils.loadAnimation(this, R.anim.me_in);
        out = AnimationUtils.loadAnimation(this, R.anim.me_out);

        // анимации изображений меню
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        image.startAnimation(out);
                        break;
                    case MotionEvent.ACTION_UP:
                        image.startAnimation(in);
                        break;
                }
                return false;
            }
        });

        video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        video.startAnimation(out);
                        break;
                    case MotionEvent.ACTION_UP:
                        video.startAnimation(in);
                        break;
                }
                return false;
            }
        });


        // One caption typeface is loaded from assets and shared by every section label below.
        Typeface captionFace = Typeface.createFromAsset(getAssets(),"fonts/video.ttf");

        tvMainVideo.setTypeface(captionFace);
        tvMainImage.setTypeface(captionFace);
        tvMainPosts.setTypeface(captionFace);
        tvLastTitle.setTypeface(captionFace);
        tvMainSuccess.setTypeface(captionFace);
        tvMainHappy.setTypeface(captionFace);
        tvMainSelf.setTypeface(captionFace);
        tvMainMotiv.setTypeface(captionFace);
        tvMainTime.setTypeface(captionFace);


        online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon explodes at once on the UI thread, while this worker sleeps 800 ms so
                // the effect can play before the next screen starts and this one finishes.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Thread.sleep(800);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(MainActivity.this, VideoYouTubeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).start();

                mExplosionField.explode(online);
            }
        });
        setSupportActionBar(toolbar_main);
        mDrawer = findViewById(R.id.drawer_layout);
        drawerToggle = setupDrawerToggle();
        // With the toggle registered as the drawer listener, the toolbar's drawer icon stays in
        // step with the drawer as it opens and closes.
        mDrawer.setDrawerListener(drawerToggle);

        // Find our drawer view
        nvDrawer = findViewById(R.id.nvView);
        // Index 0 is the drawer's first header view; tapping its header layout opens the bundled
        // PDF through toKoncept.
        View headerview = nvDrawer.getHeaderView(0);
        LinearLayout header = headerview.findViewById(R.id.header);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toKoncept();
            }
        });
        nvDrawer.setNavigationItemSelectedListener(this);

        // создаем библиотеку для anim и загружаем шрифт
        shimmerTextView = findViewById(R.id.shimmer_tv);
        Typeface  face=Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        shimmerTextView.setTypeface(face);

        // The shimmer is started before its duration, delay and direction are set; onResume
        // restarts it on every return to the screen.
        shimmer = new Shimmer();
        shimmer.start(shimmerTextView);
        shimmer.setDuration(2500).setStartDelay(3500).setDirection(Shimmer.ANIMATION_DIRECTION_LTR);
        //custom ActionBar
        actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar installed above, and the rest of the class calls
        // setTitle on it without null checks.
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
    }

    private void toKoncept() {
        // The drawer is closed first so it is not still open when the user comes back from the PDF
        // viewer.
        mDrawer.closeDrawer(Gravity.START);

        openPDF();
    }

    private void openPDF() {
        // The PDF lives at the root of external storage; it is copied from the assets only when
        // that file is absent, so later taps reuse the existing copy.
        File fileBrochure = new File(Environment.getExternalStorageDirectory().getPath() + "/konceptFull.pdf");
        if (!fileBrochure.exists())
        {
            CopyAssetsbrochure();
        }

        /** PDF reader code */
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/konceptFull.pdf");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The intent targets a file URI with the PDF type, so the system looks for any installed
        // app that views application/pdf.
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The viewer is launched from the application context, which is not an activity, and such
        // launches need FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles application/pdf; the user is asked to install
            // a reader.
            Toast.makeText(this, "Установите программу для чтения PDF файлов.", Toast.LENGTH_SHORT).show();
        }
    }
    private void CopyAssetsbrochure() {
        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            // The empty path lists the top-level asset names, so the PDF can be found by name
            // before it is streamed out.
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", e.getMessage());
        }
        // Looks through the top level of the assets for konceptFull.pdf, ignoring case. A match is
        // written out under its own asset name, and the loop stops after the first successful
        // copy. A failed copy is logged and its partial file deleted, and the search carries on.
        for (int i = 0; i < files.length; i++) {
            if(files[i].equalsIgnoreCase("konceptFull.pdf"))
            {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(files[i]);
                    out = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + "/" + files[i]);
                    // copyFile leaves both streams open, so they are flushed and closed here after
                    // a successful copy.
                    copyFile(in, out);
                    in.close();
                    out.flush();
                    out.close();
                    break;
                } catch (Exception e) {
                    Log.e("tag", e.getMessage());
                    // Deleting the partial file means openPDF's exists check fails next time and
                    // the copy is tried again.
                    new File(Environment.getExternalStorageDirectory().getPath() + "/" + files[i]).delete();
                }
            }
        }
    }
    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes read each time; a
     * 2500-byte asset is written as 1024, 1024 and then 452 bytes. Neither stream is closed here.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        // The toggle draws its drawer icon on the given toolbar; the two strings describe the open
        // and closed states for accessibility.
        return new ActionBarDrawerToggle(this,  mDrawer, toolbar_main, R.string.drawer_open,  R.string.drawer_close);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can refresh its icon after a configuration change such as
        // rotation.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Const supplies the feed URL for each category used by the drawer items.
        Const c = new Const();
        switch(item.getItemId()) {
            case R.id.nav_success:
                // loadFragment sets the title from the string resource only when online, and the
                // drawer item's own title then overwrites it; the title changes even when offline.
                loadFragment(c.getCategory_success(), getResources().getString(R.string.success));
                actionBar.setTitle(item.getTitle());
                shimmerTextView.setVisibility(View.GONE);
                shimmer.cancel();
                break;
            case R.id.nav_happy:
                loadFragment(c.getCategory_happy(), getResources().getString(R.string.happy));
                actionBar.setTitle(item.getTitle());
                shimmerTextView.setVisibility(View.GONE);
                shimmer.cancel();
                break;
            case R.id.nav_self:
                loadFragment(c.getCategory_self_development(), getResources().getString(R.string.self_development));
                actionBar.setTitle(item.getTitle());
                shimmerTextView.setVisibility(View.GONE);
                shimmer.cancel();
                break;
            case R.id.nav_motivation:
                loadFragment(c.getCategory_motivation(), getResources().getString(R.string.motivation));
                actionBar.setTitle(item.getTitle());
                shimmerTextView.setVisibility(View.GONE);
                shimmer.cancel();
                break;
            case R.id.nav_time:
                loadFragment(c.getCategory_time(), getResources().getString(R.string.time));
                actionBar.setTitle(item.getTitle());
                shimmerTextView.setVisibility(View.GONE);
                shimmer.cancel();
                break;
            case R.id.nav_special:
                loadFragment(c.getCategory_special(), getResources().getString(R.string.special));
                actionBar.setTitle(item.getTitle());
                shimmerTextView.setVisibility(View.GONE);
                shimmer.cancel();
                break;
            case R.id.nav_favorite:
                // Favourites replace the container content without any connectivity check, unlike
                // the category lists.
                ListFavoriteFragment listFavorite = new ListFavoriteFragment();
                getFragmentManager().beginTransaction().replace(R.id.container, listFavorite).commit();
                actionBar.setTitle(item.getTitle());
                shimmerTextView.setVisibility(View.GONE);
                shimmer.cancel();
                break;
            case R.id.nav_video_online:
                // Online and offline video open separate activities on top of this one, which
                // stays in the back stack.
                Intent intent = new Intent(this, VideoYouTubeActivity.class);
                startActivity(intent);
                actionBar.setTitle(item.getTitle());
                shimmerTextView.setVisibility(View.GONE);
                shimmer.cancel();
                break;
            case R.id.nav_video_offline:
                Intent offline = new Intent(this, Offline.class);
                startActivity(offline);
                shimmerTextView.setVisibility(View.GONE);
                shimmer.cancel();
                break;
            default:
                // Unknown items fall back to the motivation list; here the title comes only from
                // loadFragment and the shimmer is left running.
                loadFragment(c.getCategory_motivation(), getResources().getString(R.string.motivation));
        }

        mDrawer.closeDrawer(Gravity.START);
        // Returning true marks the tapped item as selected; the drawer is closed on every path.
        return true;
    }

    //создаем фрагмент со списком статей
    public void loadFragment( String url, String title) {
        // When offline, nothing is replaced and the current content stays, with only a toast
        // shown.
        if ( AppStatus.getInstance(this).isOnline(this) ) {
            //передаем значение в фрагмент
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", title);
            // The url and title are passed to ListNewsFragment as arguments; replace removes
            // whatever is in the container, so only one list is shown at a time.
            ListNewsFragment rFragment = new ListNewsFragment();
            rFragment.clearGridView();
            rFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.container, rFragment).commit();

            actionBar.setTitle(title);
        } else {
            Toast.makeText(this, "Отсутствует соединение с интернетом", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        // ActionBarDrawerToggle will take care of this.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // When the toggle has already consumed the home item, this switch is not reached;
        // otherwise MainActivity is restarted with CLEAR_TOP, which drops any activities above it
        // in the task.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent i = new Intent(this, MainActivity.class);
                // clear the activities above this one
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;

            case R.id.rating:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market scheme opens the store listing for the package id given in the URI.
                intent.setData(Uri.parse("market://details?id=com.example.reader.app"));
                startActivity(intent);
                break;
            case R.id.write:
                if ( AppStatus.getInstance(this).isOnline(this) ) {
                    final Intent w = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type limits the chooser to apps that handle email
                    // messages.
                    w.setType("message/rfc822");
                    w.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
                    w.putExtra(Intent.EXTRA_SUBJECT, "Тема");
                    w.putExtra(Intent.EXTRA_TEXT, "Текст письма");
                    try {
                        // the user can choose the email client
                        startActivity(Intent.createChooser(w, "Написать письмо..."));

                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(this, "Не установлено ни одного приложения для отправки email.", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(this, "Отсутствует соединение с интернетом", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
        }

        return true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the shimmer animation runs only while the activity is in the
        // foreground.
        shimmer.start(shimmerTextView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        shimmer.cancel();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // With the category panel open, back resets the screen through backToMain instead of
        // leaving the app.
        if(linearLayout.getVisibility() == View.VISIBLE) {
            backToMain();
        } else {
            finish();
        }
    }

    //главное меню при запуске
    @Override
    public void onClick(View v) {
        // Image and video lead away from this screen after an explosion; posts opens the category
        // panel in place; the remaining cases load category lists.
        switch (v.getId()) {
            case R.id.me_image:
                mExplosionField.explode(lMotiv);
                mExplosionField.explode(online);
                // Removing the listener stops a second tap from queuing a second delayed launch
                // during the 700 ms wait.
                v.setOnClickListener(null);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(700);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Intent image = new Intent(MainActivity.this, ImageViewPager.class);
                        image.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(image);
                        finish();
                    }
                }).start();
                break;

            case R.id.me_video:
                mExplosionField.explode(lVideo);
                mExplosionField.explode(online);
                v.setOnClickListener(null);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(700);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Intent offline = new Intent(MainActivity.this, Offline.class);
                        offline.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(offline);
                        finish();
                    }
                }).start();
                break;

            case R.id.me_posts:
                // The menu areas and the online icon are exploded and their listeners removed, so
                // the old menu cannot be tapped while the panel is shown.
                shimmer.cancel();
                actionBar.setTitle("");
                mExplosionField.explode(lMotiv);
                mExplosionField.explode(online);
                v.setOnClickListener(null);
                mExplosionField.explode(lPost);
                image.setOnClickListener(null);
                mExplosionField.explode(lVideo);
                video.setOnClickListener(null);

                // The panel fades in where the exploded menu was; its visibility from now on makes
                // back reset the screen.
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.startAnimation(fade);

                // The category buttons reuse this onClick and land in the category cases further
                // down.
                success.setOnClickListener(this);
                happy.setOnClickListener(this);
                self.setOnClickListener(this);
                motivation.setOnClickListener(this);
                time.setOnClickListener(this);
                osoboe.setOnClickListener(this);

                // A fresh list, post and adapter are created each time the panel opens, and
                // loadLast fills them asynchronously.
                posts = new ArrayList<>();
                lastPost = new Post();

                adapter = new ListNewsAdapter(posts, this);

                if ( AppStatus.getInstance(this).isOnline(this) ) {
                    // The latest post is requested only when online; otherwise the teaser keeps
                    // its layout contents.
                    loadLast();
                } else {
                    Toast.makeText(this, "Отсутствует соединение с интернетом", Toast.LENGTH_LONG).show();
                }

                if (lastPost != null ){
                    // The listener is set before the request returns; since loadLast's success
                    // handler is the only code here that sets the title, a tap before then shows a
                    // wait message instead of opening the post.
                    ivLastNews.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (lastPost.getTitle() != null) {
                                onPostClick(lastPost);
                            } else {
                                Toast.makeText(MainActivity.this,
                                        "Дождитесь загрузки",
                                        Toast.LENGTH_LONG).show();
                            }

                        }
                    });
                }
                break;

            case R.id.back:
                backToMain();
                break;

            case R.id.osoboeButton:
                // Panel buttons pass literal feed URLs with the matching title resource, rather
                // than the Const getters used by the drawer.
                loadFragment("http://content.example/?json=get_category_posts&slug=osoboe", getResources().getString(R.string.special));
                break;

            case R.id.main_success:
                loadFragment("http://content.example/?json=get_category_posts&slug=success", getResources().getString(R.string.success));
                break;

            case R.id.main_happy:
                loadFragment("http://content.example/?json=get_category_posts&slug=happy", getResources().getString(R.string.happy));
                break;

            case R.id.main_self:
                loadFragment("http://content.example/?json=get_category_posts&slug=self-development", getResources().getString(R.string.self_development));
                break;

            case R.id.main_motivation:
                loadFragment("http://content.example/?json=get_category_posts&slug=motivation", getResources().getString(R.string.motivation));
                break;

            case R.id.main_time:
                loadFragment("http://content.example/?json=get_category_posts&slug=time", getResources().getString(R.string.time));
                break;
        }

        // Every click, including back and the category buttons, ends by hiding the shimmer text
        // and stopping its animation.
        shimmerTextView.setVisibility(View.GONE);
        shimmer.cancel();
    }

    //убираем изменения и убираем верхнее меню
    private void backToMain () {
        // After 800 ms, a new instance of this activity starts with NO_HISTORY, so it is not kept
        // in the back stack once the user leaves it; the current instance finishes, which resets
        // the menu.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        }).start();

        // The panel explodes on the UI thread while the worker waits, so the effect is visible
        // before the restart.
        mExplosionField.explode(linearLayout);
    }

    /**
     * Requests the full post feed and uses its first entry as the latest post, filling the teaser
     * title, headline and thumbnail.
     */
    private  void  loadLast (){
        // создаем массив для хранения категорий статей
        final ArrayList<String> list = new ArrayList<>();
        // ссылка на json
        String category_url = "http://content.example/?json=get_all_posts";

        JsonObjectRequest eventsRequest = new JsonObjectRequest(Request.Method.GET,
                category_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray posts = response.getJSONArray("posts");
                    // getJSONObject(0) throws JSONException on an empty array; the catch below
                    // logs it and the teaser stays as it was.
                    JSONObject jsonObject = posts.getJSONObject(0);
                    String id = jsonObject.getString("id");
                    String title = jsonObject.getString("title");
                    String  content = jsonObject.getString("content");
                    // The image URL sits at thumbnail_images.full.url; a missing key at any level
                    // throws JSONException and the whole teaser update is dropped.
                    String image = jsonObject.getJSONObject("thumbnail_images").getJSONObject("full").getString("url");
                    JSONArray prods = jsonObject.getJSONArray("categories");

                    if (prods != null) {
                        // Collects the title of each category of the post into the list that
                        // becomes the post's category.
                        for (int j = 0; j < prods.length(); j++) {
                            JSONObject innerElem = prods.getJSONObject(j);

                            if (innerElem != null) {
                                String cat = innerElem.getString("title");
                                list.add(cat);
                            }
                        }
                    }

                    lastPost.setId(id);
                    lastPost.setContent(content);
                    lastPost.setTitle(title);
                    lastPost.setImage(image);
                    lastPost.setCategory(list);
                    // The qualified field name is needed because the local JSONArray named posts
                    // shadows the field.
                    MainActivity.this.posts.add(lastPost);

                    tvLastTitle.setText("Новая статья: " + lastPost.getCategory());
                    tvLastNews.setText(lastPost.getTitle());
                    //inject some value using Ion into ImageViews
                    Ion.with(MainActivity.this)
                            .load(image)
                            .withBitmap()
                            .resize(220, 165)
                            .centerCrop()
                            .intoImageView(ivLastNews);

                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(eventsRequest);
    }

    public void onPostClick(Post post) {
        Intent intent = new Intent(this, DetailsActivity.class);
        // Post is passed whole under POST_ITEM, so it must be Serializable or Parcelable for this
        // putExtra call to compile.
        intent.putExtra("POST_ITEM", post);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (bp == null || !bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (bp != null) {
            // The billing processor is released before the superclass tears down the activity.
            bp.release();
        }
        super.onDestroy();
    }

}

/*
 * Shows one picture per address in Links.URLS in a ViewPager. The pager's adapter creates an
 * ImageView for each page on demand, and Ion fills it, with a placeholder until the picture loads.
 * Pages the pager releases are removed from the container, so only pages near the current one hold
 * views. Back starts MainActivity without history or animation and finishes this screen.
 */
package ru.talnetra.motivation_premium.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;

import ru.talnetra.motivation_premium.MainActivity;
import ru.talnetra.motivation_premium.R;

/**
 * Pages through the motivator pictures of Links.URLS.
 */
public class ImageViewPager extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_pager);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per address; an empty array gives an empty pager.
                return Links.URLS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so comparing identity
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageViewPager.this);
                // The load runs asynchronously; the view is added at once and the picture appears
                // when Ion delivers it.
                Ion.with(imageView).placeholder(R.drawable.holder).load(Links.URLS[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem returned, so the container holds no
                // views for pages the pager has let go.
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }
}

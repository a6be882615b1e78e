/*
 * Full-screen gallery that takes a list of image URLs in the "list" extra and a start index in
 * "id". It shows one zoomable PhotoView per URL in a ViewPager and keeps a "(current/total)" title
 * in step with the page. Leaving through the back button or the back key returns the same URL list
 * to the caller as "select_result" with RESULT_OK. The inner PhotoPagerAdapter reads photoUrls
 * directly, so the list must be set before the adapter is attached.
 */
package com.elsarex.werewolf.ui.activities.uc;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PhotoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTtile;

    private ViewPager viewPager;
    private PhotoActivity.PhotoPagerAdapter pageAdapter;
    /**
     * Replaced in initViews by the list from the intent; the adapter and the title both read its
     * size.
     */
    private ArrayList<String> photoUrls = new ArrayList<String>();

    /**
     * Returns the list as it was received, since nothing in this activity adds or removes entries.
     */
    private void returnPhotosAndFinish() {
        setResult(RESULT_OK, new Intent().putExtra("select_result", photoUrls));
        finish();
    }

    @OnClick({R.id.tv_back, R.id.tv_top_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                returnPhotosAndFinish();
                break;

            default:
                break;
        }
    }

    private void updateTitle() {
        // Positions are zero-based, so page 0 of 5 photos shows "(1/5)".
        tvTtile.setText("(" + (viewPager.getCurrentItem() + 1) + "/" + photoUrls.size() + ")");
    }

    public class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return photoUrls.size();
        }

        public View createPhotoView(int position) {
            PhotoView photoView = new PhotoView(PhotoActivity.this);
            // Glide fills the view asynchronously; the view is returned at once and stays empty
            // until the image loads.
            GlideUtils.loadImage(context, photoUrls.get(position), photoView);
            return photoView;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View photoView = createPhotoView(position);
            ((ViewPager) container).addView(photoView);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No state is saved; pages are rebuilt from photoUrls.
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as stale on a data change, so all views are destroyed
            // and recreated rather than reused.
            return POSITION_NONE;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean k = false;
        // Only the first back event is handled here; repeats from a held key and every other key
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            returnPhotosAndFinish();
            k = true;
        } else {
            k = super.onKeyDown(keyCode, event);
        }
        return k;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        photoUrls = getIntent().getStringArrayListExtra("list");
        pageAdapter = new PhotoActivity.PhotoPagerAdapter();
        viewPager.setAdapter(pageAdapter);
        int id = getIntent().getIntExtra("id", 0);
        // Without an "id" extra the gallery opens at the first photo.
        viewPager.setCurrentItem(id);

        // The title is drawn once here because the page listener is attached only afterwards and
        // would not report this first page.
        updateTitle();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
    }

    @Override
    protected void cleanup() {

    }

}

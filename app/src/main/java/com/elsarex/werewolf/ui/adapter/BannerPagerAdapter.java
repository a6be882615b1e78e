/*
 * Builds one ViewPager page per banner. instantiateItem inflates a view through createBannerView,
 * adds it to the container and returns that same view as the page key; isViewFromObject compares
 * that key by identity and destroyItem removes it. Each banner view loads an image chosen by
 * screen shape. A tap either opens a web page for the banner's url and logs an analytics event, or
 * opens the feedback screen.
 */
package com.elsarex.werewolf.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.BannerData;
import com.elsarex.werewolf.ui.activities.FeedBackActivity;
import com.elsarex.werewolf.ui.activities.WebActivity;
import com.elsarex.werewolf.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
	private Context context;
	private List<?> banners;

	public BannerPagerAdapter(Context context, List<?> banners) {
		this.context = context;
		this.banners = banners;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so no position is ever requested from it.
		return null == banners ? 0 : banners.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = createBannerView(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public View createBannerView(final int position) {
		// Inflated without a parent because instantiateItem attaches it. Items that are not
		// BannerListBean come back as a bare view with no image and no click handling.
		View adView = LayoutInflater.from(context).inflate(R.layout.view_banner_item, null);
		ImageView imageView = (ImageView) adView.findViewById(R.id.ad_item_iv);
		if (banners.get(position) instanceof BannerData.BannerListBean) {
			final BannerData.BannerListBean banner = (BannerData.BannerListBean) banners.get(position);

            // Long screens get the image_path_x variant. Both branches use bg_home_banner as the
            // placeholder.
            if(ScreenUtils.isLongScreen(context)) {
                GlideUtils.loadImageWithSize(context, banner.getImage_path_x(), R.mipmap.bg_home_banner, imageView);
            } else {
                GlideUtils.loadImageWithSize(context, banner.getImage_path(), R.mipmap.bg_home_banner, imageView);
            }

            final int newsId = banner.getNews_id();
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at tap time. A banner with an empty or null url sends the user to
                    // feedback instead and logs no event.
                    if (!TextUtils.isEmpty(banner.getUrl())) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("clickMainBanner", "" + newsId);
                        MobclickAgent.onEvent(context, "clickMainBanner", map);
                        context.startActivity(new Intent(context, WebActivity.class)
                                .putExtra("title", banner.getTitle())
                                .putExtra("url", banner.getUrl()));
					} else {
						context.startActivity(new Intent(context, FeedBackActivity.class));
					}
				}
			});
		}

		return adView;
	}
}

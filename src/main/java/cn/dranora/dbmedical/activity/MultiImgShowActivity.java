/*
 * Shows a full-screen pager of images taken from the "photos" string list extra, opening at the
 * "position" extra and closing when any image is tapped. The adapter builds one ImageView per page
 * on demand, loads it through GlideUtils and removes it again when the pager discards the page.
 * The page-change listener and the starting title both read photos, so the list must be set before
 * the adapter is attached.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;

/**
 * 大图浏览：extras "photos"（图片地址或本地路径）从 "position" 张开始，左右滑动切换，点图片返回。
 */
public class MultiImgShowActivity extends BaseActivity {

    /**
     * Filled once in onCreate from the intent; every adapter callback and every title reads its
     * size.
     */
    ArrayList<String> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_img_show);
        photos = getIntent().getStringArrayListExtra("photos");
        ViewPager vp = (ViewPager) findViewById(R.id.vp_photos);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(mContext);
                GlideUtils.loader(mContext, photos.get(position), iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The title is one-based: the page at index 2 of 5 photos shows "3/5".
                setNavTitle((position + 1) + "/" + photos.size());
            }
        });
        // Defaults to the first image when the extra is absent; the title for this starting page
        // is set directly below.
        int position = getIntent().getIntExtra("position", 0);
        vp.setCurrentItem(position);
        setActionBar((position + 1) + "/" + photos.size());
    }
}

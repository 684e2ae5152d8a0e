/*
 * Shows a swipeable preview of the images the user can share and shares the one currently shown.
 * The intent supplies an image path, a date and two pace strings, and the size of the route-point
 * list in WeakDataHolder decides whether the pager holds three pages or two. A page listener keeps
 * pageSelected on a fixed 0 to 2 scale whatever the page count. The share button uses that index
 * to pick the share path: the current fragment's own shareFile for index 0 or 2, or sharing the
 * path directly for index 1.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.SharePreviewViewPagerAdapter;
import com.zallelin.jclife.fragment.ShareFirstFragment;
import com.zallelin.jclife.fragment.SharePictureFragment;
import com.zallelin.jclife.utils.GalleryTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.utils.WeakDataHolder;

import java.util.List;

public class SharePreviewActivity extends BaseActivity {

    @BindView(R.id.viewpager_share_preview)
    ViewPager viewpagerSharePreview;
    private SharePreviewViewPagerAdapter sharePreviewViewPagerAdapter;
    String path;
    String mPathDate;
    String fastPace,lowPace;
    /**
     * Intent extra keys for the image path and the two pace strings; the date is read under the
     * literal key "DATE" instead.
     */
    public static final String sharePicture_Path = "sharePicture_Path";
    public static final String share_FastPace = "share_FastPace";
    public static final String share_lowstPace = "share_lowstPace";
    /**
     * Index of the shown page on a fixed 0 to 2 scale, so index 0 exists only when there are route
     * points.
     */
    int pageSelected;
    /**
     * Set to 3 or 2 in init before anything reads it; the initial 3 is overwritten there.
     */
    int pageSize =3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_preview);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra(sharePicture_Path);
        mPathDate=getIntent().getStringExtra("DATE");
        fastPace=getIntent().getStringExtra(share_FastPace);
        lowPace=getIntent().getStringExtra(share_lowstPace);
        init();
    }

    private void init() {
        List<LatLng> points = WeakDataHolder.getInstance().getData();
        // A null or empty point list leaves out one page, giving two pages instead of three.
        if (points != null && points.size() != 0) {
            pageSize=3;
        } else {
            pageSize=2;
        }
        // Before any swipe the first page is shown, so this is the index of position 0: with
        // points 3 - 3 = 0, without them 3 - 2 = 1.
        pageSelected=3-pageSize;
        // A limit equal to the page count keeps every page's fragment alive while the user swipes.
        viewpagerSharePreview.setOffscreenPageLimit(pageSize);
        //设置图片间的间隔
        viewpagerSharePreview.setPageMargin(ScreenUtils.dip2px(this, 4));
        //设置动画
        viewpagerSharePreview.setPageTransformer(true, new GalleryTransformer());
        sharePreviewViewPagerAdapter=new SharePreviewViewPagerAdapter(getSupportFragmentManager(),path,mPathDate);
        // The adapter gets its page count and paces before setAdapter attaches it to the pager.
        sharePreviewViewPagerAdapter.setSize(pageSize);
        sharePreviewViewPagerAdapter.setPace(fastPace,lowPace);
        viewpagerSharePreview.setAdapter(sharePreviewViewPagerAdapter);
        viewpagerSharePreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shifts the pager position by the same offset as in init; for example, without
                // points position 1 gives 3 - 2 + 1 = 2, the picture page.
                pageSelected=3-pageSize+position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.iv_sharePreview_back)
    public void onViewClicked() {
        finish();
    }


    @OnClick(R.id.rb_share_more)
    public void onViewClicked(View view) {
        // A click that Utils.isFastClick reports as too quick is dropped, so one tap doesn't start
        // two shares.
        if(Utils.isFastClick())return;
        switch (view.getId()){
            case R.id.rb_share_more:
                shareByPhone();
                break;
        }
    }

    private void shareByPhone() {
        // Each cast expects the adapter's current fragment to be of the type that belongs to that
        // index; index 1 needs no fragment and shares the image path directly.
        if(pageSelected==0){
            ShareFirstFragment sharePictureFragment= (ShareFirstFragment) sharePreviewViewPagerAdapter.getCurrentFragment();
            sharePictureFragment.shareFile();
        }else if(pageSelected==1){
            ScreenUtils.shareByPhone(this,path);
        }else {
            SharePictureFragment sharePictureFragment= (SharePictureFragment) sharePreviewViewPagerAdapter.getCurrentFragment();
            sharePictureFragment.shareFile();
        }
    }

}

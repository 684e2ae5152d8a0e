/*
 * Supplies share preview pages to a ViewPager as fragments built from a path and a date. The page
 * count is size, and the pages are the last size of three kinds in a fixed order: first page, long
 * picture, picture. setPrimaryItem records the page being shown, and getItemPosition returns
 * POSITION_NONE, so a data change rebuilds every page with the current fields.
 */
package com.zallelin.jclife.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zallelin.jclife.fragment.ShareFirstFragment;
import com.zallelin.jclife.fragment.ShareLongPictureFragment;
import com.zallelin.jclife.fragment.SharePictureFragment;
import com.zallelin.jclife.model.HealthData;

import java.util.ArrayList;
import java.util.List;

public class SharePreviewViewPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "MyViewPagerAdapter";
    /**
     * Number of pages. Values below 3 drop kinds from the front of the order.
     */
    int size=3;
    List<HealthData> pathList = new ArrayList<>();
    String path;
    String date;
    String fastPace;
    String lowPace;
    Fragment currentFragment;
    public SharePreviewViewPagerAdapter(FragmentManager fm ,String path,String date) {
        super(fm);
        this.path = path;
        this.date = date;
    }


    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
       // The index is offset by 3 - size. For example, with size 2, position 0 maps to 1 (long
       // picture) and position 1 maps to 2 (picture). A size above 3 makes early indexes negative,
       // and those pages fall to the default long picture.
       switch (3-size+position){
           case 0:
                // The pace values are read only when this fragment is created, so setPace must
                // come before that.
                fragment = ShareFirstFragment.newInstance(path,date,fastPace,lowPace);
               break;
           case 1:
               fragment = ShareLongPictureFragment.newInstance(path,"");
               break;
           case 2:
               fragment = SharePictureFragment.newInstance(path,date);
               break;
           default:
               fragment = ShareLongPictureFragment.newInstance(path,"");
               break;
       }
       return fragment;
    }

    @Override
    public int getCount() {
        return size;
    }

    public void setSize(int size){
        // The pager picks up the new count only after it is notified of a data change.
        this.size = size;
    }

    public void setPace(String fastPace,String lowPace){
        this.fastPace = fastPace;
        this.lowPace = lowPace;

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Holds the fragment the pager reports as primary; it is null until the first call.
        currentFragment = (Fragment) object;
    }


    public Fragment getCurrentFragment(){
        return currentFragment;
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

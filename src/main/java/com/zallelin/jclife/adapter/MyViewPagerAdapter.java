/*
 * Builds ViewPager pages from a list of HealthData. Each page is an EcgShowFragment created from
 * the time string of the entry at that page index. The page count comes from the separate size
 * argument rather than from the list length.
 */
package com.zallelin.jclife.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zallelin.jclife.fragment.EcgShowFragment;
import com.zallelin.jclife.model.HealthData;

import java.util.ArrayList;
import java.util.List;

public class MyViewPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "MyViewPagerAdapter";
    int size = 1;
    List<HealthData> pathList = new ArrayList<>();

    public MyViewPagerAdapter(FragmentManager supportFragmentManager, int size, List<HealthData> pathList) {
        super(supportFragmentManager);
        this.size = size;
        this.pathList = pathList;
    }

    @Override
    public Fragment getItem(int i) {
        String ecg = null;
        // An empty list gives every page a null argument. A non-empty list must hold at least size
        // entries, or get(i) fails.
        if(pathList.size()!=0){
            ecg = pathList.get(i).getTime();
        }
        return EcgShowFragment.newInstance(ecg);

    }

    @Override
    public int getCount() {
        return size;
    }

    /**
     * Always reports POSITION_NONE so pages are recreated on notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

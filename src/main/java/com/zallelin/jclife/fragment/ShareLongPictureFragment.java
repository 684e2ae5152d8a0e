/*
 * Shows an image file inside a fragment. newInstance stores the file path in the arguments bundle,
 * and onCreateView decodes that path into the iv_share_bg image.
 */
package com.zallelin.jclife.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zallelin.jclife.R;

//分享预览: 运动详情长截图
public class ShareLongPictureFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";

    /**
     * The second argument is never stored; only the path reaches the arguments bundle.
     */
    public static ShareLongPictureFragment newInstance(String path, String param2) {
        ShareLongPictureFragment fragment = new ShareLongPictureFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_long_picture, container, false);
        ImageView ivShareBg = view.findViewById(R.id.iv_share_bg);
        // The fragment must be built through newInstance, or getArguments() is null here. The file
        // is decoded at full size on the main thread, and a missing or undecodable file gives a
        // null bitmap, which leaves the image empty.
        ivShareBg.setImageBitmap(BitmapFactory.decodeFile(getArguments().getString(ARG_PARAM1)));
        return view;
    }
}

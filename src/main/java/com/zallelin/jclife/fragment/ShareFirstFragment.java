/*
 * First page of the share preview: it shows a route drawing plus distance, duration, average pace,
 * fastest and slowest pace for one recorded path. newInstance stores the path, date and pace
 * strings as arguments. onCreateView loads the PathRecord for the date, fills the text views and
 * draws the track points held by WeakDataHolder. shareFile snapshots the card into a bitmap, saves
 * it off the main thread as a JPEG named after the date and current time, then opens sharing once
 * saving completes.
 */
package com.zallelin.jclife.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.LatLng;
import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.WeakDataHolder;

import io.reactivex.Observable;

import java.util.List;

//分享预览第一页: 轨迹图 + 距离、时长、配速、最快/最慢配速
public class ShareFirstFragment extends Fragment {
    private static final String TAG = "ShareFirstFragment";
    /**
     * Assigned in onCreateView; shareFile draws it, so it must run after the view exists and has
     * been laid out.
     */
    private CardView CardView;
    /**
     * Date of the shown record; also the lookup key for the PathRecord and the prefix of the saved
     * file name.
     */
    private String mDate;

    /**
     * Values go into arguments so they survive the fragment being recreated; "path" is stored but
     * not read by this class.
     */
    public static ShareFirstFragment newInstance(String path, String date, String fastPace, String lowPace) {
        ShareFirstFragment fragment = new ShareFirstFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("date", date);
        args.putString("fastPace", fastPace);
        args.putString("lowPace", lowPace);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_first, container, false);
        CardView = view.findViewById(R.id.CardView);
        Bundle args = getArguments();
        mDate = args.getString("date");
        // The date passed to newInstance selects which stored path record is shown.
        PathRecord pathRecord = PathRecordDaoManager.getPathRecord(mDate);
        ((TextView) view.findViewById(R.id.tv_distance)).setText(ResolveData.getShowDistance(pathRecord.getMDistance()) + ResolveData.getDistanceLabel());
        ((TextView) view.findViewById(R.id.tv_exerciseTime)).setText(DateUtil.getSportTime(Integer.valueOf(pathRecord.getMDuration())));
        ((TextView) view.findViewById(R.id.tv_pace)).setText(ResolveData.getShowPace(getActivity(), pathRecord.getMAveragespeed()) + ResolveData.getSharePaceLabel(getContext()));
        ((TextView) view.findViewById(R.id.bt_space_fast)).setText(args.getString("fastPace"));
        ((TextView) view.findViewById(R.id.bt_pace_low)).setText(args.getString("lowPace"));
        ((TextView) view.findViewById(R.id.tv_share_time)).setText(DateUtil.getShareShowDate(getContext(), mDate));
        // Track points come from the holder instead of the arguments; with none, the background
        // image is left unchanged.
        List<LatLng> points = WeakDataHolder.getInstance().getData();
        if (points != null && points.size() != 0) ((ImageView) view.findViewById(R.id.iv_share_bg)).setImageBitmap(drawTrack(points, 600));
        return view;
    }

    //把轨迹按经纬度范围缩放画到正方形图上
    private Bitmap drawTrack(List<LatLng> points, int size) {
        // Bounds start at the opposite extremes of the valid latitude and longitude ranges, so the
        // first point sets all four.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : points) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        // The larger of the two spans sets the scale for both axes; the 1e-6 floor avoids dividing
        // by zero when every point is the same.
        double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 1e-6);
        // Leaves a 40 px margin on each side: with size 600 and span 0.01, scale is 52000 and a
        // point at minLng lands at x = 40.
        float scale = (float) ((size - 80) / span);
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            float x = 40 + (float) (points.get(i).longitude - minLng) * scale;
            // Latitude grows northward while bitmap y grows downward, so y is flipped to keep
            // north at the top.
            float y = size - 40 - (float) (points.get(i).latitude - minLat) * scale;
            // The first point starts the path; every later point adds a line segment.
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(Color.GREEN);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    public void shareFile() {
        // The card's current size is used, so it must already be laid out; a zero width or height
        // would make createBitmap fail.
        Bitmap bitmap = Bitmap.createBitmap(CardView.getWidth(), CardView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Background color is painted first so the card's transparent areas come out in that color
        // rather than empty.
        canvas.drawColor(getResources().getColor(R.color.main_bg_color));
        CardView.draw(canvas);
        // The current time in the name makes each share a new file even for the same date.
        final String path = mDate + System.currentTimeMillis() + ".jpg";
        // Saving runs on the schedulers set by SchedulersTransformer; sharing starts only in the
        // completion callback, after the file is written.
        Observable.create(emitter -> {
            ScreenUtils.saveShotPic(getContext(), bitmap, path);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(o -> { }, e -> Log.i(TAG, "onError: " + e.getMessage()), () -> ScreenUtils.shareFile(getContext(), path));
    }
}

/*
 * Shows a recorded route on an AMap map and marks every kilometre along it. init takes the points
 * from WeakDataHolder and registers for the map-loaded event. onMapLoaded then queues setupRecord,
 * which adds a start marker and animates the camera to fit the route. When the animation ends, the
 * points are converted to screen pixels and handed to SportTrackView to draw. When that view calls
 * onDrawFinished, it is hidden and the real map overlays are added: a polyline coloured by step
 * length, an end marker, a ground overlay and numbered kilometre markers.
 */
package com.zallelin.jclife.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.PathSmoothTool;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.utils.WeakDataHolder;
import com.zallelin.jclife.view.SportTrackView;

import java.util.ArrayList;
import java.util.List;

public class TrackHistoryActivity extends BaseActivity implements AMap.OnMapLoadedListener, SportTrackView.DrawListener {
  @BindView(R.id.bt_goal_back)
  Button btGoalBack;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.iv_share)
  ImageView ivShare;
  @BindView(R.id.mapRecordDetail)
  MapView mapRecordDetail;
  @BindView(R.id.SportTrackView)
  SportTrackView SportTrackView;
  private final static String TAG = "TrackHistoryActivity";
  /**
   * Message code that handleMessage turns into a setupRecord call.
   */
  private static final int AMAP_LOADED = 2;
  private List<LatLng> mOriginLatLngList;
  private Marker mOriginStartMarker, mOriginEndMarker;
  private Polyline mOriginPolyline;
  private AMap mAMap;
  private TileOverlay mtileOverlay;
  private List<LatLng> pathoptimizeList;
  /**
   * Kilometre marker positions collected by shuju; setupRecord clears the list before each new
   * trace.
   */
  private List<LatLng> LatLngList = new ArrayList<LatLng>();
  /**
   * This Handler has no explicit Looper, so it uses the looper of the thread that builds the
   * activity. setupRecord therefore runs as a separate queued message after onMapLoaded has
   * returned.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case AMAP_LOADED:
          setupRecord();
          break;
      }
    }
  };
  /**
   * One options object is reused for every kilometre marker; shuju replaces its icon and position
   * before each addMarker call.
   */
  MarkerOptions markerOption = new MarkerOptions();

  //运动轨迹颜色
  private int[] colorList = {0xff7DFF00, 0xffE1E618, 0xffFBE01C, 0xffF55638};

  /**
   * 初始化轨迹
   */
  private void setupRecord() {
    // Cleared first, so kilometre points from an earlier run do not stay in the list once shuju
    // refills it.
    LatLngList.clear();
    if (mOriginLatLngList == null || mOriginLatLngList.size() == 0) {
      return;
    }
    PathSmoothTool pathSmoothTool = new PathSmoothTool();
    pathSmoothTool.setIntensity(4);//设置平滑处理的程度
    // pathoptimizeList refers to the same list object as mOriginLatLngList, so drawPath,
    // addOriginTrace and shuju all work on the same points.
    pathoptimizeList = mOriginLatLngList;

    if (pathoptimizeList.size() == 0) {
      return;
    }
    drawPath();
  }

  /**
   * Only the start marker is added here; the polyline and end marker wait until SportTrackView has
   * finished its animation. Any exception thrown while adding the marker or moving the camera is
   * caught and printed.
   */
  private void drawPath() {
    try {
      mAMap.addMarker(new MarkerOptions()
          .position(pathoptimizeList.get(0))
          .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));

      mAMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
        @Override
        public void onMarkerDragStart(Marker marker) {
          Log.e("sdsada", "onMarkerDragStart");
        }

        @Override
        public void onMarkerDrag(Marker marker) {
          Log.e("sdsada", "onMarkerDrag");
        }

        @Override
        public void onMarkerDragEnd(Marker marker) {
          Log.e("sdsada", "onMarkerDragEnd");
        }
      });
      // Fits the camera to every route point with 50 px padding. The points are projected to
      // screen coordinates only in onFinish, so the pixels match the camera's final position; an
      // animation that is cancelled leaves SportTrackView without data.
      mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), 50), new AMap.CancelableCallback() {
        @Override
        public void onFinish() {
          Log.i(TAG, "onFinish: ");
          List<Point> pointList = new ArrayList<>();
          for (LatLng latLng : pathoptimizeList) {
            Point point = mAMap.getProjection().toScreenLocation(latLng);
            pointList.add(point);
          }
          SportTrackView.setPathData(pointList);
        }

        @Override
        public void onCancel() {

        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the final map layers from latLngList, with the end marker placed at the last point of
   * pathoptimizeList.
   */
  private void addOriginTrace(List<LatLng> latLngList) {
    LatLng startPoint = pathoptimizeList.get(0);
    LatLng endPoint = pathoptimizeList.get(pathoptimizeList.size() - 1);
    int startColor = Color.parseColor("#f4c22b");
    int endColor = Color.parseColor("#f55638");

    List<Integer> colorValues = new ArrayList<Integer>();
    int nColors = latLngList.size();
    Log.i(TAG, "addOriginTrace: ");

    // Each point gets a colour from the distance in metres back to the point before it; the first
    // point stays green. For example, steps of 3, 6, 10 and 20 m pick colorList[0], [1], [2] and
    // [3].
    for (int i = 0; i < latLngList.size(); i++) {
      int color = Color.GREEN;
      if (i != 0) {
        double lineDistance = AMapUtils.calculateLineDistance(latLngList.get(i - 1), latLngList.get(i));
        Log.i(TAG, "addOriginTrace: " + lineDistance);

        if (lineDistance < 4) {
          color = colorList[0];
        } else if (lineDistance <= 8) {
          color = colorList[1];
        } else if (lineDistance <= 12) {
          color = colorList[2];
        } else {
          color = colorList[3];
        }
      }
      colorValues.add(color);
    }

    // One colour per point, in the same order as the points, drives the gradient. zIndex 2 keeps
    // the line above the ground overlay, which sits at zIndex 1.
    PolylineOptions polylineOption = new PolylineOptions().
        zIndex(2)
        .aboveMaskLayer(true)
        .width(ScreenUtils.dip2px(this, 8)).color(Color.GREEN)
        .addAll(latLngList)
        .useGradient(true)
        .colorValues(colorValues);
    mOriginPolyline = mAMap.addPolyline(polylineOption);

    mOriginEndMarker = mAMap.addMarker(new MarkerOptions()
        .position(endPoint)
        .icon(BitmapDescriptorFactory
            .fromResource(R.drawable.end)));
    LatLng mapCenter = mAMap.getCameraPosition().target;

    // A background image 2,000,000 m wide and 2,000,000 m high, centred on the end point, placed
    // under the polyline.
    mAMap.addGroundOverlay(new GroundOverlayOptions()
        .position(endPoint, 2000000f, 2000000f)
        .image(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_bg)))
        .zIndex(1));
  }

  /**
   * Includes every recorded point, so the camera bounds cover the whole route, not just its two
   * ends.
   */
  private LatLngBounds getBounds() {
    LatLngBounds.Builder b = LatLngBounds.builder();
    if (mOriginLatLngList == null) {
      return b.build();
    }

    for (int i = 0; i < mOriginLatLngList.size(); i++) {
      b.include(mOriginLatLngList.get(i));
    }

    return b.build();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_track_history);
    ButterKnife.bind(this);
    mapRecordDetail.onCreate(savedInstanceState);
    btGoalBack.setText(R.string.Track_history);
    ScreenUtils.setTitleTypeface(btGoalBack);
    init();
  }

  /**
   * mAMap is fetched only once, and the map-loaded listener set here starts the whole drawing
   * chain. The map labels follow the device locale's language code. A null or empty route makes
   * setupRecord return without drawing.
   */
  private void init() {
    if (mAMap == null) {
      mAMap = mapRecordDetail.getMap();
      mAMap.setOnMapLoadedListener(this);
      String language = getResources().getConfiguration().locale.getLanguage();
      mAMap.setMapLanguage(language);
    }
    mOriginLatLngList = WeakDataHolder.getInstance().getData();
    SportTrackView.setDrawListener(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The MapView receives the activity's lifecycle calls by hand; onCreate and onDestroy are
    // forwarded here.
    mapRecordDetail.onDestroy();
  }

  @Override
  public void onMapLoaded() {
    Message message = handler.obtainMessage();
    message.what = AMAP_LOADED;
    handler.sendMessage(message);
  }

  @OnClick({R.id.iv_back, R.id.iv_share})
  public void onViewClicked(View view) {
    // Utils.isFastClick returns early, which filters out rapid repeat taps before either action
    // runs.
    if (Utils.isFastClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_share:
        if (mAMap != null) {
          // The screenshot arrives asynchronously; only the two-argument callback passes the
          // bitmap on to be shared.
          mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {

            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
              ScreenUtils.shareFile(TrackHistoryActivity.this, bitmap);
            }
          });
        }
        break;
    }

  }

  /**
   * Metres walked since the last kilometre marker. It is an instance field, so shuju keeps adding
   * to whatever value it already holds.
   */
  float distance = 0;//距上一个公里标记累计的距离

  /**
   * Also bound to iv_back. The generated binding calls this method first and then
   * onViewClicked(View), so code added here runs before the back handling.
   */
  @OnClick(R.id.iv_back)
  public void onViewClicked() {


  }

  /**
   * Returns the four corners counter-clockwise, starting at the south-west corner, with the half
   * sizes given in degrees. For example, centre (30, 120) with halfWidth 0.1 and halfHeight 0.2
   * gives (29.8, 119.9), (29.8, 120.1), (30.2, 120.1) and (30.2, 119.9).
   */
  private List<LatLng> createRectangle(LatLng center, double halfWidth, double halfHeight) {
    List<LatLng> latlngs = new ArrayList<LatLng>();

    latlngs.add(new LatLng(center.latitude - halfHeight, center.longitude - halfWidth));
    latlngs.add(new LatLng(center.latitude - halfHeight, center.longitude + halfWidth));
    latlngs.add(new LatLng(center.latitude + halfHeight, center.longitude + halfWidth));
    latlngs.add(new LatLng(center.latitude + halfHeight, center.longitude - halfWidth));
    return latlngs;
  }

  @Override
  public void onDrawFinished() {
    // The visibility check means the overlays are added only the first time drawing finishes;
    // after that the view is GONE and later calls do nothing.
    if (SportTrackView.getVisibility() == View.VISIBLE) {
      SportTrackView.setVisibility(View.GONE);
      addOriginTrace(mOriginLatLngList);

      shuju(mOriginLatLngList);
    }
  }

  //获取每一公里地点的方法
  public void shuju(List<LatLng> latLngList) {
    if (latLngList.size() < 0) {
      return;
    }
    // Walks consecutive pairs of points and adds each step length in metres to distance. The last
    // index has no successor, so it is skipped.
    for (int i = 0; i < latLngList.size(); i++) {
      LatLng latLngOne;
      LatLng latLngTwo;
      if (i + 1 != latLngList.size()) {
        latLngOne = latLngList.get(i);
        latLngTwo = latLngList.get(i + 1);
        DPoint dPointfirst = new DPoint(latLngOne.latitude, latLngOne.longitude);
        DPoint dPointSecond = new DPoint(latLngTwo.latitude, latLngTwo.longitude);
        distance = distance + CoordinateConverter.calculateLineDistance(dPointfirst, dPointSecond);//获取两个经纬度的距离
        // Reset to zero, so any overshoot is dropped. For example, steps of 600 m and 500 m reach
        // 1100, which places a marker at the second point and restarts the count at 0, not at 100.
        if (distance >= 1000) {//如果超过1000米就是一公里
          distance = 0;
          LatLngList.add(new LatLng(latLngTwo.latitude, latLngTwo.longitude));
        }
      }
    }

    // Markers are labelled 1, 2, 3… in route order, and each one gets a freshly drawn icon.
    if (LatLngList.size() > 0) {//这里循环添加marker标记到地图上
      for (int i = 0; i < LatLngList.size(); i++) {
        LatLng latLng = LatLngList.get(i);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(getMyBitmap("" + (i + 1))));
        markerOption.position(latLng);
        mAMap.addMarker(markerOption);

      }
    }
  }

  /**
   * Copies the markert drawable at full size and writes pmString on the copy in white, 25 px text.
   * The text is centred horizontally by subtracting half of its measured width.
   */
  protected Bitmap getMyBitmap(String pmString) {
    Bitmap photo = BitmapDescriptorFactory
        .fromResource(R.drawable.markert).getBitmap();
    Bitmap icon = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight());

    Canvas canvas = new Canvas(icon);

    TextPaint textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    textPaint.setTextSize(25);
    textPaint.setColor(Color.WHITE);
    // The baseline is placed at half the height, so the glyphs sit just above the icon's vertical
    // centre.
    float textCenterVerticalBaselineY = icon.getHeight() / 2;
    canvas.drawText(pmString, icon.getWidth() / 2 - textPaint.measureText(pmString) / 2, textCenterVerticalBaselineY, textPaint);

    return icon;

  }

  //求角度的函数
  protected double calcAngle(LatLng LatLng1, LatLng LatLng2) {

    // Returns the bearing from LatLng1 to LatLng2 in degrees, clockwise from north, so 0 means
    // north and 90 means east.
    double latitude1 = LatLng1.latitude;
    double longitude1 = LatLng1.longitude;

    double latitude2 = LatLng2.latitude;

    double longitude2 = LatLng2.longitude;

    // 纬度
    int lat1Int = (int) (latitude1 * 360000 + 0.5);
    // Scaling by 360000 and rounding compares positions to 1/360000 of a degree, so points closer
    // than that count as equal.
    int lat2Int = (int) (latitude2 * 360000 + 0.5);
    // 经度
    int lng1Int = (int) (longitude1 * 360000 + 0.5);
    int lng2Int = (int) (longitude2 * 360000 + 0.5);

    double lat1 = Math.toRadians(latitude1);
    double lng1 = Math.toRadians(longitude1);
    double lat2 = Math.toRadians(latitude2);
    double lng2 = Math.toRadians(longitude2);

    // 角度
    double angle = 0;

    // Identical points give 0.
    if (lat1Int == lat2Int && lng1Int == lng2Int) {
      return 0;
    }
    // On the same meridian the bearing is 0 heading north and 180 heading south.
    if (lng1Int == lng2Int) {
      if (lat1Int > lat2Int) {
        angle = 180;
      }
    } else {
      // Central angle between the two points, from the spherical law of cosines, used as the
      // divisor in the asin step that follows.
      double dRotateAngle = Math.acos(Math.sin(lat2) * Math.sin(lat1) + Math.cos(lat2)
          * Math.cos(lat1) * Math.cos(lng2 - lng1));

      angle = Math.toDegrees(Math.asin(Math.cos(lat2)
          * Math.sin(lng2 - lng1) / Math.sin(dRotateAngle)));

      // asin only covers -90 to 90, so the quadrant is fixed here: southward results become 180 -
      // angle, and north-west results get 360 added. For example, -45 becomes 315.
      if (lat2Int <= lat1Int || lng2Int <= lng1Int) {
        if ((lat2Int < lat1Int && lng2Int < lng1Int) || (lat2Int < lat1Int && lng2Int > lng1Int)) {
          angle = 180 - angle;
        } else if (lat2Int > lat1Int && lng2Int < lng1Int) {
          angle = angle + 360;
        }
      }
    }
    return angle;

  }
}

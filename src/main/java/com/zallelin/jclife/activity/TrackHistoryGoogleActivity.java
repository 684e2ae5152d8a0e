/*
 * Shows a recorded route on a Google map. onCreate reads the serialized "track" list from the
 * intent and asks the SupportMapFragment for its map. onMapReady stores the map, draws a clickable
 * green line and queues setupRecord. setupRecord then adds a second polyline, start and end
 * markers, numbered kilometre markers, and moves the camera to fit the route.
 */
package com.zallelin.jclife.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackHistoryGoogleActivity extends BaseActivity implements OnMapReadyCallback {

  @BindView(R.id.bt_goal_back)
  Button btGoalBack;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.iv_share)
  ImageView ivShare;
    GoogleMap googleMap;
  private static final String TAG = "TrackHistoryGoogleActiv";
  private static final int AMAP_LOADED=2;
  private List<LatLng> mOriginLatLngList;
  private Polyline mMutablePolyline;
  /**
   * The Handler uses the looper of the constructing thread, so setupRecord runs as its own message
   * after onMapReady returns.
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
   * 画轨迹
   */
  private void setupRecord() {
    // A null or empty track draws nothing beyond what onMapReady already added.
    if (mOriginLatLngList == null || mOriginLatLngList.size() == 0) {
      return;
    }
    LatLng startPoint = mOriginLatLngList.get(0);
    LatLng endPoint = mOriginLatLngList.get(mOriginLatLngList.size()-1);
    addOriginTrace(startPoint, endPoint, mOriginLatLngList);
  }

  /**
   * Kilometre points are found by adding up step lengths in metres from Location.distanceBetween.
   * Only the surplus over 1000 is kept, so fractions carry into the next kilometre.
   */
  private void addOriginTrace(LatLng startPoint, LatLng endPoint, List<LatLng> latLngList) {
    PolylineOptions polylineOption = new PolylineOptions()
        .color(Color.GREEN)
        .addAll(latLngList);

    googleMap.addPolyline(polylineOption);
    googleMap.addMarker(new MarkerOptions().position(startPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
    googleMap.addMarker(new MarkerOptions().position(endPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
    float distance=0;
    List<LatLng> latLngs=new ArrayList<>();
    // Runs over size-1 consecutive pairs. For example, steps of 700 m and 500 m total 1200, which
    // places marker 1 at the second point and leaves 200 m carried forward.
    for (int i=0;i<mOriginLatLngList.size()-1;i++){
       LatLng latLngOne=mOriginLatLngList.get(i);
      LatLng latLngTwo=mOriginLatLngList.get(i+1);
      float[] results=new float[3];
      Location.distanceBetween(latLngOne.latitude,latLngOne.longitude,latLngTwo.latitude,latLngTwo.longitude,results);
      distance=(float)(distance+results[0]);
      Log.i(TAG, "addOriginTrace: "+distance);
      if (distance>=1000){
        distance=distance-1000;
        latLngs.add(latLngTwo);
      }
    }
    for (int i=0;i<latLngs.size();i++) {
      // The decoded resource is copied as a mutable ARGB_8888 bitmap, because the Canvas in
      // drawableToBitmap draws onto it directly.
      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.track_history).copy(Bitmap.Config.ARGB_8888, true);
      Bitmap bitmap1 = drawableToBitmap(bitmap, String.valueOf(i + 1));
      googleMap.addMarker(new MarkerOptions()
          .flat(false)
          .position(latLngs.get(i))
          .icon(BitmapDescriptorFactory.fromBitmap(bitmap1)));
    }

    try {
      googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(),50));
    }catch (Exception e){
      e.printStackTrace();
    }

  }
  /**
   * Draws text in white onto the given bitmap and returns that same bitmap. Centre alignment puts
   * the text's middle at half the width. Adding half the measured text height to the baseline
   * roughly centres the glyphs vertically, and the text size is 10 dp converted to pixels.
   */
  public Bitmap drawableToBitmap(Bitmap bitmap,String text){
    Canvas canvas = new Canvas(bitmap);
    //绘制文字
    Rect bounds = new Rect();
    //文本的一些设置
    TextPaint paint = new TextPaint();
    //抗锯齿
    paint.setAntiAlias(true);
    paint.setTextAlign(Paint.Align.CENTER);//设置画笔的文字对齐方式，Align.CENTER 是居中对齐
    paint.setTextSize(ScreenUtils.dip2px(this,10));//字体大小
    paint.setColor(Color.WHITE);//字体颜色
    paint.getTextBounds(text, 0, text.length(), bounds);//计算出文字的宽高
    //把文字画到图上
    canvas.drawText(text, bitmap.getWidth()/2, bitmap.getHeight()/2+bounds.height()/2,paint);
    return bitmap;
  }

  /**
   * 获取包含整个轨迹的矩形范围
   */
  private LatLngBounds getBounds() {
    // Takes in every track point. Its only caller runs after setupRecord's empty check, and the
    // camera move that uses it is wrapped in try.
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
    setContentView(R.layout.activity_track_google_history);
    ButterKnife.bind(this);
    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
        .findFragmentById(R.id.map);
    // The map arrives asynchronously through onMapReady, so drawing cannot start in onCreate.
    mapFragment.getMapAsync(this);
    btGoalBack.setText(getString(R.string.Track_history));
    ScreenUtils.setTitleTypeface(btGoalBack);
    init();
  }

  private void init() {
    // The track is passed as a Serializable extra under the key "track" and cast to a list of
    // LatLng.
    mOriginLatLngList = (List<LatLng>) getIntent().getSerializableExtra("track");
  }

  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;
    mMutablePolyline = googleMap.addPolyline(new PolylineOptions()
        .color(Color.GREEN)
        .clickable(true)
        .addAll(mOriginLatLngList));
    Message message = handler.obtainMessage();
    message.what = AMAP_LOADED;
    handler.sendMessage(message);
  }
}

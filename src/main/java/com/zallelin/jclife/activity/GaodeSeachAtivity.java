/*
 * Lets the user pick a place on a full-screen map from nearby or searched points of interest and
 * hand it back to the calling screen. A one-shot location fix centres the map and stores the
 * province as the search city. Each time the camera stops, a marker is dropped at the map centre
 * and a 5000 m radius search runs around it. Keyword searches from the text box report to the same
 * listener, and onPoiSearched fills the list with the results. Tapping a row stores "name,info" in
 * date, which the next-step button returns under result code 6543 before finishing.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.SearchAdapter;
import com.zallelin.jclife.model.Search;
import com.zallelin.jclife.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GaodeSeachAtivity extends BaseActivity implements LocationSource,
        AMapLocationListener, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.map_local)
    MapView mapView;
    /**
     * Chosen place as "title,snippet". While it is empty, the next-step button shows a toast and
     * stays on this screen.
     */
    String date = "";
    private AMap aMap;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private PoiResult poiResult; // poi返回的结果
    /**
     * The last query sent. onPoiSearched drops any result whose query does not equal this one, so
     * only the newest search reaches the list.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * Centre for nearby searches, set by a location fix, a map tap or the camera's final position.
     * It must be set before doSearchQuery runs.
     */
    private LatLng latlng;
    private SearchAdapter adapter;
    @BindView(R.id.map_list)
    RecyclerView mapList;
    @BindView(R.id.EditText_seach)
    EditText EditText_seach;

    /**
     * Province from the last successful fix, used as the search region. It stays null until a fix
     * arrives.
     */
    private String city;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the screen as a full-screen panel window that fills the display, before the layout
        // is inflated.
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_newlocal);
        ButterKnife.bind(this);
        // The MapView needs onCreate before init calls getMap. It also needs the lifecycle calls
        // forwarded in onResume, onPause and onDestroy.
        mapView.onCreate(savedInstanceState);
        init();
        adapter = new SearchAdapter(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(GaodeSeachAtivity.this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mapList.setLayoutManager(mLinearLayoutManager);
        mapList.setAdapter(adapter);
        // A tap only records the choice. Nothing is returned until the next-step button is
        // pressed.
        adapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Search searchPos, int pos) {
                date = searchPos.getName()+","+searchPos.getInfo();
            }
        });
    }


    @OnClick({R.id.create_nextstep, R.id.iv_back, R.id.ok})
    public void onViewClicked(View view) {
        // Taps that Utils.isFastClick treats as repeats are dropped, so one search or result is
        // not sent twice.
        if (Utils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.create_nextstep:
                if (TextUtils.isEmpty(date)) {
                    showToast(getResources().getString(R.string.select_location));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("date", date);
                setResult(6543, intent);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ok:
                // An empty box sends nothing. Otherwise the keyword query asks for page 0, up to
                // 30 items, limited to city but with no radius bound, unlike doSearchQuery.
                if (TextUtils.isEmpty(EditText_seach.getText())) {
                    return;
                }
                try {
                    // Replacing query before searching makes any answer to an earlier search fail
                    // the equals check in onPoiSearched.
                    query = new PoiSearch.Query(EditText_seach.getText().toString(), "", city);
                    query.setPageSize(30);// 设置每页最多返回多少条poiitem
                    query.setPageNum(0);// 设置查第一页

                    poiSearch = new PoiSearch(GaodeSeachAtivity.this, query);
                    poiSearch.setOnPoiSearchListener(this);
                    poiSearch.searchPOIAsyn();
                } catch (Exception e) {

                }
                break;
        }
    }


    /**
     * 初始化AMap对象
     */
    private void init() {
        // This guard makes the camera listener and the location setup run only once per activity.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnCameraChangeListener(this);
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        try {
            // 自定义系统定位小蓝点
            if (mLocationClient == null) {
                // Starts a fix at once. Later, when the map calls activate, the same client is
                // started again.
                createLocationClient();
                // 启动定位
                mLocationClient.startLocation();
            }

            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.map_right));// 设置小蓝点的图标
            myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
            myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            // Turning the location layer on is what makes the map call activate with its listener.
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        } catch (Exception e) {

        }
    }


    /**
     * Runs an empty-keyword search in city, bounded to 5000 m around latlng, with results going to
     * onPoiSearched. Each call also installs a fresh map-tap listener: a tap moves latlng,
     * animates the camera to zoom 14 over 1000 ms and searches again.
     */
    protected void doSearchQuery() {
        try {
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {

                @Override
                public void onMapClick(LatLng clickedLatLng) {
                    latlng = new LatLng(clickedLatLng.latitude, clickedLatLng.longitude);
                    aMap.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(latlng, 14f), 1000,
                            null);
                    doSearchQuery();
                }
            });

            query = new PoiSearch.Query("", "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型(写"餐饮服务|商务住宅|生活服务"（多个类型用"|"分割）获取所有)，第三个参数表示poi搜索区域（空字符串表示全国）
            query.setPageSize(30);// 设置每页最多返回多少条poiitem
            query.setPageNum(0);// 设置查第一页

            LatLonPoint lp = new LatLonPoint(latlng.latitude, latlng.longitude);

            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));// 设置搜索区域为以lp点为圆心，其周围5000米范围
            poiSearch.searchPOIAsyn();// 异步搜索
        } catch (Exception e) {

        }
    }

    /**
     *  定位到当前位置
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix is handled only while the map has activated this source. An error code of 0 counts
        // as success, and any other code is logged with its text.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // Handing the fix to the map's listener moves the location dot.
                mListener.onLocationChanged(amapLocation);
                latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                aMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(latlng, 14f), 1000,
                        null);
                aMap.getUiSettings().setZoomControlsEnabled(false);
                // The province, not the city, becomes the region for every later query.
                city = amapLocation.getProvince();
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only rcode 1000 leads to the results being read. Codes 27 and 32 are logged as network
        // and key errors, and any other code is logged with its value.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    // Rows with an empty title or snippet are skipped, so the list can hold fewer
                    // than the 30 items requested.
                    List<Search> list = new ArrayList<Search>();
                    list.clear();
                    for (int i = 0; i < poiResult.getPois().size(); i++){
                        if (TextUtils.isEmpty(poiResult.getPois().get(i).getTitle())||TextUtils.isEmpty(poiResult.getPois().get(i).getSnippet())){
                            continue;
                        }
                        Search s = new Search();
                        // Every row starts unchecked.
                        s.setCheck(false);
                        s.setName(poiResult.getPois().get(i).getTitle());
                        s.setInfo(poiResult.getPois().get(i).getSnippet());
                        list.add(s);
                    }
                    adapter.SetData(list);
                } else {
                    Log.e("GaodeSeachAtivity","无结果");
                }
            }
        } else if (rcode == 27) {
            Log.e("GaodeSeachAtivity","error_network");
        } else if (rcode == 32) {
            Log.e("GaodeSeachAtivity","error_key");
        } else {
            Log.e("GaodeSeachAtivity","error_other：" + rcode);
        }

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Runs after every pan, zoom or animation. clear removes the previous marker and any other
        // overlay before the new centre is marked and searched.
        latlng = cameraPosition.target;
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(latlng));
        doSearchQuery();
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map passes in its listener here. A client is built if none exists, for example after
        // deactivate destroyed it, and a fix is requested each time.
        mListener = listener;
        try {
            if (mLocationClient == null) {
                createLocationClient();
            }
            mLocationClient.startLocation();
        } catch (Exception e) {

        }
    }

    /**
     * Builds a client for single high-accuracy fixes that are reported to onLocationChanged. It
     * does not start the client, so callers must call startLocation. Both callers swallow anything
     * the constructor throws.
     */
    private void createLocationClient() throws Exception {
        mLocationClient = new AMapLocationClient(
                getApplicationContext());
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mLocationClient.setLocationListener(this);
        // 设置为高精度定位模式
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener makes late fixes be ignored. Nulling the destroyed client makes
        // activate build a new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Fixes are one-shot, so each resume asks for a fresh fix, which recentres the map.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // The client is destroyed before the map view and before super.onDestroy.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
        super.onDestroy();
    }

}

/*
 * Fetches the current weather for an address and pushes it to the connected band over BLE.
 * getWeather picks the Chinese or English query from the app's language and turns the first result
 * into a WeatherData holding the city name, weather code and current temperature. It estimates the
 * day's high and low from the hour of day. It then encodes the data with one of two SingleDealData
 * encoders, chosen by the device's RTK OTA mode, and writes the bytes through BleManager.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.model.WeatherData;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.WeatherMode;
import com.zallelin.jclife.model.WeatherNow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;

/**
 * 获取设备对应的天气信息
 */
public class WeatherUtil {
    private static final String TAG ="WeatherUtil";

    private static String TIANQI_API_SECRET_KEY = "YOUR_API_SECRET_KEY";
    private String TIANQI_DAILY_WEATHER_URL = "https://api.seniverse.com/v3/weather/daily.json";
    private String TIANQI_API_USER_ID = "YOUR USER ID";


    /**
     * Errors are swallowed because onError is empty, so a failed query sends nothing to the
     * device.
     */
    public static void getWeather(final String address, final Context context) {

        boolean isZh = Utils.isZh(context);

        // An empty language string selects the Chinese endpoint in getNowWeather; "en" is passed
        // when Utils.isZh is false.
        getNowWeather(address, isZh ? "" : "en")
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<WeatherNow>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WeatherNow weatherData) {
                        // Only the first result is used. The code and temperature strings must
                        // parse as integers, or Integer.valueOf throws NumberFormatException.
                        WeatherNow.ResultsBean mResultsBean = weatherData.getResults().get(0);
                        String cityEName = mResultsBean.getLocation().getName();
                        String weatherTemp = mResultsBean.getNow().getTemperature();
                        String weatherId = mResultsBean.getNow().getCode();

                        WeatherData weatherData1 = new WeatherData();

                        Log.i(TAG, "apply: "+cityEName);
                        weatherData1.setCityName(cityEName);
                        weatherData1.setWeatherId(Integer.valueOf(weatherId));
                        weatherData1.setTempNow(Integer.valueOf(weatherTemp));

                        setLowAndHigh(weatherData1);

                        // The RTK OTA flag decides which SingleDealData encoder builds the bytes;
                        // both results go through the same BleManager write.
                        if(MyApplication.getZallelinDevice().isRtkOtaMode()){
                            BleManager.getInstance().writeValue(SingleDealData.setWeather2051(weatherData1));
                        }else{
                            BleManager.getInstance().writeValue(SingleDealData.setWeather(weatherData1));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private static String getCurrentLanguage(){
        return "";
    }
    /**
     * High and low are estimates offset from the current temperature by the local hour. At hour 12
     * with 20 degrees, the midday branch gives a high of 22 and a low of 14. Hour 18 still falls
     * in the 15 to 18 branch, so the next branch covers only hours 19 and 20.
     */
    private static void setLowAndHigh(WeatherData weatherData) {
        // 计算最高最低温
        int temperNow = weatherData.getTempNow();
        int tempHigh;
        int tempLow;
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour <= 6) { // 深夜
            tempHigh = temperNow + 8;
            tempLow = temperNow;
        } else if (hour > 6 && hour <= 10) { // 早晨
            tempHigh = temperNow + 5;
            tempLow = temperNow - 3;
        } else if (hour > 10 && hour <= 13) { // 中午
            tempHigh = temperNow + 2;
            tempLow = temperNow - 6;
        } else if (hour > 13 && hour <= 15) { // 下午
            tempHigh = temperNow + 0;
            tempLow = temperNow - 8;
        } else if (hour > 15 && hour <= 18) { // 晚上
            tempHigh = temperNow + 2;
            tempLow = temperNow - 6;
        } else if (hour >= 18 && hour < 21) {
            tempHigh = temperNow + 4;
            tempLow = temperNow - 4;
        } else {
            tempHigh = temperNow + 6;
            tempLow = temperNow - 2;
        }
        weatherData.setTempHigh(tempHigh);
        weatherData.setTempLow(tempLow);
        return;
    }


    /**
     * A non-empty language selects queryNowWeather, which always passes "en" rather than the given
     * value. An empty one selects queryNowWeatherZH, which takes no language argument.
     */
    private static Observable<WeatherNow> getNowWeather(String address, String language) {
        if (!TextUtils.isEmpty(language)) { // 国际版
            return  NetWorkUtil.getInstance().getZallelinApi()
                    .queryNowWeather(TIANQI_API_SECRET_KEY, address,"en");
        } else { // 中国版
            return NetWorkUtil.getInstance().getZallelinApi()
                    .queryNowWeatherZH(TIANQI_API_SECRET_KEY, address);
        }
    }

    private static Observable<WeatherMode> getDailyWeather(String address){

        return NetWorkUtil.getInstance().getZallelinApi()
                .queryDailyWeather(TIANQI_API_SECRET_KEY,address,"en");

    }



}

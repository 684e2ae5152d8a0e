/*
 * Singleton that builds two Retrofit ZallelinApi clients, which differ only in their timeout, plus
 * static helpers for the stored user id, user lookup, connectivity and request signing. Both
 * OkHttp clients run the toBackend interceptor, which checks the backend system property on every
 * request and sends matching hosts to the base URL it holds. The addSHA1 method changes the
 * caller's parameter map in place; call it last, after every other field has been put, because
 * only the fields present at that moment are signed.
 */
package com.zallelin.jclife.NetWork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zallelin.jclife.NetWork.api.ZallelinApi;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.NetWorkConast;
import com.zallelin.jclife.utils.SHA1;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.io.IOException;
import java.security.DigestException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkUtil {
    // System property holding a base URL such as http://127.0.0.1:8790: when set, requests for the
    // hosts below go there instead; when unset, every URL stays as written.
    public static final String KEY_BACKEND = "zallelin.backend";
    /**
     * The check is an exact match against the request's host, so any other host, including a
     * subdomain of one listed here, is never redirected.
     */
    private static final List<String> VENDOR_HOSTS = Arrays.asList("app.vendor.example", "api.vendor.example",
            "api.seniverse.com", "www.strava.com", "cnsandbox.gomore.club", "maps.googleapis.com");
    /**
     * Created lazily by getInstance; both API clients are built together with it.
     */
    private static NetWorkUtil instance;
    /**
     * Field initializers run in the constructor, so both clients are built on the first
     * getInstance call.
     */
    private final ZallelinApi zallelinApi = create(20);
    // The blood sugar prediction answers only after the server has evaluated the whole PPG record.
    private final ZallelinApi api1770 = create(60);

    /**
     * The method is synchronized, so two threads that both make the first call still build only
     * one instance.
     */
    public static synchronized NetWorkUtil getInstance() {
        if (instance == null) {
            instance = new NetWorkUtil();
        }
        return instance;
    }

    /**
     * One timeout value is used for connect, read and write alike. The Gson converter parses
     * response bodies, and the RxJava2 adapter lets the API methods return Rx types that callers
     * subscribe to.
     */
    private static ZallelinApi create(int timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(NetWorkUtil::toBackend)
                .build();
        return new Retrofit.Builder()
                .baseUrl(ZallelinApi.baseurl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ZallelinApi.class);
    }

    private static Response toBackend(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Read anew on every request, so setting or clearing the property at runtime affects all
        // requests made after it.
        String backend = System.getProperty(KEY_BACKEND);
        if (backend != null && VENDOR_HOSTS.contains(request.url().host())) {
            // HttpUrl.get throws IllegalArgumentException when the property value is not a
            // well-formed http or https URL.
            HttpUrl target = HttpUrl.get(backend);
            // The port is always taken from the target, including its default: an http target with
            // no port sends to 80, not to the original 443.
            HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }

    public ZallelinApi getZallelinApi() {
        return zallelinApi;
    }

    public ZallelinApi get1770Api() {
        return api1770;
    }

    /**
     * Falls back to the empty default when no uid has been stored.
     */
    public static String getUserId() {
        return SharedPreferenceUtils.getString("zallelin_jclife_app_0uid", "");
    }

    public static UserInfo getUser() {
        return UserInfoDaoManager.getUserByUid(getUserId());
    }

    /**
     * Returns false both when there is no connectivity service and when there is no active
     * network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Adds appkey, timestamp (seconds) and sign: the SHA1 of every field plus the app secret, which
    // itself is not sent.
    @SuppressWarnings("unchecked")
    public static void addSHA1(Map map) {
        // The app key and timestamp are put into the map before it is copied, so both are covered
        // by the signature; for example, 1700000000123 ms becomes the string "1700000000".
        map.put(NetWorkConast.key_appkey, NetWorkConast.getZallelinLifeKey());
        map.put(NetWorkConast.key_timestamp, String.valueOf(System.currentTimeMillis() / 1000));
        // The secret goes only into this copy, so it is hashed but never sent. The sign is added
        // after hashing, so it does not cover itself.
        Map<String, Object> signed = new HashMap<>(map);
        signed.put(NetWorkConast.key_secret, NetWorkConast.getZallelinLifeSecret());
        // On a DigestException the map is left with the app key and timestamp but no sign, and the
        // error is only printed.
        try {
            map.put(NetWorkConast.key_sign, SHA1.SHA1(signed));
        } catch (DigestException e) {
            e.printStackTrace();
        }
    }
}

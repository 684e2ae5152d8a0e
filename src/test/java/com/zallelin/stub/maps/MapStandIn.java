// Stand-in for the map renderers (the Google Maps and AMap engines draw nothing under Robolectric): the served GoogleMap / AMap over a delegate that records the calls made on it and answers snapshots with a blank picture.
package com.zallelin.stub.maps;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance is the handler of every proxy it makes, so calls on the map, on both factories and
 * on any interface those return all go to the same calls list and last map.
 */
public class MapStandIn implements InvocationHandler {
    public final List<String> calls = new ArrayList<>();
    /**
     * Holds, for each method name, the first argument of its latest call; a later call replaces
     * it.
     */
    public final Map<String, Object> last = new HashMap<>();

    public static MapStandIn install() {
        MapStandIn standIn = new MapStandIn();
        CameraUpdateFactory.zza(standIn.proxy(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(standIn.proxy(zze.class));
        return standIn;
    }

    /**
     * Each call makes a new GoogleMap over a new proxy, and all of them record into this instance.
     */
    public GoogleMap map() {
        return new GoogleMap(proxy(IGoogleMapDelegate.class));
    }

    // Puts a screen's AMap (whose engine already started) on the stand-in delegate.
    public static MapStandIn into(AMap map) throws ReflectiveOperationException {
        MapStandIn standIn = new MapStandIn();
        // Reaches the private field mapDelegate by reflection; if the field is missing,
        // NoSuchFieldException goes to the caller.
        Field delegate = AMap.class.getDeclaredField("mapDelegate");
        delegate.setAccessible(true);
        delegate.set(map, standIn.proxy(IAMap.class));
        return standIn;
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            // Object methods are answered without being recorded: equals by identity, hashCode by
            // identity hash and toString with fixed text.
            return method.getName().equals("equals") ? self == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(self) : "stand-in";
        }
        calls.add(method.getName());
        if (args != null && args.length > 0) {
            last.put(method.getName(), args[0]);
        }
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        if (method.getName().equals("snapshot")) {
            // snapshot passes the picture to its callback through call(); getMapScreenShot hands
            // its listener the picture with status 0.
            call(args[0], picture);
        } else if (method.getName().equals("getMapScreenShot")) {
            ((AMap.OnMapScreenShotListener) args[0]).onMapScreenShot(picture, 0);
        }
        Class<?> type = method.getReturnType();
        // Interface return types get another proxy on this handler, so chained calls such as a
        // getter and then a setter are recorded too. Primitives get their zero value (false for
        // boolean) from a one-element array, and void and every other type give null.
        return type.isInterface() ? proxy(type) : type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }

    // A tap on the map at a point: what the engine does through the listener the app set.
    public void tap(LatLng at) {
        // If no click listener was set, the lookup gives null and call() fails with a
        // NullPointerException.
        call(last.get("setOnMapClickListener"), at);
    }

    private static void call(Object listener, Object arg) {
        for (Method m : listener.getClass().getMethods()) {
            // Only a public one-argument method whose parameter type equals the argument's exact
            // runtime class matches; a supertype parameter doesn't, and with no match nothing is
            // called.
            if (m.getParameterCount() == 1 && m.getParameterTypes()[0] == arg.getClass() && m.getDeclaringClass() != Object.class) {
                try {
                    // This is needed when the listener is an anonymous or other non-public class,
                    // whose methods reflection can't otherwise invoke.
                    m.setAccessible(true);
                    m.invoke(listener, arg);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}

/*
 * Static helpers that each make one platform call with fixed arguments. They configure an
 * ImageReader.Builder, register back-invoked callbacks at two priorities, and build PackageManager
 * flag objects. They also read typed parcelable extras from an Intent, block on a SyncFence and
 * start asynchronous geocoding.
 */
package androidx.activity;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SyncFence;
import android.location.Geocoder;
import android.media.ImageReader;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class u {
    public static void B(ImageReader.Builder builder) {
        builder.setImageFormat(34);
    }

    public static void C(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Registers at priority 0. y registers at 1000000, and the dispatcher offers back events
        // to higher-priority callbacks first.
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }

    public static void D(ImageReader.Builder builder) {
        builder.setUsage(256L);
    }

    public static PackageManager.ApplicationInfoFlags d() {
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static PackageManager.ComponentInfoFlags e() {
        return PackageManager.ComponentInfoFlags.of(640L);
    }

    public static PackageManager.PackageInfoFlags f() {
        return PackageManager.PackageInfoFlags.of(4096L);
    }

    public static PackageManager.ResolveInfoFlags g() {
        // Zero requests no extra resolve flags.
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static Object q(Intent intent) {
        // Typed lookup that returns null when no extra of that name is present.
        return intent.getParcelableExtra("notification", Notification.class);
    }

    public static void t(SyncFence fence) {
        // Blocks the calling thread with no timeout until the fence signals.
        fence.awaitForever();
    }

    public static void u(Geocoder geocoder, double latitude, double longitude, Geocoder.GeocodeListener listener) {
        // Asks for at most 5 addresses. Results arrive later through the listener, not as a return
        // value.
        geocoder.getFromLocation(latitude, longitude, 5, listener);
    }

    public static void v(Geocoder geocoder, String locationName, Geocoder.GeocodeListener listener) {
        geocoder.getFromLocationName(locationName, 5, listener);
    }

    public static void w(ImageReader.Builder builder) {
        builder.setMaxImages(6);
    }

    public static void y(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static Object z(Intent intent) {
        return intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT", ComponentName.class);
    }
}

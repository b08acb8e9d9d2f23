/*
 * Requests device locations from the Play services client and reports them to a sink the caller
 * supplies. f turns optional settings into a LocationRequest, by one path below Android 13 and
 * another from 13 up. b stores the sink and error callback, then starts a task on a fresh client.
 * When an activity result with code e_3 and RESULT_OK later reaches a, it calls g, which sends the
 * request with b_3 on the main looper. d undoes g by handing c_3.e the same b_3.
 */
package com.zalvevio.geolocator.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.WorkSource;

import com.google.android.gms.common.internal.B;
import com.google.android.gms.location.LocationRequest;

import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * Location source that uses the Google Play services fused location provider.
 */
public final class d implements j {

  /**
   * Set by b and null before it runs; a needs both this and h to be non-null before it restarts
   * updates.
   */
  public com.zalvevio.geolocator.errors.a g_2;
  public s h;
  public final Context a_3;
  /**
   * Fused location provider client.
   */
  public final com.google.android.gms.internal.location.a c_3;
  public final n f_2;
  /**
   * Its b() runs before each update request in g, and its c() runs when d() stops updates.
   */
  public final r d;
  /**
   * Id used for activity result request.
   */
  public final int e_3;
  /**
   * Kept as a field so that d() removes the very object that g registered.
   */
  public final b b_3;

  public d(Context context, n settings) {
    this.a_3 = context;
    this.c_3 = new com.google.android.gms.internal.location.a(context, null, com.google.android.gms.internal.location.a.k, com.google.android.gms.common.api.b.a4, com.google.android.gms.common.api.e.c);
    this.f_2 = settings;
    this.d = new r(context, settings);
    int requestCode;
    synchronized (this) {
      // A code in 0..65535 lets a() tell this source's activity result apart from the results of
      // other sources in e's list.
      requestCode = new SecureRandom().nextInt(65536);
    }
    this.e_3 = requestCode;
    this.b_3 = new b(this, settings, context);
  }

  /**
   * Constructs a LocationRequest based on the optional provided settings.
   *
   * @param settings Optional settings used for requesting location.
   */
  public static LocationRequest f(n settings) {
    LocationRequest locationRequest;

    // < Android 13 (API <= 32)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      locationRequest = LocationRequest.e();
      if (settings == null) {
        return locationRequest;
      }
      int priority;
      // Maps lowest, low and medium to 105, 104 and 102; any other value gets 100.
      switch (settings.a) {
        case lowest:
          priority = 105;
          break;
        case low:
          priority = 104;
          break;
        case medium:
          priority = 102;
          break;
        default:
          priority = 100;
          break;
      }
      com.google.android.gms.location.f.d(priority);
      locationRequest.d = priority;
      locationRequest.g(settings.c);

      // The fastest interval is half of the requested interval.
      long fastestInterval = settings.c / 2L;
      // Integer division truncates toward zero: 10000 gives 5000, -1 gives 0 and passes, and -4
      // gives -2 and fails.
      B.c(fastestInterval >= 0, "illegal fastest interval: %d", fastestInterval);
      locationRequest.f_2 = fastestInterval;

      locationRequest.i(settings.b);
      return locationRequest;
    }

    // Android 13+ (API > 32)
    B.a("intervalMillis must be greater than or equal to 0", 0L >= 0L);
    long intervalMillis;
    long minUpdateIntervalMillis;
    float minUpdateDistanceMeters;
    int priority;
    // From Android 13, settings.c is both the interval and the minimum update interval, so it is
    // not halved: 10000 gives 10000 and 10000.
    if (settings != null) {
      switch (settings.a) {
        case lowest:
          priority = 105;
          break;
        case low:
          priority = 104;
          break;
        case medium:
          priority = 102;
          break;
        default:
          priority = 100;
          break;
      }
      com.google.android.gms.location.f.d(priority);
      intervalMillis = settings.c;
      B.a(
          "intervalMillis must be greater than or equal to 0", intervalMillis >= 0);
      B.a(
          "minUpdateIntervalMillis must be greater than or equal to 0, or IMPLICIT_MIN_UPDATE_INTERVAL",
          intervalMillis == -1 || intervalMillis >= 0);
      minUpdateDistanceMeters = settings.b;
      B.a(
          "minUpdateDistanceMeters must be greater than or equal to 0",
          minUpdateDistanceMeters >= 0);
      minUpdateIntervalMillis = intervalMillis;
    } else {
      // The -1 marker makes the step below copy the interval, so with no settings both intervals
      // are 0 and the priority is 102.
      minUpdateIntervalMillis = -1;
      priority = 102;
      intervalMillis = 0;
      minUpdateDistanceMeters = 0.0F;
    }
    if (minUpdateIntervalMillis == -1) {
      minUpdateIntervalMillis = intervalMillis;
    } else {
      // Any priority but 105 caps the minimum update interval at the interval; when settings are
      // given, both are already equal, so the cap changes nothing.
      if (priority != 105) {
        minUpdateIntervalMillis = Math.min(minUpdateIntervalMillis, intervalMillis);
      }
    }
    return new LocationRequest(
        priority,
        intervalMillis,
        minUpdateIntervalMillis,
        Math.max(0L, intervalMillis),
        Long.MAX_VALUE,
        Long.MAX_VALUE,
        Integer.MAX_VALUE,
        minUpdateDistanceMeters,
        true,
        intervalMillis,
        0,
        0,
        false,
        new WorkSource(null),
        null);
  }

  /** {@inheritDoc} */
  @Override
  public final boolean a(int requestCode, int resultCode) {
    // Other codes return false so that e's loop can offer the result to the next source.
    if (requestCode == this.e_3) {
      if (resultCode == Activity.RESULT_OK) {
        // A result with the matching code and RESULT_OK is still declined when no sink or callback
        // has been stored.
        if (this.f_2 != null && this.h != null && this.g_2 != null) {
          //noinspection MissingPermission
          g(this.f_2);
          return true;
        }
        return false;
      }
      // Any other result code for e_3 is reported as locationServicesDisabled, and the method
      // returns false.
      if (g_2 != null) {
        g_2.b(com.zalvevio.geolocator.errors.b.locationServicesDisabled);
      }
    }
    return false;
  }

  /** {@inheritDoc} */
  @SuppressLint("MissingPermission")
  @Override
  public final void b(
      io.flutter.embedding.android.c activity,
      s eventSink,
      com.zalvevio.geolocator.errors.a errorCallback) {
    this.h = eventSink;
    this.g_2 = errorCallback;

    final LocationRequest locationRequest = f(f_2);

    final ArrayList<LocationRequest> locationRequests = new ArrayList<>();
    locationRequests.add(locationRequest);
    final com.google.android.gms.location.h locationSettingsRequest = new com.google.android.gms.location.h(locationRequests, false, false);

    // A client separate from c_3 runs this one call; the returned task gets one listener carrying
    // this source and one carrying the activity and error callback.
    final com.google.android.gms.internal.location.a locationClient = new com.google.android.gms.internal.location.a(a_3, null, com.google.android.gms.internal.location.a.k, com.google.android.gms.common.api.b.a4, com.google.android.gms.common.api.e.c);
    final com.google.android.gms.tasks.o locationSettingsResponse =
        locationClient.d(locationSettingsRequest);

    locationSettingsResponse.c(
        com.google.android.gms.tasks.j.a,
        new androidx.core.view.inputmethod.d(this, 22));
    locationSettingsResponse.i(new a(this, activity, errorCallback, 0));
  }

  /** {@inheritDoc} */
  @SuppressLint("MissingPermission")
  @Override
  public final void c(
      com.zalvevio.geolocator.f onSuccess,
      com.zalvevio.geolocator.f onError) {
    com.google.android.gms.common.api.f client = this.c_3;
    // Reads the last known location from the fused provider.
    com.google.android.gms.common.api.internal.o callBuilder = com.google.android.gms.common.api.internal.o.b();
    callBuilder.d = com.payu.custombrowser.widgets.c.e;
    callBuilder.c = 2414;
    com.google.android.gms.tasks.o lastLocation = client.c(0, callBuilder.a());
    lastLocation.c(com.google.android.gms.tasks.j.a, new androidx.core.view.inputmethod.d(onSuccess, 23));
    lastLocation.i(new androidx.core.view.inputmethod.d(onError, 24));
  }

  /**
   * Stops the location updates and removes any callbacks.
   */
  @Override
  public final void d() {
    d.c();
    c_3.e(b_3);
  }

  @Override
  public final void e(
      com.google.firebase.platforminfo.d resultCallback) {
    // Runs the same d call as b, but with an empty request list, and forwards the outcome to
    // resultCallback.
    com.google.android.gms.internal.location.a availabilityClient = new com.google.android.gms.internal.location.a(a_3, null, com.google.android.gms.internal.location.a.k, com.google.android.gms.common.api.b.a4, com.google.android.gms.common.api.e.c);
    final ArrayList<LocationRequest> locationRequests = new ArrayList<>();
    final com.google.android.gms.location.h locationSettingsRequest = new com.google.android.gms.location.h(locationRequests, false, false);

    availabilityClient
        .d(locationSettingsRequest)
        .h(new androidx.core.view.inputmethod.d(resultCallback, 21));
  }

  @SuppressLint("MissingPermission")
  public final void g(n settings) {
    final LocationRequest locationRequest = f(settings);
    // a calls g again after a successful activity result, so d.b() can run more than once per
    // source.
    d.b();
    // Request for location updates on the UI Thread.
    c_3.f(
        locationRequest,
        b_3,
        Looper.getMainLooper());
  }
}

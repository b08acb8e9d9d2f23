/*
 * Receives Flutter activity results and routes them by the mode its constructor sets. In mode 0,
 * which the shared instance from b() uses, each j in the list is asked in turn, and the first one
 * that returns true consumes the result. In mode 1 only request code 1112 is handled: a value is
 * read from the returned Intent and passed to the plugin's stored result. a picks which j to
 * create: l when forced or when the Play services check does not return 0, and d otherwise.
 */
package com.zalvevio.geolocator.location;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.internal.B;

import java.util.concurrent.CopyOnWriteArrayList;

public final class e implements io.flutter.plugin.common.s {
  public static e f_2;

  /**
   * 0 dispatches results to the registered location sources, 1 handles the OTP field result.
   */
  public final int d;
  /**
   * Registered location sources (mode 0) or the OTP field plugin (mode 1).
   */
  public final Object e_3;

  public e() {
    this.d = 0;
    this.e_3 = new CopyOnWriteArrayList<j>();
  }

  public static j a(
      Context context, boolean forceLocationManager, n options) {
    if (forceLocationManager) {
      return new l(context, options);
    }

    int status;
    try {
      status =
          com.google.android.gms.common.e.d.b(context, com.google.android.gms.common.f.a_3);
    } catch (NoClassDefFoundError error) {
      // A missing Play services library on the classpath is treated as unavailable, so l is used.
      status = -1;
    }

    return status == 0
        ? new d(context, options) // Use the fused location provider
        : new l(context, options); // Fallback when Play services are unavailable
  }

  public static synchronized e b() {
    if (f_2 == null) {
      f_2 = new e();
    }
    return f_2;
  }

  @Override
  public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (d) {
      case 0: {
        // A copy-on-write list lets sources be added or removed while a result is being
        // dispatched, without a ConcurrentModificationException.
        for (j locationSource : (CopyOnWriteArrayList<j>) e_3) {
          if (locationSource.a(requestCode, resultCode)) {
            return true;
          }
        }

        return false;
      }
      default: {
        com.shivam.otp_pin_field.c pinFieldPlugin = (com.shivam.otp_pin_field.c) e_3;

        if (requestCode == 1112) {

          try {
            io.flutter.embedding.engine.systemchannels.q result = pinFieldPlugin.e_3;
            if (result != null) {
              // -1 is Activity.RESULT_OK; a failed result, or one with no Intent, completes the
              // stored result with null instead.
              if (resultCode == -1 && data != null) {
                io.flutter.embedding.android.c activity = pinFieldPlugin.d;

                B.h(activity);
                com.google.android.gms.auth.api.identity.f credentialsOptions = new com.google.android.gms.auth.api.identity.f();
                com.google.android.gms.internal.auth_api.c client = new com.google.android.gms.internal.auth_api.c(activity, credentialsOptions);

                String value = client.d(data);

                io.flutter.embedding.engine.systemchannels.q currentResult = pinFieldPlugin.e_3;
                if (currentResult != null) {
                  currentResult.success(value);
                }
              } else {
                result.success(null);
              }

              return true;
            }
          } catch (Exception exception) {
            Log.e("Exception", exception.toString());
          }
        }
        return false;
      }
    }
  }

  public e(com.shivam.otp_pin_field.c otpPinFieldPlugin) {
    this.d = 1;
    this.e_3 = otpPinFieldPlugin;
  }
}

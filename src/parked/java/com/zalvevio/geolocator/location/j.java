package com.zalvevio.geolocator.location;

/**
 * Implemented by d and l, one of which e.a picks. Activity results go to each registered source in
 * turn until one a() returns true, so a() must return false for request codes it did not issue.
 */
public interface j {
  /**
   * Checks if the activity result should be consumed by this source.
   *
   * @param requestCode the requestCode used when starting the request for location settings
   *     updates. This requestCode will identify the source that needs to handle the result.
   * @param resultCode Identifier of the returned result.
   * @return true if this result was consumed, otherwise false.
   */
  boolean a(int requestCode, int resultCode);

  /**
   * Start listening for location settings changes and location updates.
   *
   * @param activity The Activity that initiates the location request that may change location
   *     settings.
   */
  void b(
      io.flutter.embedding.android.c activity,
      s eventSink,
      com.zalvevio.geolocator.errors.a errorCallback);

  /**
   * Reports the last known location (if available).
   *
   * @param onSuccess Called if the operation was a success.
   * @param onError Called if the operation was a failure.
   */
  void c(
      com.zalvevio.geolocator.f onSuccess,
      com.zalvevio.geolocator.f onError);

  /** Stop listening for location settings changes and location updates. */
  void d();

  /**
   * Checks the availability status of the location service.
   *
   * @param resultCallback Called when the check completes.
   */
  void e(
      com.google.firebase.platforminfo.d resultCallback);
}

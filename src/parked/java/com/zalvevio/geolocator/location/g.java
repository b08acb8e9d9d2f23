/*
 * Bundles many small interface implementations in one class. Only c() reads d_2, which picks the
 * flag holder to read and the type to return; every other method behaves the same for every
 * instance. e() hands out one shared instance built with 0, and the constructor taking a client
 * ignores it and uses 15, so both of those fall to c()'s default branch. The other methods give
 * fixed answers: j declines every format and i throws, y returns a fresh m, u makes a binder call,
 * and b opens a pair of channels on adjacent ports.
 */
package com.zalvevio.geolocator.location;

import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;

import androidx.media3.exoplayer.rtsp.J;
import androidx.media3.extractor.z;

import com.google.android.gms.internal.measurement.K3;
import com.google.android.gms.internal.measurement.M3;
import com.google.android.gms.internal.measurement.Q3;
import com.google.android.gms.internal.measurement.R3;
import com.google.android.gms.internal.measurement.S3;
import com.google.android.gms.internal.measurement.U2;
import com.google.android.gms.internal.measurement.W2;
import com.google.android.gms.internal.measurement.c4;
import com.google.android.gms.internal.measurement.e4;
import com.google.android.gms.internal.measurement.g3;
import com.google.android.gms.internal.measurement.h3;
import com.google.android.gms.internal.measurement.i3;
import com.google.android.gms.internal.measurement.j3;
import com.google.android.gms.internal.measurement.k3;
import com.google.android.gms.internal.measurement.l3;
import com.google.android.gms.internal.measurement.s3;
import com.google.android.gms.internal.measurement.t3;
import com.google.android.gms.internal.measurement.u3;
import com.google.android.gms.internal.measurement.v3;
import com.google.android.gms.internal.measurement.w3;
import com.google.android.gms.internal.measurement.x3;
import com.google.android.gms.measurement.internal.D;

import java.io.IOException;
import java.util.concurrent.Executors;

public final class g implements androidx.appcompat.app.c, androidx.media3.exoplayer.rtsp.d, androidx.media3.exoplayer.upstream.p, androidx.media3.extractor.p, androidx.media3.extractor.text.j, com.google.android.datatransport.runtime.dagger.internal.b, com.google.android.gms.common.api.internal.m, D {
  public static g e;
  public static g f_2;
  public final int d_2;

  public g(int flagId) {
    this.d_2 = flagId;
  }

  public g(com.google.android.gms.internal.auth_api_phone.b smsRetrieverClient) {
    this.d_2 = 15;
  }

  /**
   * Returns an existing or creates a new shared instance.
   */
  public static synchronized g e() {
    if (e == null) {
      e = new g(0);
    }
    return e;
  }

  /**
   * Checks if the calling thread is the main thread.
   *
   * @return true if called on the main thread, otherwise false.
   */
  public static final boolean f() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  @Override
  public void a() {
  }

  // Opens two channels on adjacent ports, the even port first.
  @Override
  public androidx.media3.exoplayer.rtsp.e b(int trackId) throws androidx.media3.datasource.D {
    J firstChannel = new J();
    J secondChannel = new J();
    boolean isEvenPort = false;
    try {
      androidx.media3.datasource.l firstSpec = com.google.android.gms.maps.internal.t.g(0);
      firstChannel.d.q(firstSpec);
      // Port of the first channel, read after it opens; its parity decides which port the second
      // channel gets and which channel is returned.
      int port = firstChannel.g();
      if (port % 2 == 0) {
        isEvenPort = true;
      }
      // 5004 gives a second channel on 5005 and returns the first; 5005 gives 5004 and returns the
      // second. Either way, the channel returned is the one tied to the even number, and its e_3
      // links its partner.
      androidx.media3.datasource.l secondSpec = com.google.android.gms.maps.internal.t.g(isEvenPort ? port + 1 : port - 1);
      secondChannel.d.q(secondSpec);
      if (isEvenPort) {
        firstChannel.e_3 = secondChannel;
        return firstChannel;
      }
      secondChannel.e_3 = firstChannel;
      return secondChannel;
    } catch (IOException exception) {
      // Both channels go to f.d before the exception is rethrown, including the second one if it
      // was never opened.
      com.google.android.gms.dynamite.f.d(firstChannel);
      com.google.android.gms.dynamite.f.d(secondChannel);
      throw exception;
    }
  }

  @Override
  public Object c() {
    // Cases 17 to 25 return a Boolean, 26 returns an Integer, and 27, 28 and every other value,
    // such as 0 or 15, return a Long. Each case first touches its holder and then reads the value
    // with b().
    switch (d_2) {
      case 17: {
        k3 flags = (k3) j3.e.d.d;
        return (Boolean) l3.c.b();
      }
      case 18: {
        h3 flags = (h3) g3.e.d.d;
        return (Boolean) i3.a.b();
      }
      case 19: {
        c4.e.get();
        return (Boolean) e4.c.b();
      }
      case 20: {
        c4.e.get();
        return (Boolean) e4.d.b();
      }
      case 21: {
        K3.e.get();
        return (Boolean) M3.f.b();
      }
      case 22: {
        K3.e.get();
        return (Boolean) M3.d.b();
      }
      case 23: {
        R3 flags = (R3) Q3.e.d.d;
        return (Boolean) S3.a.b();
      }
      case 24: {
        t3 flags = (t3) s3.e.d.d;
        return (Boolean) u3.a.b();
      }
      case 25: {
        w3 flags = (w3) v3.e.d.d;
        return (Boolean) x3.a.b();
      }
      case 26: {
        U2.e.get();
        // Narrowing keeps the low 32 bits, so a stored 4294967301 becomes 5.
        return (int) ((Long) W2.p.b()).longValue();
      }
      case 27: {
        U2.e.get();
        return (Long) W2.b.b();
      }
      case 28: {
        U2.e.get();
        return (Long) W2.I.b();
      }
      default: {
        U2.e.get();
        return (Long) W2.O.b();
      }
    }
  }

  @Override
  public int d(androidx.media3.common.r format) {
    return 1;
  }

  @Override
  public Object get() {
    // Every call builds a new object with its own single-thread executor; none is cached.
    return new com.google.android.datatransport.runtime.p(Executors.newSingleThreadExecutor(), 0);
  }

  @Override
  public androidx.media3.extractor.text.l i(androidx.media3.common.r format) {
    // j returns false for every format, so callers that check j first never reach this.
    throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
  }

  @Override
  public boolean j(androidx.media3.common.r format) {
    return false;
  }

  @Override
  public void l() {
  }

  @Override
  public void r(z output) {
  }

  @Override
  public void u(Object object, Object response) {
    com.google.android.gms.common.internal.d client = (com.google.android.gms.internal.auth_api_phone.i) object;
    com.google.android.gms.tasks.i taskSource = (com.google.android.gms.tasks.i) response;
    com.google.android.gms.internal.auth_api_phone.g service = (com.google.android.gms.internal.auth_api_phone.g) client.t();
    IInterface callback = new com.google.android.gms.internal.auth_api_phone.a(1, taskSource);
    Parcel data = Parcel.obtain();
    // The interface token is written first, ahead of the callback binder, following the Binder
    // convention that the receiving side checks the descriptor before it reads any arguments.
    data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    data.writeStrongBinder(callback.asBinder());
    // taskSource reaches the service only through the callback built above.
    service.j(data, 1);
  }

  @Override
  public androidx.media3.extractor.F y(int id, int type) {
    // Returns a new m on every call, whatever the id and type.
    return new androidx.media3.extractor.m();
  }
}

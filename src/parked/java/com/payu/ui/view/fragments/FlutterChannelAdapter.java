/*
 * Wraps one untyped target object behind several unrelated callback interfaces, and every method
 * casts target to the single type it needs. An instance is therefore only usable through the
 * methods matching the object it was built with, and a mismatched call throws ClassCastException.
 * The methods a to e forward to the target's own methods, the listener methods pass results on to
 * a view model or listener, and the send methods build event maps for the target's b. onMethodCall
 * decodes Flutter channel calls by name and answers through result: mode 5 serves platform-view
 * requests and every other mode serves spell check. Two further constructors fix the mode
 * themselves, one passing a keyboard channel handler built around this adapter and one building a
 * thread pool as target.
 */
package com.payu.ui.view.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.payu.base.listeners.OnFetchImageListener;
import com.payu.base.listeners.VerifyServiceListener;
import com.payu.base.models.ApiResponse;
import com.payu.base.models.ImageDetails;
import com.payu.checkoutpro.utils.PlatformViewsChannelBridge;
import com.payu.ui.model.listeners.VerificationResultListener;
import com.payu.ui.model.models.VerificationResult;
import com.payu.ui.viewmodel.ImageViewModel;
import com.payu.ui.viewmodel.SpellCheckChannelBridge;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FlutterChannelAdapter implements VerifyServiceListener, OnFetchImageListener, io.flutter.plugin.common.f, io.flutter.plugin.common.o, retrofit2.e {
    // Selects how onMethodCall treats the wrapped target object.
    public final int mode;
    /**
     * Only the constructors assign it here; the mode-4 constructor leaves it null, so methods that
     * dereference it on such an instance throw NullPointerException.
     */
    public Object target;

    /**
     * Stores both values as given without checking that target's type suits mode or the methods
     * that will later be called.
     */
    public FlutterChannelAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Sends the message through the target's a with the caller's reply object; e below reaches the
     * same a with a null reply instead.
     */
    @Override // io.flutter.plugin.common.f
    public final void a(String str, ByteBuffer byteBuffer, io.flutter.plugin.common.e reply) {
        ((io.flutter.embedding.engine.dart.i) this.target).a(str, byteBuffer, reply);
    }

    /**
     * Registers handler with a null task queue, which is the same call d makes when given null as
     * its third argument; both go to the target's d.
     */
    @Override // io.flutter.plugin.common.f
    public final void b(String str, io.flutter.plugin.common.d handler) {
        ((io.flutter.embedding.engine.dart.i) this.target).d(str, handler, null);
    }

    /**
     * Builds a fresh l options object on each call and returns whatever the target's g produces
     * for it, so two calls make two separate requests to g.
     */
    @Override // io.flutter.plugin.common.f
    public final com.google.android.gms.measurement.internal.x c() {
        io.flutter.plugin.common.l options = new io.flutter.plugin.common.l();
        return ((io.flutter.embedding.engine.dart.i) this.target).g(options);
    }

    @Override // io.flutter.plugin.common.f
    public final void d(String str, io.flutter.plugin.common.d handler, com.google.android.gms.measurement.internal.x taskQueue) {
        ((io.flutter.embedding.engine.dart.i) this.target).d(str, handler, taskQueue);
    }

    @Override // io.flutter.plugin.common.f
    public final void e(String str, ByteBuffer byteBuffer) {
        ((io.flutter.embedding.engine.dart.i) this.target).a(str, byteBuffer, null);
    }

    @Override // com.payu.base.listeners.VerifyServiceListener
    public void eligibilityDetails(ApiResponse apiResponse) {
        // A null status yields no VerificationResult and the listener is not called at all;
        // otherwise status, error message and success message are copied as they are, e.g. status
        // FALSE with error text E gives onResult with false and E.
        Boolean status = apiResponse.getStatus();
        VerificationResult verificationResult = status == null ? null : new VerificationResult(status.booleanValue(), apiResponse.getErrorMessage(), apiResponse.getSuccessMessage());
        if (verificationResult == null) {
            return;
        }
        ((VerificationResultListener) this.target).onResult(verificationResult);
    }

    /**
     * Resolves a string resource by its entry name. With a language, a copied Configuration
     * carrying the locale from a.a(language) yields a configuration context whose resources
     * resolve in that locale; with null, the target's base context b is used unchanged.
     */
    public String getLocalizedString(String attribute, String language) {
        Context createPackageContext;
        Context context = ((io.flutter.plugin.localization.a) this.target).b;
        if (language != null) {
            Locale locale = io.flutter.plugin.localization.a.a(language);
            // Copying the current configuration before setLocale leaves the context's own
            // configuration untouched, so only the derived context sees the new locale.
            Configuration configuration = new Configuration(((io.flutter.plugin.localization.a) this.target).b.getResources().getConfiguration());
            configuration.setLocale(locale);
            createPackageContext = ((io.flutter.plugin.localization.a) this.target).b.createConfigurationContext(configuration);
        } else {
            createPackageContext = context;
        }
        // Looks up the name in the app's own package under the "string" type; attribute must match
        // the resource entry name, not its text.
        String packageName = ((io.flutter.plugin.localization.a) this.target).b.getPackageName();
        int identifier = createPackageContext.getResources().getIdentifier(attribute, "string", packageName);
        // getIdentifier returns 0 when no such resource exists, which this method turns into a
        // null result instead of calling getString.
        if (identifier != 0) {
            return createPackageContext.getResources().getString(identifier);
        }
        return null;
    }

    /**
     * Returns target as the response type, which only works when the instance was built with a
     * Type as target.
     */
    @Override // retrofit2.e
    public Type g() {
        return (Type) this.target;
    }

    @Override // retrofit2.e
    public Object h(retrofit2.t call) {
        // The same g object goes both to the callback given to call.i and back to the caller, so
        // whatever the callback records on it is what the caller later reads.
        retrofit2.g future = new retrofit2.g(call);
        call.i(new io.flutter.embedding.engine.systemchannels.d(future));
        return future;
    }

    public void sendBufferingUpdate(long position) {
        HashMap event = com.zalvevio.geolocator.location.i.g("event", "bufferingUpdate");
        // Values hold one two-element list whose first item is 0 and second the position, e.g.
        // position 4000 sends values [[0, 4000]].
        List singletonList = Collections.singletonList(Arrays.asList(0, Long.valueOf(position)));
        event.put("values", singletonList);
        ((io.flutter.plugins.videoplayer.n) this.target).b(event);
    }

    public void sendInitialized(int width, int height, long duration, int rotationCorrection) {
        HashMap event = com.zalvevio.geolocator.location.i.g("event", "initialized");
        androidx.privacysandbox.ads.adservices.java.internal.a.z(width, event, "width", height, "height");
        event.put("duration", Long.valueOf(duration));
        // rotationCorrection is only put when non-zero, so (1920, 1080, 60000, 0) sends no
        // rotationCorrection key at all, while a correction of 90 sends 90.
        if (rotationCorrection != 0) {
            event.put("rotationCorrection", Integer.valueOf(rotationCorrection));
        }
        ((io.flutter.plugins.videoplayer.n) this.target).b(event);
    }

    /**
     * Publishes the generated image details through the target's imageDetails, where whatever
     * observes that field receives them.
     */
    @Override // com.payu.base.listeners.OnFetchImageListener
    public void onImageGenerated(ImageDetails imageDetails) {
        ((ImageViewModel) this.target).imageDetails.setValue(imageDetails);
    }

    @Override // io.flutter.plugin.common.o
    public void onMethodCall(io.flutter.plugin.common.n call, io.flutter.plugin.common.p result) {
        // Only 5 selects the platform-view handling; 4, 9 or any other value falls to the
        // spell-check branch, which casts target to SpellCheckChannelBridge.
        switch (this.mode) {
            case 5:
                PlatformViewsChannelBridge bridge = (PlatformViewsChannelBridge) this.target;
                // With no handler set, the call returns without calling success, error or
                // notImplemented on result.
                if ((io.flutter.plugin.platform.p) bridge.platformViewsHandler != null) {
                    String method = call.a;
                    Object arguments = call.b;
                    // Arguments differ by method: a map for create, resize, setDirection, offset
                    // and dispose, a list for touch, a bare Integer for clearFocus and a Boolean
                    // for synchronizeToNativeViewHierarchy.
                    switch (method) {
                        case "create":
                            Map createArgs = (Map) arguments;
                            // hybrid is true only when the key is present and maps to TRUE; a
                            // missing key counts as false.
                            boolean hybrid = createArgs.containsKey("hybrid") && ((Boolean) createArgs.get("hybrid")).booleanValue();
                            ByteBuffer params = null;
                            // params is optional and stays null when absent; ByteBuffer.wrap
                            // shares the byte array rather than copying it.
                            if (createArgs.containsKey("params")) {
                                params = ByteBuffer.wrap((byte[]) createArgs.get("params"));
                            }
                            try {
                                // Hybrid creation passes zero for top, left, width and height
                                // together with HYBRID_ONLY. It runs s.h(19), s.e,
                                // controller.f(request, false) and s.h(19) in that order, then
                                // answers success with null, so the caller gets no id back.
                                if (hybrid) {
                                    io.flutter.embedding.engine.systemchannels.q reply = (io.flutter.embedding.engine.systemchannels.q) result;
                                    io.flutter.plugin.platform.p handler = (io.flutter.plugin.platform.p) bridge.platformViewsHandler;
                                    io.flutter.embedding.engine.systemchannels.n request = new io.flutter.embedding.engine.systemchannels.n((Integer) createArgs.get("id"), (String) createArgs.get("viewType"), 0.0, 0.0, 0.0, 0.0, (Integer) createArgs.get("direction"), io.flutter.embedding.engine.systemchannels.m.HYBRID_ONLY, params);
                                    io.flutter.plugin.platform.s controller = (io.flutter.plugin.platform.s) handler.b;
                                    io.flutter.plugin.platform.s.h(19);
                                    io.flutter.plugin.platform.s.e(controller, request);
                                    controller.f(request, false);
                                    io.flutter.plugin.platform.s.h(19);
                                    reply.success(null);
                                    return;
                                }
                                boolean containsKey = createArgs.containsKey("hybridFallback");
                                boolean hybridFallback = false;
                                if (containsKey && ((Boolean) createArgs.get("hybridFallback")).booleanValue()) {
                                    hybridFallback = true;
                                }
                                // hybridFallback true picks TEXTURE_WITH_HYBRID_FALLBACK,
                                // otherwise TEXTURE_WITH_VIRTUAL_FALLBACK; as with hybrid, a
                                // missing key counts as false.
                                io.flutter.embedding.engine.systemchannels.m displayMode = hybridFallback ? io.flutter.embedding.engine.systemchannels.m.TEXTURE_WITH_HYBRID_FALLBACK : io.flutter.embedding.engine.systemchannels.m.TEXTURE_WITH_VIRTUAL_FALLBACK;
                                io.flutter.embedding.engine.systemchannels.q reply = (io.flutter.embedding.engine.systemchannels.q) result;
                                io.flutter.plugin.platform.p handler = (io.flutter.plugin.platform.p) bridge.platformViewsHandler;
                                // top and left default to 0.0 when missing, while id, viewType,
                                // width, height and direction are read without defaults.
                                double top = !createArgs.containsKey("top") ? 0.0d : ((Double) createArgs.get("top")).doubleValue();
                                double left = createArgs.containsKey("left") ? ((Double) createArgs.get("left")).doubleValue() : 0.0d;
                                io.flutter.embedding.engine.systemchannels.n request = new io.flutter.embedding.engine.systemchannels.n((Integer) createArgs.get("id"), (String) createArgs.get("viewType"), top, left, (Double) createArgs.get("width"), (Double) createArgs.get("height"), (Integer) createArgs.get("direction"), displayMode, params);
                                long createResult = handler.c(request);
                                // A result of -2 is accepted only when hybrid fallback was
                                // requested, and is then answered with null. Without that request
                                // it raises AssertionError, which the IllegalStateException
                                // handler below does not catch. Any other value is sent back as a
                                // Long, e.g. 7 gives success(7).
                                if (createResult == -2) {
                                    if (hybridFallback) {
                                        reply.success(null);
                                        return;
                                    }
                                    throw new AssertionError("Platform view attempted to fall back to hybrid mode when not requested.");
                                }
                                reply.success(Long.valueOf(createResult));
                                return;
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                io.flutter.embedding.engine.systemchannels.q errorReply = (io.flutter.embedding.engine.systemchannels.q) result;
                                errorReply.error("error", stackTraceString, null);
                                return;
                            }
                        case "resize":
                            Map resizeArgs = (Map) arguments;
                            io.flutter.plugin.platform.p resizeHandler = (io.flutter.plugin.platform.p) bridge.platformViewsHandler;
                            io.flutter.embedding.engine.systemchannels.o resizeRequest = new io.flutter.embedding.engine.systemchannels.o((Integer) resizeArgs.get("id"), (Double) resizeArgs.get("width"), (Double) resizeArgs.get("height"));
                            try {
                                // This branch never answers result itself; result is handed to a
                                // new f object built with it and 6, alongside the resize request,
                                // and any answer comes from there.
                                resizeHandler.k(resizeRequest, new com.zalvevio.geolocator.f((io.flutter.embedding.engine.systemchannels.q) result, 6));
                                return;
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                io.flutter.embedding.engine.systemchannels.q errorReply = (io.flutter.embedding.engine.systemchannels.q) result;
                                errorReply.error("error", stackTraceString, null);
                                return;
                            }
                        case "touch":
                            List touchArgs = (List) arguments;
                            io.flutter.plugin.platform.p touchHandler = (io.flutter.plugin.platform.p) bridge.platformViewsHandler;
                            // The touch list is read by position from index 0 to 15, so it must
                            // hold at least 16 elements. Items 9 and 10 are narrowed from Double
                            // to float, items 5 and 6 are passed untyped, and item 15 is read as
                            // any Number and converted to long.
                            io.flutter.embedding.engine.systemchannels.p touchEvent = new io.flutter.embedding.engine.systemchannels.p((Integer) touchArgs.get(0), (Number) touchArgs.get(1), (Number) touchArgs.get(2), (Integer) touchArgs.get(3), (Integer) touchArgs.get(4), touchArgs.get(5), touchArgs.get(6), (Integer) touchArgs.get(7), (Integer) touchArgs.get(8), (float) ((Double) touchArgs.get(9)).doubleValue(), (float) ((Double) touchArgs.get(10)).doubleValue(), (Integer) touchArgs.get(11), (Integer) touchArgs.get(12), (Integer) touchArgs.get(13), (Integer) touchArgs.get(14), ((Number) touchArgs.get(15)).longValue());
                            try {
                                touchHandler.h(touchEvent);
                                ((io.flutter.embedding.engine.systemchannels.q) result).success(null);
                                return;
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                io.flutter.embedding.engine.systemchannels.q errorReply = (io.flutter.embedding.engine.systemchannels.q) result;
                                errorReply.error("error", stackTraceString, null);
                                return;
                            }
                        case "setDirection":
                            Map directionArgs = (Map) arguments;
                            int directionViewId = ((Integer) directionArgs.get("id")).intValue();
                            int direction = ((Integer) directionArgs.get("direction")).intValue();
                            try {
                                ((io.flutter.plugin.platform.p) bridge.platformViewsHandler).l(directionViewId, direction);
                                ((io.flutter.embedding.engine.systemchannels.q) result).success(null);
                                return;
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                io.flutter.embedding.engine.systemchannels.q errorReply = (io.flutter.embedding.engine.systemchannels.q) result;
                                errorReply.error("error", stackTraceString, null);
                                return;
                            }
                        case "offset":
                            Map offsetArgs = (Map) arguments;
                            io.flutter.plugin.platform.p offsetHandler = (io.flutter.plugin.platform.p) bridge.platformViewsHandler;
                            int offsetViewId = ((Integer) offsetArgs.get("id")).intValue();
                            // top and left must arrive as Double, so the casts fail for other
                            // number types such as Integer.
                            double offsetTop = ((Double) offsetArgs.get("top")).doubleValue();
                            Object offsetLeft = offsetArgs.get("left");
                            try {
                                offsetHandler.g(offsetViewId, offsetTop, ((Double) offsetLeft).doubleValue());
                                ((io.flutter.embedding.engine.systemchannels.q) result).success(null);
                                return;
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                io.flutter.embedding.engine.systemchannels.q errorReply = (io.flutter.embedding.engine.systemchannels.q) result;
                                errorReply.error("error", stackTraceString, null);
                                return;
                            }
                        case "dispose":
                            int disposeViewId = ((Integer) ((Map) arguments).get("id")).intValue();
                            try {
                                ((io.flutter.plugin.platform.p) bridge.platformViewsHandler).e(disposeViewId);
                                ((io.flutter.embedding.engine.systemchannels.q) result).success(null);
                                return;
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                io.flutter.embedding.engine.systemchannels.q errorReply = (io.flutter.embedding.engine.systemchannels.q) result;
                                errorReply.error("error", stackTraceString, null);
                                return;
                            }
                        case "clearFocus":
                            try {
                                // clearFocus receives the view id itself as arguments, not a map
                                // holding it.
                                int focusViewId = ((Integer) arguments).intValue();
                                ((io.flutter.plugin.platform.p) bridge.platformViewsHandler).b(focusViewId);
                                ((io.flutter.embedding.engine.systemchannels.q) result).success(null);
                                return;
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                io.flutter.embedding.engine.systemchannels.q errorReply = (io.flutter.embedding.engine.systemchannels.q) result;
                                errorReply.error("error", stackTraceString, null);
                                return;
                            }
                        case "synchronizeToNativeViewHierarchy":
                            try {
                                io.flutter.plugin.platform.p syncHandler = (io.flutter.plugin.platform.p) bridge.platformViewsHandler;
                                boolean booleanValue = ((Boolean) arguments).booleanValue();
                                io.flutter.plugin.platform.s controller = (io.flutter.plugin.platform.s) syncHandler.b;
                                // The flag is written straight into the controller's q field; no
                                // handler method is called, and the reply follows at once.
                                controller.q = booleanValue;
                                ((io.flutter.embedding.engine.systemchannels.q) result).success(null);
                                return;
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);
                                io.flutter.embedding.engine.systemchannels.q errorReply = (io.flutter.embedding.engine.systemchannels.q) result;
                                errorReply.error("error", stackTraceString, null);
                                return;
                            }
                        default:
                            ((io.flutter.embedding.engine.systemchannels.q) result).notImplemented();
                            return;
                    }
                }
                return;
            default:
                SpellCheckChannelBridge spellCheckBridge = (SpellCheckChannelBridge) this.target;
                // A null spellCheckHandler drops the call without any reply, as in the
                // platform-view branch.
                if ((io.flutter.plugin.editing.f) spellCheckBridge.spellCheckHandler != null) {
                    String method = call.a;
                    Object arguments = call.b;
                    // SpellCheck.initiateSpellCheck is the only method served here; every other
                    // name gets notImplemented.
                    if (!method.equals("SpellCheck.initiateSpellCheck")) {
                        ((io.flutter.embedding.engine.systemchannels.q) result).notImplemented();
                        return;
                    }
                    try {
                        // Arguments are a list with the locale first and the text second. On
                        // success this method sends nothing itself: result is passed on to the
                        // handler's a, and answering is left to it.
                        String locale = (String) ((ArrayList) arguments).get(0);
                        String text = (String) ((ArrayList) arguments).get(1);
                        ((io.flutter.plugin.editing.f) spellCheckBridge.spellCheckHandler).a(locale, text, (io.flutter.embedding.engine.systemchannels.q) result);
                        return;
                    } catch (IllegalStateException e) {
                        // Unlike the platform-view branch, the error message here is the
                        // exception's own message, which may be null, not a stack trace.
                        String message = e.getMessage();
                        ((io.flutter.embedding.engine.systemchannels.q) result).error("error", message, null);
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Mode 4 leaves target null. The constructor creates a channel named "flutter/keyboard" on
     * messenger with codec x.a and passes a new systemchannels.a built around this adapter to the
     * channel's b.
     */
    public FlutterChannelAdapter(io.flutter.plugin.common.f messenger) {
        this.mode = 4;
        io.flutter.embedding.engine.systemchannels.a handler = new io.flutter.embedding.engine.systemchannels.a(this);
        new io.flutter.plugin.common.q(messenger, "flutter/keyboard", io.flutter.plugin.common.x.a, null).b(handler);
    }

    public FlutterChannelAdapter(okhttp3.internal.a threadFactory) {
        this.mode = 9;
        // Zero core threads, Integer.MAX_VALUE as the maximum and a SynchronousQueue that holds no
        // tasks mean each submitted task goes to an idle thread or a new one. Threads left idle
        // for 60 seconds end, and all threads come from the given factory.
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }
}

/*
 * Runs one of many small deferred jobs for unrelated components through a single Runnable. A
 * constructor stores an integer opcode and two untyped operands, and run() switches on the opcode
 * and casts the operands to whatever that branch needs. The branches cover media-player
 * bookkeeping and analytics events, RTSP message handling, provider wiring, executor, future and
 * task completion, a delayed main-thread job, and transaction-listener callbacks. Most branches
 * are one forwarding call; cases 5 and 11 hold most of the logic, and cases 7, 16, 19 and 20
 * delegate to private helpers. Case 27 posts a new instance with opcode 28 to a Handler, so that
 * pair runs as two steps.
 */
package androidx.activity;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import androidx.appcompat.app.U;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.S;
import androidx.media3.common.d0;
import androidx.media3.exoplayer.analytics.f;
import androidx.media3.exoplayer.audio.Q;
import androidx.media3.exoplayer.c0;
import androidx.media3.exoplayer.f0;
import androidx.media3.exoplayer.h0;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.measurement.internal.H1;
import com.google.android.gms.measurement.internal.M0;
import com.google.android.gms.measurement.internal.S0;
import com.google.common.collect.m0;
import com.payu.base.listeners.BaseTransactionListener;
import com.payu.checkoutpro.layers.PayUbizApiLayer;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Runnable that performs one of several small tasks, selected by d, with e and f as its operands.
public final class s implements Runnable {
    /**
     * Second operand. It is read and cast only inside run() according to d, so a wrong type shows
     * up as a ClassCastException when run() executes, not at construction.
     */
    public final Object f;
    /**
     * Set at construction and never changed. Values 0 through 28 have their own branches, and
     * every other value, including negatives, reaches the default branch.
     */
    public final int d;
    /**
     * First operand, in most branches the object whose method gets called. Like f, it is cast only
     * inside run().
     */
    public final Object e;

    /**
     * Stores target in e and argument in f. The third parameter is not stored, so only the opcode
     * and the first two arguments affect run().
     */
    public s(Object target, Object argument, Object unused, int opcode) {
        this.d = opcode;
        this.e = target;
        this.f = argument;
    }

    /**
     * Gives the same result as the four-argument constructor but takes the opcode first; the
     * case-27 branch uses this form to build its case-28 follow-up.
     */
    public s(int opcode, Object target, Object argument) {
        this.d = opcode;
        this.e = target;
        this.f = argument;
    }

    /**
     * Case 7 helper. After touching the counters' monitor, it reaches the analytics collector
     * through the component listener's player and reports event type 1013, using an event time
     * built from the collector's g.f_2 value.
     */
    private final void a() {
        androidx.media3.exoplayer.audio.n eventDispatcher = (androidx.media3.exoplayer.audio.n) this.e;
        androidx.media3.exoplayer.e decoderCounters = (androidx.media3.exoplayer.e) this.f;
        eventDispatcher.getClass();
        // Synchronizes with writers of the counters before they are read.
        synchronized (decoderCounters) {
        }
        androidx.media3.exoplayer.C componentListener = eventDispatcher.c;
        int sdkInt = androidx.media3.common.util.u.a_3;
        f analyticsCollector = componentListener.a.u_2;
        androidx.media3.exoplayer.analytics.a eventTime = analyticsCollector.G((androidx.media3.exoplayer.source.z) analyticsCollector.g.f_2);
        analyticsCollector.J(eventTime, 1013, new androidx.media3.exoplayer.analytics.c(7));
    }

    /**
     * Case 16 helper. It follows the same path as a(), but reports event 1020 with a payload that
     * carries both the event time and the counters. It then sets the player's O field to null;
     * case 15 is the branch that sets that field.
     */
    private final void b() {
        androidx.media3.exoplayer.audio.n eventDispatcher = (androidx.media3.exoplayer.audio.n) this.e;
        androidx.media3.exoplayer.e decoderCounters = (androidx.media3.exoplayer.e) this.f;
        eventDispatcher.getClass();
        // Synchronizes with writers of the counters before they are read.
        synchronized (decoderCounters) {
        }
        androidx.media3.exoplayer.C componentListener = eventDispatcher.c;
        int sdkInt = androidx.media3.common.util.u.a_3;
        androidx.media3.exoplayer.F player = componentListener.a;
        f analyticsCollector = player.u_2;
        androidx.media3.exoplayer.analytics.a eventTime = analyticsCollector.G((androidx.media3.exoplayer.source.z) analyticsCollector.g.f_2);
        analyticsCollector.J(eventTime, 1020, new androidx.core.view.inputmethod.d(eventTime, decoderCounters, 8));
        player.O = null;
    }

    /**
     * Case 19 helper, which installs a provider at most once. A second call fails the sentinel
     * check with IllegalStateException. Otherwise the pending handler is taken out and the new
     * provider is stored under the provider's lock, so other code synchronized on it never sees a
     * cleared without b being set.
     */
    private final void c() {
        com.google.firebase.components.p deferredProvider = (com.google.firebase.components.p) this.e;
        com.google.firebase.inject.a provider = (com.google.firebase.inject.a) this.f;
        // The only state that accepts a provider is b still being the shared sentinel p.d; after
        // the first call b holds the provider and the check fails.
        if (deferredProvider.b != com.google.firebase.components.p.d) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        androidx.media3.exoplayer.text.b pendingHandler;
        synchronized (deferredProvider) {
            pendingHandler = deferredProvider.a;
            deferredProvider.a = null;
            deferredProvider.b = provider;
        }
        pendingHandler.getClass();
    }

    /**
     * Case 20 helper. While b is null the provider itself is queued in a; once b exists, the
     * provider is resolved at once with get() and the value is added to b. Holding the set's lock
     * makes the null test and the add a single step, so other synchronized code on the set cannot
     * change b between them.
     */
    private final void d() {
        com.google.firebase.components.o providerSet = (com.google.firebase.components.o) this.e;
        com.google.firebase.inject.a provider = (com.google.firebase.inject.a) this.f;
        synchronized (providerSet) {
            if (providerSet.b == null) {
                providerSet.a.add(provider);
            } else {
                providerSet.b.add(provider.get());
            }
        }
    }

    /**
     * Exactly one branch runs per call, and each returns after its work. Exceptions from the
     * called code propagate unless a branch catches them, as cases 6, 11, 12, 23 and 25 do.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // These two locals are used only by case 5. The sentinel -9223372036854775807 is the
        // position passed to R whenever no discontinuity is computed.
        long startPositionUs = -9223372036854775807L;
        boolean discontinuity = false;
        switch (this.d) {
            case 0:
                t._access$addObserverForBackInvoker((androidx.fragment.app.M) this.e, (M) this.f);
                return;
            case 1:
                // Case 1 runs one command on behalf of the executor held in e.
                Runnable command = (Runnable) this.f;
                U serialExecutor = (U) this.e;
                serialExecutor.getClass();
                try {
                    command.run();
                    return;
                } finally {
                    // Because this is in a finally block, serialExecutor.a() runs whether command
                    // returns or throws; an exception still propagates after it.
                    serialExecutor.a();
                }
            case 2:
                ((androidx.core.content.res.b) this.e).k((Typeface) this.f);
                return;
            case 3:
                DispatchQueue.a((DispatchQueue) this.e, (Runnable) this.f);
                return;
            // Case 4 evaluates d() on e first, then passes the result to f's a().
            case 4:
                ((androidx.media3.exoplayer.upstream.f) this.f).a(((androidx.media3.common.util.l) this.e).d());
                return;
            case 5:
                // Case 5 applies a batched update. G is reduced by the update's b, and the rest
                // runs only when the result is zero. For example, with G at 3, an update with b of
                // 2 leaves 1 and returns; a later update with b of 1 reaches 0 and is applied.
                androidx.media3.exoplayer.F player = (androidx.media3.exoplayer.F) this.e;
                androidx.media3.exoplayer.I playbackInfoUpdate = (androidx.media3.exoplayer.I) this.f;
                int pendingOperationAcks = player.G - playbackInfoUpdate.b;
                player.G = pendingOperationAcks;
                if (playbackInfoUpdate.d) {
                    player.H = playbackInfoUpdate.e;
                    player.I = true;
                }
                if (pendingOperationAcks == 0) {
                    androidx.media3.common.U timeline = ((c0) playbackInfoUpdate.f).a;
                    // When the player's previous timeline had items and the new one is empty, h0
                    // and i0 are reset to -1 and 0 before the update is applied.
                    if (!player.g0.a.p() && timeline.p()) {
                        player.h0 = -1;
                        player.i0 = 0L;
                    }
                    if (!timeline.p()) {
                        // The new timeline's h array must have one entry per element of r_2, which
                        // j asserts. Entry i is written into element i's b field, so the two lists
                        // must be in the same order.
                        List timelines = Arrays.asList(((h0) timeline).h);
                        androidx.media3.common.util.a.j(timelines.size() == player.r_2.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((androidx.media3.exoplayer.E) player.r_2.get(index)).b = (androidx.media3.common.U) timelines.get(index);
                        }
                    }
                    if (player.I) {
                        if (!((c0) playbackInfoUpdate.f).b.equals(player.g0.b) || ((c0) playbackInfoUpdate.f).d != player.g0.s) {
                            discontinuity = true;
                        }
                        if (discontinuity) {
                            // When the timeline is empty or b.b() is true, d is used directly.
                            // Otherwise the period for b.a is filled into the reused q_2 object
                            // and its e offset is added; for example, d of 2000000 and e of 500000
                            // give 2500000.
                            if (timeline.p() || ((c0) playbackInfoUpdate.f).b.b()) {
                                startPositionUs = ((c0) playbackInfoUpdate.f).d;
                            } else {
                                c0 playbackInfo = (c0) playbackInfoUpdate.f;
                                S period = player.q_2;
                                timeline.g(playbackInfo.b.a, period);
                                startPositionUs = playbackInfo.d + period.e;
                            }
                        }
                    } else {
                        startPositionUs = -9223372036854775807L;
                        discontinuity = false;
                    }
                    player.I = false;
                    player.R((c0) playbackInfoUpdate.f, 1, discontinuity, player.H, startPositionUs, -1);
                    return;
                }
                return;
            case 6:
                // Case 6 delivers a message on the current thread through its a_3 target, passing
                // the message's d and e.
                f0 playerMessage = (f0) this.f;
                ((androidx.media3.exoplayer.L) this.e).getClass();
                try {
                    // The empty synchronized block acquires and releases the message's monitor
                    // before its fields are read, pairing with writers that hold that monitor.
                    synchronized (playerMessage) {
                    }
                    try {
                        playerMessage.a_3.b(playerMessage.d, playerMessage.e);
                        return;
                    } finally {
                        // b(true) is called on both success and failure, before the catch below
                        // sees any error.
                        playerMessage.b(true);
                    }
                } catch (androidx.media3.exoplayer.l deliveryError) {
                    // An l thrown during delivery is logged under the tag and rethrown wrapped in
                    // RuntimeException, so it escapes run().
                    androidx.media3.common.util.a.o("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", deliveryError);
                    throw new RuntimeException(deliveryError);
                }
            case 7:
                a();
                return;
            case 8:
                // Case 8 forwards an audio event by posting a new m, built with selector 2, to the
                // Handler of the renderer's dispatcher.
                androidx.media3.exoplayer.audio.O audioEvent = (androidx.media3.exoplayer.audio.O) this.f;
                Q audioRenderer = (Q) ((androidx.appcompat.app.v) this.e).d_2;
                androidx.media3.exoplayer.audio.n audioDispatcher = audioRenderer.I0;
                Handler eventHandler = audioDispatcher.b;
                // When the dispatcher has no Handler, the event is dropped and run() returns
                // normally.
                if (eventHandler != null) {
                    eventHandler.post(new androidx.media3.exoplayer.audio.m(audioDispatcher, audioEvent, 2));
                    return;
                }
                return;
            case 9:
                // Case 9 finds, in the holder's g collection, the entry keyed by the p of f and
                // calls c(true) on it.
                com.google.firebase.platforminfo.d callbackHolder = ((androidx.media3.exoplayer.hls.r) this.e).f;
                ((androidx.media3.exoplayer.hls.playlist.b) ((androidx.media3.exoplayer.hls.l) callbackHolder.e_3).e_3.g.get(((androidx.media3.exoplayer.hls.k) this.f).p)).c(true);
                return;
            case 10:
                // Case 10 clears l before calling d with the URI, so d already sees the flag as
                // false.
                androidx.media3.exoplayer.hls.playlist.b playlistBundle = (androidx.media3.exoplayer.hls.playlist.b) this.e;
                playlistBundle.l = false;
                playlistBundle.d((Uri) this.f);
                return;
            case 11: {
                // Case 11 handles one RTSP message given as its list of lines. If the first line
                // matches the status-line pattern, it is treated as a reply and matched to a
                // pending request by CSeq. Otherwise it must match the request pattern, and the
                // server's request is answered with 405.
                retrofit2.K responseHandler = (retrofit2.K) this.e;
                com.google.common.collect.N lines = (com.google.common.collect.N) this.f;
                androidx.media3.exoplayer.rtsp.n client = (androidx.media3.exoplayer.rtsp.n) responseHandler.f_2;
                client.getClass();
                Pattern requestLinePattern = androidx.media3.exoplayer.rtsp.B.a_3;
                CharSequence firstLine = (CharSequence) lines.get(0);
                if (androidx.media3.exoplayer.rtsp.B.b.matcher(firstLine).matches()) {
                    // A status line: this is the response to one of the client's requests.
                    CharSequence statusLine = (CharSequence) lines.get(0);
                    Matcher statusMatcher = androidx.media3.exoplayer.rtsp.B.b.matcher(statusLine);
                    androidx.media3.common.util.a.e(statusMatcher.matches());
                    String statusCodeText = statusMatcher.group(1);
                    statusCodeText.getClass();
                    int statusCode = Integer.parseInt(statusCodeText);
                    // The first empty line splits headers from body, and e asserts it comes after
                    // the first line. Example: lines status, CSeq, empty, "v=0" give bodyStart 2,
                    // headers [CSeq] and body "v=0", joined with B.h.
                    int bodyStart = lines.indexOf("");
                    androidx.media3.common.util.a.e(bodyStart > 0);
                    List headerLines = lines.subList(1, bodyStart);
                    com.google.android.gms.auth.api.signin.internal.i headersBuilder = new com.google.android.gms.auth.api.signin.internal.i(10);
                    headersBuilder.t(headerLines);
                    androidx.media3.exoplayer.rtsp.o headers = new androidx.media3.exoplayer.rtsp.o(headersBuilder);
                    String body = new com.google.common.base.i(androidx.media3.exoplayer.rtsp.B.h, 0)
                            .b((List) lines.subList(bodyStart + 1, lines.size()));
                    androidx.core.content.res.d response = new androidx.core.content.res.d(statusCode, headers, body);
                    androidx.media3.exoplayer.rtsp.o responseHeaders = (androidx.media3.exoplayer.rtsp.o) response.f_2;
                    String cSeqText = responseHeaders.c("CSeq");
                    // CSeq must be present because it keys the client's pending-request table; a
                    // reply whose CSeq has no pending entry is ignored.
                    androidx.media3.common.util.a.h(cSeqText);
                    int cSeq = Integer.parseInt(cSeqText);
                    androidx.media3.exoplayer.rtsp.C request = (androidx.media3.exoplayer.rtsp.C) androidx.media3.exoplayer.rtsp.n.e(client).get(cSeq);
                    if (request != null) {
                        // The entry is removed before the status is handled, so a second reply
                        // with the same CSeq finds nothing and is ignored.
                        androidx.media3.exoplayer.rtsp.n.e(client).remove(cSeq);
                        int status = response.e;
                        int method = request.b;
                        Exception error;
                        try {
                            if (status != 200) {
                                // On 301 or 302, r is set to 0 unless it is -1, k and m are
                                // recomputed from the Location URI, and the request is sent again
                                // through a(client).o. Without a Location header, the error goes
                                // to client.d.I and nothing is retried.
                                if (status == 301 || status == 302) {
                                    // Redirect: retry against the new location.
                                    if (client.r != -1) {
                                        client.r = 0;
                                    }
                                    String location = responseHeaders.c("Location");
                                    if (location == null) {
                                        client.d.I("Redirection without new location.", null);
                                        return;
                                    }
                                    Uri redirectUri = Uri.parse(location);
                                    client.k = androidx.media3.exoplayer.rtsp.B.f(redirectUri);
                                    client.m = androidx.media3.exoplayer.rtsp.B.d(redirectUri);
                                    androidx.media3.exoplayer.rtsp.n.a(client)
                                            .o(androidx.media3.exoplayer.rtsp.n.b(client), client.n);
                                    return;
                                }
                                if (status == 461) {
                                    // The message is the method name followed by the status. The
                                    // request's own Transport header, not the reply's, chooses the
                                    // error type: method 10 without "TCP" gets u, and every other
                                    // case gets dash.a.
                                    String message = androidx.media3.exoplayer.rtsp.B.h(method) + " " + status;
                                    String transport = request.c.c("Transport");
                                    androidx.media3.common.util.a.h(transport);
                                    androidx.media3.exoplayer.rtsp.n.d(client,
                                            method == 10 && !transport.contains("TCP")
                                                    ? new androidx.media3.exoplayer.rtsp.u(message)
                                                    : new androidx.media3.exoplayer.dash.a(message));
                                    return;
                                }
                                // A 401 is retried only when m is set and t is false. Because t is
                                // set to true after the retry, a second 401 falls through to the
                                // generic error below.
                                if (status == 401 && client.m != null && !client.t) {
                                    // Unauthorized: pick an authentication scheme and retry once.
                                    responseHeaders.getClass();
                                    String authHeaderName = androidx.media3.exoplayer.rtsp.o.b("WWW-Authenticate");
                                    com.google.common.collect.N authHeaders = responseHeaders.a.e(authHeaderName);
                                    if (authHeaders.isEmpty()) {
                                        throw androidx.media3.common.J.b("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Each WWW-Authenticate value is parsed in order into q, and
                                    // the loop stops at the first one whose a_3 is 2. If none
                                    // reaches 2, q keeps the parse of the last value; with three
                                    // values, for example, it holds the third.
                                    for (int i = 0; i < authHeaders.size(); i++) {
                                        client.q = androidx.media3.exoplayer.rtsp.B.e((String) authHeaders.get(i));
                                        if (client.q.a_3 == 2) {
                                            break;
                                        }
                                    }
                                    androidx.media3.exoplayer.rtsp.n.a(client).n();
                                    client.t = true;
                                    return;
                                }
                                // Any other non-200 status ends in d(client, ...) with a message
                                // such as the method name followed by " 404".
                                androidx.media3.exoplayer.rtsp.n.d(client,
                                        new androidx.media3.exoplayer.dash.a(androidx.media3.exoplayer.rtsp.B.h(method) + " " + status));
                                return;
                            }
                            // For 200, the request's method chooses the handler. Methods 1, 3, 7,
                            // 8, 9, 11 and 12 need nothing more. An unlisted method throws
                            // IllegalStateException, which the catches below do not intercept.
                            switch (method) {
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    return;
                                case 2:
                                    // Method 2 passes the reply headers and the body parsed by H.a
                                    // to B.
                                    responseHandler.B(new M0(8, responseHeaders, androidx.media3.exoplayer.rtsp.H.a((String) response.g_2)));
                                    return;
                                case 4:
                                    // Method 4 parses the Public header's value with B.b and hands
                                    // the result to C.
                                    responseHandler.C(new androidx.appcompat.app.K(androidx.media3.exoplayer.rtsp.B.b(responseHeaders.c("Public"))));
                                    return;
                                case 5:
                                    responseHandler.D();
                                    return;
                                case 6: {
                                    // For method 6, a missing Range header falls back to D.c;
                                    // otherwise the header is parsed with D.a.
                                    String range = responseHeaders.c("Range");
                                    androidx.media3.exoplayer.rtsp.D timing = range == null
                                            ? androidx.media3.exoplayer.rtsp.D.c
                                            : androidx.media3.exoplayer.rtsp.D.a(range);
                                    m0 rtpInfos;
                                    try {
                                        String rtpInfo = responseHeaders.c("RTP-Info");
                                        rtpInfos = rtpInfo == null ? com.google.common.collect.N.t()
                                                : androidx.media3.exoplayer.rtsp.E.a(androidx.media3.exoplayer.rtsp.n.b(client), rtpInfo);
                                    } catch (androidx.media3.common.J malformedRtpInfo) {
                                        rtpInfos = com.google.common.collect.N.t();
                                    }
                                    responseHandler.E(new M0(timing, rtpInfos));
                                    return;
                                }
                                case 10: {
                                    // Method 10 requires both Session and Transport, but only
                                    // Session is parsed and passed to F.
                                    String session = responseHeaders.c("Session");
                                    String transport = responseHeaders.c("Transport");
                                    if (session == null || transport == null) {
                                        throw androidx.media3.common.J.b("Missing mandatory session or transport header", null);
                                    }
                                    androidx.media3.exoplayer.audio.I sessionHeader = androidx.media3.exoplayer.rtsp.B.c(session);
                                    responseHandler.F(new jmjou.c(sessionHeader, 10));
                                    return;
                                }
                                default:
                                    throw new IllegalStateException();
                            }
                        } catch (androidx.media3.common.J parseError) {
                            error = parseError;
                        } catch (IllegalArgumentException invalidArgument) {
                            error = invalidArgument;
                        }
                        androidx.media3.exoplayer.rtsp.n.d(client, new androidx.media3.exoplayer.dash.a(error));
                    }
                } else {
                    // A request line: the server sent a request, which is answered with 405.
                    CharSequence requestLine = (CharSequence) lines.get(0);
                    // The method name is parsed with B.a and the URI with Uri.parse, and the body
                    // is joined the same way as for replies.
                    Matcher requestMatcher = androidx.media3.exoplayer.rtsp.B.a_3.matcher(requestLine);
                    androidx.media3.common.util.a.e(requestMatcher.matches());
                    String methodName = requestMatcher.group(1);
                    methodName.getClass();
                    androidx.media3.exoplayer.rtsp.B.a(methodName);
                    String requestUri = requestMatcher.group(2);
                    requestUri.getClass();
                    Uri.parse(requestUri);
                    int bodyStart = lines.indexOf("");
                    androidx.media3.common.util.a.e(bodyStart > 0);
                    List headerLines = lines.subList(1, bodyStart);
                    com.google.android.gms.auth.api.signin.internal.i headersBuilder = new com.google.android.gms.auth.api.signin.internal.i(10);
                    headersBuilder.t(headerLines);
                    androidx.media3.exoplayer.rtsp.o requestHeaders = headersBuilder.w();
                    new com.google.common.base.i(androidx.media3.exoplayer.rtsp.B.h, 0)
                            .b((List) lines.subList(bodyStart + 1, lines.size()));
                    String cSeqText = requestHeaders.c("CSeq");
                    // CSeq is required, since the 405 reply has to echo it; a request without it
                    // throws here and is not answered.
                    cSeqText.getClass();
                    int cSeq = Integer.parseInt(cSeqText);
                    androidx.core.content.res.d messageSender = client.j;
                    androidx.media3.exoplayer.rtsp.n senderClient = (androidx.media3.exoplayer.rtsp.n) messageSender.g_2;
                    // The reply carries status 405, an empty body, and headers built from
                    // senderClient's f and n plus the received CSeq.
                    androidx.core.content.res.d response = new androidx.core.content.res.d(405,
                            new com.google.android.gms.auth.api.signin.internal.i(senderClient.f, senderClient.n, cSeq).w(), "");
                    androidx.media3.exoplayer.rtsp.o responseHeaders = (androidx.media3.exoplayer.rtsp.o) response.f_2;
                    androidx.media3.common.util.a.e(responseHeaders.c("CSeq") != null);
                    com.google.common.collect.J responseLines = new com.google.common.collect.J();
                    int status = response.e;
                    Integer statusCode = status;
                    String reasonPhrase;
                    // Maps the status to its reason phrase, so 405 yields "Method Not Allowed".
                    // Any code not listed throws IllegalArgumentException.
                    switch (status) {
                        case 200:
                            reasonPhrase = "OK";
                            break;
                        case 301:
                            reasonPhrase = "Move Permanently";
                            break;
                        case 302:
                            reasonPhrase = "Move Temporarily";
                            break;
                        case 400:
                            reasonPhrase = "Bad Request";
                            break;
                        case 401:
                            reasonPhrase = "Unauthorized";
                            break;
                        case 404:
                            reasonPhrase = "Not Found";
                            break;
                        case 405:
                            reasonPhrase = "Method Not Allowed";
                            break;
                        case 454:
                            reasonPhrase = "Session Not Found";
                            break;
                        case 455:
                            reasonPhrase = "Method Not Valid In This State";
                            break;
                        case 456:
                            reasonPhrase = "Header Field Not Valid";
                            break;
                        case 457:
                            reasonPhrase = "Invalid Range";
                            break;
                        case 461:
                            reasonPhrase = "Unsupported Transport";
                            break;
                        case 500:
                            reasonPhrase = "Internal Server Error";
                            break;
                        case 505:
                            reasonPhrase = "RTSP Version Not Supported";
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                    // The lines are a status line such as "RTSP/1.0 405 Method Not Allowed", then
                    // one "name: value" line per header value, an empty line, and the body.
                    responseLines.d(androidx.media3.common.util.u.n("%s %s %s", "RTSP/1.0", statusCode, reasonPhrase));
                    com.google.common.collect.O headerMap = responseHeaders.a();
                    Iterator headerNames = headerMap.d().m_3();
                    while (headerNames.hasNext()) {
                        String headerName = (String) headerNames.next();
                        com.google.common.collect.N headerValues = headerMap.e(headerName);
                        for (int i = 0; i < headerValues.size(); i++) {
                            responseLines.d(androidx.media3.common.util.u.n("%s: %s", headerName, headerValues.get(i)));
                        }
                    }
                    responseLines.d("");
                    responseLines.d((String) response.g_2);
                    m0 responseMessage = responseLines.h();
                    // The finished line list is handed to senderClient.l.b.
                    senderClient.l.b(responseMessage);
                    // e is raised to at least one past the received CSeq. For example, with e at
                    // 3, CSeq 7 makes it 8, while CSeq 1 leaves it at 3.
                    messageSender.e = Math.max(messageSender.e, cSeq + 1);
                }
                return;
            }
            case 12:
                // Case 12 writes the payload to sender.d. An exception from the write is caught,
                // and run() returns in both branches of the catch, so the error does not
                // propagate.
                androidx.media3.exoplayer.rtsp.y sender = (androidx.media3.exoplayer.rtsp.y) this.e;
                byte[] payload = (byte[]) this.f;
                sender.getClass();
                try {
                    sender.d.write(payload);
                    return;
                } catch (Exception writeError) {
                    if (sender.g.i) {
                        return;
                    }
                    retrofit2.K messageListener = sender.g.d;
                    return;
                }
            case 13:
                // Case 13 installs a seek map. When icy headers are present, C gets a new r
                // holding the sentinel -9223372036854775807 instead of seekMap.
                androidx.media3.exoplayer.source.N mediaPeriod = (androidx.media3.exoplayer.source.N) this.e;
                androidx.media3.extractor.z seekMap = (androidx.media3.extractor.z) this.f;
                androidx.media3.extractor.metadata.icy.b icyHeaders = mediaPeriod.u_2;
                mediaPeriod.C = icyHeaders != null ? new androidx.media3.extractor.r(-9223372036854775807L) : seekMap;
                mediaPeriod.D = seekMap.k();
                // E is true only when J_2 is false and seekMap.k() returns that sentinel; F is
                // then 7, and otherwise 1.
                mediaPeriod.E = (mediaPeriod.J_2 || seekMap.k() != -9223372036854775807L) ? false : true;
                mediaPeriod.F = mediaPeriod.E ? 7 : 1;
                // When y is set, j.x is called with the duration, g()'s result and E. Otherwise
                // x() is called instead.
                if (mediaPeriod.y) {
                    long durationUs = mediaPeriod.D;
                    boolean seekable = seekMap.g();
                    boolean isLive = mediaPeriod.E;
                    mediaPeriod.j.x(durationUs, seekable, isLive);
                    return;
                }
                mediaPeriod.x();
                return;
            case 14:
                // Case 14 stores the new size in e0 before queueing event 25 on o_2 with a B that
                // wraps the size.
                androidx.media3.exoplayer.audio.n sizeDispatcher = (androidx.media3.exoplayer.audio.n) this.e;
                sizeDispatcher.getClass();
                int sdkLevel = androidx.media3.common.util.u.a_3;
                androidx.media3.exoplayer.C sizeListener = sizeDispatcher.c;
                d0 videoSize = (d0) this.f;
                androidx.media3.exoplayer.F sizePlayer = sizeListener.a;
                sizePlayer.e0 = videoSize;
                sizePlayer.o_2.e(25, new androidx.media3.exoplayer.B(videoSize));
                return;
            case 15:
                // Case 15 stores the format in O and reports analytics event 1017 using the
                // collector's I() event time; case 16 sets O back to null after its own event.
                androidx.media3.exoplayer.audio.n formatDispatcher = (androidx.media3.exoplayer.audio.n) this.e;
                formatDispatcher.getClass();
                int formatSdkLevel = androidx.media3.common.util.u.a_3;
                androidx.media3.exoplayer.C formatListener = formatDispatcher.c;
                androidx.media3.common.r format = (androidx.media3.common.r) this.f;
                androidx.media3.exoplayer.F formatPlayer = formatListener.a;
                formatPlayer.O = format;
                f formatCollector = formatPlayer.u_2;
                androidx.media3.exoplayer.analytics.a formatEventTime = formatCollector.I();
                formatCollector.J(formatEventTime, 1017, new androidx.media3.exoplayer.analytics.c(9));
                return;
            case 16:
                b();
                return;
            case 17:
                // Case 17 schedules work on the main looper. On API 28 and above the Handler comes
                // from profileinstaller.g.a; on older versions a plain Handler is created.
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.e;
                initializer.getClass();
                Handler mainHandler = Build.VERSION.SDK_INT >= 28
                        ? androidx.profileinstaller.g.a(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the jitter is 0 to 999 ms and the total delay is
                // 5000 to 5999 ms; a draw of 250 gives 5250.
                int delayJitter = new Random().nextInt(Math.max(1000, 1));
                mainHandler.postDelayed(new androidx.appcompat.app.r((Context) this.f, 1), delayJitter + 5000);
                return;
            case 18:
                // Case 18 tells JobScheduler that the job in f is finished. false is the
                // wantsReschedule argument, so the job is not rescheduled. Reading d into
                // schedulerState does not affect the call.
                int schedulerState = JobInfoSchedulerService.d;
                ((JobInfoSchedulerService) this.e).jobFinished((JobParameters) this.f, false);
                return;
            case 19:
                c();
                return;
            case 20:
                d();
                return;
            // Case 21 passes the event in f to the handler that is the key of the map entry in e.
            case 21:
                ((com.google.firebase.events.b) ((Map.Entry) this.e).getKey()).a((com.google.firebase.events.a) this.f);
                return;
            case 22:
                // Case 22 sets up the current thread before running the wrapped task: its priority
                // comes from c, and StrictMode policy d is applied only when it is non-null. Both
                // settings stay on the thread after the task returns.
                com.google.firebase.concurrent.a threadConfig = (com.google.firebase.concurrent.a) this.e;
                android.os.Process.setThreadPriority(threadConfig.c);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.f).run();
                return;
            case 23:
                // Case 23 completes the future held in f's e with the callable's result or with
                // the exception it throws; checked and unchecked exceptions take the same path.
                Callable callable = (Callable) this.e;
                androidx.concurrent.futures.h future = (com.google.firebase.concurrent.h) ((androidx.appcompat.app.K) this.f).e;
                try {
                    future.j(callable.call());
                    return;
                } catch (Exception callError) {
                    future.k(callError);
                    return;
                }
            case 24:
                ((S0) this.e).a((Intent) this.f);
                return;
            case 25:
                // Case 25 likewise resolves the task completion with a()'s result, or fails it
                // with the exception a() throws.
                com.google.android.gms.tasks.i taskCompletion = (com.google.android.gms.tasks.i) this.f;
                try {
                    taskCompletion.b(((com.google.firebase.messaging.r) this.e).a());
                    return;
                } catch (Exception fetchError) {
                    taskCompletion.a(fetchError);
                    return;
                }
            case 26:
                // Case 26 only moves the task's state to FINISHED.
                com.payu.assetprovider.task.a assetTask = (com.payu.assetprovider.task.a) this.e;
                assetTask.getClass();
                assetTask.a_3 = com.payu.assetprovider.task.base.a.FINISHED;
                return;
            case 27:
                // Case 27 invokes the producer in e on the current thread, then posts a case-28
                // instance carrying the result to the Handler stored in f's f_2.
                androidx.fragment.app.H nextState = (androidx.fragment.app.H) ((androidx.datastore.preferences.b) this.e).invoke();
                H1 apiCallbacks = (H1) this.f;
                ((Handler) apiCallbacks.f_2).post(new s(28, apiCallbacks, nextState));
                return;
            case 28:
                // Case 28 delivers the next state only when both the owner in e_3 and its base
                // transaction listener exist, then stops the worker.
                H1 handlerHolder = (H1) this.e;
                androidx.appcompat.app.v listenerOwner = (androidx.appcompat.app.v) handlerHolder.e_3;
                if (listenerOwner != null) {
                    BaseTransactionListener baseTransactionListener = ((PayUbizApiLayer) listenerOwner.d_2)
                            .getBaseTransactionListener$one_payu_biz_sdk_wrapper_android_release();
                    if (baseTransactionListener != null) {
                        baseTransactionListener.loadNextState((androidx.fragment.app.H) this.f);
                    }
                }
                // The worker is stopped after delivery whether or not a listener got the state.
                // quitSafely lets messages that are already due finish and drops later-dated ones.
                Handler workerHandler = (Handler) handlerHolder.g_2;
                if (workerHandler != null) {
                    Looper looper = workerHandler.getLooper();
                    if (looper != null) {
                        looper.quitSafely();
                        return;
                    }
                    return;
                }
                return;
            default:
                // The default branch covers every opcode above 28 and any negative one, passing
                // both operands to the static a on PayUbizApiLayer.
                PayUbizApiLayer.a((PayUbizApiLayer) this.e, (kotlin.jvm.functions.l) this.f);
                return;
        }
    }
}

/*
 * Filters SMS Retriever broadcasts and hands a successful result to whichever callbacks a screen
 * has set. onReceive reads onSmsReceived and listener when a broadcast arrives, so a screen must
 * assign them before then. The message text goes to the function and the consent intent to the
 * listener.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives what the SMS Retriever finds: the text of the message that carries the one-time password
 * (for a screen that started the retriever), or the intent that asks the user to share it (for a
 * screen that started the user-consent flow).
 */
public class SmsReceiver extends BroadcastReceiver {

    /** Hands on the user-consent intent. */
    public interface Listener {
        void onSuccess(Intent intent);
    }

    public Function1<String, Unit> onSmsReceived;
    public Listener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Other actions, or a broadcast without extras, are ignored.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || extras == null) return;
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // A non-success status, such as a timeout, reaches neither callback.
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) return;
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (message != null && onSmsReceived != null) onSmsReceived.invoke(message);
        Intent consent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
        // Each callback is optional and is skipped when null; one broadcast that carries both
        // extras reaches both.
        if (consent != null && listener != null) listener.onSuccess(consent);
    }
}

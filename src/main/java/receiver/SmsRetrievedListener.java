package receiver;

/** The user-consent intent of an OTP message, as one screen names the receiver's listener. */
public interface SmsRetrievedListener extends SmsReceiver.Listener {
}

/*
 * Builds objects of many parcelable types from a Parcel through one Parcelable.Creator whose
 * target type is chosen by the int given at construction, and writes the fields of a g into a
 * Parcel. createFromParcel and newArray switch on that same int: values 0 to 28 each pick one
 * type, and every other value falls to the default branch in both. Every read branch except 0
 * loops up to an end bound, reads a header int per field, and keeps the low 16 bits as the field
 * id. Known ids fill locals that start at defaults, and the object is then built from those
 * locals. The static writer emits the ids that case 27 reads back.
 */
package androidx.versionedparcelable;

import android.accounts.Account;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.e;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.D;
import com.google.android.gms.common.internal.I;
import com.google.android.gms.common.internal.g;
import com.google.android.gms.common.internal.m;
import com.google.android.gms.common.internal.o;
import com.google.android.gms.common.internal.p;
import com.google.android.gms.common.internal.t;
import com.google.android.gms.common.internal.u;
import com.payu.phonepe.f;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One instance serves one type, picked once by a_3. Code that needs a creator for another type
 * creates a new instance with another selector value.
 */
public final class a implements Parcelable.Creator {
    /**
     * Selector read by both createFromParcel and newArray. It is final, so an instance never
     * changes which type it builds or sizes arrays for.
     */
    public final int a_3;

    /**
     * Any int is accepted without a range check. Values outside 0 to 28, negative ones included,
     * reach the default branch of both switches and build
     * com.google.android.gms.common.moduleinstall.b.
     */
    public a(int i) {
        this.a_3 = i;
    }

    /**
     * Writes request field by field, each tagged with an id. The flags argument goes only to the
     * calls for ids 6, 8, 10 and 11 and not to the int, string, binder or boolean writes. The ids
     * and value kinds written here are the ones case 27 of createFromParcel reads back, so
     * renumbering a field or changing its kind needs the same change on both sides.
     */
    public static void a(g request, Parcel dest, int flags) {
        // The returned value is kept and handed to f.K after the last field. Any new field write
        // must sit between these two calls so that the pair still brackets all fields.
        int start = f.I(dest, 20293);
        // Each plain int field is preceded by f.L with its id and 4, which equals the byte width
        // of the writeInt that follows. Ids 1, 2 and 3 carry d, e and f in that order, and case 27
        // reads them into firstInt, secondInt and thirdInt.
        f.L(dest, 1, 4);
        dest.writeInt(request.d);
        f.L(dest, 2, 4);
        dest.writeInt(request.e);
        f.L(dest, 3, 4);
        dest.writeInt(request.f);
        // Id 4 is the string g. The same call with false as last argument also writes id 15, and
        // case 27 reads both back as strings.
        f.E(dest, 4, request.g, false);
        // Id 5 carries h, which case 27 reads back as an IBinder.
        f.B(dest, 5, request.h);
        // Id 6 carries i, read back by case 27 as a Scope array. A parcel without id 6 leaves the
        // reader's scopes at g.r.
        f.G(dest, 6, request.i, flags);
        // Id 7 carries j, read back as a Bundle. If it is missing, the reading side still passes a
        // new empty Bundle rather than null.
        f.y(dest, 7, request.j);
        // Id 8 carries k, read back as an Account. No id 9 is written here, and case 27 has no
        // case for 9 either, so adding a field at 9 needs matching changes in both places.
        f.D(dest, 8, request.k, flags, false);
        // Ids 10 and 11 carry l and m, both read back as arrays of
        // com.google.android.gms.common.d. Either one missing on the read side keeps g.s.
        f.G(dest, 10, request.l, flags);
        f.G(dest, 11, request.m, flags);
        // Booleans travel as ints: true is written as 1 and false as 0. So n at id 12 takes the
        // same 4 bytes, with the same f.L call, as any int field.
        boolean firstFlag = request.n;
        f.L(dest, 12, 4);
        dest.writeInt(firstFlag ? 1 : 0);
        // Id 13 carries o, which case 27 reads into fourthInt and passes as the twelfth
        // constructor argument, right after the id 12 flag.
        int intValue = request.o;
        f.L(dest, 13, 4);
        dest.writeInt(intValue);
        // Id 14 is the second boolean, p, encoded as 1 or 0 like id 12.
        boolean secondFlag = request.p;
        f.L(dest, 14, 4);
        dest.writeInt(secondFlag ? 1 : 0);
        // Id 15, q, is the last field written; case 27 reads it into lastString, the final
        // constructor argument.
        f.E(dest, 15, request.q, false);
        // Receives the value saved at the start. It must stay after the final field write, or
        // later writes would fall outside the bracketed region.
        f.K(dest, start);
    }

    /**
     * Reads exactly one object of the type chosen by a_3. In every branch a field that never
     * appears keeps its local default, and an id that appears twice is read twice with the later
     * value kept. An id with no matching case is handed with its header to J and not stored.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // This switch must agree case by case with the one in newArray, so that arrays are typed
        // to the class built here for the same selector.
        switch (this.a_3) {
            case 0:
                // Case 0 reads nothing itself; the parcel goes straight to the ParcelImpl
                // constructor, which decides how much to consume.
                return new ParcelImpl(parcel);
            case 1: {
                // end is the bound for this object's fields. The loop keeps reading while
                // dataPosition is below it, so a nested object read inside must leave the position
                // at or before end for the loop to go on.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                // Collects the id of each field read. Being a set, it stores a repeated id once.
                // It goes to the constructor beside the values, so an id 1 sent as 0 and an id 1
                // never sent give equal ints but different sets.
                HashSet presentFields = new HashSet();
                int firstInt = 0;
                ArrayList entries = null;
                int secondInt = 0;
                com.google.android.gms.auth.api.accounttransfer.c details = null;
                while (parcel.dataPosition() < end) {
                    // Casting the header to char keeps its low 16 bits as the id. A header of
                    // 0x00080002 gives id 2, and the full header still goes to the reading call.
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            presentFields.add(1);
                            break;
                        case 2:
                            // Id 2 is a list whose entries are built by accounttransfer.d.CREATOR,
                            // the type case 3 of this same switch produces.
                            entries = com.payu.payuanalytics.analytics.utils.a.q(parcel, header,
                                    com.google.android.gms.auth.api.accounttransfer.d.CREATOR);
                            presentFields.add(2);
                            break;
                        case 3:
                            secondInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            presentFields.add(3);
                            break;
                        case 4:
                            // Id 4 nests a value of the type case 2 builds, read through its
                            // CREATOR and cast back.
                            details = (com.google.android.gms.auth.api.accounttransfer.c) com.payu.payuanalytics.analytics.utils.a.m(parcel,
                                    header, com.google.android.gms.auth.api.accounttransfer.c.CREATOR);
                            presentFields.add(4);
                            break;
                        default:
                            // Unknown ids are not recorded in presentFields, so the set only ever
                            // holds ids 1 to 4.
                            com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                            break;
                    }
                }
                // This branch and cases 3 and 4 check the bound themselves. The loop stops once
                // dataPosition is no longer below end, so the position is either exactly end,
                // which returns, or past it.
                if (parcel.dataPosition() == end) {
                    return new com.google.android.gms.auth.api.accounttransfer.b(presentFields, firstInt, entries, secondInt, details);
                }
                // Reached only when dataPosition went past end. The parcel is passed to the thrown
                // object, together with a message built from end.
                throw new com.google.android.gms.common.internal.safeparcel.b(androidx.privacysandbox.ads.adservices.java.internal.a.i(end, "Overread allowed size end="), parcel);
            }
            case 2: {
                // No present-id set in this branch. Ids 2 to 6 are all read with the same call
                // into separate lists, and any list not sent stays null.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                ArrayList firstList = null;
                ArrayList secondList = null;
                ArrayList thirdList = null;
                ArrayList fourthList = null;
                ArrayList fifthList = null;
                int firstInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 2:
                            firstList = com.payu.payuanalytics.analytics.utils.a.o(parcel, header);
                            break;
                        case 3:
                            secondList = com.payu.payuanalytics.analytics.utils.a.o(parcel, header);
                            break;
                        case 4:
                            thirdList = com.payu.payuanalytics.analytics.utils.a.o(parcel, header);
                            break;
                        case 5:
                            fourthList = com.payu.payuanalytics.analytics.utils.a.o(parcel, header);
                            break;
                        case 6:
                            fifthList = com.payu.payuanalytics.analytics.utils.a.o(parcel, header);
                            break;
                        default:
                            com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                            break;
                    }
                }
                // Instead of comparing dataPosition with end as cases 1, 3 and 4 do, branches
                // without a present-id set hand end to r after the loop.
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Arguments follow id order: the int from id 1, then the lists from ids 2 to 6.
                return new com.google.android.gms.auth.api.accounttransfer.c(firstInt, firstList, secondList, thirdList, fourthList, fifthList);
            }
            case 3: {
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                // Present-id tracking again, for ids 1 to 5, with the same exact-end check after
                // the loop.
                HashSet presentFields = new HashSet();
                int firstInt = 0;
                e transferData = null;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            presentFields.add(1);
                            break;
                        case 2:
                            // Id 2 nests a value of the type case 4 builds; its CREATOR is the
                            // static e.CREATOR.
                            transferData = (e) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, e.CREATOR);
                            presentFields.add(2);
                            break;
                        case 3:
                            // Ids 3, 4 and 5 are three strings read the same way; any not sent
                            // stays null, which the set can tell apart from a sent null by the
                            // absence of its id.
                            firstString = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                            presentFields.add(3);
                            break;
                        case 4:
                            secondString = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                            presentFields.add(4);
                            break;
                        case 5:
                            thirdString = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                            presentFields.add(5);
                            break;
                        default:
                            com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                            break;
                    }
                }
                if (parcel.dataPosition() == end) {
                    // Arguments are the set followed by ids 1 to 5 in order.
                    return new com.google.android.gms.auth.api.accounttransfer.d(presentFields, firstInt, transferData, firstString, secondString, thirdString);
                }
                throw new com.google.android.gms.common.internal.safeparcel.b(androidx.privacysandbox.ads.adservices.java.internal.a.i(end, "Overread allowed size end="), parcel);
            }
            case 4: {
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                // Six fields, every one tracked in presentFields. The locals are declared in a
                // different order from the ids, so the constructor call below is what fixes the
                // mapping.
                HashSet presentFields = new HashSet();
                int firstInt = 0;
                PendingIntent pendingIntent = null;
                int secondInt = 0;
                String text = null;
                com.google.android.gms.auth.api.accounttransfer.a progress = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            presentFields.add(1);
                            break;
                        case 2:
                            // Id 2 is text, even though it is declared after the PendingIntent
                            // local.
                            text = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                            presentFields.add(2);
                            break;
                        case 3:
                            secondInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            presentFields.add(3);
                            break;
                        case 4:
                            // Id 4 arrives as a byte array and stays null if not sent.
                            bytes = com.payu.payuanalytics.analytics.utils.a.k(parcel, header);
                            presentFields.add(4);
                            break;
                        case 5:
                            pendingIntent = (PendingIntent) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, PendingIntent.CREATOR);
                            presentFields.add(5);
                            break;
                        case 6:
                            // Id 6 nests a value of the type case 5 builds.
                            progress = (com.google.android.gms.auth.api.accounttransfer.a) com.payu.payuanalytics.analytics.utils.a.m(parcel,
                                    header, com.google.android.gms.auth.api.accounttransfer.a.CREATOR);
                            presentFields.add(6);
                            break;
                        default:
                            com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                            break;
                    }
                }
                if (parcel.dataPosition() == end) {
                    // Arguments run in id order after the set: firstInt from 1, text from 2,
                    // secondInt from 3, bytes from 4, pendingIntent from 5 and progress from 6.
                    return new e(presentFields, firstInt, text, secondInt, bytes, pendingIntent, progress);
                }
                throw new com.google.android.gms.common.internal.safeparcel.b(androidx.privacysandbox.ads.adservices.java.internal.a.i(end, "Overread allowed size end="), parcel);
            }
            case 5: {
                // Four fields and no present-id set: a missing int or long is 0 and a missing flag
                // is false, with no way to tell those from sent values.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                int firstInt = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                long longValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 2:
                            firstFlag = com.payu.payuanalytics.analytics.utils.a.y(parcel, header);
                            break;
                        case 3:
                            // Id 3 is the long field; it is read between the two flags at ids 2
                            // and 4.
                            longValue = com.payu.payuanalytics.analytics.utils.a.F(parcel, header);
                            break;
                        case 4:
                            secondFlag = com.payu.payuanalytics.analytics.utils.a.y(parcel, header);
                            break;
                        default:
                            com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                            break;
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Arguments in id order: int, flag, long, flag.
                return new com.google.android.gms.auth.api.accounttransfer.a(firstInt, firstFlag, longValue, secondFlag);
            }
            case 6: {
                // Three strings at ids 1 to 3, a list at 4, a GoogleSignInAccount at 5 and a
                // PendingIntent at 6; every field defaults to null.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                GoogleSignInAccount googleSignInAccount = null;
                ArrayList list = null;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstString = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                            break;
                        case 2:
                            secondString = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                            break;
                        case 3:
                            thirdString = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                            break;
                        case 4:
                            list = com.payu.payuanalytics.analytics.utils.a.o(parcel, header);
                            break;
                        case 5:
                            // The nested account is read through GoogleSignInAccount.CREATOR, so
                            // its own fields are parsed by that creator before this loop goes on.
                            googleSignInAccount = (GoogleSignInAccount) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        case 6:
                            pendingIntent = (PendingIntent) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                            break;
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Arguments follow id order 1 to 6.
                return new com.google.android.gms.auth.api.identity.a(firstString, secondString, thirdString, list, googleSignInAccount, pendingIntent);
            }
            case 7: {
                // Single-field layout shared by cases 9, 10 and the default: only id 1 is kept, as
                // a PendingIntent. The if/else does what a switch with one case would.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, PendingIntent.CREATOR);
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Returns even when id 1 never arrived, in which case the PendingIntent argument
                // is null.
                return new com.google.android.gms.auth.api.identity.b(pendingIntent);
            }
            case 8: {
                // Same single-field shape as case 7, but id 1 holds an int that defaults to 0.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                    } else {
                        intValue = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // The int from id 1 is the only argument.
                return new com.google.android.gms.auth.api.identity.c(intValue);
            }
            case 9: {
                // Identical reading to case 7; only the built type differs, so the selector value
                // alone decides which of the two classes comes back.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, PendingIntent.CREATOR);
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Built with the PendingIntent from id 1, or null.
                return new com.google.android.gms.auth.api.identity.d(pendingIntent);
            }
            case 10: {
                // Again the case 7 layout, building com.google.android.gms.auth.api.identity.e.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, PendingIntent.CREATOR);
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // PendingIntent from id 1, or null when absent.
                return new com.google.android.gms.auth.api.identity.e(pendingIntent);
            }
            case 11: {
                // Five fields at ids 1 to 5 plus one at id 1000.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                PendingIntent pendingIntent = null;
                int secondInt = 0;
                int firstInt = 0;
                Bundle bundle = null;
                int lastInt = 0;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 2:
                            pendingIntent = (PendingIntent) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 3:
                            secondInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 4:
                            bundle = com.payu.payuanalytics.analytics.utils.a.j(parcel, header);
                            break;
                        case 5:
                            bytes = com.payu.payuanalytics.analytics.utils.a.k(parcel, header);
                            break;
                        // Id 1000 is far from the rest; whatever position it arrives in, its value
                        // becomes the first constructor argument.
                        case 1000:
                            lastInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        default:
                            com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                            break;
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Argument order is id 1000 first, then ids 1 to 5. A parcel with id 1 = 3 and id
                // 1000 = 2 and nothing else gives (2, 3, null, 0, null, null).
                return new com.google.android.gms.auth.api.proxy.a(lastInt, firstInt, pendingIntent, secondInt, bundle, bytes);
            }
            case 12: {
                // Two ints and a Bundle at ids 1 to 3; a missing Bundle stays null here, unlike
                // the empty Bundle default in case 27.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                int firstInt = 0;
                int secondInt = 0;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 2:
                            secondInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 3:
                            bundle = com.payu.payuanalytics.analytics.utils.a.j(parcel, header);
                            break;
                        default:
                            com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                            break;
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Arguments follow id order 1 to 3.
                return new com.google.android.gms.auth.api.signin.internal.a(firstInt, secondInt, bundle);
            }
            case 13: {
                // Only ids 2 and 5 are read. Any other id, including 1, 3 and 4, goes to J,
                // leaving the string or options null if their ids never come.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                String text = null;
                GoogleSignInOptions googleSignInOptions = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            text = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                            break;
                        case 5:
                            // Id 5 nests a GoogleSignInOptions read through its own CREATOR.
                            googleSignInOptions = (GoogleSignInOptions) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, GoogleSignInOptions.CREATOR);
                            break;
                        default:
                            com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                            break;
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Built from the string at id 2 and the options at id 5, in that order.
                return new SignInConfiguration(text, googleSignInOptions);
            }
            case 14: {
                // Six fields: three ints, a long and two strings.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                String firstString = null;
                String secondString = null;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                long longValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 2:
                            longValue = com.payu.payuanalytics.analytics.utils.a.F(parcel, header);
                            break;
                        case 3:
                            firstString = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                            break;
                        case 4:
                            secondInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 5:
                            thirdInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 6:
                            secondString = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                            break;
                        default:
                            com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                            break;
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Arguments follow id order 1 to 6: int, long, string, int, int, string.
                return new com.google.android.gms.auth.a(firstInt, longValue, firstString, secondInt, thirdInt, secondString);
            }
            case 15: {
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                int intValue = 0;
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The id is taken once so each branch of the if chain compares the same value.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                    } else if (fieldId != 2) {
                        com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                    } else {
                        // Id 2 is a list whose entries are built by
                        // com.google.android.gms.auth.a.CREATOR, the type case 14 produces.
                        list = com.payu.payuanalytics.analytics.utils.a.q(parcel, header, com.google.android.gms.auth.a.CREATOR);
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // The list from id 2 is the first argument and the int from id 1 the second, the
                // reverse of id order.
                return new com.google.android.gms.auth.b(list, intValue);
            }
            case 16: {
                // An int at id 1 and a string at id 2.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                int intValue = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                    } else if (fieldId != 2) {
                        com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                    } else {
                        text = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Scope is built from the id 1 int and id 2 string; case 27 reads arrays of this
                // same type at id 6.
                return new Scope(intValue, text);
            }
            case 17: {
                // Four fields: int, string, PendingIntent and a nested
                // com.google.android.gms.common.b.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                int intValue = 0;
                String text = null;
                PendingIntent pendingIntent = null;
                com.google.android.gms.common.b connectionResult = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                    } else if (fieldId == 2) {
                        text = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                    } else if (fieldId == 3) {
                        pendingIntent = (PendingIntent) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                    } else {
                        // Id 4 nests com.google.android.gms.common.b, the same type case 22 reads
                        // at id 3.
                        connectionResult = (com.google.android.gms.common.b) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, com.google.android.gms.common.b.CREATOR);
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Arguments follow id order 1 to 4.
                return new Status(intValue, text, pendingIntent, connectionResult);
            }
            case 18: {
                // The string local is declared first, but id 1 is still the int and id 2 the
                // string.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                String text = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                    } else if (fieldId != 2) {
                        com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                    } else {
                        text = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Int from id 1, then string from id 2.
                return new com.google.android.gms.common.internal.e(intValue, text);
            }
            case 19: {
                // An int at id 1 and a list at id 2.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                int intValue = 0;
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                    } else if (fieldId != 2) {
                        com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                    } else {
                        // List entries are built by m.CREATOR, the type case 20 reads.
                        list = com.payu.payuanalytics.analytics.utils.a.q(parcel, header, m.CREATOR);
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Swapped like case 15: the list from id 2 comes first and the int from id 1
                // second.
                return new p(list, intValue);
            }
            case 20: {
                // Nine fields at ids 1 to 9, read with no present-id set.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                long firstLong = 0;
                long secondLong = 0;
                int fourthInt = 0;
                // fifthInt starts at -1 instead of 0, so a parcel without id 9 yields -1 for the
                // last argument, while every other missing field yields 0 or null.
                int fifthInt = -1;
                String firstString = null;
                String secondString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 2:
                            secondInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 3:
                            thirdInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 4:
                            // Ids 4 and 5 are the two longs, between the first three ints and the
                            // two strings at ids 6 and 7.
                            firstLong = com.payu.payuanalytics.analytics.utils.a.F(parcel, header);
                            break;
                        case 5:
                            secondLong = com.payu.payuanalytics.analytics.utils.a.F(parcel, header);
                            break;
                        case 6:
                            firstString = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                            break;
                        case 7:
                            secondString = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                            break;
                        case 8:
                            fourthInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 9:
                            fifthInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        default:
                            com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                            break;
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Arguments follow id order 1 to 9.
                return new m(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, fourthInt, fifthInt);
            }
            case 21: {
                // An int, an Account, a second int and a GoogleSignInAccount at ids 1 to 4.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                Account account = null;
                int firstInt = 0;
                int secondInt = 0;
                GoogleSignInAccount googleSignInAccount = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                    } else if (fieldId == 2) {
                        account = (Account) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, Account.CREATOR);
                    } else if (fieldId == 3) {
                        secondInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                    } else if (fieldId != 4) {
                        com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                    } else {
                        googleSignInAccount = (GoogleSignInAccount) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, GoogleSignInAccount.CREATOR);
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Arguments follow id order 1 to 4.
                return new t(firstInt, account, secondInt, googleSignInAccount);
            }
            case 22: {
                // Five fields: int, IBinder, nested com.google.android.gms.common.b and two flags.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                int intValue = 0;
                IBinder binder = null;
                com.google.android.gms.common.b connectionResult = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                    } else if (fieldId == 2) {
                        // Id 2 arrives as an IBinder and stays null if not sent.
                        binder = com.payu.payuanalytics.analytics.utils.a.D(parcel, header);
                    } else if (fieldId == 3) {
                        connectionResult = (com.google.android.gms.common.b) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, com.google.android.gms.common.b.CREATOR);
                    } else if (fieldId == 4) {
                        firstFlag = com.payu.payuanalytics.analytics.utils.a.y(parcel, header);
                    } else if (fieldId != 5) {
                        com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                    } else {
                        secondFlag = com.payu.payuanalytics.analytics.utils.a.y(parcel, header);
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Arguments follow id order 1 to 5.
                return new u(intValue, binder, connectionResult, firstFlag, secondFlag);
            }
            case 23: {
                // Three ints and two flags whose ids interleave: ints at 1, 4 and 5, flags at 2
                // and 3.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                    } else if (fieldId == 2) {
                        firstFlag = com.payu.payuanalytics.analytics.utils.a.y(parcel, header);
                    } else if (fieldId == 3) {
                        secondFlag = com.payu.payuanalytics.analytics.utils.a.y(parcel, header);
                    } else if (fieldId == 4) {
                        secondInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                    } else if (fieldId != 5) {
                        com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                    } else {
                        thirdInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Argument order is not id order: the ints from ids 1, 4 and 5 come first, then
                // the flags from ids 2 and 3. A parcel with id 1 = 7, id 2 = true and id 4 = 9
                // yields (7, 9, 0, true, false).
                return new o(firstInt, secondInt, thirdInt, firstFlag, secondFlag);
            }
            case 24: {
                // Single int at id 1, defaulting to 0; every other id goes to J.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                    } else {
                        intValue = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Built from that one int.
                return new D(intValue);
            }
            case 25: {
                // Four fields: Bundle, array of com.google.android.gms.common.d, int, and a nested
                // com.google.android.gms.common.internal.f.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                Bundle bundle = null;
                com.google.android.gms.common.d[] features = null;
                int intValue = 0;
                com.google.android.gms.common.internal.f configuration = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            bundle = com.payu.payuanalytics.analytics.utils.a.j(parcel, header);
                            break;
                        case 2:
                            // The element type here is the one case 27 uses for ids 10 and 11.
                            features = (com.google.android.gms.common.d[]) com.payu.payuanalytics.analytics.utils.a.p(parcel, header, com.google.android.gms.common.d.CREATOR);
                            break;
                        case 3:
                            intValue = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 4:
                            // Id 4 nests the type case 26 builds.
                            configuration = (com.google.android.gms.common.internal.f) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, com.google.android.gms.common.internal.f.CREATOR);
                            break;
                        default:
                            com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                            break;
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                I info = new I();
                info.d = bundle;
                info.e = features;
                info.f_2 = intValue;
                info.g = configuration;
                return info;
            }
            case 26: {
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                // Six fields: a nested o, two flags, two int arrays and an int.
                o rootConfiguration = null;
                int intValue = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int[] firstArray = null;
                int[] secondArray = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Id 1 nests the type case 23 builds, read through o.CREATOR.
                            rootConfiguration = (o) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, o.CREATOR);
                            break;
                        case 2:
                            firstFlag = com.payu.payuanalytics.analytics.utils.a.y(parcel, header);
                            break;
                        case 3:
                            secondFlag = com.payu.payuanalytics.analytics.utils.a.y(parcel, header);
                            break;
                        case 4:
                            // Ids 4 and 6 are int arrays, each null if not sent; the int at id 5
                            // sits between them.
                            firstArray = com.payu.payuanalytics.analytics.utils.a.l(parcel, header);
                            break;
                        case 5:
                            intValue = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 6:
                            secondArray = com.payu.payuanalytics.analytics.utils.a.l(parcel, header);
                            break;
                        default:
                            com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                            break;
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Arguments follow id order 1 to 6.
                return new com.google.android.gms.common.internal.f(rootConfiguration, firstFlag, secondFlag, firstArray, intValue, secondArray);
            }
            case 27: {
                // Fourteen fields, the ones the static writer emits, at ids 1 to 8 and 10 to 15.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                Account account = null;
                // Defaults differ from the other branches: scopes start as g.r, bundle as a new
                // empty Bundle and both feature arrays as g.s. A parcel lacking ids 6, 7, 10 or 11
                // gets these values rather than null.
                Scope[] scopes = g.r;
                Bundle bundle = new Bundle();
                com.google.android.gms.common.d[] firstFeatures = g.s;
                // secondFeatures starts with the same reference as firstFeatures. Reading id 10
                // reassigns only firstFeatures, so secondFeatures keeps g.s unless id 11 arrives.
                com.google.android.gms.common.d[] secondFeatures = firstFeatures;
                IBinder binder = null;
                String lastString = null;
                boolean firstFlag = false;
                String firstString = null;
                boolean secondFlag = false;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                int fourthInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 2:
                            secondInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 3:
                            thirdInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 4:
                            firstString = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                            break;
                        case 5:
                            binder = com.payu.payuanalytics.analytics.utils.a.D(parcel, header);
                            break;
                        case 6:
                            scopes = (Scope[]) com.payu.payuanalytics.analytics.utils.a.p(parcel, header, Scope.CREATOR);
                            break;
                        case 7:
                            bundle = com.payu.payuanalytics.analytics.utils.a.j(parcel, header);
                            break;
                        case 8:
                            account = (Account) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, Account.CREATOR);
                            break;
                        // There is no case 9, matching the writer, so an id 9 would go to J like
                        // any other unknown id.
                        case 10:
                            firstFeatures = (com.google.android.gms.common.d[]) com.payu.payuanalytics.analytics.utils.a.p(parcel, header, com.google.android.gms.common.d.CREATOR);
                            break;
                        case 11:
                            secondFeatures = (com.google.android.gms.common.d[]) com.payu.payuanalytics.analytics.utils.a.p(parcel, header, com.google.android.gms.common.d.CREATOR);
                            break;
                        case 12:
                            firstFlag = com.payu.payuanalytics.analytics.utils.a.y(parcel, header);
                            break;
                        case 13:
                            // Id 13 is the fourth int; in the writer it is the int written after
                            // the id 12 boolean.
                            fourthInt = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                            break;
                        case 14:
                            secondFlag = com.payu.payuanalytics.analytics.utils.a.y(parcel, header);
                            break;
                        case 15:
                            lastString = com.payu.payuanalytics.analytics.utils.a.n(parcel, header);
                            break;
                        default:
                            com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                            break;
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Arguments follow id order 1 to 8, then 10 to 15, the same order in which the
                // writer emits fields.
                return new g(firstInt, secondInt, thirdInt, firstString, binder, scopes, bundle, account, firstFeatures, secondFeatures, firstFlag, fourthInt, secondFlag, lastString);
            }
            case 28: {
                // A flag at id 1 and an int at id 2.
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                int intValue = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        flag = com.payu.payuanalytics.analytics.utils.a.y(parcel, header);
                    } else if (fieldId != 2) {
                        com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                    } else {
                        intValue = com.payu.payuanalytics.analytics.utils.a.E(parcel, header);
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // Swapped: the int from id 2 is the first argument and the flag from id 1 the
                // second.
                return new com.google.android.gms.common.moduleinstall.a(intValue, flag);
            }
            // Handles every a_3 outside 0 to 28, negatives included. It reads a single
            // PendingIntent at id 1, as cases 7, 9 and 10 do, but builds
            // com.google.android.gms.common.moduleinstall.b.
            default: {
                int end = com.payu.payuanalytics.analytics.utils.a.K(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        com.payu.payuanalytics.analytics.utils.a.J(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) com.payu.payuanalytics.analytics.utils.a.m(parcel, header, PendingIntent.CREATOR);
                    }
                }
                com.payu.payuanalytics.analytics.utils.a.r(parcel, end);
                // The PendingIntent argument is null when id 1 never arrived.
                return new com.google.android.gms.common.moduleinstall.b(pendingIntent);
            }
        }
    }

    /**
     * Returns an array of length i typed to the same class createFromParcel builds for this a_3. A
     * negative i makes the array creation throw NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.a_3) {
            case 0:
                // Selector 0 pairs with the ParcelImpl built in createFromParcel.
                return new ParcelImpl[i];
            case 1:
                return new com.google.android.gms.auth.api.accounttransfer.b[i];
            case 2:
                return new com.google.android.gms.auth.api.accounttransfer.c[i];
            case 3:
                return new com.google.android.gms.auth.api.accounttransfer.d[i];
            case 4:
                // e is the type built in case 4, not the one in case 3, matching the
                // createFromParcel switch.
                return new e[i];
            case 5:
                return new com.google.android.gms.auth.api.accounttransfer.a[i];
            case 6:
                return new com.google.android.gms.auth.api.identity.a[i];
            case 7:
                return new com.google.android.gms.auth.api.identity.b[i];
            case 8:
                return new com.google.android.gms.auth.api.identity.c[i];
            case 9:
                return new com.google.android.gms.auth.api.identity.d[i];
            case 10:
                return new com.google.android.gms.auth.api.identity.e[i];
            case 11:
                return new com.google.android.gms.auth.api.proxy.a[i];
            case 12:
                return new com.google.android.gms.auth.api.signin.internal.a[i];
            case 13:
                return new SignInConfiguration[i];
            case 14:
                return new com.google.android.gms.auth.a[i];
            case 15:
                return new com.google.android.gms.auth.b[i];
            case 16:
                return new Scope[i];
            case 17:
                return new Status[i];
            case 18:
                return new com.google.android.gms.common.internal.e[i];
            case 19:
                // p for 19 and m for 20, the same pairing as the list type and its entry type in
                // createFromParcel.
                return new p[i];
            case 20:
                return new m[i];
            case 21:
                return new t[i];
            case 22:
                return new u[i];
            case 23:
                return new o[i];
            case 24:
                return new D[i];
            case 25:
                // I, like the object assembled field by field in case 25.
                return new I[i];
            case 26:
                return new com.google.android.gms.common.internal.f[i];
            case 27:
                // g for 27, the type the static writer serialises and case 27 reads back.
                return new g[i];
            case 28:
                return new com.google.android.gms.common.moduleinstall.a[i];
            // Same fall-through as createFromParcel, so unknown selectors size arrays of
            // com.google.android.gms.common.moduleinstall.b.
            default:
                return new com.google.android.gms.common.moduleinstall.b[i];
        }
    }
}

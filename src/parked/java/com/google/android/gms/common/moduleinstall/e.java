/*
 * Rebuilds many different objects from an Android Parcel through a single Parcelable.Creator
 * class, where the int given to the constructor chooses the type. createFromParcel switches on
 * that int, brackets a field loop with a.K before and a.r after, and in the loop reads a header
 * int per field, takes the field id from its low 16 bits and routes each id to a typed read call.
 * Ids that a case does not handle go to a.J. The collected values then go to the target type's
 * constructor. newArray switches on the same int, so both methods must keep the same
 * selector-to-type mapping or arrays and elements would disagree.
 */
package com.google.android.gms.common.moduleinstall;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.server.response.f;
import com.google.android.gms.common.server.response.g;
import com.google.android.gms.common.t;
import com.google.android.gms.internal.location.j;
import com.google.android.gms.internal.location.k;
import com.google.android.gms.internal.location.l;
import com.google.android.gms.internal.location.m;
import com.google.android.gms.internal.location.n;
import com.google.android.gms.internal.location.o;
import com.google.android.gms.internal.location.v;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.h;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.payu.payuanalytics.analytics.utils.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides the selector, so one instance can serve any number of reads of its type
 * and instances for different types differ only in a_3.
 */
public final class e implements Parcelable.Creator {
    /**
     * Selector fixed at construction; values 0 through 28 each pick one type, and any other value,
     * negatives included, falls to the default branches that build CameraPosition and
     * CameraPosition arrays.
     */
    public final int a_3;

    /**
     * The selector is stored without any range check; an out-of-range value is not rejected but
     * silently maps to the default branch in both methods.
     */
    public e(int i) {
        this.a_3 = i;
    }

    // Each case reads one safe-parcelable type; locals named fieldN hold the value of field id N.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Within every case, a duplicate field id overwrites the earlier value, so the last
        // occurrence wins, and an id that never appears leaves its local at the value set before
        // the loop. A parcel region with no fields at all therefore yields an object built purely
        // from those initial values.
        switch (this.a_3) {
            case 0: {
                // a.K runs before any header is read; its result bounds the loop and is handed to
                // a.r after the loop, so the two calls bracket the field reads and must stay in
                // this order in every case.
                int end = a.K(parcel);
                boolean field2 = false;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the header to char keeps only its low 16 bits, so a header of
                    // 0x00080002 gives field id 2; the full header, upper bits included, is still
                    // passed to each read call.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.E(parcel, header);
                    } else if (fieldId != 2) {
                        a.J(parcel, header);
                    } else {
                        field2 = a.y(parcel, header);
                    }
                }
                a.r(parcel, end);
                // Arguments follow id order, int then boolean; an empty field region yields c(0,
                // false).
                return new c(field1, field2);
            }
            case 1: {
                int end = a.K(parcel);
                // Fields 3 and 4 are boxed Long locals, so when either is absent the constructor
                // receives null rather than 0, unlike the int fields that default to 0.
                Long field3 = null;
                Long field4 = null;
                int field1 = 0;
                int field2 = 0;
                int field5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.E(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = a.E(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = a.G(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = a.G(parcel, header);
                    } else if (fieldId != 5) {
                        a.J(parcel, header);
                    } else {
                        field5 = a.E(parcel, header);
                    }
                }
                a.r(parcel, end);
                // Arguments run in id order 1 to 5, with the two nullable Long values in the
                // middle positions.
                return new d(field1, field2, field3, field4, field5);
            }
            case 2: {
                int end = a.K(parcel);
                com.google.android.gms.common.server.converter.a field2 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.E(parcel, header);
                    } else if (fieldId != 2) {
                        a.J(parcel, header);
                    } else {
                        // The nested value has the type converter.a, the same type that case 3 of
                        // this creator builds; field 2 stays null when absent.
                        field2 = (com.google.android.gms.common.server.converter.a) a.m(parcel, header, com.google.android.gms.common.server.converter.a.CREATOR);
                    }
                }
                a.r(parcel, end);
                return new com.google.android.gms.common.server.converter.b(field1, field2);
            }
            case 3: {
                int end = a.K(parcel);
                ArrayList field2 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.E(parcel, header);
                    } else if (fieldId != 2) {
                        a.J(parcel, header);
                    } else {
                        // The list elements have type converter.c, the type case 4 builds, so
                        // cases 2, 3 and 4 nest inside one another.
                        field2 = a.q(parcel, header, com.google.android.gms.common.server.converter.c.CREATOR);
                    }
                }
                a.r(parcel, end);
                // The constructor takes the list first and the int second, the reverse of id
                // order: ids 1 = 7 and 2 = list give a(list, 7).
                return new com.google.android.gms.common.server.converter.a(field2, field1);
            }
            case 4: {
                int end = a.K(parcel);
                String field2 = null;
                int field1 = 0;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.E(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = a.n(parcel, header);
                    } else if (fieldId != 3) {
                        a.J(parcel, header);
                    } else {
                        field3 = a.E(parcel, header);
                    }
                }
                a.r(parcel, end);
                // The string from id 2 comes first, then ids 1 and 3, so the constructor order is
                // not the id order.
                return new com.google.android.gms.common.server.converter.c(field2, field1, field3);
            }
            case 5: {
                int end = a.K(parcel);
                String field2 = null;
                com.google.android.gms.common.server.response.a field3 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.E(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = a.n(parcel, header);
                    } else if (fieldId != 3) {
                        a.J(parcel, header);
                    } else {
                        // The nested value is response.a; it stays null when field 3 is absent.
                        field3 = (com.google.android.gms.common.server.response.a) a.m(parcel, header, com.google.android.gms.common.server.response.a.CREATOR);
                    }
                }
                a.r(parcel, end);
                // f is also the element type of the list read in case 7, so an f can appear nested
                // inside a response.e.
                return new f(field1, field2, field3);
            }
            case 6: {
                int end = a.K(parcel);
                ArrayList field2 = null;
                String field3 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.E(parcel, header);
                    } else if (fieldId == 2) {
                        // Elements are response.e, built by case 7, which in turn holds f values
                        // from case 5; cases 5, 6 and 7 nest in that chain.
                        field2 = a.q(parcel, header, com.google.android.gms.common.server.response.e.CREATOR);
                    } else if (fieldId != 3) {
                        a.J(parcel, header);
                    } else {
                        field3 = a.n(parcel, header);
                    }
                }
                a.r(parcel, end);
                // The string from id 3 is passed before the list from id 2, so a parcel with ids 1
                // = 2, 2 = list, 3 = "x" gives g(2, "x", list).
                return new g(field1, field3, field2);
            }
            case 7: {
                int end = a.K(parcel);
                String field2 = null;
                ArrayList field3 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.E(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = a.n(parcel, header);
                    } else if (fieldId != 3) {
                        a.J(parcel, header);
                    } else {
                        // The list holds f values, the type case 5 builds.
                        field3 = a.q(parcel, header, f.CREATOR);
                    }
                }
                a.r(parcel, end);
                // Arguments run in id order: int, string, then list of f.
                return new com.google.android.gms.common.server.response.e(field1, field2, field3);
            }
            case 8: {
                int end = a.K(parcel);
                int field1 = 0;
                Parcel field2 = null;
                // Field 3 has type g, the type case 6 builds, so this object can carry the whole
                // g, response.e and f chain.
                g field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.E(parcel, header);
                    } else if (fieldId == 2) {
                        // The raw field length is taken as size and the start of its bytes as
                        // dataPosition, both needed to copy the field as an opaque block rather
                        // than decoding it.
                        int size = a.I(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        // A zero size leaves field2 null and skips the copy; no position change is
                        // made because there are no bytes to step over.
                        if (size == 0) {
                            field2 = null;
                        } else {
                            // copy the raw field bytes into a separate parcel
                            field2 = Parcel.obtain();
                            // Parcel.obtain gives a fresh parcel, and appendFrom copies exactly
                            // size bytes starting at dataPosition; the new parcel is handed to the
                            // constructor, which receives the raw bytes, not a decoded object.
                            field2.appendFrom(parcel, dataPosition, size);
                            // Moving the read position to dataPosition + size places it just past
                            // the copied field, so the next header is read from the right place;
                            // for a 40-byte field starting at 100 the next read starts at 140.
                            parcel.setDataPosition(dataPosition + size);
                        }
                    } else if (fieldId != 3) {
                        a.J(parcel, header);
                    } else {
                        field3 = (g) a.m(parcel, header, g.CREATOR);
                    }
                }
                a.r(parcel, end);
                // Arguments run in id order: int, the copied parcel or null, and the nested g.
                return new com.google.android.gms.common.server.response.c(field1, field2, field3);
            }
            case 9: {
                int end = a.K(parcel);
                PendingIntent pendingIntent = null;
                String field4 = null;
                int field1 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.E(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = a.E(parcel, header);
                    } else if (fieldId == 3) {
                        // The PendingIntent is read through the platform's own
                        // PendingIntent.CREATOR and stays null when field 3 is absent.
                        pendingIntent = (PendingIntent) a.m(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        a.J(parcel, header);
                    } else {
                        field4 = a.n(parcel, header);
                    }
                }
                a.r(parcel, end);
                // Arguments follow id order 1 to 4; a parcel with only ids 1 and 2 gives a null
                // PendingIntent and a null string.
                return new com.google.android.gms.common.b(field1, field2, pendingIntent, field4);
            }
            case 10: {
                int end = a.K(parcel);
                int field2 = 0;
                // Field 3 starts at -1, not 0, so an absent field 3 reaches the constructor as -1.
                long field3 = -1;
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.n(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = a.E(parcel, header);
                    } else if (fieldId != 3) {
                        a.J(parcel, header);
                    } else {
                        // Field 3 is the only long read in this case and goes through a.F, the
                        // same call other cases use for their long fields.
                        field3 = a.F(parcel, header);
                    }
                }
                a.r(parcel, end);
                // Arguments follow id order: string, int, long.
                return new com.google.android.gms.common.d(field1, field2, field3);
            }
            case 11: {
                int end = a.K(parcel);
                String field2 = null;
                int field3 = 0;
                int field4 = 0;
                boolean field1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // The boolean sits at id 1 here, although it is passed last to the
                        // constructor below.
                        field1 = a.y(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = a.n(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = a.E(parcel, header);
                    } else if (fieldId != 4) {
                        a.J(parcel, header);
                    } else {
                        field4 = a.E(parcel, header);
                    }
                }
                a.r(parcel, end);
                // The constructor order is ids 3, 4, 2, 1, so reordering these arguments changes
                // which value each constructor parameter receives.
                return new t(field3, field4, field2, field1);
            }
            case 12: {
                int end = a.K(parcel);
                String field6 = null;
                PendingIntent pendingIntent = null;
                IBinder field2 = null;
                int field1 = 0;
                IBinder field3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.E(parcel, header);
                    } else if (fieldId == 2) {
                        // Ids 2 and 3 are both read through a.D into IBinder locals; id 5 is not
                        // handled and goes to a.J.
                        field2 = a.D(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = a.D(parcel, header);
                    } else if (fieldId == 4) {
                        pendingIntent = (PendingIntent) a.m(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 6) {
                        a.J(parcel, header);
                    } else {
                        field6 = a.n(parcel, header);
                    }
                }
                a.r(parcel, end);
                // Arguments follow id order, with id 6's string last; a missing id 6 leaves it
                // null.
                return new k(field1, field2, field3, pendingIntent, field6);
            }
            case 13: {
                int end = a.K(parcel);
                LocationRequest locationRequest = null;
                ArrayList field5 = null;
                // Field 14 starts at Long.MAX_VALUE, so an absent field 14 reaches the constructor
                // as that value rather than 0.
                long field14 = Long.MAX_VALUE;
                boolean field8 = false;
                boolean field9 = false;
                boolean field11 = false;
                boolean field12 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // The nested LocationRequest is the type case 21 builds; it stays null
                        // when field 1 is absent.
                        locationRequest = (LocationRequest) a.m(parcel, header, LocationRequest.CREATOR);
                    } else if (fieldId == 5) {
                        // Elements come from common.internal.e's CREATOR; ids 2, 3, 4, 6, 7 and 10
                        // are not handled in this case and go to a.J.
                        field5 = a.q(parcel, header, com.google.android.gms.common.internal.e.CREATOR);
                    } else if (fieldId == 8) {
                        field8 = a.y(parcel, header);
                    } else if (fieldId == 9) {
                        field9 = a.y(parcel, header);
                    } else if (fieldId == 11) {
                        field11 = a.y(parcel, header);
                    } else if (fieldId == 12) {
                        field12 = a.y(parcel, header);
                    } else if (fieldId == 13) {
                        // field 13 is read and discarded
                        a.n(parcel, header);
                    } else if (fieldId != 14) {
                        a.J(parcel, header);
                    } else {
                        field14 = a.F(parcel, header);
                    }
                }
                a.r(parcel, end);
                // Arguments follow id order but skip the discarded id 13.
                return new l(locationRequest, field5, field8, field9, field11, field12, field14);
            }
            case 14: {
                int end = a.K(parcel);
                l field2 = null;
                IBinder field3 = null;
                IBinder field5 = null;
                String field8 = null;
                IBinder field6 = null;
                PendingIntent pendingIntent = null;
                // Field 1 starts at 1 instead of 0, so a parcel without id 1 still passes 1.
                int field1 = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = a.E(parcel, header);
                            break;
                        case 2:
                            // The nested value is l, the type case 13 builds, so this object can
                            // carry a full l with its own LocationRequest.
                            field2 = (l) a.m(parcel, header, l.CREATOR);
                            break;
                        case 3:
                            field3 = a.D(parcel, header);
                            break;
                        case 4:
                            pendingIntent = (PendingIntent) a.m(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 5:
                            field5 = a.D(parcel, header);
                            break;
                        case 6:
                            field6 = a.D(parcel, header);
                            break;
                        case 8:
                            field8 = a.n(parcel, header);
                            break;
                        // Id 7 is absent from this switch and, with every other unlisted id, lands
                        // in this default branch.
                        default:
                            a.J(parcel, header);
                            break;
                    }
                }
                a.r(parcel, end);
                // The PendingIntent from id 4 is passed between ids 5 and 6, so the constructor
                // order is 1, 2, 3, 5, 4, 6, 8 rather than id order.
                return new m(field1, field2, field3, field5, pendingIntent, field6, field8);
            }
            case 15: {
                int end = a.K(parcel);
                long field2 = 0;
                String field1 = null;
                int field7 = 0;
                // Field 9 starts at -1, while the other numeric fields start at 0, so a missing id
                // 9 passes -1.
                int field9 = -1;
                float field6 = 0.0f;
                double field4 = 0.0d;
                double field5 = 0.0d;
                short field3 = 0;
                int field8 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = a.n(parcel, header);
                            break;
                        case 2:
                            field2 = a.F(parcel, header);
                            break;
                        case 3:
                            // a.N is called with the header and 4 before the raw readInt, so this
                            // field is read as a plain int and then narrowed.
                            a.N(parcel, header, 4);
                            // The cast keeps the low 16 bits of the int, so 70000 becomes 4464 and
                            // 40000 becomes -25536.
                            field3 = (short) parcel.readInt();
                            break;
                        case 4:
                            field4 = a.A(parcel, header);
                            break;
                        case 5:
                            field5 = a.A(parcel, header);
                            break;
                        case 6:
                            field6 = a.B(parcel, header);
                            break;
                        case 7:
                            field7 = a.E(parcel, header);
                            break;
                        case 8:
                            field8 = a.E(parcel, header);
                            break;
                        case 9:
                            field9 = a.E(parcel, header);
                            break;
                        default:
                            a.J(parcel, header);
                            break;
                    }
                }
                a.r(parcel, end);
                // The constructor order is ids 1, 7, 3, 4, 5, 6, 2, 8, 9, so the long from id 2 is
                // the seventh argument; n is also the element type of the list in case 28.
                return new n(field1, field7, field3, field4, field5, field6, field2, field8, field9);
            }
            case 16: {
                int end = a.K(parcel);
                ArrayList field1 = null;
                // Field 3 starts as a non-null empty string, unlike the null defaults used for
                // strings in the other cases.
                String field3 = "";
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 is read with a.o rather than the a.q used for typed lists
                        // elsewhere, and no CREATOR is passed.
                        field1 = a.o(parcel, header);
                    } else if (fieldId == 2) {
                        pendingIntent = (PendingIntent) a.m(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 3) {
                        a.J(parcel, header);
                    } else {
                        field3 = a.n(parcel, header);
                    }
                }
                a.r(parcel, end);
                // Arguments follow id order: list, PendingIntent, string.
                return new o(field1, pendingIntent, field3);
            }
            case 17: {
                int end = a.K(parcel);
                int field1 = 0;
                String field3 = null;
                String field4 = null;
                String field6 = null;
                ArrayList field8 = null;
                j field7 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.E(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = a.n(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = a.n(parcel, header);
                    } else if (fieldId == 6) {
                        field6 = a.n(parcel, header);
                    } else if (fieldId == 7) {
                        // Field 7 is itself a j, so this type can nest a copy of its own kind, and
                        // each nested one is read through the same CREATOR.
                        field7 = (j) a.m(parcel, header, j.CREATOR);
                    } else if (fieldId != 8) {
                        // Ids 2 and 5 are not handled in this case and go to a.J.
                        a.J(parcel, header);
                    } else {
                        // Elements are common.d, the type case 10 builds.
                        field8 = a.q(parcel, header, com.google.android.gms.common.d.CREATOR);
                    }
                }
                a.r(parcel, end);
                // The list from id 8 is passed before the nested j from id 7, so the constructor
                // order differs from the id order.
                return new j(field1, field3, field4, field6, field8, field7);
            }
            case 18: {
                int end = a.K(parcel);
                Status status = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        a.J(parcel, header);
                    } else {
                        // Only id 1 is read; every other id goes to a.J, so a parcel without id 1
                        // gives v(null).
                        status = (Status) a.m(parcel, header, Status.CREATOR);
                    }
                }
                a.r(parcel, end);
                return new v(status);
            }
            case 19: {
                int end = a.K(parcel);
                // Field 1 starts at Long.MAX_VALUE, so an absent id 1 reaches the constructor as
                // that value.
                long field1 = Long.MAX_VALUE;
                boolean field3 = false;
                int field2 = 0;
                j field5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.F(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = a.E(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = a.y(parcel, header);
                    } else if (fieldId != 5) {
                        // Id 4 is not handled here and goes to a.J with any other unlisted id.
                        a.J(parcel, header);
                    } else {
                        // The nested value is j, the type case 17 builds.
                        field5 = (j) a.m(parcel, header, j.CREATOR);
                    }
                }
                a.r(parcel, end);
                return new com.google.android.gms.location.e(field1, field2, field3, field5);
            }
            case 20: {
                int end = a.K(parcel);
                com.google.android.gms.location.m[] field5 = null;
                long field3 = 0;
                // Fields 4, 1 and 2 default to 1000, 1 and 1, so an empty field region gives
                // LocationAvailability(1000, 1, 1, 0, null).
                int field4 = 1000;
                int field1 = 1;
                int field2 = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.E(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = a.E(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = a.F(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = a.E(parcel, header);
                    } else if (fieldId == 6) {
                        // field 6 is read and discarded
                        a.y(parcel, header);
                    } else if (fieldId != 5) {
                        a.J(parcel, header);
                    } else {
                        // a.p reads an array of location.m, the type case 26 builds, rather than a
                        // list.
                        field5 = (com.google.android.gms.location.m[]) a.p(parcel, header, com.google.android.gms.location.m.CREATOR);
                    }
                }
                a.r(parcel, end);
                // The constructor takes id 4 first, then ids 1, 2, 3 and 5, and id 6 is never
                // passed.
                return new LocationAvailability(field4, field1, field2, field3, field5);
            }
            case 21: {
                int end = a.K(parcel);
                // A new empty WorkSource is created up front, so the constructor always gets a
                // non-null WorkSource even when id 16 is absent.
                WorkSource workSource = new WorkSource();
                j field17 = null;
                long field11 = -1;
                long field5 = Long.MAX_VALUE;
                long field10 = Long.MAX_VALUE;
                long field8 = 0;
                long field3 = 600000;
                long field2 = 3600000;
                // Fields 1, 2, 3, 5, 6, 10 and 11 start at the nonzero values written here, and
                // each survives unchanged when its id is missing from the parcel.
                int field1 = 102;
                int field6 = Integer.MAX_VALUE;
                float field7 = 0.0f;
                boolean field9 = false;
                int field12 = 0;
                int field13 = 0;
                boolean field15 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = a.E(parcel, header);
                            break;
                        case 2:
                            field2 = a.F(parcel, header);
                            break;
                        case 3:
                            field3 = a.F(parcel, header);
                            break;
                        case 5:
                            field5 = a.F(parcel, header);
                            break;
                        case 6:
                            field6 = a.E(parcel, header);
                            break;
                        case 7:
                            field7 = a.B(parcel, header);
                            break;
                        case 8:
                            field8 = a.F(parcel, header);
                            break;
                        case 9:
                            field9 = a.y(parcel, header);
                            break;
                        case 10:
                            field10 = a.F(parcel, header);
                            break;
                        case 11:
                            field11 = a.F(parcel, header);
                            break;
                        case 12:
                            field12 = a.E(parcel, header);
                            break;
                        case 13:
                            field13 = a.E(parcel, header);
                            break;
                        case 15:
                            field15 = a.y(parcel, header);
                            break;
                        case 16:
                            workSource = (WorkSource) a.m(parcel, header, WorkSource.CREATOR);
                            break;
                        case 17:
                            field17 = (j) a.m(parcel, header, j.CREATOR);
                            break;
                        // Ids 4 and 14 have no case here and fall to a.J with every other unlisted
                        // id.
                        default:
                            a.J(parcel, header);
                            break;
                    }
                }
                a.r(parcel, end);
                // The constructor order is ids 1, 2, 3, 8, 5, 10, 6, 7, 9, 11, 12, 13, 15, 16, 17,
                // so id 8 is passed before id 5 and id 10 before id 6; the argument order must be
                // kept when editing.
                return new LocationRequest(field1, field2, field3, field8, field5, field10, field6, field7, field9, field11, field12, field13, field15, workSource, field17);
            }
            case 22: {
                int end = a.K(parcel);
                // The list starts as the static LocationResult.e and is passed on unchanged when
                // id 1 never appears.
                List list = LocationResult.e;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        a.J(parcel, header);
                    } else {
                        // Elements use the platform's Location.CREATOR; a later id 1 replaces any
                        // earlier list.
                        list = a.q(parcel, header, Location.CREATOR);
                    }
                }
                a.r(parcel, end);
                return new LocationResult(list);
            }
            case 23: {
                int end = a.K(parcel);
                ArrayList field1 = null;
                boolean field2 = false;
                boolean field3 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Elements are LocationRequest, the type case 21 builds.
                        field1 = a.q(parcel, header, LocationRequest.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = a.y(parcel, header);
                    } else if (fieldId != 3) {
                        a.J(parcel, header);
                    } else {
                        field3 = a.y(parcel, header);
                    }
                }
                a.r(parcel, end);
                // Arguments follow id order: list, then the two booleans.
                return new h(field1, field2, field3);
            }
            case 24: {
                int end = a.K(parcel);
                Status status = null;
                com.google.android.gms.location.k field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        status = (Status) a.m(parcel, header, Status.CREATOR);
                    } else if (fieldId != 2) {
                        a.J(parcel, header);
                    } else {
                        // The nested value is location.k, the type case 25 builds; either field
                        // stays null when absent.
                        field2 = (com.google.android.gms.location.k) a.m(parcel, header, com.google.android.gms.location.k.CREATOR);
                    }
                }
                a.r(parcel, end);
                return new com.google.android.gms.location.j(status, field2);
            }
            case 25: {
                int end = a.K(parcel);
                boolean field1 = false;
                boolean field2 = false;
                boolean field3 = false;
                boolean field4 = false;
                boolean field5 = false;
                boolean field6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = a.y(parcel, header);
                            break;
                        case 2:
                            field2 = a.y(parcel, header);
                            break;
                        case 3:
                            field3 = a.y(parcel, header);
                            break;
                        case 4:
                            field4 = a.y(parcel, header);
                            break;
                        case 5:
                            field5 = a.y(parcel, header);
                            break;
                        case 6:
                            field6 = a.y(parcel, header);
                            break;
                        default:
                            a.J(parcel, header);
                            break;
                    }
                }
                a.r(parcel, end);
                // All six booleans start false, so an empty field region gives k(false, false,
                // false, false, false, false).
                return new com.google.android.gms.location.k(field1, field2, field3, field4, field5, field6);
            }
            case 26: {
                int end = a.K(parcel);
                // Fields 1 and 2 start at 1 and fields 3 and 4 at -1, so an empty region gives
                // m(1, 1, -1, -1).
                int field1 = 1;
                long field3 = -1;
                long field4 = -1;
                int field2 = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = a.E(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = a.E(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = a.F(parcel, header);
                    } else if (fieldId != 4) {
                        a.J(parcel, header);
                    } else {
                        field4 = a.F(parcel, header);
                    }
                }
                a.r(parcel, end);
                return new com.google.android.gms.location.m(field1, field2, field3, field4);
            }
            case 27: {
                int end = a.K(parcel);
                float[] field1 = null;
                long field6 = 0;
                byte field7 = 0;
                float field4 = 0.0f;
                float field5 = 0.0f;
                float field8 = 0.0f;
                float field9 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 is handled inline: its byte length is kept as size and its start
                        // as dataPosition.
                        int size = a.I(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (size == 0) {
                            field1 = null;
                        } else {
                            // createFloatArray reads the float array at the current position, and
                            // the next line then moves to dataPosition + size, so the field's
                            // stated length, not the array read, decides where the next header
                            // starts.
                            field1 = parcel.createFloatArray();
                            parcel.setDataPosition(dataPosition + size);
                        }
                    } else if (fieldId == 4) {
                        field4 = a.B(parcel, header);
                    } else if (fieldId == 5) {
                        field5 = a.B(parcel, header);
                    } else if (fieldId == 6) {
                        field6 = a.F(parcel, header);
                    } else if (fieldId == 7) {
                        // Id 7 is read through a.z into a byte, the only byte field in this
                        // creator.
                        field7 = a.z(parcel, header);
                    } else if (fieldId == 8) {
                        field8 = a.B(parcel, header);
                    } else if (fieldId != 9) {
                        // Ids 2 and 3 are not handled in this case and go to a.J.
                        a.J(parcel, header);
                    } else {
                        field9 = a.B(parcel, header);
                    }
                }
                a.r(parcel, end);
                // Arguments follow id order 1, 4 to 9; a size of 0 for id 1 passes a null array.
                return new com.google.android.gms.location.a(field1, field4, field5, field6, field7, field8, field9);
            }
            case 28: {
                int end = a.K(parcel);
                ArrayList field1 = null;
                String field4 = null;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Elements are n, the type case 15 builds.
                        field1 = a.q(parcel, header, n.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = a.E(parcel, header);
                    } else if (fieldId != 4) {
                        a.J(parcel, header);
                    } else {
                        field4 = a.n(parcel, header);
                    }
                }
                a.r(parcel, end);
                // The constructor takes id 2, then id 4, then the list from id 1; id 3 is not
                // handled and goes to a.J.
                return new com.google.android.gms.location.d(field2, field4, field1);
            }
            // Any selector outside 0 to 28 reaches this branch, so an unexpected value parses the
            // data as CameraPosition rather than failing.
            default: {
                int end = a.K(parcel);
                float field3 = 0.0f;
                LatLng latLng = null;
                float field4 = 0.0f;
                float field5 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Id 1 is not handled here and goes to a.J; the LatLng from id 2 stays null
                    // when absent.
                    if (fieldId == 2) {
                        latLng = (LatLng) a.m(parcel, header, LatLng.CREATOR);
                    } else if (fieldId == 3) {
                        field3 = a.B(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = a.B(parcel, header);
                    } else if (fieldId != 5) {
                        a.J(parcel, header);
                    } else {
                        field5 = a.B(parcel, header);
                    }
                }
                a.r(parcel, end);
                // Arguments follow id order 2 to 5, with the three floats defaulting to 0.0f.
                return new CameraPosition(latLng, field3, field4, field5);
            }
        }
    }

    /**
     * A negative i makes Java throw NegativeArraySizeException; a zero i gives an empty array.
     */
    @Override
    public final Object[] newArray(int i) {
        // Must mirror createFromParcel case by case: a_3 = 21 yields LocationRequest objects there
        // and LocationRequest[i] here, so an array made for a type holds exactly what
        // createFromParcel returns for it.
        switch (this.a_3) {
            case 0:
                return new c[i];
            case 1:
                return new d[i];
            case 2:
                return new com.google.android.gms.common.server.converter.b[i];
            case 3:
                return new com.google.android.gms.common.server.converter.a[i];
            case 4:
                return new com.google.android.gms.common.server.converter.c[i];
            case 5:
                return new f[i];
            case 6:
                return new g[i];
            case 7:
                return new com.google.android.gms.common.server.response.e[i];
            case 8:
                return new com.google.android.gms.common.server.response.c[i];
            case 9:
                return new com.google.android.gms.common.b[i];
            case 10:
                return new com.google.android.gms.common.d[i];
            case 11:
                return new t[i];
            case 12:
                return new k[i];
            case 13:
                return new l[i];
            case 14:
                return new m[i];
            case 15:
                return new n[i];
            case 16:
                return new o[i];
            case 17:
                return new j[i];
            case 18:
                return new v[i];
            case 19:
                return new com.google.android.gms.location.e[i];
            case 20:
                return new LocationAvailability[i];
            case 21:
                return new LocationRequest[i];
            case 22:
                return new LocationResult[i];
            case 23:
                return new h[i];
            case 24:
                return new com.google.android.gms.location.j[i];
            case 25:
                return new com.google.android.gms.location.k[i];
            case 26:
                return new com.google.android.gms.location.m[i];
            case 27:
                return new com.google.android.gms.location.a[i];
            case 28:
                return new com.google.android.gms.location.d[i];
            // Matches the default branch of createFromParcel, so any selector outside 0 to 28
            // gives CameraPosition arrays.
            default:
                return new CameraPosition[i];
        }
    }
}

/*
 * Robolectric tests for the sign-in callback binder and the parcelable types it carries.
 * callbackData builds a transaction parcel holding the ISignInCallbacks interface token followed
 * by typed objects, and each transact code is checked either for delivery or for consuming its
 * payload silently. roundTrip writes an object, reads it back through its CREATOR, and requires
 * that the read consumed the whole parcel and writes the same bytes again, which exercises reader
 * and writer together. The last test writes raw words by hand to drive the field reader through an
 * unknown field and through malformed headers.
 */
package signin2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import client.SignInCallbackHandler;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.material.datepicker.c_2;
import com.google.android.material.datepicker.f_2;
import com.google.android.material.datepicker.r_2;
import com.google.android.material.timepicker.g_2;
import common.ApiExceptionMapper;
import java.util.ArrayList;
import java.util.Arrays;
import model.AccountInfo;
import model.AccountResult;
import model.ParcelableCreator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import result.ConnectionStatus;
import state.SavedState;

@RunWith(RobolectricTestRunner.class)
public class SignInCallbacksTest {
    private static final String CALLBACKS = "com.google.android.gms.signin.internal.ISignInCallbacks";

    private static SignInResultData signInResult() {
        AccountInfo account = new AccountInfo("player@example.com", "com.google");
        // The outer status is 0 and the inner account status is 4; the first test checks that the
        // 4 arrives nested inside accountResponse.
        return new SignInResultData(1, new ConnectionStatus(0), new AccountResult(new ConnectionStatus(4), account));
    }

    private static byte[] bytes(Parcelable object) {
        Parcel parcel = Parcel.obtain();
        object.writeToParcel(parcel, 0);
        return parcel.marshall();
    }

    /** Writes object, reads it back through creator and checks it writes the same bytes again. */
    private static Object roundTrip(Parcelable object, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        object.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Object read = creator.createFromParcel(parcel);
        // Position equal to size means the creator read every byte the writer produced, no more
        // and no fewer.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        assertSame(object.getClass(), read.getClass());
        // Comparing the bytes written by the original and by the copy checks every field without
        // relying on equals.
        assertArrayEquals(bytes(object), bytes((Parcelable) read));
        return read;
    }

    private static Parcel callbackData(Parcelable... payload) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACKS);
        for (Parcelable object : payload) {
            // writeTypedObject writes a non-null marker int before each object, which is the form
            // a typed reader expects.
            data.writeTypedObject(object, 0);
        }
        // Rewound so that transact reads from the interface token onward.
        data.setDataPosition(0);
        return data;
    }

    @Test
    public void codeEightDeliversTheResultOnTheHandler() throws Exception {
        SignInCallbackHandler callbacks = new SignInCallbackHandler(new Handler(Looper.getMainLooper()));
        SignInResultData sent = signInResult();
        Parcel reply = Parcel.obtain();

        assertTrue(callbacks.transact(8, callbackData(sent), reply, 0));
        reply.readException();
        // Delivery is posted to the handler, so result stays null until the main looper runs.
        assertNull(callbacks.result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, callbacks.result.accountResponse.status.statusCode);
        assertArrayEquals(bytes(sent), bytes(callbacks.result));
    }

    @Test
    public void otherCodesReadAndDropTheirPayloadAndUnknownCodesAreRefused() throws Exception {
        SignInCallbackHandler callbacks = new SignInCallbackHandler(new Handler(Looper.getMainLooper()));
        Parcelable[][] payloads = {
            {new ConnectionStatus(0), new ResultResponse(1, 0, new Intent("signin"))},
            {Status.r}, {Status.p},
            {Status.p, new GoogleSignInAccount("1", "player@example.com", "Player")},
            {new ScopesResponse("player@example.com", new ArrayList<>(Arrays.asList("games")))},
        };
        int[] codes = {3, 4, 6, 7, 9};
        for (int i = 0; i < codes.length; i++) {
            Parcel data = callbackData(payloads[i]);
            Parcel reply = Parcel.obtain();
            assertTrue(callbacks.transact(codes[i], data, reply, 0));
            // dataAvail of 0 shows that each code read its whole payload even though nothing is
            // kept.
            assertEquals("code " + codes[i], 0, data.dataAvail());
            reply.readException();
        }
        // Code 5 is not handled: transact returns false, and after idling no result has been
        // posted.
        assertFalse(callbacks.transact(5, callbackData(signInResult()), Parcel.obtain(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(callbacks.result);
    }

    @Test
    public void resultsAndParcelCreatorTypesReadBackEqual() {
        roundTrip(signInResult(), SignInResultData.CREATOR);
        roundTrip(new AccountResponse(7, new AccountInfo("player@example.com", "com.google")), AccountResponse.CREATOR);
        roundTrip(new ResultResponse(1, 0, new Intent("signin")), ResultResponse.CREATOR);
        roundTrip(new ScopesResponse("player@example.com", new ArrayList<>(Arrays.asList("games", "profile"))),
                ScopesResponse.CREATOR);
        r_2 month = (r_2) roundTrip(r_2.h(2026, 11), r_2.CREATOR);
        assertEquals(11, month.month);
        roundTrip(new f_2(1700000000000L), f_2.CREATOR);
        roundTrip(new c_2(r_2.h(2020, 0), r_2.h(2030, 11), new f_2(5L), month, 2), c_2.CREATOR);

        Parcel parcel = Parcel.obtain();
        parcel.writeInt(13);
        parcel.writeInt(45);
        parcel.setDataPosition(0);
        g_2 time = (g_2) roundTrip(g_2.CREATOR.createFromParcel(parcel), g_2.CREATOR);
        assertEquals(45, time.minute);
        parcel = Parcel.obtain();
        // The parcel holds only a written Parcelable, which SavedState's creator reads back as its
        // super state.
        parcel.writeParcelable(Status.t, 0);
        parcel.setDataPosition(0);
        SavedState state = (SavedState) roundTrip(SavedState.CREATOR.createFromParcel(parcel), SavedState.CREATOR);
        assertEquals(Status.t, state.getSuperState());
    }

    @Test
    public void statusesFollowResultCodeAndAccountNameAndNullFieldsAreLeftOut() {
        assertSame(Status.p, new ResultResponse(1, 0, null).getStatus());
        assertSame(Status.t, new ResultResponse(1, 2, null).getStatus());
        assertSame(Status.p, new ScopesResponse("player@example.com", null).getStatus());
        // With both fields null, the round trip must keep scopes null rather than turn it into an
        // empty list.
        ScopesResponse empty = (ScopesResponse) roundTrip(new ScopesResponse(null, null), ScopesResponse.CREATOR);
        assertNull(empty.scopes);
        assertSame(Status.t, empty.getStatus());
        assertNull(((ResultResponse) roundTrip(new ResultResponse(1, 3, null), ResultResponse.CREATOR)).resultData);
    }

    @Test
    public void readerSkipsUnknownFieldsAndRejectsMalformedObjects() {
        Parcel parcel = Parcel.obtain();
        // A hand-built object: field 11, which ResultResponse does not read, comes before int
        // field 2, which it does.
        int start = ApiExceptionMapper.beginHeader(parcel, 20293);
        ApiExceptionMapper.writeString(parcel, 11, "added later");
        ApiExceptionMapper.writeInt(parcel, 2, 7);
        ApiExceptionMapper.finishHeader(parcel, start);
        parcel.setDataPosition(0);
        // Getting 7 back shows the unknown field was skipped by its size and field 2 was still
        // found.
        assertEquals(7, ((ResultResponse) ResultResponse.CREATOR.createFromParcel(parcel)).resultCode);

        // not an object header; an object longer than the parcel; an int field of 8 bytes;
        // a field running past the end of its object
        int[][] malformed = {
            {0xFFFF0001, 0},
            {0xFFFF0000 | 20293, 100, 4 << 16 | 1, 7},
            {0xFFFF0000 | 20293, 12, 8 << 16 | 1, 7, 7},
            {0xFFFF0000 | 20293, 12, 0xFFFF0009, 12, 0, 0, 0},
        };
        // Row one has all-ones top bits, so its size 0 comes from the next word, and its low 16
        // bits, 1, are not the object id. In row two, size 100 puts the end at 8 + 100 = 108,
        // beyond the 16-byte parcel. In row four, the object ends at 8 + 12 = 20, but its field's
        // extended size of 12 starts at byte 16 and runs to 28.
        for (int[] words : malformed) {
            Parcel bad = Parcel.obtain();
            for (int word : words) {
                bad.writeInt(word);
            }
            bad.setDataPosition(0);
            assertThrows(BadParcelableException.class, () -> new ParcelableCreator(29, 0).createFromParcel(bad));
        }
    }
}

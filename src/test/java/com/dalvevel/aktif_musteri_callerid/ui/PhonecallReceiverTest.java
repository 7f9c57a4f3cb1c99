/*
 * Drives PhonecallReceiver directly through onReceive, without the broadcast system, and records
 * each callback as a text event. One test replays a missed call, an answered incoming call and an
 * outgoing call, then compares the full event list.
 */
package com.dalvevel.aktif_musteri_callerid.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.dalvevel.aktif_musteri_callerid.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhonecallReceiverTest {
    private final List<String> events = new ArrayList<>();
    /**
     * An anonymous subclass whose callbacks only append "kind number" strings, so the order of
     * events can be compared as one list.
     */
    private final PhonecallReceiver receiver = new PhonecallReceiver() {
        @Override
        protected void onIncomingCallStarted(Context ctx, String number, Date start) {
            events.add("incoming started " + number);
        }

        @Override
        protected void onOutgoingCallStarted(Context ctx, String number, Date start) {
            events.add("outgoing started " + number);
        }

        @Override
        protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {
            events.add("incoming ended " + number);
        }

        @Override
        protected void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {
            events.add("outgoing ended " + number);
        }

        @Override
        protected void onMissedCall(Context ctx, String number, Date start) {
            events.add("missed " + number);
        }
    };

    private void state(String state, String number) {
        receiver.onReceive(RuntimeEnvironment.getApplication(), TestSupport.phoneState(state, number));
    }

    @Test
    public void broadcastsBecomeCallEvents() {
        // Each state comes twice, the number-less copy first
        state(TelephonyManager.EXTRA_STATE_RINGING, null);
        state(TelephonyManager.EXTRA_STATE_RINGING, "05321112233");
        // The IDLE without a number already ends the missed call; the IDLE with the number repeats
        // that state and is dropped.
        state(TelephonyManager.EXTRA_STATE_IDLE, null);
        state(TelephonyManager.EXTRA_STATE_IDLE, "05321112233");

        state(TelephonyManager.EXTRA_STATE_RINGING, "02164445566");
        // OFFHOOK right after RINGING is the answer, so it fires no event, and the IDLE that
        // follows is an incoming end.
        state(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        state(TelephonyManager.EXTRA_STATE_IDLE, null);

        // The outgoing-call broadcast only stores the dialled number; the OFFHOOK that follows
        // from IDLE then starts an outgoing call with it.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
                .putExtra(Intent.EXTRA_PHONE_NUMBER, "05337778899"));
        state(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        state(TelephonyManager.EXTRA_STATE_IDLE, null);

        assertEquals(Arrays.asList(
                "incoming started 05321112233", "missed 05321112233",
                "incoming started 02164445566", "incoming ended 02164445566",
                "outgoing started 05337778899", "outgoing ended 05337778899"), events);
    }
}

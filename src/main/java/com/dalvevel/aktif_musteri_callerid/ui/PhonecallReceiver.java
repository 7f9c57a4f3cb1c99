/*
 * Turns the system's phone-state broadcasts into call events for subclasses: incoming start,
 * outgoing start, incoming end, outgoing end and missed call. onReceive maps each broadcast to a
 * state, and onCallStateChanged compares it with the previous one. The call's direction, start
 * time and number are kept in static fields between broadcasts. An outgoing-call broadcast only
 * stores the dialled number for the OFFHOOK that follows it.
 */
package com.dalvevel.aktif_musteri_callerid.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

public abstract class PhonecallReceiver extends BroadcastReceiver {
    // Alıcı her yayında yeniden yaratıldığı için arama durumu statik tutuluyor
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    private static Date callStartTime;
    private static boolean isIncoming;
    private static String savedNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            savedNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            return;
        }
        String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        int state;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(stateStr)) {
            // Android her durumu iki kez gönderiyor; numarasız olanı atlıyoruz
            if (number == null) {
                return;
            }
            state = TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stateStr)) {
            state = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(stateStr)) {
            state = TelephonyManager.CALL_STATE_IDLE;
        } else {
            // Any other or missing state value is ignored and leaves the stored state unchanged.
            return;
        }
        onCallStateChanged(context, state, number);
    }

    protected abstract void onIncomingCallStarted(Context ctx, String number, Date start);

    protected abstract void onOutgoingCallStarted(Context ctx, String number, Date start);

    protected abstract void onIncomingCallEnded(Context ctx, String number, Date start, Date end);

    protected abstract void onOutgoingCallEnded(Context ctx, String number, Date start, Date end);

    protected abstract void onMissedCall(Context ctx, String number, Date start);

    /**
     * A repeated state is dropped, so the second copy of IDLE or OFFHOOK does nothing. For
     * example, RINGING then IDLE gives a missed call; RINGING, OFFHOOK, IDLE gives incoming
     * started, then incoming ended; NEW_OUTGOING_CALL, OFFHOOK, IDLE gives outgoing started and
     * outgoing ended with the saved number.
     */
    private void onCallStateChanged(Context context, int state, String number) {
        if (lastState == state) {
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isIncoming = true;
                callStartTime = new Date();
                savedNumber = number;
                onIncomingCallStarted(context, number, callStartTime);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Çalmadan açılan hat giden aramadır
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = false;
                    callStartTime = new Date();
                    onOutgoingCallStarted(context, savedNumber, callStartTime);
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                // Reaching IDLE straight from RINGING means the call was never answered; otherwise
                // isIncoming, set when the call began, decides the direction.
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    onMissedCall(context, savedNumber, callStartTime);
                } else if (isIncoming) {
                    onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
                } else {
                    onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
                }
                break;
        }
        // lastState is updated only after a real change, so the next broadcast is compared with
        // the last state acted on.
        lastState = state;
    }
}

/*
 * Small static helpers for checking strings, formatting Turkish currency and showing an error
 * dialog that can also appear over other apps.
 */
package com.dalvevel.aktif_musteri_callerid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class Utils {

    /**
     * Only null and the empty string count as empty; a string of spaces such as " " passes.
     */
    public static boolean IsStringNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * Uses the tr-TR currency format, with a dot between thousands and a comma before the
     * decimals, as in 1.250,50 with the lira sign.
     */
    public static String DecimalToMoneyFormat(BigDecimal value) {
        return NumberFormat.getCurrencyInstance(new Locale("tr", "TR")).format(value);
    }

    public static void ErrorMessageBox(Context ctx, String message) {
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setTitle("Hata")
                .setMessage(message)
                .setPositiveButton("Tamam", null)
                .create();
        // Arama ekranından (Activity olmayan bir context) gelen hata diğer uygulamaların üzerinde gösteriliyor
        if (!(ctx instanceof Activity)) {
            // A window of this type needs the draw-over-other-apps permission, which
            // MainActivity's permissions button leads the user to grant.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }
}

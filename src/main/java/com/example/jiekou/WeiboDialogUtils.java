/*
 * Shows a loading dialog, a spinner beside the message, as soon as it is created, and hides it
 * when the returned Dialog is passed to closeDialog.
 */
package com.example.jiekou;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/*加载中对话框*/
public class WeiboDialogUtils {
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView tipText = new TextView(context);
        tipText.setText(msg);
        layout.addView(tipText);
        Dialog loadingDialog = new Dialog(context);
        loadingDialog.setContentView(layout);
        // Only taps outside the dialog are blocked; the back key can still cancel it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        return loadingDialog;
    }

    public static void closeDialog(Dialog mDialogUtils) {
        // Null and already hidden dialogs are ignored, so closing twice does nothing.
        if (mDialogUtils != null && mDialogUtils.isShowing()) {
            mDialogUtils.dismiss();
        }
    }
}

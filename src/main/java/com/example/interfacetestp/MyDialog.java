/*
 * Shows the mydialog layout as a non-cancelable dialog whose two buttons only report a choice to
 * the listener. Neither button dismisses the dialog, so the listener has to do that.
 */
package com.example.interfacetestp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

/**
 * 首次启动的用户协议对话框，不能取消：同意回调"y"，不同意回调"n"
 */
public class MyDialog extends DialogFragment {
    private OnDialogListener mlistener;

    public interface OnDialogListener {
        void onDialogClick(String answer);
    }

    //在show()之后设置，所以点击时再读取
    public void setOnDialogListener(OnDialogListener listener) {
        this.mlistener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, this keeps back presses and outside touches from closing the dialog, so
        // only the two buttons can answer it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mydialog, container, false);
        ((Button) view.findViewById(R.id.agree_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click with no listener set does nothing.
                if (mlistener != null) {
                    mlistener.onDialogClick("y");
                }
            }
        });
        ((Button) view.findViewById(R.id.disagree_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null) {
                    mlistener.onDialogClick("n");
                }
            }
        });
        return view;
    }
}

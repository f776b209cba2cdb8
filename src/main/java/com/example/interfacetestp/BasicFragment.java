/*
 * Adds two helpers to the jiekou base fragment: one starts an activity by its class, the other
 * shows a short toast, both through the host activity.
 */
package com.example.interfacetestp;

import android.content.Intent;
import android.widget.Toast;

public class BasicFragment extends com.example.jiekou.BasicFragment {
    public void navigateTo(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Page that loads the URL passed as sceneUrl into a WebView, with a back button that closes the
 * activity.
 */
package com.example.interfacetestp;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.example.jiekou.BasicActivity;

/**
 * VR全景：用WebView打开"sceneUrl"
 */
public class VRDestinationShowActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vrshowactivity);
        ((Button) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String sceneUrl = getIntent().getStringExtra("sceneUrl");
        WebView webView = (WebView) findViewById(R.id.vr_web);
        // JavaScript is turned on so script-driven scene pages can render; WebView leaves it off
        // by default.
        webView.getSettings().setJavaScriptEnabled(true);
        //在本页内打开链接
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(sceneUrl);
    }
}

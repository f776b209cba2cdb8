/*
 * Base for the app's screens: keeps the activity as mContext, offers a toast helper and runs HTTP
 * GET requests. Each request gets its own new thread, rewrites the URL with apiUrl, sends three
 * fixed headers and reports to a HttpBackListener on that thread, not the main thread. One static
 * lock serializes every callback, so callbacks that update views must still switch to the main
 * thread.
 */
package com.example.jiekou;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class BasicActivity extends FragmentActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public interface HttpBackListener {                     //响应
        /*请求成功，获取结果回调*/
        void onSuccess(String response, int responseCode);

        /*请求失败回调*/
        void onError(String errorString, int responseCode);
    }

    /*系统属性 api.base（如 http://127.0.0.1:8080）替换接口地址的协议和主机；未设置时原样发送。
      地址中的中文等非 ASCII 字符按 UTF-8 编码，与 Android 自带的 HTTP 实现一致*/
    public static String apiUrl(String path) {
        String base = System.getProperty("api.base");
        String url = base == null ? path : path.replaceFirst("^https?://[^/]+", base);
        StringBuilder encoded = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            // ASCII bytes other than space are copied; space and each byte of a non-ASCII
            // character become %XX, with b & 0xff mapping e.g. byte -26 to 230, printed %E6.
            encoded.append(b >= 0 && b != ' ' ? String.valueOf((char) b) : String.format("%%%02X", b & 0xff));
        }
        return encoded.toString();
    }

    public void GetGETRequest(final String path, final HttpBackListener backListener) {
        request(path, backListener);
    }

    /*各请求的回调依次在此锁下执行，共享计数等字段的回调不会同时运行*/
    private static final Object CALLBACK_LOCK = new Object();

    public static void request(final String path, final HttpBackListener backListener) { //GET请求，在子线程中回调
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl(path)).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("xownerid", "wlz");
                    connection.setRequestProperty("xsysid", "YOUR_SYS_ID");
                    connection.setRequestProperty("xverifyapi", "YOUR_VERIFY_API_KEY");
                    connection.connect();
                    // Only status 200 counts as success; any other code, even 201 or 204, goes to
                    // onError with the server's status message.
                    if (connection.getResponseCode() == 200) {
                        InputStream is = connection.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                        StringBuilder response = new StringBuilder();
                        String str;
                        while ((str = br.readLine()) != null) {
                            response.append(str);
                        }
                        br.close();
                        connection.disconnect();
                        // The callback runs inside the try block, so an exception thrown by
                        // onSuccess is caught below and onError then also runs with -1.
                        synchronized (CALLBACK_LOCK) {
                            backListener.onSuccess(response.toString(), 200);
                        }
                    } else {
                        synchronized (CALLBACK_LOCK) {
                            backListener.onError(connection.getResponseMessage(), connection.getResponseCode());
                        }
                    }
                } catch (Exception e) {
                    // getMessage can be null, which String.valueOf turns into the text "null"; the
                    // code -1 marks an exception rather than an HTTP status.
                    e.printStackTrace();
                    synchronized (CALLBACK_LOCK) {
                        backListener.onError(String.valueOf(e.getMessage()), -1);
                    }
                }
            }
        }).start();
    }

    /**
     * Toasts need the main thread, so request callbacks must switch threads before calling this.
     */
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Login screen that checks both fields are filled and sends them as URL-encoded query parameters
 * through the inherited GetGETRequest. It then reads the data object in the JSON reply. A
 * non-empty data object counts as success: its userId and the current time go into the user
 * preferences, a toast is shown and the activity closes. An empty one shows an error toast.
 */
package com.example.interfacetestp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.jiekou.BasicActivity;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 登录：手机号和密码，成功后在"user"里存用户id（String）和登录时间"time"（long）并返回
 */
public class LoginActivity extends BasicActivity {
    private EditText telephoneet;
    private EditText passwordet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginactivity);
        telephoneet = (EditText) findViewById(R.id.telephone_et);
        passwordet = (EditText) findViewById(R.id.password_et);
        ((Button) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((Button) findViewById(R.id.login_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String telephone = telephoneet.getText().toString();
                String password = passwordet.getText().toString();
                if (telephone.isEmpty() || password.isEmpty()) {
                    showToast("请输入手机号和密码");
                } else {
                    login(telephone, password);
                }
            }
        });
    }

    private void login(String telephone, String password) {
        // URLEncoder.encode declares UnsupportedEncodingException, which the outer catch handles.
        try {
            // Encoding stops characters such as & or + in the input from breaking the query: a
            // password a+b&c is sent as a%2Bb%26c.
            String url = "http://wlz-api.whlyw.net/bo/api/v1/user/login/res/basis?telephone=" + URLEncoder.encode(telephone, "UTF-8")
                    + "&userPwd=" + URLEncoder.encode(password, "UTF-8");
            GetGETRequest(url, new HttpBackListener() {
                @Override
                public void onSuccess(String response, int responseCode) {
                    try {
                        // A reply without a data object, or a data object without userId, throws
                        // here and ends in the catch below without any toast.
                        JSONObject data = new JSONObject(response).getJSONObject("data");
                        //密码错误时data是空对象
                        if (data.length() > 0) {
                            String userId = data.getString("userId");
                            // The preference writes, the toast and finish are posted with
                            // runOnUiThread, so they run on the main thread whichever thread
                            // delivers the callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                                    editor.putString("user", userId);
                                    editor.putLong("time", System.currentTimeMillis());
                                    // apply writes to disk asynchronously, but later reads of the
                                    // same preferences already see the new values.
                                    editor.apply();
                                    showToast("登录成功");
                                    finish();
                                }
                            });
                        } else {
                            runOnUiThread(() -> showToast("手机号或密码错误"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorString, int responseCode) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

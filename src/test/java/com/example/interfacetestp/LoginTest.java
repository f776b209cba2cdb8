/*
 * Tests sign-in as reached from home while signed out: the plan or note button opens
 * LoginActivity, signIn fills both fields and taps login, and results are read from toasts and the
 * "user" SharedPreferences file. Accepted and refused answers come asynchronously, so the test
 * waits on finishing or on the toast text, while empty fields are refused at once.
 */
package com.example.interfacetestp;

import static com.example.interfacetestp.AppTestSupport.home;
import static com.example.interfacetestp.AppTestSupport.open;
import static com.example.interfacetestp.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in: the plan or note button while signed out -> LoginActivity -> the stand-in's sign-in -> prefs "user". */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void rightCredentialsStoreTheUserAndTimeAndReturn() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.plan_btn).performClick();
        LoginActivity login = open(main, LoginActivity.class);
        // Taken before sign-in so that the stored time can be bounded on both sides.
        long before = System.currentTimeMillis();
        signIn(login, "13800000000", "123456");
        waitUntil("the sign-in", login::isFinishing);

        SharedPreferences prefs = login.getSharedPreferences("user", Context.MODE_PRIVATE);
        // An empty default means the user-01 value must really have been written.
        assertEquals("user-01", prefs.getString("user", ""));
        long time = prefs.getLong("time", 0);
        assertTrue(time >= before && time <= System.currentTimeMillis());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldOrWrongPasswordToastsAndStays() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.note_btn).performClick();
        LoginActivity login = open(main, LoginActivity.class);

        int toasts = ShadowToast.shownToastCount();
        signIn(login, "13800000000", "");
        signIn(login, "", "123456");
        // Each empty-field tap toasts once with no request, so the count rises by exactly two.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());

        // the other user's password
        signIn(login, "13800000000", "654321");
        // The refusal comes back later, so the test waits for its toast.
        waitUntil("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // An empty result means the refused sign-in stored no user.
        assertEquals("", login.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", ""));
    }

    /**
     * Only fills and taps; callers wait for any answer themselves.
     */
    private static void signIn(LoginActivity login, String telephone, String password) {
        ((EditText) login.findViewById(R.id.telephone_et)).setText(telephone);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }
}

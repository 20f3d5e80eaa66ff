/*
 * Checks login form validation, the profile stored after a successful login, server refusals and
 * malformed replies, keeping the form across recreation, and the agreement page opened from the
 * login screen. Logins that reach the network go to the test server, and stored values are read
 * back through SPUtil and the app's preferences.
 */
package com.example.pusecurityup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.view.AgreementWeb;
import com.example.pusecurityup.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** Job 2 (log in) and job 3 (the user agreement). */
public class LoginTest extends ServerTest {

    @Test
    public void emptyFieldGivesItsToastAndSendsNothing() {
        // Each case leaves exactly one field empty, in the order phone, ID number, name; the toast
        // must name that field.
        String[][] cases = {
                {"", "110101199001010011", "张三", "请输入您的手机号!"},
                {"13800000001", "", "张三", "请输入您的身份证号!"},
                {"13800000001", "110101199001010011", "", "请输入您的姓名!"}};
        for (String[] c : cases) {
            LoginActivity login = fillLogin(c[0], c[1], c[2]);
            login.findViewById(R.id.tv_login).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // No started activity means the login screen stayed where it was.
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void loginStoresProfileAndFirstTwoCertificatesAndOpensMain() throws Exception {
        // The seeded person has two certificates: the first fills certificatesCode, company,
        // startDate and addtime, and the second fills company2 and addtime2.
        login();
        assertEquals("1", SPUtil.getUserId(app));
        assertEquals("张三", SPUtil.getUserName(app));
        assertEquals("13800000001", SPUtil.getPhone(app));
        assertEquals("110101199001010011", SPUtil.getString(app, "idcard"));
        assertEquals("北京市东城区测试路1号", SPUtil.getString(app, "presentAddressDetails"));
        assertFalse(SPUtil.getToken(app).isEmpty());
        assertEquals("BA2019000101", SPUtil.getString(app, "certificatesCode"));
        assertEquals("平安保安服务公司", SPUtil.getCompany(app));
        assertEquals("2019-03-01", SPUtil.getString(app, "startDate"));
        assertEquals("2019-03-01 09:30", SPUtil.getString(app, "addtime"));
        assertEquals("安心押运公司", SPUtil.getString(app, "company2"));
        assertEquals("2018-06-15 14:00", SPUtil.getString(app, "addtime2"));
    }

    @Test
    public void unknownPersonShowsServerMessage() throws Exception {
        // Same phone and ID number as the seeded person but a different name: the server's text
        // must be shown, and no token is stored.
        final LoginActivity login = fillLogin("13800000001", "110101199001010011", "王五");
        login.findViewById(R.id.tv_login).performClick();
        await(() -> "未找到该人员，请核对手机号、身份证号和姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(SPUtil.getToken(app).isEmpty());
    }

    @Test
    public void replyWithoutCodeOrDataIsAFailureWithAMessage() throws Exception {
        // The first reply has no code, so its msg becomes the toast; the second has code 200 but
        // no data, so the app's own "数据加载失败" is shown instead.
        String[][] cases = {
                {"{\"msg\":\"系统维护中\"}", "系统维护中"},
                {"{\"code\":\"200\",\"msg\":\"登录成功\"}", "数据加载失败"}};
        for (String[] c : cases) {
            replyWith(c[0]);
            LoginActivity login = fillLogin("13800000001", "110101199001010011", "张三");
            login.findViewById(R.id.tv_login).performClick();
            await(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void recreatedLoginScreenKeepsItsForm() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        // After recreation the form must still work: a click still runs validation and reports the
        // empty phone.
        screen.recreate();
        screen.get().findViewById(R.id.tv_login).performClick();
        assertEquals("请输入您的手机号!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementOpensFromLoginAndLoadsItsPage() throws Exception {
        LoginActivity login = fillLogin("", "", "");
        login.findViewById(R.id.btn_xieyi).performClick();
        AgreementWeb agreement = next(login, AgreementWeb.class);
        WebView web = agreement.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/agreement.html", shadowOf(web).getLastLoadedUrl());
        // The asset must exist and be UTF-8 text containing "协议", so the loaded URL points at a
        // real page.
        assertTrue(new String(readAll(agreement.getAssets().open("agreement.html")), StandardCharsets.UTF_8).contains("协议"));
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Stops on -1 at the end of the stream; read blocks until at least one byte is available,
        // so with this non-empty buffer the only other results are positive counts.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

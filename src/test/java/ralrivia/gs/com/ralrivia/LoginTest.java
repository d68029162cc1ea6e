/*
 * Checks login and registration against the in-process server. register seeds a user by calling
 * the server's URL directly, and openLogin reaches the login screen from the 我的 tab. The tests
 * type into fields, click, and then read the toasts, the server's user map and the name saved in
 * default preferences. Each user name gets System.nanoTime appended because the server is created
 * once and kept for later tests, so a plain name could already be taken. Field checks that fail
 * before any request are asserted at once; answers from the server arrive later and are awaited
 * with waitFor.
 */
package ralrivia.gs.com.ralrivia;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import ralrivia.gs.com.ralrivia.UI.Login.LoginActivity;
import ralrivia.gs.com.ralrivia.UI.Login.RegisteActivity;
import ralrivia.gs.com.ralrivia.UI.Main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends GSAppTest {

    @Test
    public void loginStoresNameAndCloses() throws Exception {
        String name = "登录" + System.nanoTime();
        register(name, "pw1");
        Activity login = openLogin();
        type(login, R.id.login_nameedit, name);
        type(login, R.id.login_passedit, "pw1");
        click(login, R.id.login_login);
        // The login request goes to the server, so the screen closes only once the server's answer
        // arrives.
        waitFor(login::isFinishing);
        assertEquals(name, storedName());
    }

    @Test
    public void registerStoresNameAndCloses() throws Exception {
        String name = "注册" + System.nanoTime();
        Activity login = openLogin();
        click(login, R.id.login_register);
        Activity registe = Start.next(login);
        assertTrue(registe instanceof RegisteActivity);
        // Opening registration closes the login screen instead of keeping it underneath.
        assertTrue(login.isFinishing());
        fill(registe, name, "pw2", "pw2");
        waitFor(registe::isFinishing);
        // The server's user map holds each name's password, which confirms that the request
        // reached the server.
        assertEquals("pw2", server().getUsers().get(name));
        assertEquals(name, storedName());
    }

    @Test
    public void loginRejectsEmptyFieldsAndWrongPassword() throws Exception {
        String name = "user" + System.nanoTime();
        register(name, "right");
        Activity login = openLogin();
        // Empty fields are rejected before any request is sent, so these toasts exist as soon as
        // the click returns.
        click(login, R.id.login_login);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_nameedit, name);
        click(login, R.id.login_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_passedit, "wrong");
        click(login, R.id.login_login);
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The stored name is still the empty preference default, which shows that the failed login
        // saved nothing.
        assertEquals("", storedName());
    }

    @Test
    public void registerRejectsEmptyFieldsMismatchAndTakenName() throws Exception {
        String name = "taken" + System.nanoTime();
        register(name, "first");
        Activity login = openLogin();
        click(login, R.id.login_register);
        Activity registe = Start.next(login);
        // Each fill clicks register again. The name is checked before the password and the
        // password before the confirmation match, and only a complete form reaches the server.
        fill(registe, "", "a", "a");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        fill(registe, name, "", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        fill(registe, name, "a", "b");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        fill(registe, name, "second", "second");
        waitFor(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(registe.isFinishing());
        // The rejected registration leaves the first user's password in place.
        assertEquals("first", server().getUsers().get(name));
        assertEquals("", storedName());
    }

    /** The 我的 tab, logged out: tapping the head opens the login screen. */
    private static Activity openLogin() throws InterruptedException {
        MainActivity main = userTab();
        // With no stored name, tapping the avatar opens LoginActivity.
        click(main, R.id.user_avatar);
        Activity login = Start.next(main);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    static MainActivity userTab() throws InterruptedException {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(4).select();
        // Selecting the tab is not enough by itself, so the loop waits until the 我的 page's avatar
        // view can be found.
        waitFor(() -> main.findViewById(R.id.user_avatar) != null);
        return main;
    }

    private static void fill(Activity registe, String name, String pass, String confirm) {
        type(registe, R.id.registe_nameedit, name);
        type(registe, R.id.registe_passedit, pass);
        type(registe, R.id.registe_comfirmedit, confirm);
        click(registe, R.id.registe_regist);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks and lets the click debouncer reset. */
    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns true only when a click listener handled the click, so a view
        // without a listener fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String storedName() {
        // Reads the key with an empty default, which the rejection tests compare against.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("USER_NAME", "");
    }

    /** A user the server already knows, registered the way the app sends it. */
    static void register(String name, String pass) throws Exception {
        // The password is appended without encoding, so callers pass plain ASCII passwords.
        // Reading the body to its end makes sure the response is complete before the test goes on.
        try (InputStream in = new URL(server().getBaseUrl() + "?id=5&name="
                + URLEncoder.encode(name, "utf-8") + "&pass=" + pass).openStream()) {
            in.readAllBytes();
        }
    }
}

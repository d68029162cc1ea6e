/*
 * Drives the user tab of the main screen and the screens it opens: login, avatar chooser and crop,
 * cache cleaning, logout and feedback. Avatars and feedback go through server(), and the tests
 * read them back there. Tests add a System.nanoTime suffix to user names so that each run uses a
 * new one. Views that change after a screen returns are checked with waitFor, and resume replays
 * the pause and resume that make the main screen refresh.
 */
package ralrivia.gs.com.ralrivia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import ralrivia.gs.com.ralrivia.UI.Crop.CropActivity;
import ralrivia.gs.com.ralrivia.UI.Feed.FeedActivity;
import ralrivia.gs.com.ralrivia.UI.Main.MainActivity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralrivia.gs.com.ralrivia.LoginTest.click;
import static ralrivia.gs.com.ralrivia.LoginTest.storedName;
import static ralrivia.gs.com.ralrivia.LoginTest.type;
import static ralrivia.gs.com.ralrivia.LoginTest.userTab;

public class UserTest extends GSAppTest {

    @Test
    public void userTabShowsStateCacheAndLogsOut() throws Exception {
        String name = "头像" + System.nanoTime();
        LoginTest.register(name, "pw");
        // The avatar is put on the server before login so that, once logged in, the tab shows a
        // head 60 pixels wide.
        upload(name, png(60, 40));
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big");
        // 3 × 1024 × 1024 bytes of zeros, which the tab is expected to show as 3.0MB.
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        MainActivity main = userTab();
        waitFor(() -> text(main, R.id.user_cache).equals("清理缓存(3.0MB)"));
        assertEquals("当前版本：1.0", text(main, R.id.user_versiontext));
        // The avatar was uploaded but no name is stored yet, so the tab must still show the
        // logged-out name, a hidden exit row and the default head.
        assertLoggedOut(main);

        // While logged out, tapping the head opens the login screen.
        click(main, R.id.user_avatar);
        Activity login = Start.next(main);
        type(login, R.id.login_nameedit, name);
        type(login, R.id.login_passedit, "pw");
        click(login, R.id.login_login);
        waitFor(login::isFinishing);
        // The tab reads the login state on resume, so the name and exit row are only checked after
        // it.
        resume(main);
        assertEquals(name, text(main, R.id.user_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_exit_layout).getVisibility());
        // The head image arrives later than the name, so its width is polled rather than asserted
        // once.
        waitFor(() -> headWidth(main) == 60);

        click(main, R.id.user_clean);
        // After cleaning, both the label reads 0KB and the written file is gone.
        waitFor(() -> text(main, R.id.user_cache).equals("清除缓存(0KB)"));
        assertFalse(cached.exists());

        click(main, R.id.user_exit);
        // Exit clears the stored name to an empty string and returns the tab to the logged-out
        // view.
        assertEquals("", storedName());
        assertLoggedOut(main);
    }

    @Test
    public void avatarFromGalleryIsCroppedAndUploaded() throws Exception {
        String name = "相册" + System.nanoTime();
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        Files.write(picked.toPath(), png(300, 200));
        MainActivity main = loggedInUserTab(name);
        // Item 1 of the head dialog is the gallery. It starts a chooser intent, whose result the
        // test fakes with the file written above.
        ShadowActivity.IntentForResult chooser = choose(main, 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Activity crop = Start.next(main);
        assertTrue(crop instanceof CropActivity);
        ViewSwitcher switcher = crop.findViewById(R.id.crop_switch);
        // Child 1 of the switcher holds the picked image. Waiting for it covers the load, and the
        // check shows it at its full 300 pixels.
        waitFor(() -> switcher.getDisplayedChild() == 1);
        Drawable shown = ((ImageView) ((ViewGroup) switcher.getCurrentView()).getChildAt(0)).getDrawable();
        assertEquals(300, ((BitmapDrawable) shown).getBitmap().getWidth());

        click(crop, R.id.toolbar_save);
        waitFor(crop::isFinishing);
        String head = server().getAvatars().get(name);
        // The MIME decoder skips line breaks in the Base64 text the app posts. The 300 by 200 pick
        // comes back as a 100 by 100 avatar.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(head)));
        assertEquals(100, image.getWidth());
        assertEquals(100, image.getHeight());
        resume(main);
        waitFor(() -> headWidth(main) == 100);
    }

    @Test
    public void avatarCameraNeedsStorageAndGalleryNeedsAnImage() throws Exception {
        MainActivity main = loggedInUserTab("相机" + System.nanoTime());
        // no avatar on the server: the default head
        waitFor(() -> defaultHead(main));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Item 0 is the camera. With external storage removed, it only shows a toast.
        choose(main, 0);
        assertEquals("无法保存照片，请检查SD卡是否挂载", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowActivity.IntentForResult camera = choose(main, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent names its output file. The test writes a photo there and returns
        // RESULT_OK with no data, as a camera does.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(photo.toPath(), png(50, 50));
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The crop screen receives the photo's path in the fn extra.
        assertEquals(photo.getPath(), Start.next(main).getIntent().getStringExtra("fn"));

        File text = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.txt");
        Files.write(text.toPath(), new byte[]{1});
        ShadowActivity.IntentForResult gallery = choose(main, 1);
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        // A file that is not an image gets a toast, and no screen is started.
        waitFor(() -> "请重新选择图片".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void feedbackSendsContentAndContact() throws Exception {
        MainActivity main = userTab();
        click(main, R.id.user_feed);
        Activity feed = Start.next(main);
        assertTrue(feed instanceof FeedActivity);
        click(feed, R.id.toolbar_save);
        // Saving empty feedback only shows a toast, and the screen stays open.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feed.isFinishing());
        String content = "冰箱太小 " + System.nanoTime();
        type(feed, R.id.feed_edit, content);
        type(feed, R.id.feed_contace_edit, "qq:123");
        click(feed, R.id.toolbar_save);
        assertTrue(feed.isFinishing());
        // The server gets the content and the contact joined with nothing between them.
        waitFor(() -> server().getFeedback().contains(content + "qq:123"));
    }

    /**
     * commit writes the name at once, so the tab opens logged in without going through the login
     * screen.
     */
    private static MainActivity loggedInUserTab(String name) throws InterruptedException {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("USER_NAME", name).commit();
        return userTab();
    }

    /** Taps the head and picks an item of the chooser dialog; returns what it started. */
    private static ShadowActivity.IntentForResult choose(MainActivity main, int item) {
        click(main, R.id.user_avatar);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(item);
        // Robolectric keeps plain starts and starts-for-result in separate queues. Popping the
        // plain one here means later checks, such as the assertNull in the gallery case, see only
        // starts made after it.
        shadowOf(main).getNextStartedActivity();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private static void assertLoggedOut(MainActivity main) {
        assertEquals("未登录，请点击登录...", text(main, R.id.user_name));
        assertEquals(View.GONE, main.findViewById(R.id.user_exit_layout).getVisibility());
        assertTrue(defaultHead(main));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean defaultHead(MainActivity main) {
        Drawable head = ((ImageView) main.findViewById(R.id.user_avatar)).getDrawable();
        // The default head is recognised by the mipmap it was created from. A null drawable counts
        // as not default.
        return head != null && shadowOf(head).getCreatedFromResId() == R.mipmap.home_56;
    }

    private static int headWidth(MainActivity main) {
        Drawable head = ((ImageView) main.findViewById(R.id.user_avatar)).getDrawable();
        // Returns 0 for a drawable that is not a bitmap, such as the default head, so waits on a
        // width keep polling.
        return head instanceof BitmapDrawable ? ((BitmapDrawable) head).getBitmap().getWidth() : 0;
    }

    /** As when the user comes back to the main screen from another one. */
    private static void resume(MainActivity main) throws InterruptedException {
        getInstrumentation().callActivityOnPause(main);
        getInstrumentation().callActivityOnResume(main);
        waitFor(() -> true);
    }

    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An all-black RGB image: only its width and height matter to the tests.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** An avatar the server already holds, posted the way CropActivity posts it. */
    private static void upload(String name, byte[] png) throws Exception {
        // id=9 and the URL-encoded name go in the query. The body carries img= and the URL-encoded
        // Base64 of the image.
        HttpURLConnection connection = (HttpURLConnection) new URL(server().getBaseUrl() + "?id=9&name="
                + URLEncoder.encode(name, "utf-8")).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("img=" + URLEncoder.encode(Base64.getEncoder().encodeToString(png), "utf-8")).getBytes());
        }
        // Reading the response makes the request complete before the test goes on.
        connection.getInputStream().readAllBytes();
    }
}

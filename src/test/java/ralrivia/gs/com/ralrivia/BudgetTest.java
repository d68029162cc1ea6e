/*
 * Checks the budget screen reached from the user page. Items are added per category, and each of
 * the ten rows shows the summed cost, the stored budget and a bar. Typing a budget on the detail
 * screen's GSKeyboardView stores it in GSPreferenceTool under "budget_" plus the category name.
 * typeBudget pauses and resumes the list around the detail screen. pressKey and touch tap keys at
 * their on-screen centres, and bar measures the drawn fill against the track.
 */
package ralrivia.gs.com.ralrivia;

import android.app.Activity;
import android.graphics.RectF;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import java.time.Duration;

import ralrivia.gs.com.ralrivia.Data.GSPreferenceTool;
import ralrivia.gs.com.ralrivia.UI.Main.MainActivity;
import ralrivia.gs.com.ralrivia.Widget.Keyboard.GSKeyboardView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BudgetTest extends GSAppTest {

    @Test
    public void budgetRowsShowCostAndStoreTypedBudget() throws InterruptedException {
        MainActivity main = startMain();
        // Cost counts every item bought in a category, whatever became of it.
        add(2, 3.5, 0);
        add(2, 4, 1);
        add(1, 10, 2);
        Activity budget = openUserRow(main, R.id.user_budget);
        final ListView list = budget.findViewById(R.id.budget_list);
        waitFor(() -> {
            // Each poll also advances the main clock by 300 ms, so delayed work on the list can
            // run before the first row's value is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return !"".equals(text(list, 0, R.id.budget_item_value));
        });
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("10.0", text(list, 0, R.id.budget_item_value));
        assertEquals("7.5", text(list, 1, R.id.budget_item_value));
        assertEquals("0.0", text(list, 2, R.id.budget_item_value));
        assertEquals("0", text(list, 1, R.id.budget_item_budget));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.budget_item_image2).getVisibility());

        assertEquals(120, typeBudget(budget, list, 1, "120"));
        assertEquals("120", text(list, 1, R.id.budget_item_budget));
        // The bar fills cost / budget of the track, a zero budget all of it.
        assertEquals(7.5 / 120, bar(list, 1), 0.01);
        assertEquals(1, bar(list, 2), 0.01);
        // A seventh digit turns the field into the largest six-digit value.
        assertEquals(999999, typeBudget(budget, list, 0, "1234567"));
        assertEquals("999999", text(list, 0, R.id.budget_item_budget));
        // Row 1's budget, typed as 120 above, is still stored under budget_蔬菜 after row 0 changed.
        assertEquals(120, GSPreferenceTool.getInstance(budget).getInt("budget_蔬菜", -1));
    }

    /** Taps a row, types the digits on the in-app keyboard, taps done and returns to the list. */
    private static int typeBudget(Activity budget, ListView list, int row, String digits)
            throws InterruptedException {
        list.getChildAt(row).performClick();
        // The list is paused before the detail opens and resumed after it finishes, so its
        // onResume runs again before the rows are read.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(budget);
        Activity detail = Start.next(budget);
        String name = ((TextView) detail.findViewById(R.id.budget_detail_text)).getText().toString();
        GSKeyboardView keyboard = detail.findViewById(R.id.keyboard_view);
        for (char c : digits.toCharArray()) {
            pressKey(keyboard, c);
        }
        // Key code -2 completes the entry, and the detail must be finishing right after it.
        pressKey(keyboard, -2);
        assertTrue(detail.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(budget);
        shadowOf(Looper.getMainLooper()).idle();
        // A value of -1 means nothing was stored for that name.
        return GSPreferenceTool.getInstance(budget).getInt("budget_" + name, -1);
    }

    private static void pressKey(GSKeyboardView keyboard, int code) {
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                // Key coordinates lie inside the view's padding, so the padding is added to hit
                // the key's centre.
                touch(keyboard, keyboard.getPaddingLeft() + key.x + key.width / 2f,
                        keyboard.getPaddingTop() + key.y + key.height / 2f);
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }

    private static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The share of the track that a row's cost bar shows on screen. */
    private static double bar(ListView list, int row) {
        View fill = list.getChildAt(row).findViewById(R.id.budget_item_image2);
        RectF shown = new RectF(0, 0, fill.getWidth(), fill.getHeight());
        // getMatrix carries the view's scale and translation, so the mapped width is what is
        // drawn, not the laid-out width.
        fill.getMatrix().mapRect(shown);
        return shown.width() / list.getChildAt(row).findViewById(R.id.budget_item_image1).getWidth();
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}

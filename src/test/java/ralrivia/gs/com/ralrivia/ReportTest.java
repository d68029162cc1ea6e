/*
 * Checks the report screen's pie chart against records the test adds. Each test opens the report
 * from the main screen's user row and reads the chart's centre text, slice names and values.
 * tapSlice works out where a slice lies from those values, touches it and reads the records the
 * detail screen lists. waitForData has to pass before any tap, so that the chart has both data and
 * a size.
 */
package ralrivia.gs.com.ralrivia;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ralrivia.gs.com.ralrivia.Model.GSBagModel;
import ralrivia.gs.com.ralrivia.UI.Main.MainActivity;

import static org.junit.Assert.assertEquals;

public class ReportTest extends GSAppTest {

    @Test
    public void fridgeSliceOpensThatCategorysStoredItems() throws InterruptedException {
        MainActivity main = startMain();
        // The assertions below depend on these arguments: the first picks the category, the second
        // the price and the third the state. Only the rows with state 0 count on the fridge chart.
        add(2, 3.5, 0);
        add(2, 4, 1);
        add(5, 2, 0);
        add(5, 1, 0);
        Activity report = openUserRow(main, R.id.user_report);
        PieChart chart = report.findViewById(R.id.report_piechart);
        waitForData(chart, null);
        assertEquals("冰箱", chart.getCenterText());
        assertEquals(Arrays.asList("蔬菜", "熟食"), chart.getData().getXVals());
        // Each slice's x index names it.
        for (int i = 0; i < 2; i++) {
            assertEquals(i, chart.getData().getDataSet().getYVals().get(i).getXIndex());
        }
        // Fridge values count records. Category 2 has one state-0 record and category 5 has two,
        // so the slices hold 1 and 2. The state-1 record priced 4 is left out.
        assertEquals(Arrays.asList(1f, 2f), values(chart.getData()));

        // Slice 0 is the 蔬菜 slice, and its detail list holds only the stored record priced 3.5.
        List<GSBagModel> rows = tapSlice(report, chart, 0, "蔬菜报表");
        assertEquals(1, rows.size());
        assertEquals(3.5, rows.get(0).getmPrice(), 0);
    }

    @Test
    public void costAndWasteChartsAndEmptyPrompt() throws InterruptedException {
        MainActivity main = startMain();
        Activity report = openUserRow(main, R.id.user_report);
        PieChart chart = report.findViewById(R.id.report_piechart);
        waitForData(chart, null);
        // With no records added, the chart still gets data: this prompt as centre text and no
        // slices.
        assertEquals("您还没有相关记录哦，快去记录吧。", chart.getCenterText());
        assertEquals(0, chart.getData().getXVals().size());

        add(2, 3.5, 0);
        add(2, 4, 1);
        add(1, 10, 2);
        // Cost sums the prices of everything bought in a category.
        PieData before = chart.getData();
        // Switching views replaces the chart's data object. Keeping before lets the wait hold
        // until the new data arrives instead of passing on the old.
        report.findViewById(R.id.report_cost).performClick();
        waitForData(chart, before);
        assertEquals("花费", chart.getCenterText());
        assertEquals(Arrays.asList("零食", "蔬菜"), chart.getData().getXVals());
        // Worked: category 1 holds one record at 10, and category 2 holds 3.5 + 4 = 7.5 whatever
        // the state.
        assertEquals(Arrays.asList(10f, 7.5f), values(chart.getData()));
        // The cost detail for 蔬菜 lists both category-2 records, the stored one and the state-1
        // one.
        assertEquals(2, tapSlice(report, chart, 1, "蔬菜报表").size());

        before = chart.getData();
        report.findViewById(R.id.report_waste).performClick();
        waitForData(chart, before);
        // Only the state-1 record counts as waste, so the chart has a single slice.
        assertEquals(Arrays.asList("蔬菜"), chart.getData().getXVals());
        List<GSBagModel> rows = tapSlice(report, chart, 0, "蔬菜报表");
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getmState());
    }

    /** Touches the middle of slice i on the chart and returns the records the detail screen lists. */
    private static List<GSBagModel> tapSlice(Activity report, PieChart chart, int slice, String title)
            throws InterruptedException {
        List<Float> values = values(chart.getData());
        float total = 0, start = 0;
        for (int i = 0; i < values.size(); i++) {
            total += values.get(i);
            if (i < slice) start += values.get(i);
        }
        // The slice's middle, measured clockwise from the top as the chart draws. With values [1,
        // 2] and slice 0, start is 0, the middle share is 0.5 / 3 and the angle is 270 + 60 = 330
        // degrees.
        double angle = Math.toRadians(270 + (start + values.get(slice) / 2) / total * 360);
        // 0.45 of the shorter side is the pie radius the chart uses. At 0.8 of that, the point
        // sits inside the rim and outside any hole under 80% of the radius. For a 400 by 600
        // chart, r = 144, so slice 0 above lands at x ≈ 324.7, y = 228.
        float r = Math.min(chart.getWidth(), chart.getHeight()) * 0.45f * 0.8f;
        float x = chart.getWidth() / 2f + (float) Math.cos(angle) * r;
        float y = chart.getHeight() / 2f + (float) Math.sin(angle) * r;
        long t = SystemClock.uptimeMillis();
        // The chart selects on ACTION_UP. The down is sent first so that the pair forms a full tap
        // 10 ms long.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        Activity detail = Start.next(report);
        assertEquals(title, ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        final ListView list = detail.findViewById(R.id.expire_wgq);
        // Polls until the adapter has rows, so a list read before its rows arrive does not pass as
        // empty.
        waitFor(() -> list.getAdapter().getCount() > 0);
        List<GSBagModel> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((GSBagModel) list.getAdapter().getItem(i));
        }
        return rows;
    }

    private static void waitForData(final PieChart chart, final PieData before) throws InterruptedException {
        // before is compared by identity: null accepts any data, while a previous object waits for
        // a replacement. Width > 0 makes sure tapSlice measures a laid-out chart.
        waitFor(() -> chart.getData() != null && chart.getData() != before && chart.getWidth() > 0);
    }

    /**
     * Slice values in data-set order. The chart draws slices in this order clockwise from the top,
     * and tapSlice sums them in the same order.
     */
    private static List<Float> values(PieData data) {
        List<Float> values = new ArrayList<>();
        for (Entry e : data.getDataSet().getYVals()) {
            values.add(e.getVal());
        }
        return values;
    }
}

/*
 * Shows a pie chart of per-category values for one of three report kinds, chosen with a radio
 * group: fridge counts, costs or waste counts. onCreate binds the views, loads the category names,
 * builds a colour palette, wires up the radio group and the chart's tap listener, then loads the
 * fridge report. refreshByType flips the ViewSwitcher to its other view and queries the database
 * on a worker thread. It then posts the chart update back through a Handler, and that update flips
 * the switcher again. Tapping a slice opens ReportDetailActivity with that slice's 1-based
 * category and the current report type.
 */
package ralrivia.gs.com.ralrivia.UI.Report;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import ralrivia.gs.com.ralrivia.DB.GSBagDBAdapter;
import ralrivia.gs.com.ralrivia.Data.GSCategoryTool;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.UI.GSActivity;
import ralrivia.gs.com.ralrivia.UI.GSApplication;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;

import java.util.ArrayList;

public class ReportActivity extends GSActivity {

    /**
     * These values also serve as radio button indexes. The change listener passes the index of the
     * checked child, and the UI update reads getChildAt(type), so the buttons must be ordered
     * fridge, cost, waste.
     */
    public static final int TYPE_FRIDGE = 0;
    public static final int TYPE_COST = 1;
    public static final int TYPE_WASTE = 2;

    @Bind(R.id.report_radiogroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.report_switch)
    ViewSwitcher mViewSwitch;
    @Bind(R.id.switch_text)
    TextView mSwitchText;

    ArrayList<String> mPieNames = null;
    /**
     * Slices take colours in this order: the five ColorTemplate sets first, then holo blue last.
     */
    ArrayList<Integer> colors = new ArrayList<Integer>();
    ArrayList<Entry> mPieDatas = new ArrayList<>();
    private PieChart mPieChart = null;  //  饼状图


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);

        mSwitchText.setText("正在拼命加载");
        // The size of mPieNames sets how many values each database report returns; value i belongs
        // to category name i.
        mPieNames = GSCategoryTool.getCategorys(this);

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());

        //  添加响应函数
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is turned into the checked child's index, which is the report
                // type.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        refreshByType(i);  //  数据库查询选择的类别
                        break;
                    }
                }
            }
        });

        //  饼状图初始化
        mPieChart = (PieChart) findViewById(R.id.report_piechart);
        // With percent values on, PercentFormatter labels each slice with its share of the total
        // rather than its raw value.
        mPieChart.setUsePercentValues(true);
        mPieChart.setHoleRadius(60);
        mPieChart.setDescription("");
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setRotationEnabled(true);
        mPieChart.setDrawCenterText(true);
        mPieChart.animateXY(1500, 1500);

        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
                Intent intent = new Intent();
                intent.setClass(ReportActivity.this, ReportDetailActivity.class);

                // The entry's data is the category index, and +1 turns it into the 1-based
                // TYPEB that ReportDetailActivity expects.
                int x = (Integer) mPieDatas.get(highlight.getXIndex()).getData() + 1;
                intent.putExtra("TYPEB", x);
                // mType holds the type most recently passed to refreshByType, and
                // ReportDetailActivity turns it into a list state.
                intent.putExtra("TYPE", mType);
                startActivity(intent);
            }

            @Override
            public void onNothingSelected() {

            }
        });


        // The fridge report is loaded directly because the change listener runs only on later
        // check changes.
        refreshByType(0);
        refreshToolbar("我的报表");
    }

    /**
     * Set on the calling thread each time refreshByType starts, before the worker thread runs.
     */
    private int mType = -1;

    public void refreshByType(final int type) {
        mType = type;
        // The first of two flips; the posted Runnable flips again. A ViewSwitcher holds two views,
        // so each refresh shows the other view while loading and then returns.
        mViewSwitch.showNext();
        // Created on the calling thread, so the posted Runnable runs on that thread's looper,
        // where the chart and the other views are touched.
        final Handler handler = new Handler();

        Thread thread = new Thread() {

            @Override
            public void run() {
                super.run();
                GSBagDBAdapter database = GSApplication.getBagDBAdapter();

                float values[];
                if (type == TYPE_COST) {
                    // Each report query receives the category count, and the loop below reads one
                    // value for every index below it.
                    values = database.getCostReport(mPieNames.size());
                } else if (type == TYPE_FRIDGE) {
                    values = database.getCountReport(mPieNames.size());
                } else if (type == TYPE_WASTE) {
                    values = database.getWasteCountReport(mPieNames.size());
                } else {
                    // This throws on the worker thread, so nothing is posted and the switcher is
                    // left on the view shown by the first flip.
                    throw new RuntimeException("刷新报表时未知类型" + type);
                }
                //  因为要适配支出,价格是小数怎么说呢...使用了Float
                //  values 中的值顺序和mPieNames是对应的,所以只需要去掉0值即可
                ArrayList<String> pieNames = new ArrayList<String>();
                // Filled here and handed to the chart on the UI thread, which alone sets mPieDatas.
                final ArrayList<Entry> pieDatas = new ArrayList<>();

                // values is indexed like mPieNames. Zero entries are skipped so only categories
                // with records get slices. Each entry's x index is its name's place in pieNames and
                // its data the category index. For example, values {0, 4, 1} give two entries with
                // x indices 0 and 1 and data 1 and 2, named after categories 1 and 2.
                for (int i = 0; i < mPieNames.size(); i++) {
                    if (values[i] != 0) {
                        pieDatas.add(new Entry(values[i], pieNames.size(), i));
                        pieNames.add(mPieNames.get(i));
                    }
                }
                //  values = ...代码后 pieDatas 中保存了所需的条目
                //  然后 mPieNames中有和他一致的名字
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // mPieDatas is replaced only here, on the handler's thread, so the slice
                        // tap listener reads the same list the chart shows.
                        mPieDatas = pieDatas;
                        // The report type is used as a child index in the radio group, so the hint
                        // repeats the selected button's label.
                        RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(type);
                        String hint = radioButton.getText().toString();
                        // With no non-zero values there are no slices, and the centre text shows
                        // the prompt instead of the button label.
                        if (mPieDatas.size() == 0) hint = "您还没有相关记录哦，快去记录吧。";
                        mPieChart.setCenterText(hint);


                        PieDataSet dataSet = new PieDataSet(mPieDatas, "Election Results");
                        dataSet.setSliceSpace(3f);
                        dataSet.setColors(colors);

                        PieData data = new PieData(pieNames, dataSet);
                        data.setValueFormatter(new PercentFormatter());
                        data.setValueTextSize(11f);
                        data.setValueTextColor(Color.BLACK);
                        mPieChart.setData(data);
                        // Passing null clears any highlight left from the previous data.
                        mPieChart.highlightValues(null);
                        mPieChart.invalidate();
                        Legend l = mPieChart.getLegend();
                        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
                        l.setXEntrySpace(7f);
                        l.setYEntrySpace(5f);
                        // The second flip returns the switcher to the view it showed before this
                        // refresh.
                        mViewSwitch.showNext();
                    }
                });
            }
        };

        // The thread is started and not joined. onCreate returns right away, and the chart fills
        // in once the post runs.
        thread.start();
    }
}

/*
 * Lists the records behind one slice of the report pie chart. It reads the report type and the
 * 1-based category from the TYPE and TYPEB extras and titles the toolbar with the category name.
 * It then turns the report type into a GSExpireListAdapter list state, builds the adapter with
 * that state and category, and attaches it to the list before refreshing it.
 */
package ralrivia.gs.com.ralrivia.UI.Report;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import ralrivia.gs.com.ralrivia.Data.GSData;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.UI.GSActivity;
import ralrivia.gs.com.ralrivia.UI.Main.Expire.GSExpireListAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

public class ReportDetailActivity extends GSActivity {

    @Bind(R.id.expire_wgq)
    ListView mListView;
    GSExpireListAdapter mAdapter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Missing extras default to 1, which gives the cost report (TYPE_COST) for the first
        // category.
        int type = intent.getIntExtra("TYPE", 1);
        int typeb = intent.getIntExtra("TYPEB", 1);
        // typeb is 1-based like getmTypeb(); 0 or a value past the array's end throws here.
        String categoryName = GSData.CategoryNames[typeb - 1];
        refreshToolbar(categoryName + "报表");

        //  报表类型对应的列表类型
        int listType = 0;
        // Each report type maps to its list type. Any other type leaves 0.
        switch (type) {
            case ReportActivity.TYPE_FRIDGE:
                listType = GSExpireListAdapter.state_report_fridge;
                break;
            case ReportActivity.TYPE_COST:
                listType = GSExpireListAdapter.state_report_cost;
                break;
            case ReportActivity.TYPE_WASTE:
                listType = GSExpireListAdapter.state_report_waste;
                break;
        }
        // The category is passed to the adapter as it is, still 1-based.
        mAdapter = new GSExpireListAdapter(this, listType, typeb);
        mListView.setAdapter(mAdapter);
        // Refresh runs after the adapter is attached to the list, with this activity as its
        // argument.
        mAdapter.refresh(this);
    }
}

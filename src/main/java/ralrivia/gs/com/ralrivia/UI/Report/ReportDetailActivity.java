package ralrivia.gs.com.ralrivia.UI.Report;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import ralrivia.gs.com.ralrivia.DB.GSBagDBAdapter;
import ralrivia.gs.com.ralrivia.Data.GSData;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.UI.GSActivity;
import ralrivia.gs.com.ralrivia.UI.GSApplication;
import ralrivia.gs.com.ralrivia.UI.Main.Expire.GSExpireListAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Lists the records of one category for one report type chosen in ReportActivity.
 */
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
        // Missing extras default to type 1 and category 1. TYPEB is 1-based, so 0 or a value above
        // the CategoryNames length throws at the lookup below.
        int type = intent.getIntExtra("TYPE", 1);
        int typeb = intent.getIntExtra("TYPEB", 1);
        String tar = GSData.CategoryNames[typeb - 1];
        refreshToolbar(tar + "报表");

        GSBagDBAdapter adapter = GSApplication.getBagDBAdapter();  //  获取数据库适配器实例

        //  报表类型对应的列表类型
        int adap_type = 0;
        // Report types 0, 1 and 2 map to list types 3, 4 and 5. Any other type leaves 0.
        switch (type) {
            case 0:
                adap_type = 3;
                break;
            case 1:
                adap_type = 4;
                break;
            case 2:
                adap_type = 5;
                break;
        }
        // The adapter is attached before refresh so the loaded rows appear in this list.
        mAdapter = new GSExpireListAdapter(this, adap_type, typeb);
        mListView.setAdapter(mAdapter);
        mAdapter.refresh(this);
    }
}

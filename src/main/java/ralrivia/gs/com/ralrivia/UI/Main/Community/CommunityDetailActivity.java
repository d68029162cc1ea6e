/*
 * Shows one community post on its own screen: it reads the GSCommutinyData passed as the "data"
 * extra, stretches the included item view to fill its parent, and fills it through
 * GSCommunityItemTool in detail mode.
 */
package ralrivia.gs.com.ralrivia.UI.Main.Community;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.UI.GSActivity;

public class CommunityDetailActivity extends GSActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        refreshToolbar("动态详情");

        GSCommutinyData commutinyData = (GSCommutinyData) getIntent().getSerializableExtra("data");

        View itemView = findViewById(R.id.community_detail_item);

        itemView.getLayoutParams().height = GridView.LayoutParams.MATCH_PARENT;

        GSCommunityItemTool.refreshItem(itemView, commutinyData, true);

    }
}

/*
 * Shows one stored bag record passed in the launching intent and fills the two append fragments
 * from it. A popup menu then deletes the record, sets its state to 2 (ok) or 1 (drop), or saves
 * the fragments' edits. Each choice writes to the database through GSBagDBAdapter and then
 * finishes the activity.
 */
package ralrivia.gs.com.ralrivia.UI.Main.Expire;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import ralrivia.gs.com.ralrivia.DB.GSBagDBAdapter;
import ralrivia.gs.com.ralrivia.Model.GSBagModel;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.UI.Append.AppendFragment2;
import ralrivia.gs.com.ralrivia.UI.Append.AppendFragment3;
import ralrivia.gs.com.ralrivia.UI.GSActivity;
import ralrivia.gs.com.ralrivia.UI.GSApplication;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ExpireDetailActivity extends GSActivity {

    AppendFragment2 fragment2;
    AppendFragment3 fragment3;
    private GSBagModel mModel;
    private PopupMenu mPopMenu;
    @Bind(R.id.toolbar_menu)
    View mPopView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expire_detail);
        // Binding comes first so mPopView is set before it anchors the popup menu.
        ButterKnife.bind(this);

        fragment2 =  (AppendFragment2) getSupportFragmentManager().findFragmentById(R.id.expire_detail_fragment2);
        fragment3 =  (AppendFragment3) getSupportFragmentManager().findFragmentById(R.id.expire_detail_fragment3);

        // The intent must carry extras with the model under BAGMODEL, or this line throws.
        mModel = (GSBagModel) getIntent().getExtras().get("BAGMODEL");
        // Both fragments are found by id in the layout set above, so they exist once
        // setContentView returns.
        fragment2.refresh(mModel.getmTypeb(), mModel.getmTypes());
        fragment3.refresh(mModel);
        refreshToolbar(mModel.getmName());

        mPopMenu = new PopupMenu(this, mPopView);
        mPopMenu.inflate(R.menu.expire_detial_menu);
        mPopMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                GSBagDBAdapter bagDBAdapter = GSApplication.getBagDBAdapter();
                switch (item.getItemId()) {
                    case R.id.menu_delete: {
                        //delete
                        bagDBAdapter.deleteRecord(mModel.getmId());
                        finish();
                    }
                    break;
                    case R.id.menu_ok: {
                        //ok
                        mModel.setmState(2);
                        // State 2 is what the expire list shows as finished; state 1, set by drop
                        // below, is shown as wasted.
                        bagDBAdapter.updateRecord(mModel);
                        finish();
                    }
                    break;
                    case R.id.menu_save: {
                        // Both fragments copy their edits into mModel before the single update
                        // writes it.
                        fragment2.save(mModel);
                        fragment3.save(mModel);
                        bagDBAdapter.updateRecord(mModel);
                        finish();
                    }
                    break;
                    case R.id.menu_drop: {
                        //drop
                        mModel.setmState(1);
                        bagDBAdapter.updateRecord(mModel);
                        finish();
                    }
                    break;
                    default:
                        break;
                }
                // Returns false for every item, including the handled ones.
                return false;
            }
        });
    }

    @OnClick(R.id.toolbar_menu)
    public void menu() {
        mPopMenu.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

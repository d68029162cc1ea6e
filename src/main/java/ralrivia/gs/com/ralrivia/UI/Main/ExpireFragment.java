package ralrivia.gs.com.ralrivia.UI.Main;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ViewSwitcher;

import ralrivia.gs.com.ralrivia.DB.GSBagDBAdapter;
import ralrivia.gs.com.ralrivia.Model.GSBagModel;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSRefreshBaseAdapter;
import ralrivia.gs.com.ralrivia.UI.GSApplication;
import ralrivia.gs.com.ralrivia.UI.Main.Expire.ExpireDetailActivity;
import ralrivia.gs.com.ralrivia.UI.Main.Expire.GSExpireListAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Lists records from the bag database and switches between the empty view and the list as the
 * count changes.
 */
public class ExpireFragment extends GSFragment {
    @Bind(R.id.expire_wgq)
    ListView mExpireListView;

    @Bind(R.id.expire_switch)
    ViewSwitcher mSwitcher;

    GSExpireListAdapter mExpireAdapter = null;

    /**
     * Registered on the bag database adapter in onCreate. Invalidation reloads the list; a plain
     * change adds nothing beyond the default.
     */
    DataSetObserver mDataSetObserver = new DataSetObserver() {
        /**
         * This method is called when the entire data set has changed,
         * most likely through a call to {@link Cursor#requery()} on a {@link Cursor}.
         */
        @Override
        public void onChanged() {
            super.onChanged();
        }

        /**
         * This method is called when the entire data becomes invalid,
         * most likely through a call to {@link Cursor#deactivate()} or {@link Cursor#close()} on a
         * {@link Cursor}.
         */
        @Override
        public void onInvalidated() {
            super.onInvalidated();
            refresh();
        }
    };

    /**
     * 初始化
     *
     * @param context
     */
    @Override
    public void init(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.layout_main_expire, null, false);
        ButterKnife.bind(this, mView);

        mExpireAdapter = new GSExpireListAdapter(context, GSExpireListAdapter.state_all, -1);
        mExpireListView.setAdapter(mExpireAdapter);

        // Tapping a row opens the detail screen with that row's model passed as the "BAGMODEL"
        // extra.
        mExpireListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * Callback method to be invoked when an item in this AdapterView has
             * been clicked.
             * <p>
             * Implementers can call getItemAtPosition(position) if they need to access the
             * data associated with the selected item.
             *
             * @param parent   The AdapterView where the click happened.
             * @param view     The view within the AdapterView that was clicked (this
             *                 will be a view provided by the adapter)
             * @param position The position of the view in the adapter.
             * @param id       The row id of the item that was clicked.
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getContext(), ExpireDetailActivity.class);

                GSExpireListAdapter adapter = (GSExpireListAdapter) parent.getAdapter();
                GSBagModel model = (GSBagModel) adapter.getItem(position);
                intent.putExtra("BAGMODEL", model);
                startActivity(intent);
            }
        });

        mExpireListView.setLongClickable(true);
        mExpireListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            /**
             * 长按消息
             *
             * @param parent   AdapterView
             * @param view     点击的view
             * @param position 位置
             * @param id       id
             */
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // A new popup is built for each long press. The position is captured as final so
                // the menu acts on the row that was pressed.
                final PopupMenu popMenu = new PopupMenu(getContext(), view);
                popMenu.inflate(R.menu.expire_detial_menu);

                popMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        GSBagDBAdapter bagDBAdapter = GSApplication.getBagDBAdapter();
                        GSBagModel model = (GSBagModel) mExpireListView.getAdapter().getItem(position);

                        switch (item.getItemId()) {
                            case R.id.menu_delete:
                                bagDBAdapter.deleteRecord(model.getmId());
                                break;
                            case R.id.menu_ok:
                                model.setmState(2);
                                bagDBAdapter.updateRecord(model);
                            case R.id.menu_save:
                                bagDBAdapter.updateRecord(model);
                                break;
                            case R.id.menu_drop:
                                model.setmState(1);
                                bagDBAdapter.updateRecord(model);
                                break;
                        }
                        return false;
                    }
                });
                // The save entry is removed before showing, so this menu never offers it.
                popMenu.getMenu().removeItem(R.id.menu_save);
                popMenu.show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        mExpireAdapter.setmListener(new GSRefreshBaseAdapter.ListFinishRefreshListener() {
            @Override
            public void onRefresh(int count) {
                // Child 0 is shown for an empty list and child 1 once count is positive. showNext
                // only toggles when the shown child differs, which relies on the switcher having
                // exactly two children.
                int nowDisplayIndex = 0;
                if (count > 0) {
                    nowDisplayIndex = 1;
                }
                if (mSwitcher.getDisplayedChild() != nowDisplayIndex) {
                    mSwitcher.showNext();
                }
            }
        });

        // Touch opens the detail screen. The ok action writes the model with state 2 to the
        // database and then reloads the list.
        mExpireAdapter.setmListener(new GSExpireListAdapter.ListTouchListener() {
            @Override
            public void onItemTouch(int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), ExpireDetailActivity.class);

                GSBagModel model = (GSBagModel) mExpireAdapter.getItem(position);
                intent.putExtra("BAGMODEL", model);
                startActivity(intent);
            }

            @Override
            public void onItemOk(int position) {
                GSBagModel model = (GSBagModel) mExpireAdapter.getItem(position);
                model.setmState(2);
                GSBagDBAdapter bagDBAdapter = GSApplication.getBagDBAdapter();
                bagDBAdapter.updateRecord(model);

                mExpireAdapter.refresh(getContext());
            }
        });
        // The first load runs last, after the refresh listener is set, so the switcher matches the
        // initial count.
        refresh();
    }

    /**
     * 创建
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same observer instance is unregistered in onDestroy, which keeps registration paired
        // for the fragment's lifetime.
        GSApplication.getBagDBAdapter().registerDataSetObserver(mDataSetObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSApplication.getBagDBAdapter().unregisterDataSetObserver(mDataSetObserver);
    }

    /**
     * Requires init to have run first, since mExpireAdapter is created there.
     */
    public void refresh() {
        mExpireAdapter.refresh(getContext());
    }
}

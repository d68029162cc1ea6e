/*
 * Shows community posts in a pull-to-refresh list and keeps the rows in step with GSCommunityTool.
 * The constructor wires the tool to mHandler, starts a first load and hooks up refresh, load-more
 * and item clicks. The tool answers each request by posting a list to mHandler, which merges it
 * into mCommunityDatas, redraws and ends the list's refresh state. Requests are keyed by the index
 * of the first row for newer posts or the last row for older ones, and the merge treats the first
 * row as carrying the newest index.
 */
package ralrivia.gs.com.ralrivia.UI.Main.Community;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Widget.ListView.GSPullToRefreshListView;

public class GSCommunityListAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater = null;

    private GSCommunityTool mCommunityTool = new GSCommunityTool();
    private GSCommunityList mCommunityDatas = new GSCommunityList();
    private GSPullToRefreshListView mListView = null;

    /**
     * Runs on the thread that created the adapter, so rows are changed and redrawn there while the
     * tool parses on a background thread. A null or empty batch changes nothing but still ends the
     * refresh.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                GSCommunityList datas = (GSCommunityList) msg.obj;
                if (datas != null && datas.size() != 0) {
                    //整个数据重新导入
                    if (mCommunityDatas.size() == 0) {
                        mCommunityDatas = datas;

                        Intent intent = new Intent("GSBZQAction");
                        mContext.sendBroadcast(intent);

                    } else {

                        GSCommutinyData newFirstItem = datas.get(0);
                        GSCommutinyData heldFirstItem = mCommunityDatas.get(0);

                        //有新数据
                        if (newFirstItem.getIndex() > heldFirstItem.getIndex()) {
                            mCommunityDatas.add(0, datas.getAll());
                        } else {
                            mCommunityDatas.add(mCommunityDatas.size(), datas.getAll());
                        }
                    }
                    notifyDataSetChanged();

                }

                mListView.finishRefresh();
            }
        }
    };
    private Context mContext;

    public GSCommunityListAdapter(final Context context, GSPullToRefreshListView listView) {
        super();
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mListView = listView;

        mCommunityTool.setHandler(mHandler);
        mListView.setOnRefreshListener(new GSPullToRefreshListView.GSPullRefreshInterface() {
            @Override
            public void onRefresh() {
                // An empty list asks for everything; otherwise only posts newer than the first
                // row's index are requested.
                if (mCommunityDatas.size() == 0) {
                    mCommunityTool.loadData(context);
                } else {
                    mCommunityTool.loadData(context, mCommunityDatas.get(0).getIndex());
                }
            }

            @Override
            public void getMore() {
                // Older posts are requested from the last row's index; with no rows this falls
                // back to a full load.
                if (mCommunityDatas.size() > 0) {
                    mCommunityTool.loadDataMore(context, mCommunityDatas.get(mCommunityDatas.size() - 1).getIndex());
                } else {
                    mCommunityTool.loadData(context);
                }

            }
        });

        // Initial load; its result arrives later through mHandler.
        mCommunityTool.loadData(context);


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the footer view loads more posts instead of opening one.
                if (view == mListView.getmFootView()) {
                    mListView.getMore();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, CommunityDetailActivity.class);
                    // Positions run one ahead of the data, so position 1 opens row 0.
                    intent.putExtra("data",mCommunityDatas.get(position - 1));
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getCount() {
        return mCommunityDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated with a null parent. refreshItem then fills a new or recycled row from the
            // data at position.
            convertView = mLayoutInflater.inflate(R.layout.layout_community_listitem, null);
        }
        GSCommunityItemTool.refreshItem(convertView, mCommunityDatas.get(position),false);
        return convertView;
    }
}

package ralrivia.gs.com.ralrivia.Tools;

import android.widget.BaseAdapter;

/**
 * 可刷新的链表适配器
 */
public abstract class GSRefreshBaseAdapter extends BaseAdapter {
    /**
     * Stays null until setmListener is called, so it must be checked before onRefresh is invoked.
     */
    protected ListFinishRefreshListener mListener = null;

    //用于刷新listview的回调函数
    public static interface ListFinishRefreshListener{
        void onRefresh(int count);
    }

    public void setmListener(ListFinishRefreshListener mListener) {
        this.mListener = mListener;
    }
}

/*
 * Lists stored bag records for the expire screens and reports. refresh starts a GSExpireTool load
 * with the state and typeb given to the constructor. The tool answers through mHandler, which
 * swaps in the new list, redraws and tells the inherited mListener how many rows there are. Each
 * row shows name, buy date and price. Records in state 0 also get a countdown or overdue day count
 * from getmCutDown, and states 1 and 2 are shown as wasted or finished.
 */
package ralrivia.gs.com.ralrivia.UI.Main.Expire;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ralrivia.gs.com.ralrivia.Model.GSBagModel;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSRefreshBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class GSExpireListAdapter extends GSRefreshBaseAdapter {

    private ListTouchListener mTouchListener = null;
    //all
    public static final int state_all = 1;
    /**
     * Load modes passed on to GSExpireTool, which picks its query from them.
     */
    public static final int state_quick = 2;
    //report for in fridge
    public static final int state_report_fridge = 3;
    public static final int state_report_cost = 4;
    public static final int state_report_waste = 5;

    protected LayoutInflater mInflater = null;
    protected List<GSBagModel> mBagModels = new ArrayList<GSBagModel>();
    protected GSExpireTool mExpireTool = new GSExpireTool();

    /**
     * Replaces the whole list on the thread that built the adapter, then reports the new row count
     * to mListener when one is set.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mBagModels = (List<GSBagModel>) msg.obj;
            notifyDataSetChanged();

            if (mListener != null) {
                mListener.onRefresh(mBagModels.size());
            }
        }
    };
    /**
     * Set once in the constructor and reused by every refresh.
     */
    private int mState = 0;
    /**
     * -1 when no type is given; only the report modes put typeb into the query.
     */
    private int mTypeb = -1;

    protected Context mContext;

    public GSExpireListAdapter(Context context, int state, int typeb) {
        mTypeb = typeb;
        mInflater = LayoutInflater.from(context);
        mExpireTool.setHandler(mHandler);
        mState = state;
        mContext = context;
    }


    public void setmListener(ListTouchListener listener) {
        this.mTouchListener = listener;
    }

    public interface ListTouchListener {
        void onItemOk(int position);

        void onItemTouch(int position);
    }


    @Override
    public int getCount() {
        return mBagModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mBagModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_expire_listitem, null);
        }

        GSBagModel bagModel = mBagModels.get(position);

        TextView nameTextView = (TextView) convertView.findViewById(R.id.expire_item_name);
        nameTextView.setText(bagModel.getmName());

        TextView expireTextView = (TextView) convertView.findViewById(R.id.expire_item_expire);
        TextView expireTextHintView = (TextView) convertView.findViewById(R.id.expire_item_expire_hint);


        TextView dateTextView = (TextView) convertView.findViewById(R.id.expire_item_data);
        dateTextView.setText(bagModel.getBuyTimeString() + "购买");


        TextView priceTextView = (TextView) convertView.findViewById(R.id.expire_item_price);
        priceTextView.setText("花费" + bagModel.getmPrice() + "元 ");

        // A cutdown of zero or below is shown as days left, and a cutdown above zero as days
        // overdue. For example, -1 shows a 1-day countdown with home_63, -5 shows 5 days with
        // home_68, and 3 shows 3 days overdue with home_62.
        long expireDay = bagModel.getmCutDown();
        ViewGroup imageView = (ViewGroup) convertView.findViewById(R.id.expire_item_img);

        if (bagModel.getmState() == 0) {

            if (expireDay <= 0) {
                expireDay = Math.abs(expireDay);
                if (expireDay <= 2) {
                    imageView.setBackgroundResource(R.mipmap.home_63);

                } else {
                    imageView.setBackgroundResource(R.mipmap.home_68);
                }

                expireTextHintView.setText("倒计时");
            } else {
                imageView.setBackgroundResource(R.mipmap.home_62);
                expireTextHintView.setText("已过期");
            }
            expireTextView.setText(expireDay + "天");
            // Made visible again because a recycled row may come from a wasted or finished record
            // that hid it.
            expireTextView.setVisibility(View.VISIBLE);
            expireTextHintView.setTextColor(Color.parseColor("#282828"));

        } else if (bagModel.getmState() == 1) {
            //浪费
            imageView.setBackgroundResource(R.mipmap.home_70);
            expireTextHintView.setText("已浪费");
            expireTextHintView.setTextColor(Color.WHITE);
            // Wasted and finished records hide the day count.
            expireTextView.setVisibility(View.GONE);
        } else if (bagModel.getmState() == 2) {
            expireTextHintView.setTextColor(Color.WHITE);
            imageView.setBackgroundResource(R.mipmap.home_69);
            expireTextHintView.setText("已吃完");
            expireTextView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void refresh(Context context) {
        // Results arrive later through mHandler, not when this returns.
        mExpireTool.loadData(context, mState, mTypeb);
    }

}

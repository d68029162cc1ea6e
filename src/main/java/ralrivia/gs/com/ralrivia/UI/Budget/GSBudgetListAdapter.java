/*
 * Feeds the budget list, one row per category, showing its budget, amount spent and a bar for the
 * share spent. refresh reloads budgets from GSBudgetTool into the shared mBudgets list. On the
 * first call it also loads spending on a background thread and applies it back on the calling
 * thread a second later, telling mRefreshListener only then. Later calls tell the listener at
 * once. Tapping a row opens BudgetDetaiActivity for that category with its name and budget.
 */
package ralrivia.gs.com.ralrivia.UI.Budget;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ralrivia.gs.com.ralrivia.DB.GSBagDBAdapter;
import ralrivia.gs.com.ralrivia.Data.GSCategoryTool;
import ralrivia.gs.com.ralrivia.Data.GSData;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSImageTool;
import ralrivia.gs.com.ralrivia.UI.GSApplication;

import java.util.ArrayList;
import java.util.List;

public class GSBudgetListAdapter extends BaseAdapter implements View.OnClickListener{

    private final String LOG_TAG = GSBudgetListAdapter.class.getName();
    private LayoutInflater mInflater = null;
    /**
     * GSBudgetTool fills this list in place, so row i keeps the same object across refreshes and
     * the costs set on it survive later budget reloads.
     */
    private List<GSBudgetTool.GSBudgetData> mBudgets = new ArrayList<>();
    private GSBudgetRefreshListener mRefreshListener = null;
    /**
     * Set by the first refresh, so spending is loaded once for the adapter's life.
     */
    private boolean mIsInit = false;
    private BudgetActivity mContext;

    public void setmRefreshListener(GSBudgetRefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }

    public GSBudgetListAdapter(BudgetActivity context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;

    }

    @Override
    public int getCount() {
        return mBudgets.size();
    }

    /**
     * Stored on each row view with setTag. position is rewritten on every getView, so a recycled
     * row's click opens the item it now shows.
     */
    private class BudgetItemHolder{
        public ImageView imageView;
        public ImageView imageView1;
        public ImageView imageView2;
        public TextView budgetText;
        public TextView valueText;
        public int position;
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
        GSBudgetTool.GSBudgetData data = mBudgets.get(position);
        // Only a newly inflated row gets the click listener and holder, since recycled views
        // already carry both.
        if (convertView == null) {
            Log.d(LOG_TAG, "getView");
            convertView = mInflater.inflate(R.layout.layout_budget_listitem, null);
            convertView.setOnClickListener(this);
            BudgetItemHolder holder = new BudgetItemHolder();
            holder.valueText = (TextView) convertView.findViewById(R.id.budget_item_value);
            holder.budgetText = (TextView) convertView.findViewById(R.id.budget_item_budget);
            holder.imageView = (ImageView) convertView.findViewById(R.id.budget_item_image);
            holder.imageView1 = (ImageView) convertView.findViewById(R.id.budget_item_image1);
            holder.imageView2 = (ImageView) convertView.findViewById(R.id.budget_item_image2);
            convertView.setTag(holder);
        }
        BudgetItemHolder holder = (BudgetItemHolder)convertView.getTag();
        holder.position = position;
        holder.budgetText.setText(data.getBudgetString());
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.home_42);
        // The row's type is the category's index in the category list and selects both the tint
        // color and the icon.
        Drawable background = GSImageTool.setImageColor(GSData.CategoryColors[data.getType()], drawable);
        holder.imageView.setBackgroundDrawable(background);
        holder.imageView.setImageDrawable(mContext.getResources().getDrawable(GSData.CategoryResources[data.getType()]));


        // cost stays -1 until the background load fills it in, and until then the bar is hidden.
        if (data.getCost() != -1) {
            holder.valueText.setText(""+data.getCost());
            float percent = 0.0f;
            // A zero budget shows a full bar whatever was spent and avoids dividing by zero.
            // Otherwise cost 150 against budget 200 gives 0.75, while cost 300 gives 1.5, which is
            // capped to 1.0.
            if (data.getBudget() == 0) {
                percent = 1.0f;
            } else {
                percent = data.getCost() / data.getBudget();
                percent = Math.min(1.0f ,percent);
            }
            data.setPercent(percent);
            // The bar spans imageView1 and is scaled from its left edge, e.g. 0.75 shows three
            // quarters of the track; the scale outlasts the row's layout passes.
            holder.imageView2.setPivotX(0);
            holder.imageView2.setScaleX(percent);
            holder.imageView2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the bar's space, so rows do not change height when
            // costs arrive.
            holder.imageView2.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public void refresh(){
        // Rereads every budget into the existing rows and leaves their costs as they are.
        GSBudgetTool.getsInstance().getAllBudgetDatas(mContext, mBudgets);
        notifyDataSetChanged();

        if (!mIsInit) {
            // The Handler is tied to the calling thread's looper, so the cost update and
            // notifyDataSetChanged run back on that thread, not on the worker.
            final Handler handler = new Handler();
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();

                    GSBagDBAdapter adapter = GSApplication.getBagDBAdapter();
                    List<String> names = GSCategoryTool.getCategorys(mContext);
                    // One value is requested per category, and the loop below reads datas[i] for
                    // row i, so datas needs at least as many entries as mBudgets has rows.
                    final float datas[] = adapter.getCostReport(names.size());

                    // The costs are applied one second after the query returns, not immediately.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i=0; i<mBudgets.size(); ++i) {
                                mBudgets.get(i).setCost(datas[i]);
                            }
                            notifyDataSetChanged();

                            if (mRefreshListener != null) {
                                mRefreshListener.onRefreshFinish(mBudgets);
                            }
                        }
                    }, 1000);

                }
            };
            thread.start();

            // The flag is set as soon as the thread starts, so a second refresh before the costs
            // arrive starts no new load and reports rows whose costs are still -1.
            mIsInit = true;
        } else {
             if (mRefreshListener != null) {
                    mRefreshListener.onRefreshFinish(mBudgets);
             }

        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the holder set in getView, and its position selects the row's data.
        BudgetItemHolder holder = (BudgetItemHolder) v.getTag();
        int position = holder.position;
        GSBudgetTool.GSBudgetData data = mBudgets.get(position);
        Intent intent = new Intent();
        intent.setClass(mContext, BudgetDetaiActivity.class);
        intent.putExtra("name", data.getName());
        intent.putExtra("value", data.getBudget());
        mContext.startActivity(intent);
    }

    public interface GSBudgetRefreshListener{
        void onRefreshFinish(List<GSBudgetTool.GSBudgetData> datas);
    }

}

/*
 * Extends ListView with a pull-to-refresh header and a load-more footer, driven by one state
 * field, mState, of the private ListState type. Touch moves in onTouchEvent and the footer check
 * in the scroll listener request state changes, and refreshHeadViewByState applies each change
 * once, updating header and footer views. Entering GSLIST_REFRESHING calls the listener's
 * onRefresh, and entering GSLIST_REFRESHING_MORE calls its getMore. The caller must call
 * finishRefresh when loading ends: until then pull tracking stays off and neither callback fires
 * again.
 */
package ralrivia.gs.com.ralrivia.Widget.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ralrivia.gs.com.ralrivia.Animation.GSReverseInterpolator;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.UI.Main.Community.GSCommutinyData;

import java.util.ArrayList;

/**
 * Description:自定义的弹性listview
 */
public class GSPullToRefreshListView extends ListView
{

    /**
     * Callback set through setOnRefreshListener; each method is called once on entry to its
     * refresh state, not on every touch or scroll event.
     */
    public interface GSPullRefreshInterface
    {
        void onRefresh();

        void getMore();
    }

    //listview 状态
    private enum ListState
    {
        // 初始状态
        GSList_NONE,
        //下拉状态
        GSLIST_FLIPPINGDOWN,
        //松开即可刷新状态
        GSLIST_TO_REFRESH,
        //正在刷新状态
        GSLIST_REFRESHING,
        //获取更多数据状态
        GSLIST_REFRESHING_MORE,
        //刷新完成状态
        GSLIST_DONE
    }

    private final String LOG_TAG = GSPullToRefreshListView.class.getName();
    /**
     * Y of the last ACTION_DOWN in this view's coordinates; each ACTION_MOVE measures its pull
     * distance from it.
     */
    private float mStartY;
    //刷新的接口
    private GSPullRefreshInterface mRefreshInterface = null;
    //listview的状态
    private ListState mState = ListState.GSList_NONE;


    //header view
    private View mHeadView = null;
    //header view 布局
    private View mHeadViewRoot = null;
    //footer view
    private View mFootView = null;

    //header 箭头icon
    private ImageView mHeadArrowImage = null;

    //header 刷新圆形进度
    private ProgressBar mHeadProgress = null;

    //header 刷新提示文字
    private TextView mHeadHintText = null;
    //header 刷新时间文字
    private TextView mHeadTimeText = null;
    //foot提示文字
    private TextView mFootText = null;

    //foot刷新圆形进度
    private ProgressBar mFootProgress = null;

    //header view刷新的动画
    private Animation mHeadArrowRotateAnimation = null;

    //listview的数据
    private ArrayList<GSCommutinyData> mDatas = new ArrayList<GSCommutinyData>(12);

    /**
     * Measured once in the constructor; the pull thresholds and the header padding in onTouchEvent
     * are all derived from it.
     */
    private int mHeadHeight = 0;

    public GSPullToRefreshListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);


        LayoutInflater inflater = LayoutInflater.from(context);

        // header view 根布局
        mHeadViewRoot = inflater.inflate(R.layout.list_refresh_head, null);

        // Added in the constructor, so the header and footer are in place before any adapter can
        // be set.
        addHeaderView(mHeadViewRoot);

        // header 内容view
        mHeadView = mHeadViewRoot.findViewById(R.id.head_content);

        // header view的 箭头icon
        mHeadArrowImage = (ImageView) mHeadView.findViewById(
                R.id.head_arrowImageView);

        // 头部 提示语
        mHeadHintText = (TextView) mHeadView.findViewById(
                R.id.head_tipsTextView);

        // 头部 进度条
        mHeadProgress = (ProgressBar) mHeadView.findViewById(
                R.id.head_progressBar);

        // 头部 时间
        mHeadTimeText = (TextView) mHeadView.findViewById(
                R.id.head_lastUpdatedTextView);


        //尾部view
        mFootView = inflater.inflate(R.layout.list_refresh_foot, null);

        //添加尾部
        addFooterView(mFootView);

        mFootText = (TextView) mFootView.findViewById(R.id.foot_more);
        mFootProgress = (ProgressBar) mFootView.findViewById(R.id.foot_progress);



        // Turns the arrow half a turn, from 0 to -180 degrees, about its own centre.
        mHeadArrowRotateAnimation = new RotateAnimation(0.0F, -180.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);

        mHeadArrowRotateAnimation.setDuration(100);
        // fillAfter keeps the arrow at its end angle after the 100 ms run instead of snapping
        // back.
        mHeadArrowRotateAnimation.setFillAfter(true);

        //测量view大小
        measureView(mHeadViewRoot);

        // Header height measured off-screen, since no layout pass has run yet inside the
        // constructor.
        mHeadHeight = mHeadViewRoot.getMeasuredHeight();


        /** 设置一个单击事件监听器 **/
        this.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id)
            {
            }
        });


        /** 设置一个 ItemLongClickListener **/
        this.setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener()
                {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                                                   View view, int position, long id)
                    {

                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });

        /** 设置滚动状态监听器 **/
        this.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState)
            {
                // flag is set only when the footer's adapter position equals the last visible
                // position; any exception thrown by the lookup leaves it false, so no load starts.
                boolean flag = false;
                try
                {
                    //滚动到底部footer时加载更多
                    if (view.getPositionForView(mFootView) == view.getLastVisiblePosition()) {

                        flag = true;
                    }
                }
                catch (Exception e)
                {
                }

                if (flag)
                {
                    // This runs on every scroll state change while the footer is last visible;
                    // repeats are absorbed because refreshHeadViewByState ignores the current
                    // state, and getMore waits for a running refresh.
                    getMore();
                }
            }

            // Nothing happens during the scroll itself; loading more is triggered only by state
            // changes in onScrollStateChanged.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount)
            {

            }
        });

        // mState starts as GSList_NONE, so this call is not skipped: it hides the header and sets
        // the footer text before the first draw.
        refreshHeadViewByState(ListState.GSLIST_DONE);//设定刷新状态

    }

    /**
     * Measures a view that has no parent layout yet, so its getMeasuredHeight can be read right
     * away.
     */
    private void measureView(View child)
    {
        ViewGroup.LayoutParams p = child.getLayoutParams();

        // The header was inflated without a parent and may carry no layout params, so MATCH_PARENT
        // by WRAP_CONTENT is assumed.
        if (p == null)
        {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 is UNSPECIFIED with size 0, so the width is left unconstrained unless
        // p.width gives a positive exact size.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a positive fixed height is taken as EXACTLY; WRAP_CONTENT and MATCH_PARENT are
        // negative constants, so they fall to UNSPECIFIED and the content decides the height.
        if (lpHeight > 0)
        {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
                    View.MeasureSpec.EXACTLY);
        }
        else
        {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // While refreshing or loading more, pull tracking is skipped and touches go straight to
        // the list.
        if (mState == ListState.GSLIST_REFRESHING || mState == ListState.GSLIST_REFRESHING_MORE)
        {
            return super.onTouchEvent(event);
        }


        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                mStartY = event.getY();
                break;
            // On release, a pull that never crossed the threshold snaps back to GSLIST_DONE, while
            // one past it starts a refresh, and that state change is what calls onRefresh.
            case MotionEvent.ACTION_UP://当用户放开滚动条的时候
            case MotionEvent.ACTION_CANCEL:
                if (mState == ListState.GSLIST_FLIPPINGDOWN)
                {
                    refreshHeadViewByState(ListState.GSLIST_DONE);
                }
                else if (mState == ListState.GSLIST_TO_REFRESH)
                {
                    refreshHeadViewByState(ListState.GSLIST_REFRESHING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY() - mStartY;
                // now is finger travel since ACTION_DOWN plus the top of the first visible child;
                // it counts only while that child is the header, so the list is at its top.
                float now = moveY + getChildAt(0).getTop();
                // Only a downward pull while the header row is the first visible item counts; at
                // other times the touch is just ordinary list scrolling.
                if (now > 0 && getFirstVisiblePosition() == 0)//如果是向下滚呢
                {
                    // After GSLIST_DONE the header content is GONE, so the first move of a pull
                    // always enters GSLIST_FLIPPINGDOWN; only later moves compare the distance
                    // with twice the header height.
                    if (mHeadView.getVisibility() != VISIBLE)
                    {
                        refreshHeadViewByState(
                                ListState.GSLIST_FLIPPINGDOWN);
                    }
                    else
                    {
                        // Example: with mHeadHeight 60, now 110 stays in GSLIST_FLIPPINGDOWN and
                        // now 130, past 120, enters GSLIST_TO_REFRESH.
                        if (now > mHeadHeight * 2)
                        {
                            refreshHeadViewByState(
                                    ListState.GSLIST_TO_REFRESH);
                        }
                        else
                        {
                            refreshHeadViewByState(
                                    ListState.GSLIST_FLIPPINGDOWN);
                        }
                    }

                    int topPadding = 0;
                    if (mState ==ListState.GSLIST_FLIPPINGDOWN)
                    {
                        // Negative padding hides part of the header; with mHeadHeight 60 and now
                        // 50 this gives -10, so all but 10 px of it shows.
                        topPadding = (int) -(mHeadHeight - now);
                    }
                    else if (mState == ListState.GSLIST_TO_REFRESH)
                    {
                        // Past the threshold the header is pushed further down; with mHeadHeight
                        // 60 and now 130 the top padding is 70.
                        topPadding = (int) (now - mHeadHeight);
                    }
                    mHeadViewRoot.setPadding(mHeadViewRoot.getPaddingLeft(),
                            topPadding, mHeadViewRoot.getPaddingRight(),
                            mHeadViewRoot.getPaddingBottom());
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 根据状态刷新headview的状态和内容
     *
     * @param state 目标状态
     */
    public void refreshHeadViewByState(ListState state)
    {
        // The equality check keeps the arrow animation from restarting on every move event and
        // makes each callback fire once per entry into its state.
        if (mState == state) return;
        mState = state;
        switch (mState)
        {
            case GSLIST_FLIPPINGDOWN:
                mHeadView.setVisibility(View.VISIBLE);
                mHeadArrowImage.setVisibility(View.VISIBLE);

                mHeadArrowImage.clearAnimation();
                mHeadArrowRotateAnimation.setInterpolator(
                        new LinearInterpolator());
                mHeadArrowImage.startAnimation(mHeadArrowRotateAnimation);

                mHeadHintText.setText("下拉刷新");
                mHeadHintText.setVisibility(View.VISIBLE);
                mHeadProgress.setVisibility(View.GONE);
                mHeadTimeText.setVisibility(View.GONE);
                break;
            // The same rotation is replayed with GSReverseInterpolator in place of the linear one
            // used while pulling down.
            case GSLIST_TO_REFRESH:
                mHeadView.setVisibility(View.VISIBLE);

                mHeadArrowImage.clearAnimation();
                mHeadArrowRotateAnimation.setInterpolator(
                        new GSReverseInterpolator());
                mHeadArrowImage.startAnimation(mHeadArrowRotateAnimation);

                mHeadHintText.setText("松开刷新");
                mHeadHintText.setVisibility(View.VISIBLE);
                mHeadTimeText.setText("上次刷新时间去年");
                mHeadProgress.setVisibility(View.GONE);
                break;
            // Both refresh kinds share the same header and footer display; only the callback
            // chosen below differs.
            case GSLIST_REFRESHING_MORE:
            case GSLIST_REFRESHING:
                mHeadView.setVisibility(View.VISIBLE);

                mHeadHintText.setText("加载中");
                mHeadHintText.setVisibility(View.VISIBLE);
                mHeadProgress.setVisibility(View.VISIBLE);

                mHeadArrowImage.setVisibility(View.GONE);
                mHeadTimeText.setVisibility(View.GONE);

                // Resets the pull padding so the header shows at its natural height while loading.
                mHeadViewRoot.setPadding(mHeadViewRoot.getPaddingLeft(), 0,
                        mHeadViewRoot.getPaddingRight(),
                        mHeadViewRoot.getPaddingBottom());

                mFootText.setText("正在刷新");
                mFootProgress.setVisibility(View.VISIBLE);

                // The state changes even with no listener set, so without one the list stays in
                // this state until finishRefresh is called.
                if (mRefreshInterface != null)
                {
                    if (state == ListState.GSLIST_REFRESHING) mRefreshInterface.onRefresh();
                    else mRefreshInterface.getMore();
                }
                break;
            // Hides the header content, clears its padding and restores the footer text and
            // progress to idle.
            case GSLIST_DONE:
                mHeadView.setVisibility(View.GONE);

                mHeadProgress.setVisibility(View.GONE);
                mHeadHintText.setVisibility(View.GONE);
                mHeadArrowImage.setVisibility(View.GONE);

                mHeadViewRoot.setPadding(mHeadViewRoot.getPaddingLeft(), 0,
                        mHeadViewRoot.getPaddingRight(),
                        mHeadViewRoot.getPaddingBottom());

                mFootText.setText("更多");
                mFootProgress.setVisibility(View.GONE);

                break;
            // GSList_NONE is never requested after the constructor moves to GSLIST_DONE, so
            // nothing needs changing here.
            case GSList_NONE:
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops both callbacks while states still change.
     */
    public void setOnRefreshListener(GSPullRefreshInterface refreshInterface)
    {
        mRefreshInterface = refreshInterface;
    }

    /**
     * 刷新完成
     */
    public void finishRefresh()
    {
        // Returns from either refresh state, which turns pull tracking in onTouchEvent back on.
        refreshHeadViewByState(ListState.GSLIST_DONE);
    }

    /**
     * 返回当前的foot view
     *
     * @return 当前的foot view
     */
    public View getmFootView()
    {
        return mFootView;
    }

    //获取更多，刷新中不取
    public void getMore()
    {
        // Blocked only during a pull refresh; during a load-more the repeat call is ignored by
        // refreshHeadViewByState, and from GSLIST_DONE or a pull in progress it starts loading
        // more.
        if (mState != ListState.GSLIST_REFRESHING)
        {
            refreshHeadViewByState(ListState.GSLIST_REFRESHING_MORE);
        }
    }

}

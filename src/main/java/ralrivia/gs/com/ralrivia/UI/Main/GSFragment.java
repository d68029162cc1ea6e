package ralrivia.gs.com.ralrivia.UI.Main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类
 */
public abstract class GSFragment extends Fragment {
    /**
     * Set by subclasses in init. onCreateView returns it as is, so a fragment whose init has not
     * run shows no view.
     */
    protected View mView;

    /**
     * 初始化
     *
     * @param context
     */
    public abstract void init(Context context);


    /**
     * Create view
     *
     * @param inflater           layout inflater
     * @param container          view container
     * @param savedInstanceState savedInstanceState
     * @return view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Nothing is inflated here; the inflater and container are ignored in favour of the view
        // built in init.
        return mView;
    }
}

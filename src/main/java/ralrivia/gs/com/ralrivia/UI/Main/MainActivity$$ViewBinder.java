/*
 * Binds MainActivity's tab layout, pager and add button to its fields, and routes clicks on the
 * add button to gotoAppendActivity. Each view is looked up as required, so a missing id or a wrong
 * type fails inside bind with the quoted description. unbind clears the three fields but leaves
 * the click listener on the button view.
 */
package ralrivia.gs.com.ralrivia.UI.Main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import ralrivia.gs.com.ralrivia.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.main_tabLayout, "field 'mLayout'");
        target.mLayout = (TabLayout) finder.castView(view, R.id.main_tabLayout, "field 'mLayout'");
        View view2 = (View) finder.findRequiredView(source, R.id.main_viewPage, "field 'mViewPage'");
        target.mViewPage = (ViewPager) finder.castView(view2, R.id.main_viewPage, "field 'mViewPage'");
        View view3 = (View) finder.findRequiredView(source, R.id.community_addButton, "field 'mAddButton' and method 'gotoAppendActivity'");
        target.mAddButton = (ImageView) finder.castView(view3, R.id.community_addButton, "field 'mAddButton'");
        // Butter Knife's debouncing listener suppresses rapid repeat clicks and forwards the rest
        // to doClick.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                // target is declared final so that this listener can call back into the activity.
                target.gotoAppendActivity(views);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLayout = null;
        target.mViewPage = null;
        target.mAddButton = null;
    }
}

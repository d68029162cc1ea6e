/*
 * Copies the views of HomeFragment's layout into its annotated fields, and clears them again
 * later. bind looks up each id in source through the Finder, casts the view and stores it on the
 * target. The Finder fails with the quoted field description when a view is missing or has the
 * wrong type. unbind sets the same six fields to null, so the fragment stops holding the view
 * tree. bind must run before the fragment reads any of these fields.
 */
package ralrivia.gs.com.ralrivia.UI.Main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import ralrivia.gs.com.ralrivia.R;

import butterknife.ButterKnife;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string is used only for Butter Knife's error message, and the id is
        // passed again to castView so that a failed cast can name the view.
        target.mBgScrollView = (ScrollView) finder.castView(finder.findRequiredView(source, R.id.home_bg_scroll, "field 'mBgScrollView'"), R.id.home_bg_scroll, "field 'mBgScrollView'");
        target.mViewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.home_viewPage, "field 'mViewPager'"), R.id.home_viewPage, "field 'mViewPager'");
        target.mGridView = (ListView) finder.castView(finder.findRequiredView(source, R.id.home_gridview, "field 'mGridView'"), R.id.home_gridview, "field 'mGridView'");
        target.mTabLayout = (TabLayout) finder.castView(finder.findRequiredView(source, R.id.home_tablayout, "field 'mTabLayout'"), R.id.home_tablayout, "field 'mTabLayout'");
        target.mShilingLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.home_shilinglayout, "field 'mShilingLayout'"), R.id.home_shilinglayout, "field 'mShilingLayout'");
        target.mHomeListView = (ListView) finder.castView(finder.findRequiredView(source, R.id.home_listView, "field 'mHomeListView'"), R.id.home_listView, "field 'mHomeListView'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind assigns, so a field added to one method has to be
        // added to the other.
        target.mBgScrollView = null;
        target.mViewPager = null;
        target.mGridView = null;
        target.mTabLayout = null;
        target.mShilingLayout = null;
        target.mHomeListView = null;
    }
}

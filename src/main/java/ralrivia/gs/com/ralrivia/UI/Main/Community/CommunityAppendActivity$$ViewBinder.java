/*
 * Connects CommunityAppendActivity's two EditText fields and its ViewSwitcher to their layout
 * views through ButterKnife, and sends clicks on the toolbar save button to publish. bind must run
 * after the activity's content view is set. unbind clears the three view fields but leaves the
 * click listener attached.
 */
package ralrivia.gs.com.ralrivia.UI.Main.Community;

import android.view.View;

import ralrivia.gs.com.ralrivia.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CommunityAppendActivity$$ViewBinder<T extends CommunityAppendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed id shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.community_public_title, "field 'mTitleEditText'");
    target.mTitleEditText = finder.castView(view, R.id.community_public_title, "field 'mTitleEditText'");
    view = finder.findRequiredView(source, R.id.community_public_content, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.community_public_content, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.community_append_viewswitcher, "field 'mSwitcher'");
    target.mSwitcher = finder.castView(view, R.id.community_append_viewswitcher, "field 'mSwitcher'");
    view = finder.findRequiredView(source, R.id.toolbar_save, "method 'publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.publish(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleEditText = null;
    target.mEditText = null;
    target.mSwitcher = null;
  }
}

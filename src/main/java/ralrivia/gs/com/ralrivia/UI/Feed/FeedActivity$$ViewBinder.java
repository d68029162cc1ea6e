/*
 * Connects FeedActivity's two edit fields to their layout ids and routes the toolbar save button
 * to commit, passing the clicked view through. unbind clears the two fields but leaves the click
 * listener in place.
 */
package ralrivia.gs.com.ralrivia.UI.Feed;

import android.view.View;
import android.widget.EditText;

import ralrivia.gs.com.ralrivia.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FeedActivity$$ViewBinder<T extends FeedActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.feed_edit, "field 'mEdittext'");
        target.mEdittext = finder.castView(view, R.id.feed_edit, "field 'mEdittext'");
        view = finder.findRequiredView(source, R.id.feed_contace_edit, "field 'mContactText'");
        target.mContactText = finder.castView(view, R.id.feed_contace_edit, "field 'mContactText'");
        view = finder.findRequiredView(source, R.id.toolbar_save, "method 'commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            // p0 is the clicked toolbar button; commit takes it as its parameter but does not read
            // it.
            target.commit(p0);
          }
        });
    }

    @Override public void unbind(T target) {
        target.mEdittext = null;
        target.mContactText = null;
    }
}

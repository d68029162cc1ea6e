/*
 * Connects UserFragment's avatar, name, exit-layout and cache-size views to the inflated layout
 * through ButterKnife. It also sets click listeners that call the fragment's login, report, feed,
 * budget, about, clean and exit methods. Each listener is a DebouncingOnClickListener, which
 * ignores a tap arriving before the previous one has been handled. unbind nulls only the four view
 * fields.
 */
package ralrivia.gs.com.ralrivia.UI.Main;

import android.view.View;

import ralrivia.gs.com.ralrivia.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar is both stored in a field and wired to login, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mHeadImageView' and method 'login'");
    target.mHeadImageView = finder.castView(view, R.id.user_avatar, "field 'mHeadImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.user_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.user_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.user_exit_layout, "field 'mExitLayout'");
    // Assigned without castView because the field is typed as plain View.
    target.mExitLayout = view;
    view = finder.findRequiredView(source, R.id.user_cache, "field 'mCacheTextView'");
    target.mCacheTextView = finder.castView(view, R.id.user_cache, "field 'mCacheTextView'");
    view = finder.findRequiredView(source, R.id.user_report, "method 'report'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.report();
      }
    });
    view = finder.findRequiredView(source, R.id.user_feed, "method 'feed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.feed();
      }
    });
    view = finder.findRequiredView(source, R.id.user_budget, "method 'budget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.budget();
      }
    });
    view = finder.findRequiredView(source, R.id.user_about, "method 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, R.id.user_clean, "method 'clean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clean();
      }
    });
    view = finder.findRequiredView(source, R.id.user_exit, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
  }

  /**
   * Click listeners stay attached after unbind; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mHeadImageView = null;
    target.mNameTextView = null;
    target.mExitLayout = null;
    target.mCacheTextView = null;
  }
}

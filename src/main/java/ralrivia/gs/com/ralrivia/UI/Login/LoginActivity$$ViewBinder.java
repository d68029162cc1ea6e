/*
 * Binds LoginActivity's name and password fields and five click targets: login, register, the two
 * clear buttons and the login layout itself. Each lookup is required, so the layout must contain
 * every id before bind runs. unbind clears only the two fields and leaves the listeners set.
 */
package ralrivia.gs.com.ralrivia.UI.Login;

import android.view.View;
import android.widget.EditText;

import ralrivia.gs.com.ralrivia.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.login_nameedit, "field 'mNameEditText'");
        target.mNameEditText = finder.castView(view, R.id.login_nameedit, "field 'mNameEditText'");
        view = finder.findRequiredView(source, R.id.login_passedit, "field 'mPassEditText'");
        target.mPassEditText = finder.castView(view, R.id.login_passedit, "field 'mPassEditText'");
        view = finder.findRequiredView(source, R.id.login_login, "method 'buttonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.buttonClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.login_register, "method 'register'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.register();
          }
        });
        // Both clear buttons call the same del method with the clicked view, and del picks the
        // field to clear by comparing that view's id.
        view = finder.findRequiredView(source, R.id.registe_namedel, "method 'del'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.del(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.registe_passdel, "method 'del'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.del(p0);
          }
        });
        // Clicks on the login layout are routed to onBackClick, which closes the screen.
        view = finder.findRequiredView(source, R.id.login_layout, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onBackClick();
          }
        });
    }

    @Override public void unbind(T target) {
        target.mNameEditText = null;
        target.mPassEditText = null;
    }
}

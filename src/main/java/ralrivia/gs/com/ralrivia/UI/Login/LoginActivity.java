/*
 * Drives the login screen. It reads name and password, checks both are non-empty, and sends them
 * with a device key as request id 6. On success it stores the plain name through GSUserTool and
 * closes. A shared key listener moves focus from name to password on Enter and hides the keyboard
 * on Enter in the password field. The other buttons clear a field, open registration or close the
 * screen.
 */
package ralrivia.gs.com.ralrivia.UI.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import ralrivia.gs.com.ralrivia.Model.GSResult;
import ralrivia.gs.com.ralrivia.Net.GSIRequest;
import ralrivia.gs.com.ralrivia.Net.GSRequestTool;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSDeviceTool;
import ralrivia.gs.com.ralrivia.Tools.GSStringTool;
import ralrivia.gs.com.ralrivia.Tools.GSToastTool;
import ralrivia.gs.com.ralrivia.UI.GSActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends GSActivity {

    @Bind(R.id.login_nameedit)
    EditText mNameEditText;

    @Bind(R.id.login_passedit)
    EditText mPassEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        // One listener serves both fields. It acts only on the Enter key-down and returns true to
        // consume it. Other keys, and the Enter key-up, return false and reach the field as usual.
        View.OnKeyListener listener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // 获取当前输入框是姓名还是密码
                    if (mNameEditText.isFocused()) {
                        mPassEditText.requestFocus();
                    } else if (mPassEditText.isFocused()) {
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hiding is only requested when the input method reports that it is
                        // active.
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                    }
                    return true;
                }
                return false;
            }
        };

        mNameEditText.setOnKeyListener(listener);
        mPassEditText.setOnKeyListener(listener);
    }

    @OnClick(R.id.login_login)
    public void buttonClick(View view) {

        final String name = mNameEditText.getText().toString();
        final String passStr = mPassEditText.getText().toString();

        // The raw name is kept as the fallback if encoding throws.
        String eName = name;

        try {
            eName = URLEncoder.encode(name, "utf-8");
        } catch (Exception e) {
        }

        // The map is filled before validation runs; the request callback adds the id later, in
        // onRequestStart.
        final Map<String, String> datas = new HashMap<>();

        datas.put("name", eName);
        // The password goes in as typed, while the name uses its URL-encoded form.
        datas.put("pass", passStr);
        datas.put("pid", GSDeviceTool.getUniqueKey(this));

        if (checkEdittext()) {

            GSRequestTool.getsInstance().startRequest(new GSIRequest() {
                @Override
                public String onRequestStart() {

                    datas.put("id", "6");

                    return GSRequestTool.createURL(datas);
                }

                @Override
                public void onRequestOver(GSResult result) {

                    if (result.isSuccess()) {
                        // The raw name, not eName, is saved; GSUserTool.getUserNameEncode encodes
                        // it again whenever it is needed in a URL.
                        GSUserTool.save(LoginActivity.this, name);
                        finish();
                    } else {
                        // On failure the screen stays open and the result's error message is shown
                        // as a toast.
                        GSToastTool.ToastMessage(LoginActivity.this, result.getErrorMessage());
                    }

                }
            });

        }
    }

    /**
     * This overrides the GSActivity method and is also bound to clicks on the login layout; both
     * routes simply finish.
     */
    @Override
    @OnClick(R.id.login_layout)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.login_register)
    public void register() {
        Intent intent = new Intent();
        intent.setClass(this, RegisteActivity.class);
        startActivity(intent);
        // Finishing after starting registration means going back from there does not return to
        // this login screen.
        finish();
    }

    public boolean checkEdittext() {

        String nameStr = mNameEditText.getText().toString();
        String passStr = mPassEditText.getText().toString();

        // The name is checked first, so when both fields are empty only the name toast appears.
        if (GSStringTool.isEmpty(nameStr)) {
            GSToastTool.ToastMessage(this, "用户名不能为空");
        } else if (GSStringTool.isEmpty(passStr)) {
            GSToastTool.ToastMessage(this, "密码不能为空");
        } else {
            return true;
        }

        return false;
    }

    @OnClick({R.id.registe_namedel, R.id.registe_passdel})
    public void del(View view) {

        // The view's id tells which clear button was pressed; the matching field is emptied and
        // focused so typing restarts there.
        if (view.getId() == R.id.registe_namedel) {
            mNameEditText.setText("");
            mNameEditText.requestFocus();

        } else if (view.getId() == R.id.registe_passdel) {
            mPassEditText.setText("");
            mPassEditText.requestFocus();
        }
    }

}

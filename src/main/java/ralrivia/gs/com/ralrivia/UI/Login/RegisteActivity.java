/*
 * Runs the account registration screen. Clicking register reads the name and password and checks
 * the three fields with checkEdittext. Only if they pass does it send a request through the shared
 * request tool. On success the name goes to GSUserTool.save and the screen closes; otherwise the
 * returned error message is shown as a toast. The delete buttons each clear one field, and the
 * back layout closes the screen. Views are bound in onCreate, and every handler relies on that
 * having run.
 */
package ralrivia.gs.com.ralrivia.UI.Login;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RegisteActivity extends AppCompatActivity {

    @Bind(R.id.registe_comfirmedit)
    EditText mConfirmEditText;

    @Bind(R.id.registe_nameedit)
    EditText mNameEditText;

    @Bind(R.id.registe_passedit)
    EditText mPassEditText;

    /**
     * 创建
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);
        ButterKnife.bind(this);
    }

    /**
     * 注册按钮点击动作
     *
     * @param view
     */
    @OnClick(R.id.registe_regist)
    public void buttonClick(View view) {
        // The values are read at click time, and the success callback reuses this same name rather
        // than reading the field again.
        final String name = mNameEditText.getText().toString();
        final String passStr = mPassEditText.getText().toString();

        final Map<String, String> datas = new HashMap<>();
        String nameEncode = "";
        // Only the name is URL-encoded. If encoding throws, the exception is ignored and the name
        // entry keeps its initial value.
        try {
            nameEncode = URLEncoder.encode(name, "utf-8");
        } catch (Exception except) {
        }

        datas.put("name", nameEncode);
        datas.put("pass", passStr);
        datas.put("pid", GSDeviceTool.getUniqueKey(this));

        // The map is filled before validation but is only sent when checkEdittext returns true.
        if (checkEdittext()) {
            GSRequestTool.getsInstance().startRequest(new GSIRequest() {
                @Override
                public String onRequestStart() {
                    // The request type id is added inside onRequestStart, just before createURL
                    // builds the URL from all four entries.
                    datas.put("id", "5");
                    return GSRequestTool.createURL(datas);
                }

                @Override
                public void onRequestOver(GSResult result) {
                    if (result.isSuccess()) {
                        GSUserTool.save(RegisteActivity.this, name);
                        RegisteActivity.this.finish();
                    } else {
                        GSToastTool.ToastMessage(RegisteActivity.this, result.getErrorMessage());
                    }
                }
            });
        }

        // The Enter-key handling is attached only from inside buttonClick, so it works only after
        // the first click. Each click replaces the previous listener on the three fields.
        View.OnKeyListener onKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean ret = false;
                do {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // Only the Enter ACTION_DOWN is consumed. Focus moves from name to
                        // password to confirm, and on the confirm field the soft keyboard is
                        // hidden. The matching ACTION_UP and all other keys return false, so
                        // normal handling continues.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (mNameEditText.isFocused()) {
                                mPassEditText.requestFocus();
                            } else if (mPassEditText.isFocused()) {
                                mConfirmEditText.requestFocus();
                            } else if (mConfirmEditText.isFocused()) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm.isActive()) {
                                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                                }
                            }

                            ret = true;
                        }
                    }
                } while (false);
                return ret;
            }
        };
        mNameEditText.setOnKeyListener(onKeyListener);
        mPassEditText.setOnKeyListener(onKeyListener);
        mConfirmEditText.setOnKeyListener(onKeyListener);
    }

    /**
     * 删除编辑框的内容
     *
     * @param view
     */
    @OnClick({R.id.registe_namedel, R.id.registe_passdel, R.id.registe_confirmdel})
    public void del(View view) {
        // It picks the field by the clicked view's id, empties it and moves focus there so the
        // user can retype at once.
        if (view.getId() == R.id.registe_namedel) {
            mNameEditText.setText("");
            mNameEditText.requestFocus();
        } else if (view.getId() == R.id.registe_passdel) {
            mPassEditText.setText("");
            mPassEditText.requestFocus();
        } else if (view.getId() == R.id.registe_confirmdel) {
            mConfirmEditText.setText("");
            mConfirmEditText.requestFocus();
        }
    }

    /**
     * 检查编辑框输入状态
     *
     * @return
     */
    public boolean checkEdittext() {
        boolean ret = false;
        // The do/while(false) lets each failed check show its toast and break to the single
        // return, so only the first problem is reported. For example, an empty name with an empty
        // password shows only the name message.
        do {
            final String nameStr = mNameEditText.getText().toString();
            final String passStr = mPassEditText.getText().toString();

            if (GSStringTool.isEmpty(nameStr)) {
                GSToastTool.ToastMessage(this, "用户名不能为空");
                break;
            }
            if (GSStringTool.isEmpty(passStr)) {
                GSToastTool.ToastMessage(this, "密码不能为空");
                break;
            }

            String confirmPass = mConfirmEditText.getText().toString();
            // The match is exact: password "abc" with confirmation "abc " fails.
            if (!confirmPass.equals(passStr)) {
                GSToastTool.ToastMessage(this, "两次密码不一致");
                break;
            }

            ret = true;
        } while (false);

        return ret;
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.registe_layout)
    public void onBackClick() {
        finish();
    }
}

/*
 * Lets the user write a community post with an optional title and a body, then sends it through
 * GSRequestTool. onCreate binds the views and caps the body length. publish hides the keyboard,
 * rejects an empty body, flips the ViewSwitcher and starts a request. That request's
 * onRequestStart builds the URL, and its onRequestOver either closes the screen or restores the
 * switcher and shows the error.
 */
package ralrivia.gs.com.ralrivia.UI.Main.Community;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import ralrivia.gs.com.ralrivia.Model.GSResult;
import ralrivia.gs.com.ralrivia.Net.GSIRequest;
import ralrivia.gs.com.ralrivia.Net.GSRequestTool;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSEdittextTool;
import ralrivia.gs.com.ralrivia.Tools.GSStringTool;
import ralrivia.gs.com.ralrivia.Tools.GSToastTool;
import ralrivia.gs.com.ralrivia.UI.GSActivity;
import ralrivia.gs.com.ralrivia.UI.Login.GSUserTool;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CommunityAppendActivity extends GSActivity {

    /**
     * Applied only to the body field; the title has no length cap here.
     */
    private static final int MAX_TEXT_LENGTH = 160;

    @Bind(R.id.community_public_content)
    EditText mEditText;

    @Bind(R.id.community_append_viewswitcher)
    ViewSwitcher mSwitcher;

    @Bind(R.id.community_public_title)
    EditText mTitleEditText;

    private InputMethodManager imm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_append);

        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);
        GSEdittextTool.setEdittextMaxLen(mEditText, MAX_TEXT_LENGTH);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        refreshToolbar("发布动态");
        ((Button)this.findViewById(R.id.toolbar_save)).setText("发布");

    }

    @OnClick(R.id.toolbar_save)
    public void publish(View view) {
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        String content = mEditText.getText().toString();
        // Only the body is checked; an empty title is sent as an empty string.
        if (GSStringTool.isEmpty(content)) {
            GSToastTool.ToastMessage(this, "请输入动态");
        }
        else {
            // A ViewSwitcher holds two children, so this call and the one in the failure branch
            // toggle back and forth and return to the starting child; on success the activity
            // finishes instead.
            mSwitcher.showNext();
            GSRequestTool.getsInstance().startRequest(new GSIRequest() {

                @Override
                public String onRequestStart() {
                    Map<String, String> datas = new HashMap<>();
                    // Both fields are read again when the request starts, so the text sent is
                    // whatever they hold at that moment.
                    String content = mEditText.getText().toString();
                    String title = mTitleEditText.getText().toString();
                    try {
                        // If encoding throws, the empty catch leaves the unencoded text in place
                        // and the request still goes out.
                        content = URLEncoder.encode(content, "utf-8");
                        title = URLEncoder.encode(title, "utf-8");
                    } catch (Exception e) { }
                    datas.put("title", title);
                    datas.put("content", content);
                    datas.put("pid", GSUserTool.getUserNameEncode(CommunityAppendActivity.this));
                    datas.put("id", "3");

                    return GSRequestTool.createURL(datas);
                }

                @Override
                public void onRequestOver(GSResult result) {
                    // An error code of 0 closes the screen; any other code shows the returned
                    // message and flips the switcher back so the user can retry.
                    if (result.getErrorCode() == 0) {
                        finish();
                    }
                    else {
                        GSToastTool.ToastMessage(CommunityAppendActivity.this, result.getErrorMessage());
                        mSwitcher.showNext();
                    }
                }
            });

        }
    }

    private void showOrHideIMM() {
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        else {
            imm.showSoftInput(mEditText, 0);
        }
    }
}

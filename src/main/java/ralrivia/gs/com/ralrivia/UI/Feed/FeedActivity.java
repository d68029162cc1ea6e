/*
 * Collects feedback text plus optional contact text and sends them as one request through
 * GSRequestTool. commit rejects empty content with a toast and appends the contact text. It builds
 * the URL with id 8 inside onRequestStart and closes the activity right after starting the
 * request, without waiting for the result.
 */
package ralrivia.gs.com.ralrivia.UI.Feed;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import ralrivia.gs.com.ralrivia.Model.GSResult;
import ralrivia.gs.com.ralrivia.Net.GSIRequest;
import ralrivia.gs.com.ralrivia.Net.GSRequestTool;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSStringTool;
import ralrivia.gs.com.ralrivia.Tools.GSToastTool;
import ralrivia.gs.com.ralrivia.UI.GSActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.net.URLEncoder;
import java.util.Map;

public class FeedActivity extends GSActivity {

    @Bind(R.id.feed_contace_edit)
    EditText mContactText;

    @Bind(R.id.feed_edit)
    EditText mEdittext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feed);

        ButterKnife.bind(this);

        refreshToolbar("意见反馈");

        // The shared toolbar save button is relabelled so that the id that fires commit reads as
        // submit on this screen.
        Button button = (Button) findViewById(R.id.toolbar_save);
        button.setText("提交");
    }

    @OnClick(R.id.toolbar_save)
    public void commit(View view){

        String content = mEdittext.getText().toString();
        // Only the main text is checked; an empty contact field is allowed.
        if (GSStringTool.isEmpty(content)) {
            GSToastTool.ToastMessage(this, "内容不能为空");
            return;
        }

        // The contact text is appended with no separator, so "bug" and "123" become "bug123".
        content += mContactText.getText().toString();

        // The content is copied to a final local so the anonymous request can read it.
        final String text = content;

        GSRequestTool.getsInstance().startRequest(new GSIRequest() {

            @Override
            public String onRequestStart() {
                Map<String, String> datas = new ArrayMap<>();

                datas.put("id", "8");

                String encodedText = "";
                try {
                    // URLEncoder turns spaces into "+" and non-ASCII characters into UTF-8 percent
                    // escapes; if encoding throws, the empty string stays and is sent as content.
                    encodedText = URLEncoder.encode(text, "utf-8");
                } catch (Exception e){}

                datas.put("content", encodedText);

                return GSRequestTool.createURL(datas);
            }

            @Override
            public void onRequestOver(GSResult result) {

            }

        });
        // finish is called as soon as the request starts, so onRequestOver has nothing on screen
        // left to update.
        finish();
    }

}

package ralrivia.gs.com.ralrivia.UI.About;

import android.os.Bundle;
import android.widget.TextView;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSVersionTool;
import ralrivia.gs.com.ralrivia.UI.GSActivity;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends GSActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        refreshToolbar("关于");

        // The name is the application label from the manifest.
        ((TextView) findViewById(R.id.about_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        ((TextView) findViewById(R.id.about_version)).setText(GSVersionTool.getAppVersionName(this));
    }
}

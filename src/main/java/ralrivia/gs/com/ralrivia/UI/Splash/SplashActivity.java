/*
 * Splash screen that runs GSInit and shows a splash ad, then opens either the wizard or the main
 * screen. GSInit reports back during onCreate, and gotoMainActivity then starts a worker thread
 * that waits for the ad to end. Once either ad callback sets adFinish, the thread posts to a
 * main-thread handler that picks the next activity and closes the splash.
 */
package ralrivia.gs.com.ralrivia.UI.Splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import ralrivia.gs.com.ralrivia.Data.GSPreferenceTool;
import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSVersionTool;
import ralrivia.gs.com.ralrivia.UI.GSActivity;
import ralrivia.gs.com.ralrivia.UI.Main.MainActivity;
import ralrivia.gs.com.ralrivia.UI.Wizard.WizardActivity;

import butterknife.ButterKnife;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

public class SplashActivity extends GSActivity implements SplashADListener {

    private final String LOG_TAG = SplashActivity.class.getName();
    /**
     * Written by the ad callbacks and read by the polling thread, hence volatile so the loop sees
     * the change.
     */
    private volatile boolean adFinish;
    private SplashAD splashAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        GSInit.GSIInit initListener = new GSInit.GSIInit() {
            @Override
            public void onSuccess() {
                gotoMainActivity();
            }

            @Override
            public void onFailed() {
                // Failure takes the same route as success, so a timeout still leads on from the
                // splash.
                gotoMainActivity();
            }
        };
        new GSInit(getBaseContext(), initListener);

        ViewGroup container = (ViewGroup) this.findViewById(R.id.splash_container);
        // The activity itself receives the ad callbacks that end the wait in gotoMainActivity.
        splashAD = new SplashAD(this, container, "YOUR_AD_APP_ID", "YOUR_AD_POS_ID", this, 3000);
    }

    private void gotoMainActivity() {
        // Built on the thread that calls gotoMainActivity, here the UI thread via onCreate, so the
        // navigation below runs there.
        final Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Intent intent = new Intent();
                // The key holds the version name, e.g. "VERSION" plus "1.2" gives "VERSION1.2"; a
                // missing key reads as true, so the first launch of each version name shows the
                // wizard once and stores false.
                String key = "VERSION" + GSVersionTool.getAppVersionName(SplashActivity.this);
                boolean isFirst = GSPreferenceTool.getBoolean(SplashActivity.this, key, true);
                if(isFirst){
                    GSPreferenceTool.putBoolean(SplashActivity.this, key, false);
                    intent.setClass(SplashActivity.this, WizardActivity.class);
                } else {
                    intent.setClass(SplashActivity.this, MainActivity.class);
                }
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        };
        Thread t = new Thread(){
            @Override
            public void run() {
                super.run();
                // Checks once a second, so navigation happens up to about a second after the ad
                // ends.
                while(!adFinish){
                    try {
                        sleep(1000);
                    }catch (Exception e){

                    }
                }
                handler.sendEmptyMessage(0);
            }
        };

        t.start();
    }

    @Override
    public void onADDismissed() {
        adFinish = true;
    }

    @Override
    public void onNoAD(int i) {
        // A failed ad load ends the wait just as a dismissed ad does.
        adFinish = true;
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
    }
}

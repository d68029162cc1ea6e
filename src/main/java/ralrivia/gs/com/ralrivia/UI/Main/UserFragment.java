/*
 * Builds the user tab: it shows login state, app version and total cache size, and opens other
 * screens from its buttons. init inflates and binds the layout, then sizes the caches on a worker
 * thread and posts the result back through a Handler. onResume and exit call refresh to redraw the
 * login state. Tapping the avatar opens login, or the image chooser when a user name is stored.
 * The chooser's result arrives in onActivityResult, is resolved to a file path on a worker thread
 * and handed to CropActivity.
 */
package ralrivia.gs.com.ralrivia.UI.Main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ralrivia.gs.com.ralrivia.R;
import ralrivia.gs.com.ralrivia.Tools.GSCacheTool;
import ralrivia.gs.com.ralrivia.Tools.GSFileTool;
import ralrivia.gs.com.ralrivia.Tools.GSHeadTool;
import ralrivia.gs.com.ralrivia.Tools.GSImageTool;
import ralrivia.gs.com.ralrivia.Tools.GSMediaTool;
import ralrivia.gs.com.ralrivia.Tools.GSStringTool;
import ralrivia.gs.com.ralrivia.Tools.GSVersionTool;
import ralrivia.gs.com.ralrivia.UI.About.AboutActivity;
import ralrivia.gs.com.ralrivia.UI.Budget.BudgetActivity;
import ralrivia.gs.com.ralrivia.UI.Crop.CropActivity;
import ralrivia.gs.com.ralrivia.UI.Feed.FeedActivity;
import ralrivia.gs.com.ralrivia.UI.Login.GSUserTool;
import ralrivia.gs.com.ralrivia.UI.Login.LoginActivity;
import ralrivia.gs.com.ralrivia.UI.Report.ReportActivity;
import ralrivia.gs.com.ralrivia.Widget.Dialog.GSImageChooseDialog;
import ralrivia.gs.com.ralrivia.Widget.ListView.PullScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

public class UserFragment extends GSFragment implements PullScrollView.OnTurnListener {

    @Bind(R.id.user_avatar)
    ImageView mHeadImageView;

    @Bind(R.id.user_name)
    TextView mNameTextView;

    @Bind(R.id.user_exit_layout)
    View mExitLayout;

    @Bind(R.id.user_cache)
    TextView mCacheTextView;

    @Override
    public void init(final Context context) {
        // Inflated without a parent and bound to this fragment, so the @Bind fields are set before
        // anything below touches them.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_main_user, null, false);
        ButterKnife.bind(this, mView);

        PullScrollView scrollView = (PullScrollView) mView.findViewById(R.id.user_scrollView);
        View layout = mView.findViewById(R.id.user_bg_layout);
        scrollView.setOnTurnListener(this);
        // The background layout becomes the scroll view's header, and turns are reported to
        // onTurn, which does nothing.
        scrollView.setHeader(layout);

        TextView versionText = (TextView) mView.findViewById(R.id.user_versiontext);
        // Appends the version name to the label text already set in the layout.
        versionText.setText(versionText.getText() + GSVersionTool.getAppVersionName(context));

        // Created on the thread that calls init, so posts from the worker run there; the cache
        // label is only updated through it.
        final Handler handler = new Handler();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Adds the sizes of the internal files and cache directories, the
                // GSCacheTool.SC_CARD_DIR folder when it exists, and the external cache directory.
                // A total of 0 keeps the label at "0KB" instead of calling formatFileSize.
                long totalSize = 0;
                String sizeString = "0KB";

                File filesDir =  context.getFilesDir();
                File cacheDir = context.getCacheDir();
                totalSize += GSFileTool.getDirSize(filesDir);
                totalSize += GSFileTool.getDirSize(cacheDir);

                File file = new File(GSCacheTool.SC_CARD_DIR);
                if (file.exists()) {
                    totalSize += GSFileTool.getDirSize(file);
                }

                file = context.getExternalCacheDir();//获取系统管理的sd卡缓存文件
                totalSize += GSFileTool.getDirSize(file);

                if (totalSize > 0) {
                    sizeString = GSFileTool.formatFileSize(totalSize);
                }
                final String size = sizeString;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCacheTextView.setText("清理缓存(" + size + ")");
                    }
                });
            }
        }.start();
    }

    @OnClick(R.id.user_report)
    public void report() {
        Intent intent = new Intent();
        intent.setClass(getContext(), ReportActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.user_feed)
    public void feed() {
        Intent intent = new Intent();
        intent.setClass(getContext(), FeedActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.user_avatar)
    public void login() {
        // An empty stored user name means logged out and opens LoginActivity; otherwise the tap
        // opens the image chooser to pick a new picture.
        String userName = GSUserTool.getUserName(getContext());
        if (GSStringTool.isEmpty(userName)) {
            Intent intent = new Intent();
            intent.setClass(getContext(), LoginActivity.class);
            startActivity(intent);
        }
        else {
            GSImageChooseDialog.show(this);
        }
    }

    @OnClick(R.id.user_budget)
    public void budget() {
        Intent intent = new Intent();
        intent.setClass(getContext(), BudgetActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.user_about)
    public void about() {
        Intent intent = new Intent();
        intent.setClass(getContext(), AboutActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up a login done in LoginActivity or a name cleared by
        // exit.
        refresh();
    }

    private void refresh() {
        String userName = GSUserTool.getUserName(getContext());
        // Logged out shows the default picture and a prompt and hides the exit row; logged in
        // loads the avatar for the name and shows the row.
        if (GSStringTool.isEmpty(userName)) {
            mHeadImageView.setImageDrawable(getResources().getDrawable(R.mipmap.home_56));
            mNameTextView.setText("未登录，请点击登录...");
            mExitLayout.setVisibility(View.GONE);
        }
        else {
            GSHeadTool.getsInstance().loadBitmap(userName, mHeadImageView);
            mNameTextView.setText(userName);
            mExitLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onTurn() {

    }

    /**
     * 清除缓存
     */
    @OnClick(R.id.user_clean)
    public void clean() {
        final Handler handler = new Handler();
        // Shown on the calling thread and dismissed from the Handler post once both clears finish.
        final ProgressDialog dialog = ProgressDialog.show(getContext(), "", "正在拼命清理");
        new Thread(){
            @Override
            public void run() {
                super.run();
                GSCacheTool.clearAppCache(getContext());
                File file = new File(GSCacheTool.SC_CARD_DIR);
                if (file.exists()) {
                    long now = System.currentTimeMillis();
                    GSCacheTool.clearCacheFolder(file, now);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The label is reset to zero without measuring the directories again.
                        mCacheTextView.setText("清除缓存(0KB)");
                        dialog.dismiss();
                    }
                });
            }
        }.start();
    }
    //设置退出
    @OnClick(R.id.user_exit)
    public void exit() {
        // Storing an empty user name is what logs out; refresh then sees it as empty and switches
        // to the logged-out view.
        GSUserTool.save(getContext(), "");
        refresh();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, does nothing.
        if (resultCode == Activity.RESULT_OK) {
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Only messages with what 1 and a non-empty file name start CropActivity,
                    // which gets the path as the "fn" extra.
                    if (msg.what == 1 && msg.obj != null) {
                        final String fileName = (String)msg.obj;
                        if (!GSStringTool.isEmpty(fileName)) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), CropActivity.class);
                            intent.putExtra("fn", fileName);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            };
            new Thread(){
                @Override
                public void run() {
                    // Starts from the chooser's stored camera image name; only request code 0
                    // replaces it with a path resolved from the returned Uri.
                    String theLarge = GSImageChooseDialog.cameraImageName;

                    if (requestCode == 0) {
                        // With request code 0 and no data, the thread ends without sending
                        // anything.
                        if (data == null) return;
                        final Uri thisUri = data.getData();
                        String thePath = GSImageTool.getAbsolutePathFromNoStandardUri(thisUri);
                        // The non-standard Uri lookup is tried first, and the generic
                        // absolute-path lookup only when that yields an empty string.
                        if (GSStringTool.isEmpty(thePath)) {
                            theLarge = GSImageTool.getAbsoluteImagePath(getActivity(), thisUri);
                        }
                        else {
                            theLarge = thePath;
                        }
                        // A file whose extension GSMediaTool does not classify as "photo" gets a
                        // toast posted to the Handler's thread, and no crop is started.
                        if (!"photo".equals(GSMediaTool.getContentType(GSFileTool.getFileFormat(theLarge)))) {
                            // a toast needs a looper, so show it on the main thread
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(), "请重新选择图片", Toast.LENGTH_SHORT).show();
                                }
                            });
                            return;
                        }
                    }
                    // The path goes to the Handler as a Message, so CropActivity is started from
                    // the Handler's thread rather than from this worker.
                    if (!GSStringTool.isEmpty(theLarge)) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = theLarge;
                        handler.sendMessage(msg);
                    }
                }
            }.start();

        }
    }
}

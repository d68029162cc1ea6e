/*
 * Shows a two-item dialog that lets the user either take a photo with the camera or pick an
 * existing image, then starts the matching activity from the given fragment so the result comes
 * back to that fragment. Item index 0 builds a camera intent that writes to a timestamped JPEG in
 * the cache directory, and item index 1 opens a system image picker. The camera path is kept in
 * the static cameraImageName, which the result handler reads afterwards, so it holds only the most
 * recent camera request.
 */
package ralrivia.gs.com.ralrivia.Widget.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import ralrivia.gs.com.ralrivia.Tools.GSCacheTool;
import ralrivia.gs.com.ralrivia.Tools.GSStringTool;
import ralrivia.gs.com.ralrivia.Tools.GSToastTool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description:选择相册对话框
 */
public class GSImageChooseDialog
{


    /// 照相图片名字
    public static String cameraImageName = "";

    /**
     * 弹出选择对话框：拍照或从相册选择。
     * 结果需在fragment的onActivityResult中处理：
     * requestCode 0 为从相册返回，requestCode 1 为从相机返回，
     * 相机照片保存在 cameraImageName 指定的文件中。
     *
     * @param fragment 设计的窗口fragment
     */
    public static void show(final Fragment fragment)
    {
        // Captured as final so the anonymous click listener can reuse it for the toast after the
        // dialog is dismissed.
        final Context context = fragment.getContext();
        // The item order fixes the indexes tested below: index 0 is the camera entry and index 1
        // is the gallery entry.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("选择头像").setIcon(
                android.R.drawable.btn_star).setItems(new CharSequence[]{"拍照", "从相册选择"},

                new DialogInterface.OnClickListener()
                {
                    // which is the index of the tapped item; a value other than 0 or 1 falls
                    // through both branches and does nothing.
                    public void onClick(DialogInterface dialog, int which)
                    {

                        //调用相册
                        if (which == 1)
                        {
                            Intent intent;

                            intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("image/*");

                            // Wrapping the intent in a chooser makes the system ask which app to
                            // use each time instead of reusing a default.
                            Intent chooserIntent = Intent.createChooser(intent, "选择图片");

                            fragment.startActivityForResult(chooserIntent, 0);
                        }
                        else if (which == 0)
                        {
                            // path is filled only when external storage reports MEDIA_MOUNTED;
                            // otherwise it keeps this initial value and the check below decides
                            // whether the toast is shown instead of the camera.
                            String path = "";


                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                            {
                                path = GSCacheTool.SC_CARD_DIR;
                                File dir = new File(path);
                                if (!dir.exists())
                                {
                                    // mkdirs also creates any missing parent folders of the cache
                                    // directory.
                                    dir.mkdirs();
                                }
                            }

                            if (GSStringTool.isEmpty(path))
                            {
                                GSToastTool.ToastMessage(context, "无法保存照片，请检查SD卡是否挂载");
                            }
                            else
                            {
                                //用于保存照片的文件夹
                                File folder = new File(path);

                                //获取当前时间
                                SimpleDateFormat sfd = new SimpleDateFormat("yyyyMMddHHmmss");
                                // Names come out as osc_ followed by 14 digits of the current time
                                // down to the second, then .jpg.
                                String time = sfd.format(new Date());

                                //拼接照片文件名
                                String fileName = "osc_" + time + ".jpg";

                                //指定保存照片的文件
                                File file = new File(folder, fileName);

                                //指定照片文件的URI
                                Uri uri = Uri.fromFile(file);


                                //调用照相
                                cameraImageName = path + fileName;
                                // cameraImageName is set before the camera starts so the result
                                // handler can find the file, and EXTRA_OUTPUT asks the camera to
                                // write the full image to that file URI.
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                //指定保存照片文件的URI
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                fragment.startActivityForResult(intent, 1);
                            }

                        }

                    }
                }).create();

        dialog.show();
    }
}

/*
 * Requests Android runtime permissions through XXPermissions and calls
 * HavePermissionListener.havePermission only when every requested permission is granted; otherwise
 * it shows a QMUI dialog offering to open the system permission settings. On the vivo channel, the
 * Activity path records in the SharedPreferences file "quanxian" each permission that led to that
 * dialog. Later calls then skip the request with a toast while such a permission is still not
 * granted. The Fragment path has no channel check and keeps no record.
 */
package lesson.help.rfour.util;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

import lesson.help.rfour.R;

public class MyPermissionsUtils {

    //vivo渠道使用：曾被拒绝且仍未授予的权限不再请求，只提示用户到设置界面开启
    public static void requestPermissionsTurnOnce(final Activity activity, final HavePermissionListener listener, final String... permissions) {
        // Keys are permission strings; the value true marks a permission that once ended in the
        // settings dialog, and a missing key reads as false.
        final SharedPreferencesUtils spu = new SharedPreferencesUtils(activity, "quanxian");
        if (permissions != null && permissions.length > 0) {
            for (String requestPermission : permissions) {
                // A permission blocks only if it is marked and still not granted, so one granted
                // later in system settings no longer blocks. With two permissions where the second
                // is marked and denied, the toast shows, neither is requested and the listener is
                // not called.
                if (spu.getValue(requestPermission, false)) {
                    if (!XXPermissions.isGranted(activity, requestPermission)) {
                        Toast.makeText(activity, "相关权限被拒绝，该功能无法正常使用，请到设置界面开启权限", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }

        XXPermissions
                .with(activity)
                .permission(permissions)
                // 请求权限监听
                .request(new OnPermissionCallback() {
                    // Per-request flag: if both callbacks fire for one request, it lets only the
                    // first of them show the dialog and mark keys.
                    boolean isShowDialog = false;

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            if (listener != null) {
                                listener.havePermission();
                            }
                        } else {
                            if (!isShowDialog) {
                                turnSystemPermission(activity, permissions);
                                isShowDialog = true;
                                // Marks each permission in the list this callback received; the
                                // check at the top reads these keys on the next call.
                                for (String key : permissions) {
                                    spu.putValue(key, true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (!isShowDialog) {
                            turnSystemPermission(activity, permissions);
                            isShowDialog = true;
                            for (String key : permissions) {
                                spu.putValue(key, true);
                            }
                        }
                    }
                });
    }

    //传权限调一次
    public static void requestPermissionsTurn(final Activity activity, final HavePermissionListener listener, final String... permissions) {
        // Only an exact "vivo" channel string takes the recording path; the return keeps a second
        // request from being made here.
        if ("vivo".equals(activity.getString(R.string.channel))) {
            requestPermissionsTurnOnce(activity,listener,permissions);
            return;
        }
        // No record is kept here, so every call requests again and can show the dialog again after
        // a refusal.
        XXPermissions
                .with(activity)
                .permission(permissions)
                // 请求权限监听
                .request(new OnPermissionCallback() {
                    boolean isShowDialog = false;

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            if (listener != null) {
                                listener.havePermission();
                            }
                        } else {
                            if (!isShowDialog) {
                                turnSystemPermission(activity, permissions);
                                isShowDialog = true;
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (!isShowDialog) {
                            turnSystemPermission(activity, permissions);
                            isShowDialog = true;
                        }
                    }
                });
    }

    //Fragment中
    public static void requestPermissionsTurn(final Fragment fragment, final HavePermissionListener listener, final String... permissions) {
        // Same flow as the Activity overload without the vivo branch, so fragments never get the
        // once-only behavior.
        XXPermissions
                .with(fragment)
                .permission(permissions)
                // 请求权限监听
                .request(new OnPermissionCallback() {
                    boolean isShowDialog = false;

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            if (listener != null) {
                                listener.havePermission();
                            }
                        } else {
                            if (!isShowDialog) {
                                turnSystemPermission(fragment, permissions);
                                isShowDialog = true;
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (!isShowDialog) {
                            turnSystemPermission(fragment, permissions);
                            isShowDialog = true;
                        }
                    }
                });
    }
    /**
     * "否" only closes the dialog; "是" closes it and opens the system permission page for the given
     * list. Nothing reports back, so a caller that wants to act after the user grants there must
     * request again.
     */
    private static void turnSystemPermission(Activity activity, List<String> permissions){
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity)
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否", (dialog, index) -> dialog.dismiss())
                .addAction("是", (dialog, index) -> {
                    dialog.dismiss();
                    //进入到系统设置界面
                    XXPermissions.startPermissionActivity(activity, permissions);
                });
        builder.show();
    }
    /**
     * Fragment twin of the method above: builds the dialog on the fragment's context and launches
     * the settings page through the fragment.
     */
    private static void turnSystemPermission(Fragment fragment, List<String> permissions){
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(fragment.getContext())
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否", (dialog, index) -> dialog.dismiss())
                .addAction("是", (dialog, index) -> {
                    dialog.dismiss();
                    //进入到系统设置界面
                    XXPermissions.startPermissionActivity(fragment, permissions);
                });
        builder.show();
    }

    /**
     * Called only from onGranted when allGranted is true; never on denial or when the vivo guard
     * returns early.
     */
    public interface HavePermissionListener {
        void havePermission();
    }
}

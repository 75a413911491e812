/*
 * Sets up the app process and offers shared helpers for file paths and the clipboard.
 * attachBaseContext installs MultiDex, then onCreate stores this instance in a static field and
 * starts the permission, database, swipe-back, HTTP and analytics libraries in a fixed order. The
 * path helpers build folders under internal storage, app-specific external storage or the public
 * media folders, and most of them create the folder before returning it. The clipboard helpers
 * read and write plain text.
 */
package lesson.help.rfour;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.FileUtils;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

import lesson.help.rfour.ad.AdConfig;
import lesson.help.rfour.util.RxHttpManager;
import lesson.help.rfour.util.SQLdm;

import org.litepal.LitePal;

public class App extends Application {
    /**
     * Stays null until onCreate runs, so getContext and getAlbumDir need onCreate to have happened
     * first.
     */
    private static App context;
    public static final String TAG = "Q_TAG";
    public static App getContext() {
        return context;
    }

    /**
     * Returns the parent of the external cache dir plus "/databases", so a cache dir of X/cache
     * gives X/databases.
     */
    public String getDatabasePath() {
        return getExternalCacheDir().getParent() + "/databases";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any library is started, so getContext already returns this instance
        // while the calls below run.
        context = this;
        XXPermissions.setScopedStorage(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        RxHttpManager.init(this);
        SQLdm sqLdm = new SQLdm();
        // Both databases are opened on every launch, before the analytics pre-init.
        sqLdm.openDatabase(this);
        sqLdm.openDatabase1(this);
        // Pre-initializes Umeng with the configured id and the channel string resource.
        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here rather than in onCreate so that secondary dex files are loaded before any
        // other app code runs.
        MultiDex.install(this);
    }

    /**
     * Static, so it reaches the files dir through getContext; the result always ends with a slash,
     * and missing folders are created.
     */
    public static String getAlbumDir() {
        String path = getContext().getFilesDir() + "/album/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public String getImgPath() {
        // Gives the public Pictures folder plus a subfolder named after the app; the result of the
        // folder creation is only printed.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getDownloadPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    /**
     * A requestCode of 1 gives DCIM/Screenshots, and any other value, such as 0, gives
     * Pictures/Screenshots.
     */
    public String getSystemScreenshotPath(int requestCode) {
        String absolutePath;
        if (requestCode == 1) {
            absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        } else {
            absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        }
        String path = absolutePath + "/Screenshots";
        System.out.println("getSystemScreenshotPath: " + path);
        FileUtils.createFolder(path);
        return path;
    }

    public String getAudioPath() {
        // App-specific external "ringtones" folder with a trailing slash; unlike the helpers
        // above, this one creates nothing itself.
        return getExternalFilesDir("ringtones").getPath() + "/";
    }

    public void copyText(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds only the given text, under the label "text", and replaces any earlier
        // clip.
        ClipData mClipData = ClipData.newPlainText("text", text);
        cm.setPrimaryClip(mClipData);
        Toast.makeText(this, "复制成功~", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns "" when the clipboard is empty or its first item has no text, such as a URI-only clip.
     */
    public String paseText() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cm.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() <= 0) {
            return "";
        }
        // Only the first item is read; any further items are ignored.
        CharSequence text = clipData.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }
}

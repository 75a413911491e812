/*
 * Process-wide ad settings. The static flags start from their initial values on each launch, while
 * the slot ids and the app id are written to the "ad_config" preference store. Each getter and
 * setter builds a fresh SpUtils, so a value set through one call is read back by the next. An id
 * that was never set reads as an empty string.
 */
package lesson.help.rfour.ad;

import lesson.help.rfour.App;
import lesson.help.rfour.R;
import lesson.help.rfour.util.SpUtils;

/**
 * Ad settings. The flags hold for one launch; the ad ids are kept in the "ad_config" store, so the
 * next launch refreshes them by the stored app id.
 */
public class AdConfig {
    public static final String UmengId = "YOUR_UMENG_APPKEY";
    /**
     * When true, AdActivity.loadExpressAd and AdManager.load return early; AdManager still runs
     * the close callback so the caller's action goes on.
     */
    public static boolean adDisable = false;
    public static int vacation = 0;
    public static boolean isShowSplashAd = true;

    /**
     * A new wrapper on every call, with no cached values.
     */
    private static SpUtils sp() {
        return new SpUtils(App.getContext(), "ad_config");
    }

    // "1" means no app id is known yet.
    public static String getAdAppId() {
        return sp().getValue("appId", "1");
    }

    public static void setAdAppId(String appId) {
        sp().putValue("appId", appId);
    }

    public static String getSplashCodeId() {
        return sp().getValue("splashCodeId", "");
    }

    public static void setSplashCodeId(String id) {
        sp().putValue("splashCodeId", id);
    }

    public static String getVideoCodeId() {
        return sp().getValue("videoCodeId", "");
    }

    public static void setVideoCodeId(String id) {
        sp().putValue("videoCodeId", id);
    }

    public static String getDialogCodeId() {
        return sp().getValue("dialogCodeId", "");
    }

    public static void setDialogCodeId(String id) {
        sp().putValue("dialogCodeId", id);
    }

    public static String getBannerCodeId() {
        return sp().getValue("bannerCodeId", "");
    }

    public static void setBannerCodeId(String id) {
        sp().putValue("bannerCodeId", id);
    }

    public static String getFeedCodeId() {
        return sp().getValue("feedCodeId", "");
    }

    public static void setFeedCodeId(String id) {
        sp().putValue("feedCodeId", id);
    }

    public static boolean isHuawei() {
        // Compares against the channel string resource; putting the literal first makes a null
        // resource give false rather than throw.
        return "huawei".equals(App.getContext().getString(R.string.channel));
    }
}

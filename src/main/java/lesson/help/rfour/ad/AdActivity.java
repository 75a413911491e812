/*
 * Base for screens that host banner ads, and the holder of static ad-timing fields that AdFragment
 * and AdManager read and write. loadExpressAd returns early when ads are off or the container is
 * null. Otherwise it sizes the slot to the screen width in dp and asks the SDK for a banner or a
 * feed ad. The listener clears the container on both failure and success, so a new ad replaces an
 * old one and a failed load leaves it empty.
 */
package lesson.help.rfour.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import lesson.help.rfour.base.BaseActivity;

/**
 * Screen with banner ads; also holds the ad pacing state shared by all screens.
 */
public abstract class AdActivity extends BaseActivity {
    /**
     * Time in ms when the last video ad closed, set by AdManager. AdFragment compares it with
     * AdDelay, and with AdDelay at 0 the check never holds a video back.
     */
    public static long lastWatchVideo = 0;
    /**
     * Stamped by AdManager.loadFullVideoAd when the request starts, before anyone knows whether an
     * ad loads.
     */
    public static long lastShowDialog = 0;
    public static boolean onlyOneVideo = true;
    // Minimum time in ms between two video ads.
    public static int AdDelay = 0;

    protected void showSecondPage_OneBanner(ViewGroup container) {
        loadExpressAd(this, container, AdConfig.getBannerCodeId(), false);
    }

    /**
     * Each container gets its own request, so one may fill while the other stays empty.
     */
    protected void showSecondPageAd_TwoBanner(ViewGroup container, ViewGroup container2) {
        showSecondPage_OneBanner(container);
        showSecondPage_OneBanner(container2);
    }

    /**
     * Loads a banner (or, with feed, a feed ad) into the container; a failed load leaves it empty.
     */
    static void loadExpressAd(Activity activity, ViewGroup container, String codeId, boolean feed) {
        if (AdConfig.adDisable || container == null) {
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), 0).build();
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                container.removeAllViews();
                if (ads != null && !ads.isEmpty()) {
                    // Only the first ad of the list is used, and it is rendered after it has been
                    // added to the container.
                    container.addView(ads.get(0).getExpressAdView());
                    ads.get(0).render();
                }
            }
        };
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        if (feed) {
            adNative.loadNativeExpressAd(slot, listener);
        } else {
            adNative.loadBannerExpressAd(slot, listener);
        }
    }
}

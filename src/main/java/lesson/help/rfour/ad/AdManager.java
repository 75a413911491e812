/*
 * Plays full-screen video ads through one shared instance. A caller sets the activity and then
 * calls load. load takes the activity and clears the field, so each setActivity serves one load
 * only, and a load without a fresh setActivity just runs onClose. The close callback runs when the
 * ad closes, when loading fails, or when ads are off.
 */
package lesson.help.rfour.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Full-screen video ads.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    /**
     * Holds the screen that shows the next ad; load clears it.
     */
    private Activity activity;

    public static AdManager getInstance() {
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Shows the full-screen ad of the video slot when video is true, else of the dialog slot.
     */
    public void loadFullVideoAd(boolean video) {
        // Stamped at request time, before the load result is known.
        AdActivity.lastShowDialog = System.currentTimeMillis();
        load(video ? AdConfig.getVideoCodeId() : AdConfig.getDialogCodeId(), null);
    }

    /**
     * onClose runs once the ad has closed, or at once when none can be shown.
     */
    void load(String codeId, Runnable onClose) {
        // The activity is taken and the field cleared so the singleton does not keep the activity
        // past this call.
        Activity current = activity;
        activity = null;
        if (AdConfig.adDisable || current == null) {
            done(onClose);
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).build();
        // The listener uses the captured current activity, because the field is already null by
        // now.
        TTAdManagerHolder.get().createAdNative(current).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                done(onClose);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(() -> {
                    // Stamped before onClose, so an action that checks pacing inside onClose sees
                    // the new time.
                    AdActivity.lastWatchVideo = System.currentTimeMillis();
                    done(onClose);
                });
                ad.showFullScreenVideoAd(current);
            }
        });
    }

    private static void done(Runnable onClose) {
        if (onClose != null) {
            onClose.run();
        }
    }
}

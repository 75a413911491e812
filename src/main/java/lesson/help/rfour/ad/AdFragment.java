package lesson.help.rfour.ad;

import android.view.ViewGroup;

import lesson.help.rfour.base.BaseFragment;

/**
 * Tab with a feed ad; an action behind a video ad runs in fragmentAdClose once the ad is over.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showFeedAd(ViewGroup container) {
        AdActivity.loadExpressAd(mActivity, container, AdConfig.getFeedCodeId(), true);
    }

    /**
     * Without ads, or within AdDelay of the last video, the action runs at once.
     */
    protected void showVideoAd() {
        if (AdConfig.adDisable || System.currentTimeMillis() - AdActivity.lastWatchVideo < AdActivity.AdDelay) {
            fragmentAdClose();
            return;
        }
        AdManager.getInstance().setActivity(mActivity).load(AdConfig.getVideoCodeId(), this::fragmentAdClose);
    }

    protected void fragmentAdClose() {
    }
}

/*
 * Runs the startup flow. After privacy consent it fetches a remote ad configuration, writes it
 * into static fields of AdConfig and AdActivity, and then either shows a splash ad or goes
 * straight to MainActivity. Control goes from init to loadConfig, then to queryAdMethod or
 * initAdConfig, then to showMain, then optionally through TTAdManagerHolder.init, and on to
 * loadSplashAd and goToMainActivity. Config request errors past the retry limit, SDK init failure,
 * and splash load or render failure all end in goToMainActivity. Declining the privacy dialog just
 * finishes the activity.
 */
package lesson.help.rfour.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import lesson.help.rfour.MainActivity;
import lesson.help.rfour.R;
import lesson.help.rfour.ad.AdActivity;
import lesson.help.rfour.ad.AdConfig;
import lesson.help.rfour.ad.TTAdManagerHolder;
import lesson.help.rfour.ad.UIUtils;
import lesson.help.rfour.base.BaseActivity;
import lesson.help.rfour.entity.AdConfigModel;
import lesson.help.rfour.view.PrivacyDialog;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    /**
     * Load timeout in milliseconds handed to loadSplashAd. 3500 gives the SDK 3.5 seconds to
     * deliver a splash ad.
     */
    private static final int AD_TIME_OUT = 3500;

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Attempt counter shared by both config requests. Starting at 1, the first two errors bump it
     * to 2 and then 3 and retry. The third error sees 3 > 2 and calls showMain, so at most three
     * requests are made.
     */
    private int loadCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content view is set, so both window calls
        // come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        // When the launcher activity is sent again to a task that already runs, this flag is set.
        // Finishing here keeps the splash flow from starting a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets ad-related static state kept on AdActivity, so each fresh launch starts from
        // these values.
        AdActivity.lastWatchVideo = 0;
        AdActivity.lastShowDialog = 0;
        AdActivity.onlyOneVideo = true;
        // On the first launch the privacy consent comes before anything else: agreeing goes on,
        // declining closes the app. Later launches skip it.
        boolean firstLaunch = PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                loadConfig();
            }

            @Override
            public void onNegtiveClick() {
                finish();
            }
        });
        // loadConfig runs once per launch. When the dialog is shown it runs from the dialog's
        // positive click, otherwise from here.
        if (!firstLaunch) {
            loadConfig();
        }
    }

    /**
     * Picks the request. If the app id is "1" or no splash code id is stored, queryAdMethod asks
     * with the fixed package key and fills in all code ids. Otherwise initAdConfig asks with the
     * stored app id as the key.
     */
    private void loadConfig() {
        String appId = AdConfig.getAdAppId();
        if ("1".equals(appId) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            queryAdMethod();
        } else {
            initAdConfig();
        }
    }

    /**
     * Called only from showMain when ads are enabled, so analytics is not initialised on the
     * ad-free path.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        // 选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Every finish of this screen, including the one after opening MainActivity, skips the window
     * transition animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Without a splash code id, ads are switched off before the check below. The check then sends
     * the flow straight to MainActivity and skips Umeng and the ad SDK.
     */
    private void showMain() {
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisable = true;
        }
        // The branch runs 500 ms after the config response arrives, on the handler of the calling
        // thread.
        new Handler().postDelayed(() -> {
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i("广告TAG", "开始初始化");
                // If the SDK is already initialised, the callback-based init is skipped and the
                // flow moves on at once.
                if (TTAdSdk.isInitSuccess()) {
                    Log.i("广告TAG", "初始化成功1");
                    if (AdConfig.isShowSplashAd) {
                        loadSplashAd();
                    } else {
                        goToMainActivity();
                    }
                } else {
                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i("广告TAG", "初始化成功");
                            if (AdConfig.isShowSplashAd) {
                                loadSplashAd();
                            } else {
                                // goToMainActivity starts an activity and clears views, so it is
                                // posted to the UI thread from the SDK callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        goToMainActivity();
                                    }
                                });
                            }
                        }

                        @Override
                        public void fail(int code, String msg) {
                            Log.i("广告TAG", "初始化失败");
                            // Marking ads disabled here makes later readers of AdConfig.adDisable
                            // skip ads for the rest of the session.
                            AdConfig.adDisable = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goToMainActivity();
                                }
                            });
                        }
                    });
                }
            } else {
                goToMainActivity();
            }
        }, 500);
    }


    /**
     * Fallback request with a fixed key. Besides the shared settings, it stores every ad code id
     * from the response.
     */
    private void queryAdMethod() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "lesson.help.rfour")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel t) {
                        int code = t.getCode();
                        if (code == 200) {
                            Map<String, String> obj = t.getObj();
                            if (obj != null) {
                                // Each map value becomes one stored code id, keyed by the fixed
                                // names shown. A missing key stores null for that id.
                                AdConfig.setAdAppId(obj.get("appName"));
                                AdConfig.setSplashCodeId(obj.get("huawei"));
                                AdConfig.setVideoCodeId(obj.get("vivo"));
                                AdConfig.setDialogCodeId(obj.get("xiaomi"));
                                AdConfig.setBannerCodeId(obj.get("oppo"));
                                AdConfig.setFeedCodeId(obj.get("three"));
                                // closeAd can only switch ads off here. A value other than 1
                                // leaves adDisable as it was.
                                if (t.getCloseAd() == 1) {
                                    AdConfig.adDisable = true;
                                }
                                // The server's vacation value applies unless adMode is "1" to "5",
                                // which overrides it. For example, vacation 2 with adMode "4" ends
                                // as 4, and with adMode null it stays 2.
                                AdConfig.vacation = t.getVacation();
                                String adMode = obj.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.vacation = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.vacation = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.vacation = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.vacation = 5;
                                }
                                String adDelay = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        // adDelay is in minutes and is stored in milliseconds. For
                                        // example, "3" becomes 3 × 1000 × 60 = 180000. Unparseable
                                        // text keeps the previous AdDelay.
                                        AdActivity.AdDelay = Integer.parseInt(adDelay) * 1000 * 60;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Splash is shown when "zol" is empty and vacation is not 3.
                                // Otherwise it is hidden only on Huawei devices. For example, zol
                                // empty with vacation 3 on a non-Huawei device still shows the
                                // splash.
                                if (TextUtils.isEmpty(obj.get("zol")) && AdConfig.vacation != 3) {
                                    AdConfig.isShowSplashAd = true;
                                } else if (AdConfig.isHuawei()) {
                                    AdConfig.isShowSplashAd = false;
                                } else {
                                    AdConfig.isShowSplashAd = true;
                                }
                            } else {
                                // Without a config map, only closeAd counts, and adDisable is
                                // assigned outright, so it can be set back to false.
                                AdConfig.adDisable = t.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = t.getCloseAd() == 1;
                        }
                        // Every successful response, whatever its code, moves on to showMain.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retries the same request until loadCount exceeds 2, then continues with
                        // whatever AdConfig already holds.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Request keyed by the stored app id. Unlike queryAdMethod it stores no code ids. It adds a
     * channel check and otherwise sets the same fields by the same rules.
     */
    private void initAdConfig() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel t) {
                        int code = t.getCode();
                        if (code == 200) {
                            Map<String, String> obj = t.getObj();
                            if (obj != null) {
                                // With status "0", the value stored under this build's channel
                                // name is compared to "1.9" ignoring case. A match disables ads.
                                if ("0".equals(obj.get("status"))) {
                                    String versionName = obj.get(getString(R.string.channel));
                                    if ("1.9".equalsIgnoreCase(versionName)) {
                                        AdConfig.adDisable = true;
                                    }
                                }
                                if (t.getCloseAd() == 1) {
                                    AdConfig.adDisable = true;
                                }
                                AdConfig.vacation = t.getVacation();
                                String adMode = obj.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.vacation = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.vacation = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.vacation = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.vacation = 5;
                                }
                                String adDelay = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.AdDelay = Integer.parseInt(adDelay) * 1000 * 60;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (TextUtils.isEmpty(obj.get("zol")) && AdConfig.vacation != 3) {
                                    AdConfig.isShowSplashAd = true;
                                } else if (AdConfig.isHuawei()) {
                                    AdConfig.isShowSplashAd = false;
                                } else {
                                    AdConfig.isShowSplashAd = true;
                                }
                            } else {
                                AdConfig.adDisable = t.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = t.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares loadCount with queryAdMethod. Only one of the two runs per
                        // launch, so the limit of three attempts holds for whichever runs.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requests a full-screen splash ad for the stored splash code id. It is shown only after
     * render succeeds, and every failure or close continues to MainActivity.
     */
    final void loadSplashAd() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Image size is given in pixels, while the express view size is converted to dp. Both
        // describe the full screen.
        int width = UIUtils.getScreenWidthInPx(this);
        int height = UIUtils.getScreenHeight(this);

        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        float expressViewHeight = UIUtils.px2dip(this, height);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (ad == null) {
                    return;
                }
                // The container is made visible before the SDK attaches the ad view to it.
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        goToMainActivity();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                goToMainActivity();
            }
        }, AD_TIME_OUT);
    }

    /**
     * Opens MainActivity, empties the splash container so the ad view is detached, and then
     * finishes this screen without animation.
     */
    final void goToMainActivity() {
        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
        startActivity(intent);
        // The container can already be null once bindings are cleared, so it is checked before
        // use.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }
}

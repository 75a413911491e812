/*
 * Shows a policy text fetched from the config server inside a ProgressWebView. showRule puts the
 * type into the intent, and init reads it back with a default of 0, so a missing extra shows the
 * privacy policy. init sets the title, then posts the channel and type to the policy endpoint. A
 * response with code 200 loads the returned HTML; any other code, or a request error, shows a
 * failure tip over the web view.
 */
package lesson.help.rfour.activty;

import android.content.Context;
import android.content.Intent;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import lesson.help.rfour.R;
import lesson.help.rfour.base.BaseActivity;
import lesson.help.rfour.entity.ApiConfig;
import lesson.help.rfour.entity.ChannelIdConfig;
import lesson.help.rfour.entity.PolicyInfoModel;
import lesson.help.rfour.view.ProgressWebView;

import rxhttp.wrapper.param.RxHttp;

/**
 * Shows the user agreement (type 1) or the privacy policy (type 0) that the config server returns
 * for this channel.
 */
public class PrivacyActivity extends BaseActivity {
    private ProgressWebView webView;

    /**
     * Type 1 gives the user agreement title and any other value gives the privacy policy title,
     * but the server receives the number unchanged.
     */
    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        // Defaults to 0, the same value the settings screen passes for the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(type == 1 ? "用户协议" : "隐私政策");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        webView = findViewById(R.id.webView);
        // RxLife.toMain delivers the result on the main thread and ends the subscription with this
        // activity, so the callbacks below can touch webView.
        RxHttp.postForm(ApiConfig.getPolicyInfo)
                .add("channel", ChannelIdConfig.getValue())
                .add("type", type)
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel model) {
                        if (model.getCode() == 200) {
                            // The HTML is loaded as an inline string declared as UTF-8 text/html,
                            // not fetched from a URL.
                            webView.loadDataWithBaseURL(null, model.getObj().getPrivContent(), "text/html", "utf-8", null);
                        } else {
                            showErrorTip(webView, "加载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorTip(webView, "加载失败");
                    }

                    // There is one response per request, so there is nothing to do once the stream
                    // ends.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}

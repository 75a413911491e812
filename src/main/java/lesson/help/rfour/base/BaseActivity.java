/*
 * Abstract base activity on QMUI: onCreate sets the status bar style, entry animation and layout,
 * binds views with ButterKnife and calls the subclass's init, in that order. It adds EventBus
 * registration that onDestroy undoes, a hook for request code 1025, one reusable loading dialog,
 * and tip dialogs that close themselves after TIP_DURATION ms. Subclasses must supply
 * getContentViewId and init.
 */
package lesson.help.rfour.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import lesson.help.rfour.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {
    protected Context mContext;
    protected BaseActivity activity;
    /**
     * Holds the latest loading dialog; hideLoading only dismisses it, and onDestroy cancels and
     * releases it.
     */
    private QMUITipDialog loadingDialog;
    /**
     * Milliseconds a tip stays up; BaseFragment uses the same value.
     */
    public static final int TIP_DURATION = 1000;
    private QMUITipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        mContext = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        setContentViewBefore();
        // The layout must be set before ButterKnife.bind looks its views up, and init runs last so
        // subclasses can use the bound views.
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        init();
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    // Whether the status bar uses dark text and icons
    protected boolean isStatusTextBlack() {
        return true;
    }

    /**
     * Hook run after the status bar and animation are set but before the layout is inflated.
     */
    protected void setContentViewBefore() {

    }

    protected void turnSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1025 reaches turnSystemPermissionBack; other results go only to the
        // superclass.
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    /**
     * The isRegistered guard stops a second call from registering again, which EventBus would
     * reject with an exception.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed activity; both
        // dialogs are then cancelled and their fields cleared.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    protected void showLoading(String title) {
        // Dismisses any current loading dialog before the field is replaced, so the old one is not
        // left on screen.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(title)
                .create();
        loadingDialog.show();
    }

    protected void showLoadingC(String title) {
        // create(false) makes this dialog non-cancelable, so back or an outside touch won't close
        // it; unlike showLoading it does not first dismiss a dialog the field holds.
        loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(title)
                .create(false);
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showErrorTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        // The delayed call reads tipDialog when it runs, so if a second tip is shown 500 ms after
        // the first, the callback at 1000 ms dismisses the second.
        view.postDelayed(() -> dismissTip(), TIP_DURATION);
    }

    protected void showSuccessTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        view.postDelayed(() -> dismissTip(), TIP_DURATION);
    }

    protected void showNormalTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        view.postDelayed(() -> dismissTip(), TIP_DURATION);
    }

    protected void showNoIconTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        view.postDelayed(() -> dismissTip(), TIP_DURATION);
    }

    private void dismissTip() {
        // The isShowing check makes late or repeated calls do nothing once the tip is closed.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }
}

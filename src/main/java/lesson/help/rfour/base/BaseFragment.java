/*
 * Abstract QMUI fragment base in the same pattern as BaseActivity: onCreateView inflates
 * getLayoutId's layout, binds it with ButterKnife and calls init, and initKotlinWidget runs once
 * per instance on the first onViewCreated. It also offers EventBus registration undone in
 * onDestroy, a hook for request code 1025, a loading dialog and self-closing tips built on the
 * host activity.
 */
package lesson.help.rfour.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    /**
     * Per-instance flag: if the view is created again, init runs again but initKotlinWidget does
     * not.
     */
    private boolean isFirst = true;
    public FragmentActivity mActivity;
    public Context mContext;
    private QMUITipDialog loadingDialog;
    private QMUITipDialog tipDialog;

    @Override
    protected View onCreateView() {
        mActivity = getActivity();
        mContext = getContext();
        // With a null parent the root element's layout_ attributes are not turned into
        // LayoutParams.
        View root = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        // Binding comes before init so overrides of init can use the bound views.
        ButterKnife.bind(this, root);
        init();
        return root;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (isFirst) {
            initKotlinWidget();
            isFirst = false;
        }
    }

    protected abstract int getLayoutId();

    protected void initKotlinWidget() {

    }

    protected void init() {
    }

    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // EventBus is released before super.onDestroy, then both dialogs are cancelled and their
        // fields cleared.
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

    protected void showLoading(String title) {
        // Closes any current loading dialog first; showLoadingC below skips that and builds a
        // non-cancelable one with create(false).
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(title)
                .create();
        loadingDialog.show();
    }

    protected void showLoadingC(String title) {
        loadingDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(title)
                .create(false);
        loadingDialog.show();
    }

    /**
     * Only dismisses; the field keeps the dialog until a new show replaces it or onDestroy cancels
     * it.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Public, unlike the other tip methods, so code outside subclasses can show it; the dialog is
     * built on getActivity().
     */
    public void showErrorTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        // Tip closes after BaseActivity.TIP_DURATION ms. The call acts on whatever tipDialog holds
        // at that moment.
        view.postDelayed(() -> dismissTip(), BaseActivity.TIP_DURATION);
    }

    protected void showSuccessTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        view.postDelayed(() -> dismissTip(), BaseActivity.TIP_DURATION);
    }

    protected void showNormalTip(View view, String tip) {
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(tip)
                .create();
        tipDialog.show();
        view.postDelayed(() -> dismissTip(), BaseActivity.TIP_DURATION);
    }

    private void dismissTip() {
        // Skips tips that are already closed, so the delayed calls then do nothing.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }
}

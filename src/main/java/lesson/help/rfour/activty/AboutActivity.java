/*
 * Shows the about screen from the about_ui layout: init titles the top bar, adds a back button
 * that closes the screen, and writes a fixed version label rather than reading one from the
 * installed package.
 */
package lesson.help.rfour.activty;

import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lesson.help.rfour.R;
import lesson.help.rfour.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;


    @Override
    protected int getContentViewId() {
        return R.layout.about_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        version.setText("V1.9");
    }
}

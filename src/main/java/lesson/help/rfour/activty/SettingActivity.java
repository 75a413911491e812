/*
 * Settings screen that wires four rows to other screens. About and feedback open their activities
 * directly, while the agreement and privacy rows go through PrivacyActivity.showRule, whose type
 * number picks both the title and the server request.
 */
package lesson.help.rfour.activty;

import android.content.Intent;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lesson.help.rfour.R;
import lesson.help.rfour.base.BaseActivity;

/**
 * Settings: the way to about, feedback, the user agreement and the privacy policy.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("设置");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        findViewById(R.id.about).setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
        findViewById(R.id.feedback).setOnClickListener(v -> startActivity(new Intent(this, FeedbackActivity.class)));
        // Here 1 asks for the user agreement and 0 for the privacy policy; these must match the
        // numbers PrivacyActivity.init checks.
        findViewById(R.id.user_agreement).setOnClickListener(v -> PrivacyActivity.showRule(this, 1));
        findViewById(R.id.privacy_policy).setOnClickListener(v -> PrivacyActivity.showRule(this, 0));
    }
}

/*
 * Collects feedback text and a contact number. The submit click, wired up by the binding class,
 * checks that both are filled in. If so it shows a success tip, clears the text and closes the
 * screen. If not it shows a hint and stays open.
 */
package lesson.help.rfour.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lesson.help.rfour.R;
import lesson.help.rfour.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {
  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;
  @BindView(R.id.etContent)
  EditText etContent;
  @BindView(R.id.etphonenum)
  EditText etphonenum;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_feedback;
  }

  @Override
  protected void init() {
    topBar.setTitle("建议反馈");
    topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
  }

  @OnClick({R.id.btnSubmit})
  public void onViewClick(View view) {
    if (view.getId() == R.id.btnSubmit) {
      // isEmpty checks only for null or zero length, so input made only of spaces counts as
      // filled.
      if (TextUtils.isEmpty(etphonenum.getText()) || TextUtils.isEmpty(etContent.getText())) {
        showNormalTip(etContent, "请先填写意见或者联系方式");
      } else {
        showSuccessTip(etContent, "提交成功");
        etContent.setText("");
        finish();
      }
    }
  }

}

/*
 * Shows a privacy consent dialog until the user agrees, keeping the agreement state in the
 * LuckyPrivacy preferences under the key first. The message holds tappable spans that open the
 * user agreement or the privacy policy through PrivacyActivity, and two buttons report the user's
 * choice to the listener. onCreate builds the views, sets the message, then wires the buttons.
 * show() sets the message again each time the dialog appears.
 */
package lesson.help.rfour.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import lesson.help.rfour.R;
import lesson.help.rfour.activty.PrivacyActivity;

public class PrivacyDialog extends Dialog {
    private TextView messageTv;
    private Button negtiveBn;
    private Button positiveBn;
    /**
     * Must be non-null, because both button handlers call it without a check.
     */
    public OnClickBottomListener onClickBottomListener;

    public PrivacyDialog(Context context, OnClickBottomListener onClickBottomListener) {
        super(context, R.style.CustomDialog);
        this.onClickBottomListener = onClickBottomListener;
    }

    /**
     * 显示隐私协议
     *
     * @return true 第一次显示  false 不是
     */
    public static boolean showPrivacy(Context context, OnClickBottomListener onClickBottomListener) {
        // A missing flag counts as first, so a fresh install always shows the dialog.
        boolean isFirst = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true);
        if (isFirst) {
            PrivacyDialog privacyDialog = new PrivacyDialog(context, onClickBottomListener);
            privacyDialog.show();
        }
        return isFirst;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog_layout);
        // Neither the back button nor an outside tap closes the dialog, so the user must press one
        // of the two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        refreshView();
        initEvent();
    }

    //初始化点击事件
    private void initEvent() {
        // Only agreeing clears the flag; apply writes it asynchronously, and the listener runs
        // before the dialog closes.
        positiveBn.setOnClickListener(v -> {
            //点击同意后则不再弹出隐私协议
            getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();
            onClickBottomListener.onPositiveClick();
            dismiss();
        });
        // Declining leaves the flag untouched, so showPrivacy shows the dialog again next time.
        negtiveBn.setOnClickListener(v -> {
            onClickBottomListener.onNegtiveClick();
            dismiss();
        });
    }

    private void refreshView() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("(1)《隐私政策》中我们如何收集信息。\n" +
                "(2)《隐私政策》中我们如何共享、转让、公开披露您的个人信息。\n" +
                "用户协议和隐私政策说明：\n" +
                "阅读完整的《用户协议》和《隐私政策》了解详情信息内容。");
        //用户协议
        ClickableSpan ruleSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.showRule(getContext(), 1);
            }

            // super is not called, so the span draws in its own pink with no underline instead of
            // the default link style.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FD7B7F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        //隐私协议
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.showRule(getContext(), 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FD7B7F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // The offsets count UTF-16 chars in the text above: 71 to 75 covers 用户协议 and 78 to 82
        // covers 隐私政策 inside the last line's brackets, so any edit to the text must shift them.
        spannableString.setSpan(ruleSpan, 71, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 78, 82, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for taps on the ClickableSpans to reach onClick.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setText(spannableString);
    }


    @Override
    public void show() {
        // super.show() creates the dialog on its first call, so onCreate runs before the
        // refreshView here.
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        messageTv = findViewById(R.id.message);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(
                "请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");
        //用户协议
        ClickableSpan ruleSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.showRule(getContext(), 1);
            }
        };
        //隐私协议
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.showRule(getContext(), 0);
            }
        };
        // In this text, 9 to 13 is 用户协议 and 16 to 20 is 隐私政策, each without its brackets.
        spannableString.setSpan(ruleSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTv.setText(spannableString);
        ForegroundColorSpan privacyColor = new ForegroundColorSpan(Color.parseColor("#7A46FF"));
        // These colour spans are added after the first setText, which copies the builder, so the
        // second setText below is what makes them show.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7A46FF")), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyColor, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setText(spannableString);
    }

    public interface OnClickBottomListener {
        //点击同意按钮
        void onPositiveClick();

        //点击不同意按钮
        void onNegtiveClick();
    }
}

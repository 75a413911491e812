// Stand-in for AndroidPicker's WheelPicker (cn.qqtheme.framework.picker): a bottom dialog with 取消 / title / 确定 over the subclass's wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker {
    protected Activity activity;
    private boolean dividerVisible = true;
    private boolean cycleDisable;
    private int topLineColor = Color.LTGRAY;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int labelTextColor = Color.BLACK;
    private int textSize = 16;
    private int textColor = Color.BLACK;
    private int paddingLeftRight;
    private int paddingTopBottom;
    private CharSequence titleText = "";

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setDividerColor(int color) {
        // NumberPicker has no setter for its divider colour; the theme's stays.
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setLabelTextColor(int color) {
        labelTextColor = color;
    }

    // In sp.
    public void setTextSize(int size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    // In dp.
    public void setContentPadding(int leftRight, int topBottom) {
        paddingLeftRight = leftRight;
        paddingTopBottom = topBottom;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    protected abstract View makeCenterView();

    public void onSubmit() {
    }

    protected WheelView createWheelView() {
        WheelView view = new WheelView(activity);
        view.setWrapSelectorWheel(!cycleDisable);
        // The text and divider setters exist from Android 10.
        if (Build.VERSION.SDK_INT >= 29) {
            view.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    activity.getResources().getDisplayMetrics()));
            view.setTextColor(textColor);
            if (!dividerVisible) {
                view.setSelectionDividerHeight(0);
            }
        }
        // Below Android 10, this stub leaves the wheel with the theme's text size, colour and
        // divider. The library's own wheel view applies these settings on every version.
        return view;
    }

    protected TextView createLabelView() {
        TextView view = new TextView(activity);
        view.setTextColor(labelTextColor);
        view.setTextSize(textSize);
        return view;
    }

    // Builds the dialog anew on each call, so the wheels start from the subclass's current state.
    public void show() {
        Dialog dialog = new Dialog(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setTextColor(cancelTextColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = new TextView(activity);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(activity);
        submit.setText("确定");
        submit.setTextColor(submitTextColor);
        submit.setOnClickListener(v -> {
            onSubmit();
            dialog.dismiss();
        });
        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submit);
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        View center = makeCenterView();
        float dp = activity.getResources().getDisplayMetrics().density;
        center.setPadding((int) (paddingLeftRight * dp), (int) (paddingTopBottom * dp),
                (int) (paddingLeftRight * dp), (int) (paddingTopBottom * dp));
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(top);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(center);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}

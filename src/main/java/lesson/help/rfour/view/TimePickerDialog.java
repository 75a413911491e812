/*
 * Shows a dialog with two wheels side by side, a start-time list and an end-time list, separated
 * by a " - " label. The chosen positions are kept in two index fields, which setSelectedIndex can
 * set before the wheels exist and the wheels update while scrolling. Moving the start wheel past
 * the end wheel pulls the end wheel along. On confirm, a listener is told to read the result back
 * through the two getters.
 */
package lesson.help.rfour.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import java.util.List;

import lesson.help.rfour.util.ThisUtils;

public class TimePickerDialog extends WheelPicker {
    private WheelView firstView;
    private WheelView secondView;

    private OnPickListener onPickListener;

    /**
     * Both indices point into the lists below. They are kept in fields because the wheels are null
     * until makeCenterView runs, and makeCenterView reads these values back when it fills the
     * wheels.
     */
    private int selectedFirstIndex = 0;//开始时间
    private int selectedSecondIndex = 0;//结束时间

    /**
     * Both lists are fetched once, when the dialog is constructed, and their order defines every
     * index used in this class.
     */
    private final List<String> firstData = ThisUtils.getStartTimes();
    private final List<String> secondData = ThisUtils.getEndTimes();

    public TimePickerDialog(Activity activity) {
        super(activity);
        init();
    }

    /**
     * Called from the constructor, so this styling is in place before the wheels are built.
     */
    private void init() {
        setDividerVisible(true);// 分割线
        setCycleDisable(true);// 不循环
        setDividerColor(Color.BLACK);// 分隔线
        setTopLineColor(Color.parseColor("#B2B2B2"));
        setCancelTextColor(Color.parseColor("#828282"));
        setSubmitTextColor(Color.parseColor("#0074FF"));
        setLabelTextColor(Color.parseColor("#828282"));
        setTextSize(16);
        setTextColor(Color.BLACK);
        setContentPadding(15, 10);
    }
    @Override
    public void setDividerVisible(boolean visible) {
        super.setDividerVisible(visible);
    }

    /**
     * A value not found gives indexOf -1, which falls back to 0, so an unknown string selects the
     * first item of that list.
     */
    public void setSelectedItem(String firstValue, String secondValue) {
        int firstIndex = firstData.indexOf(firstValue);
        if (firstIndex < 0) {
            firstIndex = 0;
        }
        int secondIndex = secondData.indexOf(secondValue);
        if (secondIndex < 0) {
            secondIndex = 0;
        }
        setSelectedIndex(firstIndex, secondIndex);
    }

    /**
     * Each index is checked against its own list on its own, so a bad start index is ignored while
     * a valid end index is still applied.
     */
    public void setSelectedIndex(int firstIndex, int secondIndex) {
        if (firstIndex >= 0 && firstIndex < firstData.size()) {
            selectedFirstIndex = firstIndex;
            if (firstView != null) {
                firstView.setSelectedIndex(firstIndex);
            }
        }
        if (secondIndex >= 0 && secondIndex < secondData.size()) {
            selectedSecondIndex = secondIndex;
            if (secondView != null) {
                secondView.setSelectedIndex(secondIndex);
            }
        }
    }

    /**
     * Returns "" when the stored index is past the end of the list, for example when the list is
     * empty.
     */
    public String getSelectedFirstItem() {
        if (firstData.size() > selectedFirstIndex) {
            return firstData.get(selectedFirstIndex);
        } else {
            return "";
        }
    }

    public String getSelectedSecondItem() {
        if (secondData.size() > selectedSecondIndex) {
            return secondData.get(selectedSecondIndex);
        } else {
            return "";
        }
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        //开始时间
        firstView = createWheelView();
        // Width 0 with weight 1 on both wheels splits the leftover row width evenly, after the
        // label has taken its wrap width.
        firstView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        layout.addView(firstView);
        //---
        TextView labelView = createLabelView();
        labelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        labelView.setText(" - ");
        layout.addView(labelView);

        //结束时间
        secondView = createWheelView();
        secondView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        layout.addView(secondView);

        // The stored index is passed in, so a selection set before the dialog was shown appears on
        // the wheel.
        firstView.setItems(firstData,selectedFirstIndex);
        firstView.setOnItemSelectListener((i) -> {
            selectedFirstIndex = i;
            //校验
            if (i > selectedSecondIndex) {
                // Moves the second wheel and its stored index, since setSelectedIndex does not fire
                // that wheel's own listener. Index i is reused on secondData, so this assumes both
                // lists line up by position.
                selectedSecondIndex = i;
                secondView.setSelectedIndex(i);
            }
        });
        // 显示第二个变化
        secondView.setItems(secondData,selectedSecondIndex);
        // Only the start wheel runs the ordering check, so the end wheel can be scrolled to any
        // index, including one below the start.
        secondView.setOnItemSelectListener((i) -> selectedSecondIndex = i);



        return layout;
    }
    @Override
    public void onSubmit() {
        // The callback passes no values, so the receiver reads the selection through
        // getSelectedFirstItem and getSelectedSecondItem. With no listener set, confirming does
        // nothing here.
        if (onPickListener != null) {
            onPickListener.onPicked();
        }
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    /**
     * 确认选择后的回调接口
     */
    public interface OnPickListener {
         void onPicked();
    }


}

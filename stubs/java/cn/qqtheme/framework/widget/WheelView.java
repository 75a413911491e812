// Stand-in for AndroidPicker's WheelView (cn.qqtheme.framework.widget): a NumberPicker over a list of strings.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
        // Wheels are picked by scrolling, not typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(List<String> items, int selectedIndex) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.size() - 1);
        setDisplayedValues(items.toArray(new String[0]));
        setValue(selectedIndex);
    }

    // Does not call the listener; only a user's scroll does.
    public void setSelectedIndex(int index) {
        setValue(index);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onSelected(newVal));
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }
}

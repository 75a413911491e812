// Stand-in for AndroidPicker's AddressPicker (com.github.gzuliyujiang.wheelpicker): a dialog with province and city columns over a small built-in list.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.Arrays;

public class AddressPicker extends Dialog {
    // Each row is a province followed by its cities; the last three have none.
    private static final String[][] DATA = {
            {"北京市", "北京市"}, {"上海市", "上海市"}, {"天津市", "天津市"}, {"重庆市", "重庆市"},
            {"广东省", "广州市", "深圳市"}, {"浙江省", "杭州市"}, {"江苏省", "南京市"}, {"四川省", "成都市"},
            {"湖北省", "武汉市"}, {"陕西省", "西安市"}, {"香港特别行政区"}, {"澳门特别行政区"}, {"台湾省"}};
    private final NumberPicker provinceView;
    private final NumberPicker cityView;
    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        super(activity);
        String[] provinces = new String[DATA.length];
        for (int i = 0; i < DATA.length; i++) {
            provinces[i] = DATA[i][0];
        }
        provinceView = new NumberPicker(activity);
        provinceView.setTag("province");
        setValues(provinceView, provinces);
        cityView = new NumberPicker(activity);
        cityView.setTag("city");
        fillCities(0);
        provinceView.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(newVal));

        LinearLayout columns = new LinearLayout(activity);
        columns.addView(provinceView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        columns.addView(cityView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // This stub's dialog has only a confirm button, without the cancel button and title that
        // the library's picker dialog shows.
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(v -> submit());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(columns);
        root.addView(ok);
        setContentView(root);
    }

    public void setAddressMode(int mode) {
        // Only 1 (province + city) is used, and that is what this picker shows; its data has no counties.
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    private void fillCities(int province) {
        String[] cities = Arrays.copyOfRange(DATA[province], 1, DATA[province].length);
        cityView.setVisibility(cities.length == 0 ? View.INVISIBLE : View.VISIBLE);
        setValues(cityView, cities.length == 0 ? new String[]{""} : cities);
    }

    private static void setValues(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }

    private void submit() {
        String[] row = DATA[provinceView.getValue()];
        // A province without cities yields a null city.
        CityEntity city = row.length > 1 ? new CityEntity(row[cityView.getValue() + 1]) : null;
        if (listener != null) {
            listener.onAddressPicked(new ProvinceEntity(row[0]), city, null);
        }
        dismiss();
    }
}

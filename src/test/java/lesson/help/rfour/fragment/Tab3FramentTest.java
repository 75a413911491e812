package lesson.help.rfour.fragment;

import static lesson.help.rfour.TestSupport.openTab;
import static lesson.help.rfour.TestSupport.shownDialog;
import static lesson.help.rfour.TestSupport.waitUntil;
import static lesson.help.rfour.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import lesson.help.rfour.R;
import lesson.help.rfour.TestSupport;
import lesson.help.rfour.entity.ForecastDaily;
import lesson.help.rfour.entity.JwtModel;
import lesson.help.rfour.util.Fxutil;
import lesson.help.rfour.util.Util;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The weather tab: the saved city's weather, changing the city through the address picker. */
@RunWith(RobolectricTestRunner.class)
public class Tab3FramentTest {

    @BeforeClass
    public static void servers() {
        TestSupport.startServers();
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** Taps the city title, confirms the picker on the given province row and returns the picker. */
    private static Dialog pickProvince(View tab, int row) {
        tab.findViewById(R.id.tv_title).performClick();
        Dialog picker = shownDialog("确定");
        NumberPicker province = picker.getWindow().getDecorView().findViewWithTag("province");
        province.setValue(row);
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, row);
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        return picker;
    }

    @Test
    public void showsDefaultCityThenPickedCityAndKeepsIt() {
        View tab = openTab(3).getView();
        waitUntil(() -> "5°".equals(text(tab, R.id.tv_wd)));
        assertEquals("北京", text(tab, R.id.tv_title));
        assertEquals("晴", text(tab, R.id.tv_tq));
        assertEquals("东北风10.5|湿度30%", text(tab, R.id.tv_sd));
        // Tomorrow's condition is the forecast's (多云), not today's.
        assertEquals("多云", text(tab, R.id.nexttq));
        assertEquals(5, ((RecyclerView) tab.findViewById(R.id.day_5)).getAdapter().getItemCount());

        pickProvince(tab, 1); // 上海市
        waitUntil(() -> "12°".equals(text(tab, R.id.tv_wd)));
        assertEquals("阵雨", text(tab, R.id.tv_tq));

        // The choice is kept: a new start shows the picked city.
        View again = openTab(3).getView();
        waitUntil(() -> "12°".equals(text(again, R.id.tv_wd)));
        assertEquals(text(tab, R.id.tv_title), text(again, R.id.tv_title));
    }

    @Test
    public void failedRequestAndUnknownCity() {
        // A city code the weather server does not know: the request fails with a toast.
        RuntimeEnvironment.getApplication().getSharedPreferences("weather_radar", Context.MODE_PRIVATE).edit()
                .putString("weather_city", "测试").putString("weather_city_num", "100000000").commit();
        View tab = openTab(3).getView();
        waitUntil(() -> "天气查询错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("测试", text(tab, R.id.tv_title));

        // 香港特别行政区 has no cities; its name 香港 is not in the city db, so nothing changes.
        Dialog picker = pickProvince(tab, 10);
        waitUntil(() -> !picker.isShowing());
        assertEquals("测试", text(tab, R.id.tv_title));
        assertEquals("100000000", RuntimeEnvironment.getApplication()
                .getSharedPreferences("weather_radar", Context.MODE_PRIVATE).getString("weather_city_num", ""));
    }

    @Test
    public void windBandEdgesAndHourWrap() {
        for (String c : "24.3 9级,24.4 10级,28.4 11级,32.6 12级,56 17级".split(",")) {
            assertEquals(c.split(" ")[1], Util.windSpeedToWindLevel(Double.parseDouble(c.split(" ")[0])));
        }
        // Each day of the forecast, from tomorrow, has its own icon, and its weekday and date name
        // the same day.
        ForecastDaily daily = new Gson().fromJson("{\"weather\":{\"value\":[{\"from\":\"0\"},{\"from\":\"13\"},"
                + "{\"from\":\"0\"},{\"from\":\"0\"},{\"from\":\"0\"}]},\"temperature\":{\"value\":[{},{},{},{},{}]}}",
                ForecastDaily.class);
        List<JwtModel> days = Util.gettemmodellis(daily);
        assertEquals(R.mipmap.tq_q, days.get(0).getIcnum());
        assertEquals(R.mipmap.tq_b, days.get(1).getIcnum());
        for (int p = 0; p < 5; p++) {
            LocalDate day = LocalDate.now().plusDays(p + 1);
            assertEquals(day.format(DateTimeFormatter.ofPattern("MM/dd")), days.get(p).getTimedate());
            assertEquals("星期" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1), days.get(p).getTimeweek());
        }
        for (String c : "0 北风,30 北风,31 东北风,60 东风,120 东风,121 东南风,150 南风,210 南风,211 西南风,240 西风,300 西风,301 西北风,330 北风,360 北风".split(",")) {
            assertEquals(c, c.split(" ")[1], new Fxutil().getfx(Double.parseDouble(c.split(" ")[0])));
        }
        // The hourly strip counts up to 28 and wraps; noon and midnight are 12PM and 12AM.
        for (String c : "11 11AM,12 12PM,13 1PM,23 11PM,24 12AM,25 1AM,28 4AM".split(",")) {
            assertEquals(c.split(" ")[1], Util.gettime(Integer.parseInt(c.split(" ")[0])));
        }
    }
}

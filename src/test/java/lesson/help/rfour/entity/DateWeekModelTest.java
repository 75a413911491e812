package lesson.help.rfour.entity;

import static org.junit.Assert.assertEquals;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import lesson.help.rfour.entity.database.ScheduleModel;
import lesson.help.rfour.util.ThisUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tab's weeks (Monday..Sunday) and header dates, against java.time. */
@RunWith(RobolectricTestRunner.class)
public class DateWeekModelTest {

    private static String date(LocalDate d) {
        return d.getMonthValue() + "/" + d.getDayOfMonth();
    }

    private static String week(LocalDate monday) {
        return monday.getYear() + "/" + date(monday) + " - " + monday.plusDays(6).getYear() + "/" + date(monday.plusDays(6));
    }

    @Test
    public void weeksAndHeaderDatesCrossMonthAndYearEnds() {
        // Each day of a span with two year ends and a leap February lies in its own week.
        for (LocalDate d = LocalDate.of(2023, 12, 1); d.isBefore(LocalDate.of(2025, 4, 1)); d = d.plusDays(1)) {
            assertEquals(week(d.with(DayOfWeek.MONDAY)), DateWeekModel.getCurrentDateModel(
                    new GregorianCalendar(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth())).getWeekTime());
        }
        // The picker's weeks from this one on (under a year, so only today is marked), as the header shows them.
        LocalDate today = LocalDate.now();
        List<DateWeekModel> models = DateWeekModel.getModels(50);
        for (int i = 0; i <= 50; i++) {
            DateWeekModel m = models.get(i);
            LocalDate monday = today.with(DayOfWeek.MONDAY).plusWeeks(i);
            assertEquals(week(monday), m.getWeekTime());
            ScheduleModel s = new ScheduleModel();
            s.setYearMonday(m.getYearMonday());
            s.setMonthMonday(m.getMonthMonday());
            s.setMonday(m.getMonday());
            s.setYearSunday(m.getYearSunday());
            s.setMonthSunday(m.getMonthSunday());
            s.setSunday(m.getSunday());
            List<Map<String, String>> header = ThisUtils.getWeekData(s);
            assertEquals(monday.getMonthValue() + "月", header.get(0).get("month"));
            for (int j = 1; j <= 7; j++) {
                LocalDate day = monday.plusDays(j - 1);
                assertEquals(date(day), header.get(j).get("day"));
                assertEquals(day.equals(today) ? "1" : "2", header.get(j).get("isToday"));
            }
        }
    }
}

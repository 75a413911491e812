/*
 * Builds Monday-to-Sunday week ranges and their labels. getCurrentDateModel finds the week holding
 * a Calendar's date, getNextDateModel derives each following week from the previous one's Sunday,
 * getModels chains these into a list, and getPickerData turns the list into label strings. Each
 * end stores a year, a 1-based month and a day, and months and years roll over where a week
 * crosses a boundary. setWeekTime runs last in each builder, so weekTime matches the adjusted
 * fields.
 */
package lesson.help.rfour.entity;

import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;

import lesson.help.rfour.util.ThisUtils;

public class DateWeekModel {
    private int yearMonday;
    private int monthMonday;
    private int monday;

    private int yearSunday;
    private int monthSunday;
    private int sunday;
    /**
     * Formatted as "year/month/day - year/month/day"; it stays null until setWeekTime runs, so a
     * model made only by the constructor has no label.
     */
    private String weekTime;

    public int getYearMonday() {
        return yearMonday;
    }

    public int getMonthMonday() {
        return monthMonday;
    }

    public int getMonday() {
        return monday;
    }

    public int getYearSunday() {
        return yearSunday;
    }

    public int getMonthSunday() {
        return monthSunday;
    }

    public int getSunday() {
        return sunday;
    }

    public String getWeekTime() {
        return weekTime;
    }

    /**
     * Both ends start on the same day, and the static builders then shift monday or sunday and
     * correct any month overflow.
     */
    public DateWeekModel(int year, int month, int day) {
        this.yearMonday = year;
        this.monthMonday = month;
        this.monday = day;

        this.yearSunday = year;
        this.monthSunday = month;
        this.sunday = day;
    }

    private void setWeekTime() {
        weekTime = yearMonday + "/" + monthMonday + "/" + monday + " - " + yearSunday + "/" + monthSunday + "/" + sunday;
    }

    public void print() {
        Log.d("Q_TAG", "DateWeekModel{" +
                "yearMonday=" + yearMonday +
                ", monthMonday=" + monthMonday +
                ", monday=" + monday +
                ", yearSunday=" + yearSunday +
                ", monthSunday=" + monthSunday +
                ", sunday=" + sunday +
                ", weekTime='" + weekTime + '\'' +
                '}');
    }

    /**
     * Copies each model's weekTime, in list order, into an array of the same length; an empty list
     * gives an empty array.
     */
    public static String[] getPickerData(ArrayList<DateWeekModel> models) {
        int size = models.size();
        String[] strings = new String[size];
        for (int i = 0; i < size; i++) {
            strings[i] = models.get(i).getWeekTime();
        }
        return strings;
    }

    /**
     * Returns size + 1 weeks: the current week from the system calendar, then size consecutive
     * weeks, each built from the one before it. A size of 0 or below yields only the current week.
     */
    public static ArrayList<DateWeekModel> getModels(int size) {
        ArrayList<DateWeekModel> models = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        DateWeekModel model = getCurrentDateModel(c);
        model.print();
        models.add(model);
        for (int i = 0; i < size; i++) {
            model = getNextDateModel(model);
            models.add(model);
        }
        return models;
    }

    @SuppressWarnings("unused")
    private static DateWeekModel getupDateModel(DateWeekModel dateWeekModel) {
        DateWeekModel model = new DateWeekModel(dateWeekModel.yearSunday, dateWeekModel.monthSunday, dateWeekModel.sunday - 6);
        int days = ThisUtils.getDaysOfMonth(model.yearMonday, model.monthMonday);
        if (model.monday > days) {
            model.monthMonday--;
            if (model.monthMonday == 0) {
                model.yearMonday--;
                model.monthMonday = 12;
                model.yearSunday = model.yearMonday;
            }
            model.monday = 1;
            model.monthSunday = model.monthMonday;
        }
        int nextSunday = model.monday + 6;
        model.sunday = nextSunday;
        if (nextSunday > days) {
            model.monthSunday++;
            if (model.monthSunday == 13) {
                model.yearSunday++;
                model.monthSunday = 1;
            }
            model.sunday = nextSunday - days;
        }
        model.setWeekTime();
        return model;
    }

    /**
     * The new Monday is the day after the previous Sunday, and every field starts in that Sunday's
     * month. For example, a previous Sunday on day 28 of a month with 31 days gives monday 29 and
     * sunday 35; 35 > 31, so Sunday moves to day 4 of the next month.
     */
    private static DateWeekModel getNextDateModel(DateWeekModel dateWeekModel) {
        DateWeekModel model = new DateWeekModel(dateWeekModel.yearSunday, dateWeekModel.monthSunday, dateWeekModel.sunday + 1);
        int days = ThisUtils.getDaysOfMonth(model.yearMonday, model.monthMonday);
        // If the previous Sunday was the month's last day, Monday lands past it. Both ends then
        // move to the next month, with Monday on day 1 and Sunday on day 7. A month of 13 wraps to
        // January of the next year.
        if (model.monday > days) {
            model.monthMonday++;
            if (model.monthMonday == 13) {
                model.yearMonday++;
                model.monthMonday = 1;
                model.yearSunday = model.yearMonday;
            }
            model.monday = 1;
            model.monthSunday = model.monthMonday;
        }
        int nextSunday = model.monday + 6;
        model.sunday = nextSunday;
        if (nextSunday > days) {
            model.monthSunday++;
            if (model.monthSunday == 13) {
                model.yearSunday++;
                model.monthSunday = 1;
            }
            model.sunday = nextSunday - days;
        }
        model.setWeekTime();
        return model;
    }

    /**
     * Calendar.DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so a Sunday looks back six days for
     * its Monday. Any other day moves back to the Monday before it and forward to the Sunday after
     * it.
     */
    public static DateWeekModel getCurrentDateModel(Calendar c) {
        DateWeekModel model = new DateWeekModel(
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1,//月份是从零开始的
                c.get(Calendar.DAY_OF_MONTH));
        int day_of_week = c.get(Calendar.DAY_OF_WEEK);
        switch (day_of_week) {
            case 1:
                model.monday -= 6;
                break;
            case 2:
                model.sunday += 6;
                break;
            default:
                // For example, a Wednesday (4) on day 15 gives monday 15 + (2 - 4) = 13 and sunday
                // 15 + 6 - 2 = 19.
                model.monday += (2 - day_of_week);
                model.sunday += (2 - day_of_week + 6);
                break;
        }
        // Sunday overflow is checked against the starting month. A Friday (6) on day 30 of a
        // 31-day month gives sunday 32, which becomes day 1 of the next month.
        int days = ThisUtils.getDaysOfMonth(model.yearSunday, model.monthSunday);
        int sunday = model.sunday;
        if (sunday > days) {
            model.monthSunday++;
            if (model.monthSunday == 13) {
                model.yearSunday++;
                model.monthSunday = 1;
            }
            model.sunday = sunday - days;
        }
        // A Monday at zero or below lies in the previous month. A Wednesday on day 2 gives monday
        // 0, so Monday becomes that earlier month's last day, because the month length is read
        // after the month and year step back.
        if (model.monday <= 0) {
            model.monthMonday--;
            if (model.monthMonday == 0) {
                model.yearMonday--;
                model.monthMonday = 12;
            }
            days = ThisUtils.getDaysOfMonth(model.yearMonday, model.monthMonday);
            model.monday = model.monday + days;
        }
        model.setWeekTime();
        return model;
    }


}

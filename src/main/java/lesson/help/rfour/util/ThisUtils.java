/*
 * Static helpers for a weekly timetable and for language lists. saveScheduleModel and
 * copyScheduleModel build a ScheduleModel for the week in a DateWeekModel: they save its time
 * periods first (from a given list, from a source schedule, or the ten defaults of addTimeData),
 * then its detail cells (seven per period row for a new schedule, or copies of the source's
 * cells), and save the schedule itself last. getWeekData turns a schedule's Monday and Sunday
 * fields into eight header maps, using getDaysOfMonth and isLeap when the week crosses into a new
 * month. getStartTimes and getEndTimes give paired five-minute time choices. The language getters
 * fill static lists on their first call and hand the same lists to every later caller.
 */
package lesson.help.rfour.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lesson.help.rfour.entity.DateWeekModel;
import lesson.help.rfour.entity.LanguageModel;
import lesson.help.rfour.entity.database.CourseModel;
import lesson.help.rfour.entity.database.ScheduleDetailsModel;
import lesson.help.rfour.entity.database.ScheduleModel;
import lesson.help.rfour.entity.database.ScheduleTimeModel;

/**
 * Holds no instance state; its only shared state is the four static language lists, each filled on
 * first call.
 */
public class ThisUtils {

    /**
     * 得到开始时间
     */
    public static List<String> getStartTimes() {
        // Hours 6 to 23 with twelve minute steps each give 216 entries, from "06:00" to "23:55".
        List<String> list = new ArrayList<>();
        for (int i = 6; i <= 23; i++) {
            for (int j = 0; j <= 55; j += 5) {
                // The ternary yields either a String or an Integer, and both concatenate the same
                // way, so hour 7 becomes "07" and hour 12 stays "12"; minutes are padded the same
                // way on the next line.
                String time = (i <= 9 ? "0" + i : i) + ":";
                time += (j <= 9 ? "0" + j : j);
                list.add(time);
            }
        }
        return list;
    }

    /**
     * 得到结束时间
     */
    public static List<String> getEndTimes() {
        // Also 216 entries, and each one is five minutes after the start entry at the same index,
        // so index 0 pairs "06:00" with "06:05" and the last index pairs "23:55" with "24:00".
        List<String> list = new ArrayList<>();
        for (int i = 6; i <= 23; i++) {
            for (int j = 5; j <= 60; j += 5) {
                String time = (i <= 9 ? "0" + i : i) + ":";
                if (j <= 9) {
                    time += "0" + j;
                } else {
                    // Minute 60 replaces the whole string with the next hour and ":00", so i=9
                    // gives "10:00" and i=23 gives "24:00".
                    if (j == 60) {
                        // i+1 is at most 9 only when i is 6, 7 or 8, which are the only hours that
                        // still need a leading zero.
                        if (i + 1 <= 9) {
                            time = "0" + (i + 1) + ":00";
                        } else {
                            time = (i + 1) + ":00";
                        }
                    } else {
                        time += j;
                    }
                }
                list.add(time);
            }
        }
        return list;
    }

    /**
     * 保存日历模型(附带保存时间模型和详细模型)
     */
    public static ScheduleModel saveScheduleModel(DateWeekModel model, List<ScheduleTimeModel> models) {
        // The week fields are copied from model unchanged; only the child records come from models
        // or the defaults.
        ScheduleModel scheduleModel = new ScheduleModel();
        scheduleModel.setYearMonday(model.getYearMonday());
        scheduleModel.setMonthMonday(model.getMonthMonday());
        scheduleModel.setMonday(model.getMonday());

        scheduleModel.setYearSunday(model.getYearSunday());
        scheduleModel.setMonthSunday(model.getMonthSunday());
        scheduleModel.setSunday(model.getSunday());

        scheduleModel.setWeekTime(model.getWeekTime());

        // 保存时间模型 (这个地方未考虑时间模型有可能为空的情况)
        if (models != null) {
            // Any non-null list, even an empty one, is copied into newly saved records; an empty
            // list gives no period rows and so no detail cells either.
            scheduleModel.getTimeModels().addAll(addTimeData(models));
        } else {
            // Only a null list picks the ten default periods. The time list must be filled before
            // the detail step, because its size becomes the row count there: ten defaults give 10
            // rows and 70 cells.
            scheduleModel.getTimeModels().addAll(addTimeData());
        }
        // 保存详细模型
        scheduleModel.getDetailsModels().addAll(addDetailsData(scheduleModel.getTimeModels().size()));

        // 保存日历
        scheduleModel.save();

        // The returned schedule holds the new saved records, not the records passed in models.
        return scheduleModel;
    }

    /**
     * Builds a new saved schedule for the week in model, holding copies of every time period and
     * detail cell of source. The source is only read, and the week fields come from model,
     * not from the source.
     */
    public static ScheduleModel copyScheduleModel(DateWeekModel model, ScheduleModel source) {
        // The copy keeps the source's row and cell layout, so a schedule built this way has as
        // many periods and cells as source, whatever the week.
        ScheduleModel scheduleModel = new ScheduleModel();

        scheduleModel.setYearMonday(model.getYearMonday());
        scheduleModel.setMonthMonday(model.getMonthMonday());
        scheduleModel.setMonday(model.getMonday());

        scheduleModel.setYearSunday(model.getYearSunday());
        scheduleModel.setMonthSunday(model.getMonthSunday());
        scheduleModel.setSunday(model.getSunday());

        scheduleModel.setWeekTime(model.getWeekTime());
        // 保存时间模型
        for (ScheduleTimeModel timeModel : source.getTimeModels()) {
            // Each period becomes a new saved record, so later edits to the copy leave the
            // source's rows as they are; item position is copied, which keeps the row order.
            ScheduleTimeModel timeCopy = new ScheduleTimeModel();
            timeCopy.setItemPosition(timeModel.getItemPosition());
            timeCopy.setStartTime(timeModel.getStartTime());
            timeCopy.setEndTime(timeModel.getEndTime());
            timeCopy.save();

            scheduleModel.getTimeModels().add(timeCopy);
        }
        // 保存详细模型
        for (ScheduleDetailsModel detailsModel : source.getDetailsModels()) {
            ScheduleDetailsModel detailsCopy = new ScheduleDetailsModel();
            detailsCopy.setPositionX(detailsModel.getPositionX());
            detailsCopy.setPositionY(detailsModel.getPositionY());

            // A cell without a course keeps none. A cell with a course gets a newly saved
            // CourseModel carrying the five copied fields, so the two schedules never share a
            // course record.
            if (detailsModel.getCourseModel() != null) {
                CourseModel courseModel = new CourseModel();
                courseModel.setCourseTitle(detailsModel.getCourseModel().getCourseTitle());
                courseModel.setTeacher(detailsModel.getCourseModel().getTeacher());
                courseModel.setClassroom(detailsModel.getCourseModel().getClassroom());
                courseModel.setBgColor(detailsModel.getCourseModel().getBgColor());
                courseModel.setRemarks(detailsModel.getCourseModel().getRemarks());
                courseModel.save();

                // The course is saved and attached before the cell is saved on the next step.
                detailsCopy.setCourseModel(courseModel);
            }

            detailsCopy.save();

            scheduleModel.getDetailsModels().add(detailsCopy);
        }

        // 保存日历
        scheduleModel.save();

        return scheduleModel;
    }

    /**
     * 一周的天数
     */
    private static final int theDays = 7;
    /**
     * 给日历添加详细数据
     */
    public static ArrayList<ScheduleDetailsModel> addDetailsData(int rows) {
        // Builds rows × 7 saved cells in row-major order, row 0 days 0 to 6 then row 1 and so on,
        // so cell (x, y) sits at index y*7 + x. For example, 10 rows give 70 cells, and rows of 0
        // or less give an empty list.
        ArrayList<ScheduleDetailsModel> models = new ArrayList<>();

        for (int row = 0; row < rows; row++) {
            for (int day = 0; day < theDays; day++) {
                ScheduleDetailsModel model = new ScheduleDetailsModel();
                model.setPositionX(day); // 代表第几天 0代表星期一
                model.setPositionY(row); // 代表第几行课程 0代表第一行课程
                model.save();

                models.add(model);
            }
        }

        return models;
    }

    /**
     * Copies each period into a new saved record in the same order, keeping item position, start
     * and end, and only reads the input records. A null list throws NullPointerException from the
     * for-each.
     */
    public static ArrayList<ScheduleTimeModel> addTimeData(List<ScheduleTimeModel> models) {
        ArrayList<ScheduleTimeModel> list = new ArrayList<>();

        for (ScheduleTimeModel timeModel : models) {
            ScheduleTimeModel model = new ScheduleTimeModel();
            model.setItemPosition(timeModel.getItemPosition());
            model.setStartTime(timeModel.getStartTime());
            model.setEndTime(timeModel.getEndTime());
            model.save();

            list.add(model);
        }

        return list;
    }

    /**
     * Builds ten saved default periods of 45 minutes each. Their item positions are 1-based (1 to
     * 10), while detail rows use a 0-based y.
     */
    public static ArrayList<ScheduleTimeModel> addTimeData() {
        ArrayList<ScheduleTimeModel> models = new ArrayList<>();
        // 默认的课程时间
        // 上午
        ScheduleTimeModel model = new ScheduleTimeModel();
        model.setItemPosition(1);
        model.setStartTime("08:00");
        model.setEndTime("08:45");
        model.save();

        ScheduleTimeModel model1 = new ScheduleTimeModel();
        model1.setItemPosition(2);
        model1.setStartTime("08:55");
        model1.setEndTime("09:40");
        model1.save();

        ScheduleTimeModel model2 = new ScheduleTimeModel();
        model2.setItemPosition(3);
        model2.setStartTime("09:55");
        model2.setEndTime("10:40");
        model2.save();

        ScheduleTimeModel model3 = new ScheduleTimeModel();
        model3.setItemPosition(4);
        model3.setStartTime("10:50");
        model3.setEndTime("11:35");
        model3.save();

        // 下午
        ScheduleTimeModel model4 = new ScheduleTimeModel();
        model4.setItemPosition(5);
        model4.setStartTime("14:00");
        model4.setEndTime("14:45");
        model4.save();

        ScheduleTimeModel model5 = new ScheduleTimeModel();
        model5.setItemPosition(6);
        model5.setStartTime("14:55");
        model5.setEndTime("15:40");
        model5.save();

        ScheduleTimeModel model6 = new ScheduleTimeModel();
        model6.setItemPosition(7);
        model6.setStartTime("15:55");
        model6.setEndTime("16:40");
        model6.save();

        ScheduleTimeModel model7 = new ScheduleTimeModel();
        model7.setItemPosition(8);
        model7.setStartTime("16:50");
        model7.setEndTime("17:35");
        model7.save();

        // 晚上
        ScheduleTimeModel model8 = new ScheduleTimeModel();
        model8.setItemPosition(9);
        model8.setStartTime("19:00");
        model8.setEndTime("19:45");
        model8.save();

        ScheduleTimeModel model9 = new ScheduleTimeModel();
        model9.setItemPosition(10);
        model9.setStartTime("19:55");
        model9.setEndTime("20:40");
        model9.save();

        // The list order matches item position, so index k holds position k+1.
        models.add(model);
        models.add(model1);
        models.add(model2);
        models.add(model3);
        models.add(model4);
        models.add(model5);
        models.add(model6);
        models.add(model7);
        models.add(model8);
        models.add(model9);

        return models;
    }

    /**
     * 获取一周每天的数据
     */
    public static List<Map<String, String>> getWeekData(ScheduleModel scheduleModel) {
        String[] mWeekDays = {"一", "二", "三", "四", "五", "六", "日"}; // 固定周一到周日
        // 日期
        int monthDay = 1;
        int weekDay;
        int month;
        int day = 0;

        List<Map<String, String>> list = new ArrayList<>();
        // 获取当前时间
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1. isToday later compares only month and day,
        // not year.
        int localMonth = calendar.get(Calendar.MONTH) + 1;
        int localDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Runs eight times. Index 0 is a header map holding only "month", taken from Monday's
        // month; indices 1 to 7 are Monday to Sunday, each with "week", "day" and "isToday".
        for (int i = 0; i < mWeekDays.length + 1; i++) {
            Map<String, String> map = new HashMap<>();
            if (i == 0) {
                map.put("month", scheduleModel.getMonthMonday() + "月"); // 月份
            } else {
                // This is the day-of-month that would follow Monday without wrapping, so it can
                // exceed the month's length.
                weekDay = scheduleModel.getMonday() + i - 1;
                if (scheduleModel.getMonthMonday() == scheduleModel.getMonthSunday()) {
                    // 如果在一个月份内
                    month = scheduleModel.getMonthMonday();
                    day = weekDay;
                } else {
                    // Example: Monday is the 30th of month 4 and Sunday falls in month 5. Month 4
                    // has 30 days, so i=1 gives "4/30"; weekDay 31 then exceeds 30, and the
                    // remaining days count up from monthDay as "5/1" through "5/6".
                    if (weekDay > getDaysOfMonth(
                            scheduleModel.getYearMonday(), scheduleModel.getMonthMonday())) {
                        // 如果本周跨月了
                        month = scheduleModel.getMonthSunday();
                        day = monthDay;
                        monthDay += 1;
                    } else {
                        month = scheduleModel.getMonthMonday();
                        day = weekDay;
                    }
                }

                map.put("week", mWeekDays[i - 1]); // 星期
                map.put("day", month + "/" + day); // 日期
                map.put("isToday", (localMonth == month && localDay == day) ? "1" : "2"); // 是否是今天 1是 2否
            }
            list.add(map);
        }

        return list;
    }

    /**
     * 获取某年某月有多少天，月份不合法时返回-1
     */
    public static int getDaysOfMonth(int year, int month) {
        // The lone semicolons are empty statements, so those cases fall through to the return
        // beneath them.
        switch (month) {
            case 1:
                ;
            case 3:
                ;
            case 5:
                ;
            case 7:
                ;
            case 8:
                ;
            case 10:
                ;
            case 12:
                return 31;
            case 2:
                if (isLeap(year)) {
                    return 29;
                } else {
                    return 28;
                }
            case 4:
                ;
            case 6:
                ;
            case 9:
                ;
            case 11:
                return 30;
        }
        return -1;
    }

    /**
     * 给定的年份是否是闰年
     */
    public static boolean isLeap(int year) {
        // && binds tighter than ||, so the test reads (divisible by 4 and not by 100) or
        // (divisible by 400); a year divisible by 100 but not by 400 is not leap.
        return (year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0);
    }
    /**
     * Both lists start empty and are filled by their getters. langsWithAuto ends with 29 entries:
     * "auto" plus the 28 in langs.
     */
    private static final ArrayList<LanguageModel> langsWithAuto = new ArrayList<>(); //包括自动检测的语种
    private static final ArrayList<LanguageModel> langs = new ArrayList<>(); //语种

    /**
     * 包括自动检测的语种
     */
    public static ArrayList<LanguageModel> getLanguagesWithAuto() {
        // Filled once, on the first call. Later calls return the same shared list, so a change a
        // caller makes is seen by every later caller. "auto" sits at index 0, so each language's
        // index is one higher than in getLanguages.
        if (langsWithAuto.isEmpty()) {
            langsWithAuto.add(new LanguageModel("自动检测", "auto"));
            langsWithAuto.addAll(getLanguages());
        }
        return langsWithAuto;
    }

    /**
     * Lazily filled shared list, refilled only when empty. getLanguagesWithAuto holds these same
     * LanguageModel objects.
     */
    public static ArrayList<LanguageModel> getLanguages() {
        if (langs.isEmpty()) {
            // The list has 28 entries, and this order fixes the indexes callers see, starting with
            // zh at 0.
            langs.add(new LanguageModel("中文", "zh"));
            langs.add(new LanguageModel("繁体中文", "cht"));
            langs.add(new LanguageModel("粤语", "yue"));
            langs.add(new LanguageModel("文言文", "wyw"));
            langs.add(new LanguageModel("英语", "en"));
            langs.add(new LanguageModel("日语", "jp"));
            langs.add(new LanguageModel("韩语", "kor"));
            langs.add(new LanguageModel("法语", "fra"));
            langs.add(new LanguageModel("西班牙语", "spa"));
            langs.add(new LanguageModel("泰语", "th"));
            langs.add(new LanguageModel("阿拉伯语", "ara"));
            langs.add(new LanguageModel("俄语", "ru"));
            langs.add(new LanguageModel("葡萄牙语", "pt"));
            langs.add(new LanguageModel("德语", "de"));
            langs.add(new LanguageModel("意大利语", "it"));
            langs.add(new LanguageModel("希腊语", "el"));
            langs.add(new LanguageModel("荷兰语", "nl"));
            langs.add(new LanguageModel("波兰语", "pl"));
            langs.add(new LanguageModel("保加利亚语", "bul"));
            langs.add(new LanguageModel("爱沙尼亚语", "est"));
            langs.add(new LanguageModel("丹麦语", "dan"));
            langs.add(new LanguageModel("芬兰语", "fin"));
            langs.add(new LanguageModel("捷克语", "cs"));
            langs.add(new LanguageModel("罗马尼亚语", "rom"));
            langs.add(new LanguageModel("斯洛文尼亚语", "slo"));
            langs.add(new LanguageModel("瑞典语", "swe"));
            langs.add(new LanguageModel("匈牙利语", "hu"));
            langs.add(new LanguageModel("越南语", "vie"));
        }
        return langs;
    }

    /**
     * These lists are separate from langs, so a code found in both families, such as "zh", has a
     * distinct LanguageModel object in each. transWithAuto ends with 21 entries.
     */
    private static final ArrayList<LanguageModel> transWithAuto = new ArrayList<>(); //包括自动检测的语种
    private static final ArrayList<LanguageModel> transLangs = new ArrayList<>(); //支持翻译的语种

    /**
     * Same pattern as getLanguagesWithAuto: "auto" at index 0, followed by the shared objects of
     * getTransLanguages.
     */
    public static ArrayList<LanguageModel> getTransLanguagesWithAuto() {
        if (transWithAuto.isEmpty()) {
            transWithAuto.add(new LanguageModel("自动检测", "auto"));
            transWithAuto.addAll(getTransLanguages());
        }
        return transWithAuto;
    }

    /**
     * A different set from getLanguages, with some codes absent there, such as "may", "id" and "tr".
     * It is filled once and shared.
     */
    public static ArrayList<LanguageModel> getTransLanguages() {
        if (transLangs.isEmpty()) {
            // The list has 20 entries, and zh is at index 0.
            transLangs.add(new LanguageModel("中文", "zh"));
            transLangs.add(new LanguageModel("英语", "en"));
            transLangs.add(new LanguageModel("日语", "jp"));
            transLangs.add(new LanguageModel("韩语", "kor"));
            transLangs.add(new LanguageModel("法语", "fra"));
            transLangs.add(new LanguageModel("西班牙语", "spa"));
            transLangs.add(new LanguageModel("俄语", "ru"));
            transLangs.add(new LanguageModel("葡萄牙语", "pt"));
            transLangs.add(new LanguageModel("德语", "de"));
            transLangs.add(new LanguageModel("意大利语", "it"));
            transLangs.add(new LanguageModel("丹麦语", "dan"));
            transLangs.add(new LanguageModel("荷兰语", "nl"));
            transLangs.add(new LanguageModel("马来语", "may"));
            transLangs.add(new LanguageModel("瑞典语", "swe"));
            transLangs.add(new LanguageModel("印尼语", "id"));
            transLangs.add(new LanguageModel("波兰语", "pl"));
            transLangs.add(new LanguageModel("罗马尼亚语", "rom"));
            transLangs.add(new LanguageModel("土耳其语", "tr"));
            transLangs.add(new LanguageModel("希腊语", "el"));
            transLangs.add(new LanguageModel("匈牙利语", "hu"));
        }
        return transLangs;
    }
}

/*
 * Persisted week of a schedule, holding the same Monday and Sunday year, month, day and label
 * fields as DateWeekModel. It also holds two child lists, its detail cells and its time rows. The
 * lists start empty and are replaced only by findModels or findTimeModels, which query LitePal by
 * this object's id, so the object must be saved or have its id set before loading. printOrder logs
 * whatever the lists hold at that moment.
 */
package lesson.help.rfour.entity.database;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

//通过ScheduleModel统一管理ScheduleDetailsModel
public class ScheduleModel extends LitePalSupport implements Serializable {

    /**
     * An explicit no-argument constructor, so an empty instance can be created and then filled
     * through the setters.
     */
    public ScheduleModel() {
    }

    /**
     * Row id, which both queries below use as the scheduleModel_id key. It is 0 until it is set or
     * assigned by saving.
     */
    private long id;
    private int yearMonday;
    private int monthMonday;
    private int monday;

    private int yearSunday;
    private int monthSunday;
    private int sunday;
    private String weekTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getYearMonday() {
        return yearMonday;
    }

    public void setYearMonday(int yearMonday) {
        this.yearMonday = yearMonday;
    }

    public int getMonthMonday() {
        return monthMonday;
    }

    public void setMonthMonday(int monthMonday) {
        this.monthMonday = monthMonday;
    }

    public int getMonday() {
        return monday;
    }

    public void setMonday(int monday) {
        this.monday = monday;
    }

    public int getYearSunday() {
        return yearSunday;
    }

    public void setYearSunday(int yearSunday) {
        this.yearSunday = yearSunday;
    }

    public int getMonthSunday() {
        return monthSunday;
    }

    public void setMonthSunday(int monthSunday) {
        this.monthSunday = monthSunday;
    }

    public int getSunday() {
        return sunday;
    }

    public void setSunday(int sunday) {
        this.sunday = sunday;
    }

    public String getWeekTime() {
        return weekTime;
    }

    public void setWeekTime(String weekTime) {
        this.weekTime = weekTime;
    }

    public List<ScheduleDetailsModel> getDetailsModels() {
        return detailsModels;
    }

    public void setDetailsModels(List<ScheduleDetailsModel> detailsModels) {
        this.detailsModels = detailsModels;
    }

    public List<ScheduleTimeModel> getTimeModels() {
        return timeModels;
    }

    public void setTimeModels(List<ScheduleTimeModel> timeModels) {
        this.timeModels = timeModels;
    }

    /**
     * Initialised to empty lists, so getters and printOrder work before any query has run.
     */
    private List<ScheduleDetailsModel> detailsModels = new ArrayList<>();
    private List<ScheduleTimeModel> timeModels = new ArrayList<>();

    /**
     * Replaces detailsModels with this schedule's cells, sorted by row (positionY) and then by
     * column (positionX). The true argument asks LitePal to load associated models eagerly. It
     * then refreshes timeModels too, so both lists reflect the same database state.
     */
    public void findModels() {
        detailsModels = LitePal
                .where("scheduleModel_id=" + id)
                .order("positionY asc, positionX asc")
                .find(ScheduleDetailsModel.class, true);
        findTimeModels();
    }

    /**
     * Replaces timeModels with this schedule's time rows, sorted by itemPosition. It can be called
     * on its own when only the time rows have changed.
     */
    public void findTimeModels() {
        timeModels = LitePal
                .where("scheduleModel_id=" + id)
                .order("itemPosition asc")
                .find(ScheduleTimeModel.class, true);
    }

    /**
     * Logs the size of each list and then every entry, in the order of the last query.
     */
    public void printOrder() {
        Log.d("Q_TAG", "detailsModels_size: " + detailsModels.size());
        for (ScheduleDetailsModel model : detailsModels) {
            model.print();
        }

        Log.d("Q_TAG", "detailsModels_size: " + timeModels.size());
        for (ScheduleTimeModel model : timeModels) {
            model.print();
        }
    }
}

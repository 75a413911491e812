/*
 * LitePal table row for one period's start and end times. The times are kept as strings and are
 * not parsed or checked, so nothing ensures that the start comes before the end.
 */
package lesson.help.rfour.entity.database;

import android.util.Log;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

// 一节课的时间; rows carry scheduleModel_id of their ScheduleModel
public class ScheduleTimeModel extends LitePalSupport implements Serializable {
    /**
     * Filled by LitePal on save; there is no setter.
     */
    private long id;
    // One-based period number.
    private int itemPosition;
    private String startTime;
    private String endTime;

    public long getId() {
        return id;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Debug output only, logged under Q_TAG.
     */
    public void print() {
        Log.d("Q_TAG", "ScheduleTimeModel{" +
                "id=" + id +
                ", itemPosition=" + itemPosition +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}');
    }
}

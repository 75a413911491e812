/*
 * LitePal table row for one course, saved and queried through LitePalSupport. It is Serializable,
 * so it can travel in an Intent or Bundle. scheduleDetailsModel ties the course to the timetable
 * cell that shows it. print writes the fields to the debug log under Q_TAG.
 */
package lesson.help.rfour.entity.database;

import android.util.Log;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

// 课程, linked one-to-one with the ScheduleDetailsModel cell that shows it
public class CourseModel extends LitePalSupport implements Serializable {
    /**
     * There is no setter: LitePal fills the id when the row is saved, and it stays 0 before that.
     */
    private long id;
    private String courseTitle;
    private String teacher;
    private String classroom;
    /**
     * Colour as an int, stored as-is with no check.
     */
    private int bgColor;
    private String remarks;
    private ScheduleDetailsModel scheduleDetailsModel;

    public long getId() {
        return id;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getClassroom() {
        return classroom;
    }

    public void setClassroom(String classroom) {
        this.classroom = classroom;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public ScheduleDetailsModel getScheduleDetailsModel() {
        return scheduleDetailsModel;
    }

    public void setScheduleDetailsModel(ScheduleDetailsModel scheduleDetailsModel) {
        this.scheduleDetailsModel = scheduleDetailsModel;
    }

    /**
     * Debug output only; unset strings print as "null".
     */
    public void print() {
        Log.d("Q_TAG", "CourseModel{" +
                "id=" + id +
                ", courseTitle='" + courseTitle + '\'' +
                ", teacher='" + teacher + '\'' +
                ", classroom='" + classroom + '\'' +
                ", bgColor=" + bgColor +
                ", remarks='" + remarks + '\'' +
                '}');
    }
}

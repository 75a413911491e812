/*
 * A persisted cell of a schedule, placed at positionX and positionY and linked to a ScheduleModel
 * and a CourseModel. ScheduleModel.findModels loads these cells ordered by positionY, then
 * positionX. findCourseModel fills the course link by querying CourseModel rows keyed to this
 * cell's id, so the id must belong to a saved row first.
 */
package lesson.help.rfour.entity.database;

import android.util.Log;

import java.io.Serializable;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

//通过ScheduleDetailsModel统一管理CourseModel
public class ScheduleDetailsModel extends LitePalSupport implements Serializable {
    private long id;
    private int positionX;
    private int positionY;
    private ScheduleModel scheduleModel;
    private CourseModel courseModel;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ScheduleModel getScheduleModel() {
        return scheduleModel;
    }

    public void setScheduleModel(ScheduleModel scheduleModel) {
        this.scheduleModel = scheduleModel;
    }

    public CourseModel getCourseModel() {
        return courseModel;
    }

    public void setCourseModel(CourseModel courseModel) {
        this.courseModel = courseModel;
    }

    public int getPositionX() {
        return positionX;
    }

    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    public void print() {
        Log.d("Q_TAG", "ScheduleDetailsModel{" +
                "id=" + id +
                ", positionX=" + positionX +
                ", positionY=" + positionY +
                '}');
    }

    /**
     * Looks up CourseModel rows whose scheduleDetailsModel_id equals this id and keeps the last
     * one in the order LitePal returns them. When no row matches, courseModel keeps its previous
     * value and only a log line is written.
     */
    public void findCourseModel() {
        List<CourseModel> models = LitePal.where("scheduleDetailsModel_id=" + id).find(CourseModel.class);
        if (models != null && models.size() > 0) {
            courseModel = models.get(models.size() - 1);
            courseModel.print();
        } else {
            Log.d("Q_TAG", "findCourseModel null");
        }
    }
}

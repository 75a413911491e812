/*
 * Robolectric tests of MainActivity's schedule tab (tab 2). They cover adding a course to an empty
 * grid cell through CourseModifyActivity, keeping it across a relaunch and deleting it, marking
 * today in the week header, switching weeks with the month picker, and editing periods in
 * ScheduleTimeModifyActivity. Robolectric does not run started activities, so each flow takes the
 * intent-for-result that main fired, builds the target from it and drives it. It then hands the
 * result back with receiveResult and idles the main looper so the tab reloads. Dialogs are worked
 * through find and tapInDialog, and stored state is read straight from the LitePal tables.
 */
package lesson.help.rfour.fragment;

import static lesson.help.rfour.TestSupport.texts;
import static lesson.help.rfour.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.time.DayOfWeek;
import java.time.LocalDate;

import lesson.help.rfour.MainActivity;
import lesson.help.rfour.R;
import lesson.help.rfour.TestSupport;
import lesson.help.rfour.activty.schedule.CourseModifyActivity;
import lesson.help.rfour.activty.schedule.ScheduleTimeModifyActivity;
import lesson.help.rfour.entity.DateWeekModel;
import lesson.help.rfour.entity.database.CourseModel;
import lesson.help.rfour.entity.database.ScheduleDetailsModel;
import lesson.help.rfour.entity.database.ScheduleModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 课程表 tab: courses added to empty cells, kept and deleted; periods changed. */
@RunWith(RobolectricTestRunner.class)
public class HomeFramentTest {

    @BeforeClass
    public static void servers() {
        TestSupport.startServers();
    }

    private static MainActivity openTab() {
        // Each call builds a new MainActivity, so a second call stands in for a relaunch that
        // reads only what LitePal stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        // The grid fills asynchronously after the tab is selected, so the test waits for the
        // recycler and at least one child.
        waitUntil(() -> main.findViewById(R.id.recycler_schedule_details) != null && grid(main).getChildCount() > 0);
        return main;
    }

    private static RecyclerView grid(MainActivity main) {
        return main.findViewById(R.id.recycler_schedule_details);
    }

    private static IntentForResult next(MainActivity main) {
        // A one-slot array lets the lambda keep the intent it saw, because
        // getNextStartedActivityForResult takes the entry out of the queue and a second call would
        // not see it.
        IntentForResult[] next = new IntentForResult[1];
        waitUntil(() -> (next[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    /** The first view under root with this text (its tap target), or the first wheel for null. */
    private static View find(View root, String text) {
        // A null text matches the first NumberPicker; otherwise a TextView must hold exactly text.
        // The search is depth-first in child order and ends at the first match.
        if (text == null ? root instanceof NumberPicker
                : root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            // A matching label that is not clickable is swapped for its parent, the row that takes
            // the tap; a wheel is returned as it is.
            return root.isClickable() || text == null ? root : (View) root.getParent();
        }
        View found = null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), text);
        }
        // Null when nothing matches, so tapInDialog then fails with a NullPointerException.
        return found;
    }

    private static void tapInDialog(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        // Idling runs the work that the dialog's click handler posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the empty cell, saves a course (an empty title first) and hands the result back. */
    private static void addCourse(MainActivity main, int cell) {
        // The grid is seven cells per period row, so cell = period row × 7 + day column; for
        // example 8 = 1 × 7 + 1 is Tuesday's second period and 3 is Thursday's first.
        grid(main).getChildAt(cell).performClick();
        IntentForResult start = next(main);
        CourseModifyActivity edit = Robolectric.buildActivity(CourseModifyActivity.class, start.intent).setup().get();
        View save = edit.findViewById(R.id.topbar_right_btn);
        save.performClick();
        assertEquals("请输入课程！", ShadowToast.getTextOfLatestToast());
        // The first save, with an empty title, shows a toast, keeps the editor open and stores no
        // CourseModel row.
        assertTrue(!edit.isFinishing() && LitePal.where().find(CourseModel.class).isEmpty());
        ((EditText) edit.findViewById(R.id.et_course_title)).setText(" 高数 ");
        ((EditText) edit.findViewById(R.id.et_course_teacher)).setText("王老师");
        ((EditText) edit.findViewById(R.id.et_course_classroom)).setText("A101");
        // The title's surrounding spaces are absent from the grid text checked later.
        save.performClick();
        assertTrue(edit.isFinishing());
        // Delivers the editor's result code and data to main as if the editor had returned.
        shadowOf(main).receiveResult(start.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addCourseToEmptyCellShowsItInTheGrid() {
        MainActivity main = openTab();
        addCourse(main, 8);
        // Tuesday, second period: the course in its (default) colour.
        assertEquals("高数 | 王老师 | A101", texts(grid(main).getChildAt(8)));
        View block = grid(main).getChildAt(8).findViewById(R.id.ll_item);
        // The cell's block background is a plain ColorDrawable in opaque 0xFF4C9FFF.
        assertEquals(0xFF4C9FFF, ((ColorDrawable) block.getBackground()).getColor());

        // The details dialog survives a rotation without a crash; the recreated one closes itself.
        grid(main).getChildAt(8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating the activity rebuilds it as a configuration change would, with the details
        // dialog still open.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void courseStaysAfterRelaunchAndDeleteEmptiesItsCell() {
        // This first MainActivity is discarded once the course is saved.
        addCourse(openTab(), 3);
        // The first open stores one schedule for this week, so the next launch shows the same one.
        assertEquals(1, LitePal.where().find(ScheduleModel.class).size());
        MainActivity main = openTab();
        // The reloaded grid fills asynchronously, so the test polls until cell 3 shows the course.
        waitUntil(() -> texts(grid(main).getChildAt(3)).equals("高数 | 王老师 | A101"));

        // The course's details dialog: delete, then confirm.
        grid(main).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Delete opens a confirmation dialog; the course is removed only after 确认.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_course_details_delete).performClick();
        tapInDialog("确认");
        assertEquals("", texts(grid(main).getChildAt(3)));
        assertTrue(LitePal.where().find(CourseModel.class).isEmpty());
    }

    @Test
    public void todayIsMarkedOnlyInThisWeek() {
        MainActivity main = openTab();
        int[] days = {R.id.ll_week1, R.id.ll_week2, R.id.ll_week3, R.id.ll_week4, R.id.ll_week5, R.id.ll_week6, R.id.ll_week7};
        // getDayOfWeek().getValue() runs from 1 (Monday) to 7 (Sunday), so subtracting 1 picks the
        // header column; on a Wednesday, 3 − 1 selects ll_week3.
        assertNotNull(main.findViewById(days[LocalDate.now().getDayOfWeek().getValue() - 1]).getBackground());
        // The 月 label's picker: next week is stored and shown, with no day marked.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(1);
        main.findViewById(R.id.tv_month).performClick();
        // In getModels(n), entry i is the week i weeks from this one, so entry 1 is next week and
        // its getWeekTime text is the picker row tapped.
        tapInDialog(DateWeekModel.getModels(1).get(1).getWeekTime());
        // Waits until the header's first day is next Monday, written as month/day without padding,
        // for example "3/3".
        waitUntil(() -> texts(main.findViewById(R.id.ll_week)).startsWith(monday.getMonthValue() + "/" + monday.getDayOfMonth()));
        for (int day : days) {
            assertNull(main.findViewById(day).getBackground());
        }
        // One schedule comes from opening this week and one from picking the next week.
        assertEquals(2, LitePal.where().find(ScheduleModel.class).size());
    }

    @Test
    public void periodsChangeWithin8To15AndTheTabReloads() {
        MainActivity main = openTab();
        RecyclerView column = main.findViewById(R.id.recycler_schedule_time);
        column.getChildAt(0).performClick();
        IntentForResult start = next(main);
        ScheduleTimeModifyActivity times = Robolectric.buildActivity(ScheduleTimeModifyActivity.class, start.intent)
                .setup().get();
        // Period 1 is moved to start at 09:00 (entry 36) instead of 08:00 (entry 24), past its end
        // (08:45, entry 32), so the end follows to 09:05.
        ((RecyclerView) times.findViewById(R.id.recycler_schedule_time)).getChildAt(0).performClick();
        // The search for a null text returns the dialog's first wheel.
        NumberPicker wheel = (NumberPicker) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), null);
        wheel.setValue(36);
        // setValue does not notify the listener, so the test calls it with old value 24 and new
        // value 36.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 24, 36);
        tapInDialog("确定");

        View add = times.findViewById(R.id.b_schedule_time_add);
        View delete = times.findViewById(R.id.b_schedule_time_delete);
        // Ten periods start here: two confirmed deletes reach 8, and the third tap is refused
        // before any dialog opens, so it is not confirmed.
        for (int i = 0; i < 3; i++) {
            delete.performClick();
            if (i < 2) tapInDialog("确定");
        }
        assertEquals("最少8节！", ShadowToast.getTextOfLatestToast());
        // From 8 periods, seven confirmed adds reach 15; the eighth tap is refused with no dialog.
        for (int i = 0; i < 8; i++) {
            add.performClick();
            if (i < 7) tapInDialog("确定");
        }
        assertEquals("最多15节！", ShadowToast.getTextOfLatestToast());
        // Periods 9 and 10 went with their cells; 9..15 came with seven cells each.
        assertEquals(7, LitePal.where("positionY=?", "14").find(ScheduleDetailsModel.class).size());

        times.onBackPressed();
        // The editor's result is handed back with null data; only its result code is passed.
        shadowOf(main).receiveResult(start.intent, shadowOf(times).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(column).startsWith("1 | 09:00 | 09:05 | 2 | 08:55"));
        assertTrue(texts(column).endsWith("| 15 | 06:00 | 06:05"));
        assertEquals(15, column.getAdapter().getItemCount());
        // 15 periods × 7 days = 105 grid cells.
        assertEquals(105, grid(main).getAdapter().getItemCount());
    }
}

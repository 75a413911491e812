/*
 * Robolectric tests that drive the settings screen: opening it from the main activity's first tab,
 * the feedback form's checks, the about and rule pages, and the rule page's error dialog when the
 * servers cannot be reached. Robolectric records started activities but never runs them, so
 * started builds each next screen from the intent the previous one fired, and the tests chain tap,
 * build and assert. tip reads the latest dialog's text, which is how the prompts are checked. back
 * taps a close button and asserts that the screen is finishing.
 */
package lesson.help.rfour.activty;

import static lesson.help.rfour.TestSupport.nextStarted;
import static lesson.help.rfour.TestSupport.texts;
import static lesson.help.rfour.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lesson.help.rfour.MainActivity;
import lesson.help.rfour.R;
import lesson.help.rfour.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings, reached from a tab's ic_mine button, and the screens its entries open.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Runs once before any test in this class, so all three tests share what
     * TestSupport.startServers sets up.
     */
    @BeforeClass
    public static void servers() {
        TestSupport.startServers();
    }

    /** Brings up the screen the activity started. */
    private static Activity started(Activity from) throws Exception {
        Intent next = nextStarted(from);
        // Resolves the target class from the intent's component name and runs setup (create,
        // start, resume); asSubclass throws ClassCastException if that class is not an Activity.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /**
     * Clicks the view with id entry on from and returns the screen that the click started.
     */
    private static Activity open(Activity from, int entry) throws Exception {
        from.findViewById(entry).performClick();
        return started(from);
    }

    private static String tip() {
        // Collects the text of the most recently shown dialog's whole window through
        // TestSupport.texts.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void feedbackFromTheMineButtonNeedsBothFields() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        // The first tab's ic_mine button; no ad to show, so settings open at once.
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.topbar_right_btn).performClick();
        Activity settings = started(main);
        assertTrue(settings instanceof SettingActivity);

        Activity feedback = open(settings, R.id.feedback);
        EditText content = feedback.findViewById(R.id.etContent);
        EditText phone = feedback.findViewById(R.id.etphonenum);
        feedback.findViewById(R.id.btnSubmit).performClick();
        // An empty form is refused with the fill-in prompt.
        assertEquals("请先填写意见或者联系方式", tip());
        content.setText("课程表很好用");
        // With only the content filled, the same prompt appears and the screen stays open, so both
        // fields are required.
        submit(feedback);
        assertEquals("请先填写意见或者联系方式", tip());
        assertFalse(feedback.isFinishing());

        phone.setText("13800000000");
        submit(feedback);
        assertEquals("提交成功", tip());
        // Success finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void entriesOpenAboutAndTheServersRulesAndBackCloses() throws Exception {
        // Built directly here rather than reached from MainActivity.
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity about = open(settings, R.id.about);
        assertTrue(texts(about.getWindow().getDecorView()).contains("V1.9"));
        // The about page closes from its right topbar button, while feedback closes from the QMUI
        // left back item.
        back(about, R.id.topbar_right_btn);
        back(open(settings, R.id.feedback), R.id.qmui_topbar_item_left_back);

        // Each rule page shows the server's text (config.txt) under its title.
        String[] titles = {"用户协议", "隐私政策"};
        int[] entries = {R.id.user_agreement, R.id.privacy_policy};
        // entries and titles are paired by index.
        for (int i = 0; i < 2; i++) {
            Activity rule = open(settings, entries[i]);
            QMUITopBarLayout topBar = rule.findViewById(R.id.topbar);
            assertEquals(titles[i], topBar.getTitleView().getText().toString());
            WebView web = rule.findViewById(R.id.webView);
            // The rule text arrives asynchronously, so the test polls until the WebView has
            // received loadDataWithBaseURL.
            waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h1>" + titles[i] + "</h1><p>"));
            back(rule, R.id.topbar_right_btn);
        }
        // The settings screen itself closes from its right topbar button.
        back(settings, R.id.topbar_right_btn);
    }

    @Test
    public void unreachableServerShowsTheRuleError() throws Exception {
        TestSupport.unreachableServers();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Starts the rule page directly, without tapping a settings entry.
        PrivacyActivity.showRule(settings, 0);
        Activity rule = started(settings);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("加载失败", tip());
        // On failure the WebView never receives any data.
        assertNull(shadowOf((WebView) rule.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }

    private static void back(Activity screen, int button) {
        screen.findViewById(button).performClick();
        assertTrue(screen.isFinishing());
    }

    private static void submit(Activity feedback) {
        // ButterKnife takes one tap per frame.
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the previous tap's frame pass, so this tap is not dropped.
        feedback.findViewById(R.id.btnSubmit).performClick();
    }
}

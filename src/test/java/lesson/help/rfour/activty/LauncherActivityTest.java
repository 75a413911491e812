package lesson.help.rfour.activty;

import static lesson.help.rfour.TestSupport.agreedBefore;
import static lesson.help.rfour.TestSupport.nextStarted;
import static lesson.help.rfour.TestSupport.texts;
import static lesson.help.rfour.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.concurrent.atomic.AtomicInteger;

import lesson.help.rfour.MainActivity;
import lesson.help.rfour.R;
import lesson.help.rfour.TestSupport;
import lesson.help.rfour.ad.AdActivity;
import lesson.help.rfour.ad.AdConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launch: consent on the first start, ad settings from the config server, then MainActivity.
 * The first test is also the README's start: it prints what each tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @BeforeClass
    public static void servers() {
        TestSupport.startServers();
    }

    private static ActivityController<LauncherActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup();
    }

    @Test
    public void firstLaunchAsksConsentThenOpensTheFourTabs() {
        LauncherActivity launcher = launch().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.positive).performClick();

        Intent next = nextStarted(launcher);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The server's config for this package turns ads off and hands out the ad ids.
        assertTrue(AdConfig.adDisable);
        assertEquals("rfour.app", AdConfig.getAdAppId());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.pager);
        String[] titles = {"首页", "翻译", "课程表", "天气"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTab(i).getText().toString());
            tabs.selectTab(i);
            int page = i;
            waitUntil(() -> pager.getCurrentItem() == page);
            android.view.View shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            // The weather tab is shown once its temperature has come.
            waitUntil(() -> texts(shown).contains(page == 3 ? "°" : ""));
            System.out.println("[" + titles[i] + "] " + texts(shown));
        }
    }

    @Test
    public void adsOnEveryAdStepEndsAndMainOpens() {
        agreedBefore();
        // A fresh process with stored ids: the config is refreshed by the stored app id, whose
        // server config turns ads on with the full-screen video mode (vacation 2).
        AdConfig.adDisable = false;
        AdConfig.setAdAppId("ads.on");
        AdConfig.setSplashCodeId("splash1");
        LauncherActivity launcher = launch().get();
        Intent next = nextStarted(launcher);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AdConfig.adDisable);
        assertEquals(2, AdConfig.vacation);
        // The splash ad failed to load (the stand-in has none), so the launcher went on.
        assertTrue(launcher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        FrameLayout banner = main.findViewById(R.id.bannerView);
        waitUntil(() -> AdActivity.lastShowDialog > 0);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void unreachableConfigServerTriesThreeTimesThenOpensMain() {
        agreedBefore();
        AtomicInteger tries = TestSupport.unreachableServers();
        LauncherActivity launcher = launch().get();
        Intent next = nextStarted(launcher);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, tries.get());
        // Without ad ids no ad can load, so ads are off.
        assertTrue(AdConfig.adDisable);
    }
}

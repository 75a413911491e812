package lesson.help.rfour;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rxhttp.wrapper.param.RxHttp;

import stubserver.StubServer;

/**
 * Shared steps of the app tests: the stand-in servers, waiting on the main looper, reading a
 * screen's texts.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void startServers() {
        StubServer.start();
        // Retrofit hands its callbacks to the main looper only on Android ("Dalvik"), so it picks
        // that platform here as on a device (before its first use in this sandbox).
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestSupport.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Sends every app request to a closed local port, as when the servers cannot be reached, and
     * counts the tries.
     */
    public static AtomicInteger unreachableServers() {
        AtomicInteger tries = new AtomicInteger();
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            tries.incrementAndGet();
            return chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().host("127.0.0.1").port(9).build()).build());
        }).build());
        return tries;
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most about 40 s. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Skips the first-launch consent, as for a user who agreed before. */
    public static void agreedBefore() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
    }

    /** Opens MainActivity, selects the tab and returns its fragment once the tab's view is up. */
    public static Fragment openTab(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(index);
        ViewPager pager = main.findViewById(R.id.pager);
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitUntil(() -> tab.getView() != null);
        return tab;
    }

    /** Waits for a shown dialog with a TextView of this text (other tabs may show theirs meanwhile). */
    public static Dialog shownDialog(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> withText(d.getWindow().getDecorView(), text) != null).findFirst().orElse(null)) != null);
        return found[0];
    }

    /** The first shown TextView under the view with exactly this text, or null. */
    public static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    /** The texts of the shown TextViews under the view, in layout order, joined by " | ". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

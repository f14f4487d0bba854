/*
 * Static helpers shared by the Robolectric tests, which all drive the paused main looper by hand.
 * tap and rotate idle it themselves so that posted work runs. idleUntil alternates idling with
 * real sleeps, for results coming back from worker threads. awaitThreads only sleeps. views walks
 * the view tree depth first and skips every hidden subtree, and texts builds on it, so assertions
 * see only what is on screen.
 */
package com.belravio.oxunniq.snagi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * How the tests use a screen as a person would: tap, wait for work done off the UI thread, read
 * the texts shown, and follow to the screen that a tap opened.
 */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of a 10 ms sleep make the ten seconds; the time spent idling adds to that,
        // so the real limit is somewhat longer.
        for (int i = 0; i < 1000; i++) {
            // Idling before the check runs whatever worker threads have posted back, so a result
            // posted just before this round is seen in the same round.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The sleep is real time, which lets worker threads make progress; idling the main
            // looper does not advance them.
            Thread.sleep(10);
        }
        // An AssertionError makes a wait that never ends fail the test instead of blocking it.
        throw new AssertionError("timed out");
    }

    /** Waits, without running the main looper, until no thread of this type is alive. */
    public static void awaitThreads(Class<? extends Thread> type) throws InterruptedException {
        // Every live thread is scanned each round. After 1000 rounds of 10 ms this returns quietly
        // even if such a thread remains, so callers must assert the outcome themselves. What the
        // threads post stays queued until the caller idles.
        for (int i = 0; i < 1000 && Thread.getAllStackTraces().keySet().stream().anyMatch(type::isInstance); i++) {
            Thread.sleep(10);
        }
    }

    /** Taps the view and lets half a second pass, for what the tap posted and animated. */
    public static void tap(View view) {
        view.performClick();
        // idleFor advances the paused clock by 500 ms, so posts delayed up to that time run as
        // well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Turns the screen: the activity is made anew, and the new one is returned. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T rotate(T activity) {
        activity.recreate();
        // The idle runs the destroy of the old instance and the create-through-resume of the new
        // one before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        // The new instance is matched by exact class among resumed activities; the old one has
        // been destroyed, so it cannot be returned.
        for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (shown.getClass() == activity.getClass()) {
                return (T) shown;
            }
        }
        throw new AssertionError("not made anew");
    }

    /** The view with this id in the list item at position. */
    public static View item(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // this line then throws NullPointerException, so the item must be on screen.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The activity that the last tap in from started, now started in its turn. */
    public static Activity opened(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue. Each started activity
        // can therefore be opened once, and the next call sees the following one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        try {
            // The class name comes from the intent's component, so only explicit intents can be
            // followed here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed to buildActivity so that the new activity can read the extras
            // the tap put in.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown views of this type under view, in layout order. */
    public static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> views = new ArrayList<>();
        // An INVISIBLE or GONE view ends the walk at that point and drops its whole subtree;
        // ancestors above the starting view are not checked.
        if (view.getVisibility() != View.VISIBLE) {
            return views;
        }
        if (type.isInstance(view)) {
            views.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return views;
    }

    /** The texts that the shown TextViews and QMUI titles under view hold. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Texts come in tree order, so tests can rely on position, as HomeFramentTest does when it
        // reads the last text for the formula line.
        for (View shown : views(view, View.class)) {
            if (shown instanceof TextView) {
                texts.add(((TextView) shown).getText().toString());
            } else if (shown instanceof QMUIQQFaceView) {
                texts.add(((QMUIQQFaceView) shown).getText().toString());
            }
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        // Only this window is read, so dialogs, which have windows of their own, are not included;
        // tests read a dialog through its own decor view.
        return texts(activity.getWindow().getDecorView());
    }
}

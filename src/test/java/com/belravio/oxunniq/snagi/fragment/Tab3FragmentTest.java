/*
 * Drives the 计算器 tab's keypad, naming each key by its mipmap. It covers live evaluation while
 * typing, copying by tapping the output, the memory keys, and turning the screen during a long
 * evaluation. Evaluation runs on EvalThread and memory updates on ChainThread and ValueThread. The
 * test therefore alternates taps with awaitThreads and idles, or waits on text with idleUntil.
 */
package com.belravio.oxunniq.snagi.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravio.oxunniq.snagi.R;
import com.belravio.oxunniq.snagi.Screens;
import com.belravio.oxunniq.snagi.activity.MainActivity;
import com.belravio.oxunniq.snagi.util.KeyLayouts;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Tab3FragmentTest {

    private RecyclerView keypad;
    private Tab3Fragment fragment;

    private void press(int key) {
        Screens.tap(key(key));
    }

    private View key(int key) {
        // Keys are found by their mipmap's index in KeyLayouts.scientificKeys(), so the pad must
        // show that layout in that order. indexOf gives -1 for a key not listed, and Screens.item
        // then fails.
        return Screens.item(keypad, KeyLayouts.scientificKeys().indexOf(key), R.id.iv);
    }

    private void open(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by its tag 计算器. After a rotate, open is called again so that
        // fragment and keypad point at the new instance.
        fragment = (Tab3Fragment) main.getSupportFragmentManager().findFragmentByTag("计算器");
        keypad = fragment.requireView().findViewById(R.id.rv);
    }

    @Test
    public void keysEvaluateLiveAndMemoryKeepsTheResult() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(main);
        EditText editor = fragment.requireView().findViewById(R.id.editText);
        TextView out = fragment.requireView().findViewById(R.id.text_out);

        press(R.mipmap.jsq_21);
        // The output follows the editor with no equals key. It is computed on EvalThread, hence
        // the wait.
        Screens.idleUntil(() -> out.getText().toString().equals("1"));
        press(R.mipmap.jsq_10);
        // An unfinished expression shows 表达式错误 instead of keeping the last value.
        Screens.idleUntil(() -> out.getText().toString().equals("表达式错误"));
        press(R.mipmap.jsq_36);
        // After jsq_36, the evaluation thread is awaited and its posts are run, so the check below
        // sees the editor still reading 1+.
        Screens.awaitThreads(Tab3Fragment.EvalThread.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1+", editor.getText().toString());
        press(R.mipmap.jsq_20);
        Screens.idleUntil(() -> out.getText().toString().equals("3"));
        Screens.tap(out);
        // Tapping the output copies it and gives the 已复制 toast.
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        press(R.mipmap.jsq_36);
        // With a valid expression, jsq_36 puts the result 3 in the editor and empties the output.
        Screens.idleUntil(() -> editor.getText().toString().equals("3") && out.length() == 0);

        // performClick is used instead of tap so the main looper is not idled: ChainThread runs
        // and ends, but nothing it posts to the main thread runs yet.
        key(R.mipmap.jsq_02).performClick();
        Screens.awaitThreads(Tab3Fragment.ChainThread.class);
        // typed while the memory update runs, queued behind the step that starts it: not evaluated
        new Handler(Looper.getMainLooper()).post(key(R.mipmap.jsq_21)::performClick);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.awaitThreads(Tab3Fragment.ValueThread.class);
        Screens.awaitThreads(Tab3Fragment.EvalThread.class);
        // Both worker kinds are awaited and their posts run before the asserts, so any evaluation
        // that had started would have written to the output by now.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", out.getText().toString());
        // getCurrentValue holds the memory as a string, here the earlier result 3.
        assertEquals("3", fragment.getCurrentValue());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.text_mr).getVisibility());
        press(R.mipmap.jsq_04);
        // Editor and output must read 133 together; the output comes from another EvalThread,
        // hence the wait.
        Screens.idleUntil(() -> editor.getText().toString().equals("133") && out.getText().toString().equals("133"));
        press(R.mipmap.jsq_01);
        // jsq_01 hides text_mr again.
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.text_mr).getVisibility());

        press(R.mipmap.jsq_35);
        // After jsq_35, the pad still holds exactly as many keys as scientificKeys() lists.
        assertEquals(KeyLayouts.scientificKeys().size(), keypad.getAdapter().getItemCount());

        // turned while an evaluation goes on, which C on the new screen stops
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are collected instead of lost, so the end can assert
        // that there were none. The previous handler is restored before that assert.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // editor still belongs to the first screen, which stays current until the rotate below.
        editor.setText("9^99999999");
        press(R.mipmap.jsq_07);
        // open is called with the new activity so that the next press reaches the new keypad.
        open(Screens.rotate(main));
        press(R.mipmap.jsq_05);
        Screens.awaitThreads(Tab3Fragment.EvalThread.class);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.setDefaultUncaughtExceptionHandler(handler);
        // List.of() equals an empty ArrayList, so this passes only if no thread crashed.
        assertEquals(List.of(), crashes);
    }
}

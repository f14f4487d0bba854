/*
 * Drives the scientific calculator opened by the home tab's first shortcut: typing on its key
 * grid; the result, clipboard and saved record on equals; the prompt for an over-long result; the
 * side panel and help; stopping a run; and turning the screen mid-run. The before step builds a
 * new MainActivity and calculator for each test. press looks up keys by label on whichever calc is
 * current.
 */
package com.belravio.oxunniq.snagi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravio.oxunniq.snagi.R;
import com.belravio.oxunniq.snagi.Screens;
import com.belravio.oxunniq.snagi.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MathCalcFragmentTest {

    private MainActivity main;
    private Activity calc;
    /**
     * This is found once in open(), so it keeps pointing at the first calculator's view even after
     * calc is replaced.
     */
    private TextView result;

    @Before
    public void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        calc = openCalculator();
        result = calc.findViewById(R.id.tv_calc_result);
    }

    private Activity openCalculator() {
        Screens.tap(main.findViewById(R.id.qib_btn1));
        return Screens.opened(main);
    }

    private void press(String... keys) {
        // The keyboard is looked up on calc at each call, so once calc is reassigned the new
        // screen's keys are pressed.
        RecyclerView keyboard = calc.findViewById(R.id.recycler_keyboard);
        for (String key : keys) {
            // Every item is compared for every key. A label present twice would be tapped twice,
            // and a label with no item is skipped without failing. Items must be laid out, since
            // Screens.item reads their view holders.
            for (int i = 0; i < keyboard.getAdapter().getItemCount(); i++) {
                TextView keyView = (TextView) Screens.item(keyboard, i, R.id.tv_item);
                if (keyView.getText().toString().equals(key)) {
                    Screens.tap(keyView);
                }
            }
        }
    }

    @Test
    public void equalsShowsCopiesAndSavesResult() throws InterruptedException {
        press("1", "+", "2", "×", "3", "=");
        TextView state = calc.findViewById(R.id.tv_calc_state);
        // The state line fills when the run ends off the main thread, so the wait is on it. The
        // result 7 shows that × binds tighter than +.
        Screens.idleUntil(() -> state.length() > 0);
        assertEquals("7", result.getText().toString());
        assertTrue(state.getText().toString().startsWith("运算结束，耗时"));
        ClipboardManager clipboard = (ClipboardManager) calc.getSystemService(Context.CLIPBOARD_SERVICE);
        // The result is also placed on the clipboard as the first item of the primary clip.
        assertEquals("7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Each record reads as expression=result, here 1+2×3=7.
        assertTrue(Screens.texts(calc.findViewById(R.id.recycler_calc_record)).contains("1+2×3=7"));
        press("C");
        assertEquals("", ((EditText) calc.findViewById(R.id.et_math_calc)).getText().toString());

        // A second calculator opened from the same MainActivity still lists the record, so records
        // outlive the screen that made them.
        calc = openCalculator();
        assertTrue(Screens.texts(calc.findViewById(R.id.recycler_calc_record)).contains("1+2×3=7"));
    }

    @Test
    public void longResultIsPromptedAndShownOnLongPress() throws InterruptedException {
        press("9", "^", "2", "0", "0", "0", "=");
        Screens.idleUntil(() -> result.length() > 0);
        // 9^2000 has 1909 digits, too many for the result line, which shows a long-press prompt
        // instead.
        assertEquals("数值太大，请长按此处显示结果", result.getText().toString());
        result.performLongClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog's message holds all 1909 digits, the same length that CalcEngineTest checks
        // for 9^2000.
        assertEquals(1909, message.length());
    }

    @Test
    public void sidePanelHelpAndStop() throws InterruptedException {
        EditText expression = calc.findViewById(R.id.et_math_calc);
        View mask = calc.findViewById(R.id.v_mask);
        Screens.tap(calc.findViewById(R.id.math_calc_menu));
        // Opening the menu shows the mask; tapping a panel key both types its label and closes the
        // panel, so the mask goes GONE.
        assertEquals(View.VISIBLE, mask.getVisibility());
        // Only shown Buttons under vp_1 are searched, so sin( must be on the page that is showing.
        for (Button key : Screens.views(calc.findViewById(R.id.vp_1), Button.class)) {
            if (key.getText().toString().equals("sin(")) {
                Screens.tap(key);
            }
        }
        assertEquals("sin(", expression.getText().toString());
        assertEquals(View.GONE, mask.getVisibility());

        Screens.tap(calc.findViewById(R.id.top_bar_right_image));
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(calc.getString(R.string.scientific_computing_help)));

        // The run started by = must still be going when the snackbar action is tapped after the
        // second =; the result then reads 运算已停止.
        expression.setText("9^99999999");
        press("=", "=");
        Screens.tap(calc.findViewById(R.id.snackbar_action));
        Screens.idleUntil(() -> result.getText().toString().equals("运算已停止"));

        // turned while a run goes on, which C on the new screen stops
        ((EditText) calc.findViewById(R.id.et_math_calc)).setText("9^99999999");
        press("=");
        // calc is reassigned to the new activity so that press reaches the new keyboard while the
        // old run's thread is still alive.
        calc = Screens.rotate(calc);
        press("C");
        // No assertion follows. What is checked is that the CalcThread ends after C on the new
        // screen, and that running what it posted, once the old screen is gone, throws nothing.
        Screens.awaitThreads(MathCalcFragment.CalcThread.class);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

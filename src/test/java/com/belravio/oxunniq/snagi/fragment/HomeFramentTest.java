/*
 * Drives the home tab of a fresh MainActivity, built by start() for each test. It covers the
 * formula list that loads in the background, the calculator shortcut, and the four geometry
 * shortcuts. It also checks BaseCalcActivity's calculate function on shapes that cannot exist.
 * Taps that start a screen are followed with Screens.opened.
 */
package com.belravio.oxunniq.snagi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belravio.oxunniq.snagi.R;
import com.belravio.oxunniq.snagi.Screens;
import com.belravio.oxunniq.snagi.activity.BaseCalcActivity;
import com.belravio.oxunniq.snagi.activity.MainActivity;
import com.belravio.oxunniq.snagi.activity.MathFormulaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFramentTest {

    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tappedFormulaEntryOpensItsFormulas() throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.rv);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // getLatestDialog still returns the loading dialog after the list has filled, so this
        // proves that 正在加载 was shown, not that it is still showing.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("正在加载"));
        // Child 1 is the second laid-out item; its texts in tree order are the formula title and
        // then the grade.
        assertEquals(Arrays.asList("整式的乘法", "七年级"), Screens.texts(list.getChildAt(1)));
        Screens.tap(list.getChildAt(1));
        List<String> texts = Screens.texts(Screens.opened(main));
        assertTrue(texts.contains("整式的乘法"));
        // The last shown text on the opened screen must hold the expansion of (a+b)², so this
        // relies on the tree order that texts keeps.
        assertTrue(texts.get(texts.size() - 1).contains("(a+b)²=a²+2ab+b²"));
    }

    @Test
    public void calculatorShortcutOpensScientificCalculator() {
        Screens.tap(main.findViewById(R.id.qib_btn1));
        Activity calc = Screens.opened(main);
        // isShown is true only when the keyboard and all its ancestors are visible and attached to
        // a window.
        assertTrue(calc.findViewById(R.id.recycler_keyboard).isShown());
    }

    @Test
    public void geometryShortcutsGivePerimeterAndArea() {
        int[] buttons = {R.id.qib_btn2, R.id.qib_btn3, R.id.qib_btn4, R.id.qib_btn5};
        // Each array gives one shape's inputs in field order, and its length must equal the number
        // of EditTexts that screen shows. For the quadrilateral, the perimeter 14 is the sum of
        // the first four values, 3+4+3+4. The polygon's 4 and 2 give 8 and 4, which matches four
        // sides of length 2.
        String[][] inputs = {{"3", "4", "5"}, {"3", "4", "3", "4", "5"}, {"4", "2"}, {"1"}};
        String[] titles = {"三角形", "四边形", "正多边形", "圆形"};
        // These are the texts expected on screen, with perimeter and area on two lines. Whole
        // values show without decimals. The circle's 1 gives 2π and π rounded to four places,
        // 6.2832 and 3.1416.
        String[] results = {"周长：12\n面积：6", "周长：14\n面积：12", "周长：8\n面积：4", "周长：6.2832\n面积：3.1416"};
        for (int i = 0; i < buttons.length; i++) {
            Screens.tap(main.findViewById(buttons[i]));
            Activity calc = Screens.opened(main);
            assertTrue(Screens.texts(calc).contains(titles[i]));
            List<EditText> fields = Screens.views(calc.getWindow().getDecorView(), EditText.class);
            assertEquals(inputs[i].length, fields.size());
            // The first Button in tree order is taken as the compute button.
            Button compute = Screens.views(calc.getWindow().getDecorView(), Button.class).get(0);
            // A tap while the fields are still empty must give the 请输入完整的数值 toast before any
            // values are typed.
            Screens.tap(compute);
            assertEquals("请输入完整的数值", ShadowToast.getTextOfLatestToast());
            for (int j = 0; j < fields.size(); j++) {
                fields.get(j).setText(inputs[i][j]);
            }
            Screens.tap(compute);
            assertTrue(Screens.texts(calc).contains(results[i]));
        }
    }

    @Test
    public void impossibleShapesGetNoResult() {
        // calculate gives null where no shape exists. Sides 1, 2 and 3 are degenerate, since 1+2
        // is not more than 3. A zero side is also rejected.
        assertNull(BaseCalcActivity.Companion.calculate("三角形", Arrays.asList(1.0, 2.0, 3.0)));
        assertNull(BaseCalcActivity.Companion.calculate("三角形", Arrays.asList(0.0, 4.0, 5.0)));
        // The same four sides, 3, 4, 3 and 4, that the shortcut test accepted with a fifth value
        // of 5 get no result with 8.
        assertNull(BaseCalcActivity.Companion.calculate("四边形", Arrays.asList(3.0, 4.0, 3.0, 4.0, 8.0)));
        // For the polygon, a first value of 2, or a first value that is not whole (4.5), gives
        // null. A negative radius below also gives null.
        assertNull(BaseCalcActivity.Companion.calculate("正多边形", Arrays.asList(2.0, 1.0)));
        assertNull(BaseCalcActivity.Companion.calculate("正多边形", Arrays.asList(4.5, 1.0)));
        assertNull(BaseCalcActivity.Companion.calculate("圆形", Arrays.asList(-1.0)));
    }
}

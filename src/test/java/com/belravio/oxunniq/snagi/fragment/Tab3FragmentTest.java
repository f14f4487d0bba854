package com.belravio.oxunniq.snagi.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
        Screens.tap(Screens.item(keypad, KeyLayouts.scientificKeys().indexOf(key), R.id.iv));
    }

    @Test
    public void keysEvaluateLiveAndMemoryKeepsTheResult() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (Tab3Fragment) main.getSupportFragmentManager().getFragments().get(1);
        keypad = fragment.requireView().findViewById(R.id.rv);
        EditText editor = fragment.requireView().findViewById(R.id.editText);
        TextView out = fragment.requireView().findViewById(R.id.text_out);

        press(R.mipmap.jsq_21);
        Screens.idleUntil(() -> out.getText().toString().equals("1"));
        press(R.mipmap.jsq_10);
        Screens.idleUntil(() -> out.getText().toString().equals("表达式错误"));
        press(R.mipmap.jsq_20);
        Screens.idleUntil(() -> out.getText().toString().equals("3"));
        Screens.tap(out);
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        press(R.mipmap.jsq_36);
        Screens.idleUntil(() -> editor.getText().toString().equals("3") && out.length() == 0);

        press(R.mipmap.jsq_02);
        Screens.idleUntil(() -> fragment.getCurrentValue().equals("3"));
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.text_mr).getVisibility());
        press(R.mipmap.jsq_04);
        Screens.idleUntil(() -> editor.getText().toString().equals("33") && out.getText().toString().equals("33"));
        press(R.mipmap.jsq_01);
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.text_mr).getVisibility());

        press(R.mipmap.jsq_35);
        assertEquals(KeyLayouts.scientificKeys().size(), keypad.getAdapter().getItemCount());
    }
}

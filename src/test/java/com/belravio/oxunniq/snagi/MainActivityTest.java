/*
 * Starts MainActivity under Robolectric and walks its five tabs in order. For each tab it checks
 * the title, selects the tab, and checks that exactly one fragment of the expected class is
 * visible. The titles and fragment classes are parallel arrays indexed by tab position, so
 * reordering the tabs means reordering both arrays.
 */
package com.belravio.oxunniq.snagi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belravio.oxunniq.snagi.activity.MainActivity;
import com.belravio.oxunniq.snagi.fragment.HomeFrament;
import com.belravio.oxunniq.snagi.fragment.SettingFragment;
import com.belravio.oxunniq.snagi.fragment.Tab2Frament;
import com.belravio.oxunniq.snagi.fragment.Tab3Fragment;
import com.belravio.oxunniq.snagi.fragment.Tab4Fragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithFiveTabsEachShowingItsFragment() {
        // setup() takes the activity through create, start and resume, so the tabs and the first
        // fragment exist before any lookup.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"首页", "明星", "计算器", "语录", "我的"};
        Class<?>[] fragments = {HomeFrament.class, Tab2Frament.class, Tab3Fragment.class, Tab4Fragment.class, SettingFragment.class};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            // Selecting a tab queues the fragment transaction on the paused main looper. Idling
            // runs it; without this, the visible-fragment check would still see the previous tab.
            shadowOf(Looper.getMainLooper()).idle();
            // Filtering on isVisible keeps the hidden fragments of earlier tabs out of the list.
            // The count of exactly one therefore also proves that the previous tab was hidden.
            List<Fragment> shown = activity.getSupportFragmentManager().getFragments().stream()
                    .filter(Fragment::isVisible).collect(Collectors.toList());
            assertEquals(1, shown.size());
            assertEquals(fragments[i], shown.get(0).getClass());
            if (i == 1) {
                // Only the second tab also reads its own view, through Screens.texts, which
                // collects only shown views.
                assertTrue(Screens.texts(shown.get(0).requireView()).contains("明星"));
            }
        }
    }
}

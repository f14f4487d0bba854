/*
 * Lays out activity_main, fills its TabLayout from TITLES and swaps fragments inside
 * R.id.container when a tab is selected. showTab() hides every fragment the manager holds. It then
 * shows the chosen one by its title tag, or adds it from newFragment() the first time. An index
 * into TITLES and the matching case in newFragment() must describe the same tab.
 */
package com.belravio.oxunniq.snagi.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belravio.oxunniq.snagi.R;
import com.belravio.oxunniq.snagi.fragment.HomeFrament;
import com.belravio.oxunniq.snagi.fragment.SettingFragment;
import com.belravio.oxunniq.snagi.fragment.Tab2Frament;
import com.belravio.oxunniq.snagi.fragment.Tab3Fragment;
import com.belravio.oxunniq.snagi.fragment.Tab4Fragment;
import com.google.android.material.tabs.TabLayout;

/**
 * The launcher: five tabs, each showing its fragment. A fragment is made when its tab is first
 * chosen, tagged with the tab's title, and is hidden, not destroyed, when another tab is chosen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Serves as both the tab text and the fragment tag, so two equal titles would make two tabs
     * share one fragment.
     */
    private static final String[] TITLES = {"首页", "明星", "计算器", "语录", "我的"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TabLayout tabs = findViewById(R.id.tabs);
        // Registered before the tabs are added because TabLayout selects the first tab added to an
        // empty layout, and that selection puts the first fragment on screen.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            // Nothing is hidden here; showTab() hides every fragment itself when the next tab is
            // selected.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Choosing the tab already shown leaves its fragment as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        for (String title : TITLES) {
            tabs.addTab(tabs.newTab().setText(title));
        }
    }

    private void showTab(int position) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Hiding every fragment, not just the last one shown, leaves only the chosen fragment
        // visible after the commit.
        for (Fragment fragment : manager.getFragments()) {
            transaction.hide(fragment);
        }
        // On its first selection the second tab finds no fragment tagged 明星, so a new Tab2Frament
        // is added under that tag. Later selections show that fragment again with its state kept.
        Fragment fragment = manager.findFragmentByTag(TITLES[position]);
        if (fragment == null) {
            transaction.add(R.id.container, newFragment(position), TITLES[position]);
        } else {
            transaction.show(fragment);
        }
        // The hides and the show or add are applied together as one transaction, run later on the
        // main thread rather than at once.
        transaction.commit();
    }

    private static Fragment newFragment(int position) {
        switch (position) {
            case 0:
                return new HomeFrament();
            case 1:
                return new Tab2Frament();
            case 2:
                return new Tab3Fragment();
            case 3:
                return new Tab4Fragment();
            default:
                // Position 4, and any other position, gives SettingFragment.
                return new SettingFragment();
        }
    }
}

/*
 * Starts MainActivity and waits with Screens.idleUntil until the list with id rv holds at least
 * one item, which is loaded off the main thread. It then prints every non-empty text on the window
 * in tree order.
 */
package com.belravio.oxunniq.snagi;

import androidx.recyclerview.widget.RecyclerView;

import com.belravio.oxunniq.snagi.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher does and prints the texts that the home screen shows, once the
 * formula list has loaded. Not part of the test run: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        // Without this wait, only the texts present before loading finished would print. If
        // loading never ends, idleUntil fails after its limit.
        Screens.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        for (String text : Screens.texts(activity)) {
            if (!text.isEmpty()) {
                System.out.println(text);
            }
        }
    }
}

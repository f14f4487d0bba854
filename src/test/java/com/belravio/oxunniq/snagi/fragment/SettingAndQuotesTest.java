/*
 * Covers the quotes tab's image picker and, on the settings tab, the personalised-recommendation
 * toggle, feedback, and the agreement and privacy screens. Each test starts a fresh MainActivity
 * on a given tab. The picker check runs against the MediaPickContract stub, so it proves the
 * intent the app asks for, not what a real picker returns.
 */
package com.belravio.oxunniq.snagi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.belravio.oxunniq.snagi.R;
import com.belravio.oxunniq.snagi.Screens;
import com.belravio.oxunniq.snagi.activity.MainActivity;
import com.belravio.oxunniq.snagi.ad.AdConfig;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingAndQuotesTest {

    /**
     * Tabs count from 0: 3 is the 语录 tab and 4 the 我的 tab, in the order MainActivityTest checks.
     */
    private static MainActivity startOnTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Idling runs the fragment transaction that the selection queued, so the tab's views exist
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void pickerAsksForOneImageAndHandsBackThePick() {
        MainActivity main = startOnTab(3);
        Screens.tap(main.findViewById(R.id.topbar_right_btn));
        // The tap must launch an activity for a result; getNextStartedActivityForResult takes that
        // request off the shadow's queue.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The default of true means this passes only when the extra is present and false; the stub
        // sets it from a count of 1 or less.
        assertFalse(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        // One picked content URI is handed back as a successful result. No assertion follows, so
        // the test only requires that handling the result throws nothing.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
    }

    @Test
    public void recommendationToggleFlipsAndIsKept() {
        ImageView toggle = startOnTab(4).findViewById(R.id.qib_user_notice);
        assertTrue(toggle.isShown());
        Screens.tap(toggle);
        // The setting itself is read from AdConfig, not only from the icon or the toast.
        assertFalse(AdConfig.isPersonalized());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        // A second MainActivity shows that the setting outlives the screen that changed it: its
        // icon starts as the closed one.
        ImageView again = startOnTab(4).findViewById(R.id.qib_user_notice);
        // getCreatedFromResId tells which mipmap the drawable was loaded from.
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(again.getDrawable()).getCreatedFromResId());
        Screens.tap(again);
        // AdConfig ends the test on, so the setting is back where this test found it.
        assertTrue(AdConfig.isPersonalized());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(again.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndSharedOtherwise() {
        MainActivity main = startOnTab(4);
        Screens.tap(main.findViewById(R.id.feedback));
        Activity feedback = Screens.opened(main);
        // The first Button and the first EditText in tree order are taken as the submit button and
        // the text field.
        Button submit = Screens.views(feedback.getWindow().getDecorView(), Button.class).get(0);
        Screens.tap(submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // An empty submit starts nothing: the shadow's queue of started activities stays empty.
        assertNull(shadowOf(feedback).getNextStartedActivity());
        Screens.views(feedback.getWindow().getDecorView(), EditText.class).get(0).setText("好用");
        Screens.tap(submit);
        // The started intent carries the send intent inside EXTRA_INTENT, as a chooser intent
        // does, and the send intent is unwrapped here.
        Intent send = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("好用", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void policyAndPrivacyShowTheirOwnText() {
        MainActivity main = startOnTab(4);
        Screens.tap(main.findViewById(R.id.policy));
        // The whole agreement string must appear as one text, since texts compares whole strings.
        assertTrue(Screens.texts(Screens.opened(main)).contains(main.getString(R.string.user_agreement)));
        // This second tap is on main again; opened takes the next intent main started, because the
        // first was already removed.
        Screens.tap(main.findViewById(R.id.layoutPrivacy));
        assertTrue(Screens.texts(Screens.opened(main)).contains(main.getString(R.string.privacy_policy)));
    }
}

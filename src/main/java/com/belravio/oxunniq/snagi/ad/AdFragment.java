/*
 * A screen calls showAd() and puts the work that follows the ad in onLazyLoad().
 */
package com.belravio.oxunniq.snagi.ad;

import com.belravio.oxunniq.snagi.base.BaseFragment;

/**
 * Stand-in for the ad service: showAd() shows no ad, and the action that waited for the ad goes
 * on at once through onLazyLoad().
 */
public abstract class AdFragment extends BaseFragment {

    protected void showAd() {
        // Runs on the caller's thread before showAd() returns.
        onLazyLoad();
    }

    /**
     * Runs what was waiting for the ad; a screen with nothing to wait for keeps this empty.
     */
    protected void onLazyLoad() {
    }
}

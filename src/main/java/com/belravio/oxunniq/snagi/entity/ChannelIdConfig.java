/*
 * Maps the build's channel string resource to a fixed integer id through a static lookup table
 * filled once when the class loads.
 */
package com.belravio.oxunniq.snagi.entity;

import com.belravio.oxunniq.snagi.App;
import com.belravio.oxunniq.snagi.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private static final HashMap<String, Integer> values;

    private ChannelIdConfig() {
    }

    static {
        values = MapsKt.hashMapOf(
                TuplesKt.to("huawei", 8),
                TuplesKt.to("vivo", 9),
                TuplesKt.to("xiaomi", 11),
                TuplesKt.to("oppo", 12),
                TuplesKt.to("tecent", 13),
                TuplesKt.to("wandoujia", 14),
                TuplesKt.to("three", 15),
                TuplesKt.to("baidu", 16),
                TuplesKt.to("meizu", 17));
    }

    /**
     * Reads R.string.channel through App.getContext() on every call, so that context must already
     * exist; returns null when the string is not one of the nine keys in values.
     */
    public static final Integer getValue() {
        return values.get(App.getContext().getString(R.string.channel));
    }
}

package com.belravio.oxunniq.snagi.entity;

import com.belravio.oxunniq.snagi.App;
import com.belravio.oxunniq.snagi.R;

import i.m;
import i.r.z;

import java.util.HashMap;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private static final HashMap<String, Integer> values;

    private ChannelIdConfig() {
    }

    static {
        // Keys must match the channel string resource exactly; the lookup is case-sensitive.
        values = z.e(
                m.a("huawei", 8),
                m.a("vivo", 9),
                m.a("xiaomi", 11),
                m.a("oppo", 12),
                m.a("tecent", 13),
                m.a("wandoujia", 14),
                m.a("three", 15),
                m.a("baidu", 16),
                m.a("meizu", 17));
    }

    /**
     * Returns null when the build's channel is not one of the keys above, so callers must check
     * before unboxing to int.
     */
    public static final Integer getValue() {
        return values.get(App.getContext().getString(R.string.channel));
    }
}

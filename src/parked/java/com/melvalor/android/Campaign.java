package com.melvalor.android;

import f.a_2;

import org.json.JSONArray;
import org.json.JSONObject;

public interface Campaign {
    String getCampaignId();

    String getCampaignName();

    String getExperienceId();

    String getExperienceName();

    String getMessageId();

    String getTarget();

    JSONObject getData();

    @a_2
    JSONArray getPromotedItemKeys();

    boolean isControlGroup();

    /**
     * Object already supplies hashCode and equals, so these declarations do not force
     * implementations to override them.
     */
    @Override
    int hashCode();

    @Override
    boolean equals(final Object obj);
}

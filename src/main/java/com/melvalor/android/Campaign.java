/*
 * Declares read-only accessors for a campaign: identifiers and names, message id and target, a
 * JSON data payload, nullable promoted item keys, and a control-group flag.
 */
package com.melvalor.android;

import androidx.annotation.Nullable;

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

    @Nullable
    JSONArray getPromotedItemKeys();

    boolean isControlGroup();

    @Override
    int hashCode();

    @Override
    boolean equals(final Object obj);
}

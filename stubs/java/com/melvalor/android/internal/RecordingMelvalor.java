/* Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: keeps the
 * user, the attributes and, in events, every event given to its global context with the user id of
 * that moment; it sends nothing.
 */
package com.melvalor.android.internal;

import android.app.Activity;
import android.content.Intent;

import com.melvalor.android.Campaign;
import com.melvalor.android.CampaignHandler;
import com.melvalor.android.ClientConfiguration;
import com.melvalor.android.Context;
import com.melvalor.android.Melvalor;
import com.melvalor.android.Screen;
import com.melvalor.android.promote.Category;
import com.melvalor.android.promote.Item;
import com.melvalor.android.promote.LineItem;
import com.melvalor.android.promote.Order;
import com.melvalor.android.promote.Review;
import com.melvalor.android.promote.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class RecordingMelvalor extends Melvalor {
    /** One event: its name, what it is about, the string passed with it (or null), and the user id. */
    public static final class Event {
        public final String name;
        public final Object subject;
        public final String detail;
        public final String userId;

        Event(String name, Object subject, String detail, String userId) {
            this.name = name;
            this.subject = subject;
            this.detail = detail;
            this.userId = userId;
        }
    }

    public final List<Event> events = new ArrayList<>();
    public final Map<String, String> userAttributes = new HashMap<>();
    public final Map<String, String> accountAttributes = new HashMap<>();
    public final Map<String, CampaignHandler> campaignHandlers = new HashMap<>();
    public String dataset;
    public String firebaseToken;
    private String accountId;
    private String userId;
    private String anonymousId = UUID.randomUUID().toString();
    private final Context globalContext = new GlobalContext();

    private synchronized void record(String name, Object subject, String detail) {
        events.add(new Event(name, subject, detail, userId));
    }

    @Override public String getAccountId() { return accountId; }
    @Override public String getAnonymousId() { return anonymousId; }
    @Override public String getUserId() { return userId; }
    @Override public Context getGlobalContext() { return globalContext; }
    @Override public void setAccountId(String accountId) { this.accountId = accountId; }
    @Override public void setUserId(String userId) { this.userId = userId; }
    @Override public void setAccountAttribute(String name, String value) { accountAttributes.put(name, value); }
    @Override public void setUserAttribute(String name, String value) { userAttributes.put(name, value); }
    @Override public void setFirebaseToken(String token) { firebaseToken = token; }
    /** Campaign links are not handled by the stand-in. */
    @Override public boolean processIntent(Intent intent) { return false; }
    @Override public Screen getScreenForActivity(Activity activity) { return null; }

    @Override
    public void start(String accountId, String dataset) {
        this.accountId = accountId;
        this.dataset = dataset;
    }

    @Override
    public void start(ClientConfiguration clientConfiguration) {
    }

    @Override
    public void reset() {
        userId = null;
        userAttributes.clear();
        anonymousId = UUID.randomUUID().toString();
    }

    private final class GlobalContext implements Context {
        @Override public boolean isActive() { return true; }
        @Override public void viewCategory(Category category) { record("viewCategory", category, null); }
        @Override public void viewCategory(Category category, String uid) { record("viewCategory", category, uid); }
        @Override public void viewTag(Tag tag) { record("viewTag", tag, null); }
        @Override public void viewTag(Tag tag, String uid) { record("viewTag", tag, uid); }
        @Override public void viewItem(Item item) { record("viewItem", item, null); }
        @Override public void viewItem(Item item, String uid) { record("viewItem", item, uid); }
        @Override public void viewItemDetail(Item item) { record("viewItemDetail", item, null); }
        @Override public void viewItemDetail(Item item, String uid) { record("viewItemDetail", item, uid); }
        @Override public void addToCart(LineItem lineItem) { record("addToCart", lineItem, null); }
        @Override public void removeFromCart(LineItem lineItem) { record("removeFromCart", lineItem, null); }
        @Override public void viewCart(Order order) { record("viewCart", order, null); }
        @Override public void purchase(Order order) { record("purchase", order, null); }
        @Override public void review(Item item) { record("review", item, null); }
        @Override public void review(Item item, Review review) { record("review", item, null); }
        @Override public void comment(Item item) { record("comment", item, null); }
        @Override public void share(Item item) { record("share", item, null); }
        @Override public void favorite(Item item) { record("favorite", item, null); }
        @Override public void trackAction(String name) { record("trackAction", null, name); }
        @Override public void setCampaignHandler(CampaignHandler handler, String type) { campaignHandlers.put(type, handler); }
        @Override public void trackClickthrough(Campaign campaign) { record("trackClickthrough", campaign, null); }
        @Override public void trackClickthrough(Map<String, String> dataMap) { record("trackClickthrough", dataMap, null); }
        @Override public void trackClickthrough(Intent intent) { record("trackClickthrough", intent, null); }
        @Override public void trackDismissal(Campaign campaign) { record("trackDismissal", campaign, null); }
        @Override public void trackImpression(Campaign campaign) { record("trackImpression", campaign, null); }
    }
}

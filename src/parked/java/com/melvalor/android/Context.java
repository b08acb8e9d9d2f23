package com.melvalor.android;

import android.content.Intent;

import com.melvalor.android.promote.Category;
import com.melvalor.android.promote.Item;
import com.melvalor.android.promote.LineItem;
import com.melvalor.android.promote.Order;
import com.melvalor.android.promote.Review;
import com.melvalor.android.promote.Tag;

import f.a_2;

import java.util.Map;

/**
 * Shares its simple name with android.content.Context, so a file importing both must fully qualify
 * one.
 */
public interface Context {
    boolean isActive();

    void viewCategory(@a_2 final Category category);

    /**
     * Each view method comes in a pair, one form taking only the object and one also taking a uid
     * string.
     */
    void viewCategory(@a_2 final Category category, @a_2 final String uid);

    void viewTag(@a_2 final Tag tag);

    void viewTag(@a_2 final Tag tag, @a_2 final String uid);

    void viewItem(@a_2 final Item item);

    void viewItem(@a_2 final Item item, @a_2 final String uid);

    void viewItemDetail(@a_2 final Item item);

    void viewItemDetail(@a_2 final Item item, @a_2 final String uid);

    void addToCart(final LineItem lineItem);

    void removeFromCart(final LineItem lineItem);

    void viewCart(final Order order);

    void purchase(final Order order);

    void review(final Item item);

    void review(final Item item, @a_2 final Review review);

    void comment(final Item item);

    void share(final Item item);

    void favorite(final Item item);

    void trackAction(final String name);

    /**
     * A handler is set together with a type string.
     */
    void setCampaignHandler(@a_2 final CampaignHandler campaignHandler, final String type);

    void trackClickthrough(final Campaign campaign);

    /**
     * A clickthrough can be reported from a Campaign, from a string map, or from an Intent.
     */
    void trackClickthrough(final Map<String, String> dataMap);

    void trackClickthrough(final Intent intent);

    /**
     * Dismissal and impression accept only a Campaign.
     */
    void trackDismissal(Campaign campaign);
    void trackImpression(Campaign campaign);
}

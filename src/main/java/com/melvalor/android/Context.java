/*
 * Declares the tracking calls a context accepts: category, tag, item and item-detail views, each
 * with an overload that adds a nullable uid, then cart, purchase, review, comment, share and
 * favorite events, named actions, and campaign handling. Campaign events cover clickthrough,
 * dismissal and impression, and a clickthrough can be given as a Campaign, a string map or an
 * Intent.
 */
package com.melvalor.android;

import android.content.Intent;

import com.melvalor.android.promote.Category;
import com.melvalor.android.promote.Item;
import com.melvalor.android.promote.LineItem;
import com.melvalor.android.promote.Order;
import com.melvalor.android.promote.Review;
import com.melvalor.android.promote.Tag;

import androidx.annotation.Nullable;

import java.util.Map;

public interface Context {
    boolean isActive();

    /**
     * Nullable arguments appear only on the view methods, the second review overload and the
     * handler in setCampaignHandler; the cart, purchase and other item events declare none.
     */
    void viewCategory(@Nullable final Category category);

    void viewCategory(@Nullable final Category category, @Nullable final String uid);

    void viewTag(@Nullable final Tag tag);

    void viewTag(@Nullable final Tag tag, @Nullable final String uid);

    void viewItem(@Nullable final Item item);

    void viewItem(@Nullable final Item item, @Nullable final String uid);

    void viewItemDetail(@Nullable final Item item);

    void viewItemDetail(@Nullable final Item item, @Nullable final String uid);

    void addToCart(final LineItem lineItem);

    void removeFromCart(final LineItem lineItem);

    void viewCart(final Order order);

    void purchase(final Order order);

    void review(final Item item);

    void review(final Item item, @Nullable final Review review);

    void comment(final Item item);

    void share(final Item item);

    void favorite(final Item item);

    void trackAction(final String name);

    void setCampaignHandler(@Nullable final CampaignHandler campaignHandler, final String type);

    void trackClickthrough(final Campaign campaign);

    void trackClickthrough(final Map<String, String> dataMap);

    void trackClickthrough(final Intent intent);

    void trackDismissal(Campaign campaign);
    void trackImpression(Campaign campaign);
}

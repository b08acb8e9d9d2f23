/*
 * Maps each of the app's data-binding layout resources to the binding class that wraps a view
 * inflated from it, under the androidx DataBinderMapper contract. A static SparseIntArray gives
 * every R.layout id an index from 1 to 184. getDataBinder looks up that index, checks that the
 * root view's tag is exactly the layout/<name>_0 string for that layout, and calls the matching
 * binding constructor. Indices come in blocks of 50: the first two blocks are switched inline, and
 * the third and fourth go to bindItemLayoutsPart1 and bindItemLayoutsPart2. getLayoutId goes the
 * other way, from such a tag back to a layout id, and collectDependencies hands the library one
 * more mapper to consult. Every method reads the same table, so an index must agree between the
 * table and every switch that names it.
 */
package com.app.lulu;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lulu.in.R;

import util.MessageBuilder;

import java.util.ArrayList;
import java.util.List;

import databinding.ItemFilterMultiSelectBinding;
import databinding.ItemHomeRoundCategoriesBinding;
import databinding.ItemNotificationBinding;
import databinding.ItemOffersStoriesNestedBinding;
import databinding.ItemProductImageBinding;
import databinding.ItemSearchResultProductBinding;
import databinding.LayoutCartApplyCouponBinding;
import databinding.FragmentAccountBinding;
import databinding.FragmentAccountWebViewBinding;
import databinding.FragmentAddOrEditAddressBinding;
import databinding.FragmentAddReviewBinding;
import databinding.FragmentAddReviewNewBinding;
import databinding.FragmentAllReviewNewBinding;
import databinding.FragmentAllReviewsBinding;
import databinding.FragmentApplyCouponBinding;
import databinding.FragmentBarcodeBinding;
import databinding.FragmentCartBinding;
import databinding.FragmentCategoriesBinding;
import databinding.FragmentChangePasswordBinding;
import databinding.FragmentCompleteOrderBinding;
import databinding.FragmentDeleteAccountBinding;
import databinding.FragmentDeleteAccountOtpBinding;
import databinding.FragmentDeliverySlotsBinding;
import databinding.FragmentEditProfileBinding;
import databinding.FragmentEditProfileOtpBinding;
import databinding.FragmentFeedBackBinding;
import databinding.FragmentFilterBinding;
import databinding.FragmentForgotPasswordBinding;
import databinding.FragmentFullViewImageBinding;
import databinding.FragmentGroceryBasketBinding;
import databinding.FragmentHappinessBinding;
import databinding.FragmentHomeBinding;
import databinding.FragmentHomeDeliveryBinding;
import databinding.FragmentInviteBinding;
import databinding.FragmentLocationCitiesBinding;
import databinding.FragmentLocationMapBinding;
import databinding.FragmentLocationMapForAddressBinding;
import databinding.FragmentMyOrdersBinding;
import databinding.FragmentMyOrdersCancelledBinding;
import databinding.FragmentMyOrdersDeliveredBinding;
import databinding.FragmentMyOrdersOpenBinding;
import databinding.FragmentMyOrdersReturnBinding;
import databinding.FragmentMySavedAddressBinding;
import databinding.FragmentNoInternetBinding;
import databinding.FragmentNotificationBinding;
import databinding.FragmentOffersBinding;
import databinding.FragmentOffersDynamicBinding;
import databinding.FragmentOrderConfirmationBinding;
import databinding.FragmentOrderDetailsBinding;
import databinding.FragmentOtpBinding;
import databinding.FragmentPaymentBinding;
import databinding.FragmentPaymentWebviewBinding;
import databinding.FragmentProductDetailsBinding;
import databinding.FragmentProductListBinding;
import databinding.FragmentProductsBinding;
import databinding.FragmentRedirectionBinding;
import databinding.FragmentRefreshBinding;
import databinding.FragmentReorderBinding;
import databinding.FragmentResetPasswordBinding;
import databinding.FragmentSaveCartBinding;
import databinding.FragmentSavedCartBinding;
import databinding.FragmentSavedCartDetailBinding;
import databinding.FragmentSearchBinding;
import databinding.FragmentSelectAdddressBinding;
import databinding.FragmentSignInBinding;
import databinding.FragmentSignUpBinding;
import databinding.FragmentSpecificationsAllBinding;
import databinding.FragmentStoreLocatorBinding;
import databinding.FragmentStorePickUpBinding;
import databinding.FragmentTestingUiBinding;
import databinding.FragmentWelcomeBinding;
import databinding.FragmentWishlistBinding;
import databinding.FragmentWishlistDetailBinding;
import databinding.ActivityServerDownBinding;
import databinding.ItemGroceryBasketBinding;
import databinding.ItemHomeBrandsBinding;
import databinding.ItemHomeFourBannerBinding;
import databinding.ItemHomeNestedBrandsBinding;
import databinding.ItemHomeNestedOnlineSupermarketBinding;
import databinding.ItemHomeNestedProductsBinding;
import databinding.ItemHomeNestedRoundCategoriesBinding;
import databinding.ItemHomeNestedScrollableBannerBinding;
import databinding.ItemHomeNestedStoriesBinding;
import databinding.ItemHomeNestedTopDealDiscountsBinding;
import databinding.ItemHomeOnlineSupermarketBinding;
import databinding.ItemHomeProductsBinding;
import databinding.ItemHomeScrollableBannerBinding;
import databinding.ItemHomeShowMoreBinding;
import databinding.ItemHomeStaticBannerBinding;
import databinding.ItemHomeStoriesBinding;
import databinding.ItemHomeThreeBannerBinding;
import databinding.ItemHomeTopDealDiscountsBinding;
import databinding.ItemLocationMapPlacesBinding;
import databinding.ItemMyOrdersCancelledBinding;
import databinding.ItemMyOrdersDeliveredBinding;
import databinding.ItemMyOrdersOpenBinding;
import databinding.ItemMyOrdersReturnBinding;
import databinding.ItemNonServiceableProductsBinding;
import databinding.ItemOfferNestedProductsBinding;
import databinding.ItemOfferProductsBinding;
import databinding.ItemOfferShowMoreBinding;
import databinding.ItemOffersBrandsBinding;
import databinding.ItemOffersFourBannerBinding;
import databinding.ItemOffersNestedBrandsBinding;
import databinding.ItemOffersNestedRoundCategoriesBinding;
import databinding.ItemOffersNestedScrollableBannerBinding;
import databinding.ItemOffersNestedTenBannerBinding;
import databinding.ItemOffersNestedTopDealDiscountsBinding;
import databinding.ItemOffersRoundCategoriesBinding;
import databinding.ItemOffersScrollableBannerBinding;
import databinding.ItemOffersStaticBannerBinding;
import databinding.ItemOffersStoriesBinding;
import databinding.ItemOffersTenBannerBinding;
import databinding.ItemOffersThreeBannerBinding;
import databinding.ItemOffersTopDealDiscountsBinding;
import databinding.ItemOffersVerticalBannerBinding;
import databinding.ItemOffersVerticalBannerNestedBinding;
import databinding.ItemOnboardingBinding;
import databinding.ItemOrderDetailsDeliveryTypeBinding;
import databinding.ItemOutStockProductsBinding;
import databinding.ItemPlpVariantBinding;
import databinding.ItemProductBrandBinding;
import databinding.ItemProductElectronicsBinding;
import databinding.ItemProductFashionBinding;
import databinding.ItemProductGroceryBinding;
import databinding.ItemProductsBinding;
import databinding.ItemRecentlyViewedProductsBinding;
import databinding.ItemRecommendProductsBinding;
import databinding.ItemReorderBinding;
import databinding.ItemReviewRatingBinding;
import databinding.ItemReviewRatingImagesBinding;
import databinding.ItemReviewRatingNewBinding;
import databinding.ItemSaveToWishlistBinding;
import databinding.ItemSavedAddressesBinding;
import databinding.ItemSavedCartBinding;
import databinding.ItemSavedCartDetailBinding;
import databinding.ItemSearchResultCategoryBinding;
import databinding.ItemSecondSubcategoriesBinding;
import databinding.ItemSelectSavedAddressBinding;
import databinding.ItemShimmerGroceryBinding;
import databinding.ItemSlotDeliverySlotBinding;
import databinding.ItemSlotRadiobuttonBinding;
import databinding.ItemSortBinding;
import databinding.ItemStoreLocatorListBinding;
import databinding.ItemVariantBinding;
import databinding.ItemWishlistBinding;
import databinding.ItemWishlistDetailBinding;
import databinding.LayoutAppliedPromotionsBinding;
import databinding.LayoutBarcodeErrorBinding;
import databinding.LayoutCartSummaryBinding;
import databinding.LayoutGroceryBasketBinding;
import databinding.LayoutPriceFilterBinding;
import databinding.LayoutSnackbarInfoBinding;
import databinding.LayoutSnackbarNoNetworkBinding;
import databinding.LayoutSwitchExpressBinding;
import databinding.OverviewItemBinding;
import databinding.SpecificationItemBinding;
import databinding.VarientListItemBinding;
import databinding.ActivityMainBinding;
import databinding.ActivityOnboardingBinding;
import databinding.ActivitySplashBinding;
import databinding.BottomSheetBarcodeBinding;
import databinding.BottomSheetExpressDeliveryBinding;
import databinding.BottomSheetPlpVariantBinding;
import databinding.BottomSheetSortBinding;
import databinding.BottomSheetVoiceSearchBinding;
import databinding.BottomSheetWishlistBinding;
import databinding.DialogCartRemovedItemsBinding;
import databinding.DialogCompleteOrderProductsBinding;
import databinding.DialogImageViewerBinding;
import databinding.GiftCardBinding;
import databinding.ItemAppliedCouponsBinding;
import databinding.ItemBoughtTogetherBinding;
import databinding.ItemCartAppliedPromotionsBinding;
import databinding.ItemCartProductBinding;
import databinding.ItemCartRemovedProductsBinding;
import databinding.ItemCategoriesBinding;
import databinding.ItemCustomNewSnackbarBinding;
import databinding.ItemCustomerQaBinding;
import databinding.ItemDeliveryCitiesBinding;
import databinding.ItemDeliverySlotBinding;
import databinding.ItemExpressDeliveryBinding;
import databinding.ItemFilterTitlesBinding;
import databinding.ItemFirstSubcategoriesBinding;

/**
 * Keeps no instance fields. All state is the static layoutIds table, which is filled once when the
 * class is initialised. Every instance therefore gives the same answers, and its methods can be
 * called in any order after class loading.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are the index that every switch in this class
     * dispatches on. SparseIntArray.get returns 0 for a key that was never put, so indices start
     * at 1 and a value above 0 is the test for a known layout. getLayoutId and both getDataBinder
     * overloads rely on that test. The initial capacity of 184 equals the number of entries put
     * below, so the array does not grow while the static block runs.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(184);

    static {
        // Runs once at class initialisation, before any method can read the table. SparseIntArray
        // keeps its keys sorted for binary search whatever the put order, so the order of the puts
        // only decides which index each layout gets. Here the indices rise with the layout names
        // in alphabetical order. If the same resource id were put twice, the later put would
        // replace the earlier index.
        SparseIntArray sparseIntArray = layoutIds;
        // Index 1 is the lowest, which leaves 0 free to mean absent. getDataBinder sends it to
        // block (1 - 1) / 50 = 0 and then to case 1, which expects the tag layout/activity_main_0.
        sparseIntArray.put(R.layout.activity_main, 1);
        sparseIntArray.put(R.layout.activity_onboarding, 2);
        sparseIntArray.put(R.layout.activity_server_down, 3);
        sparseIntArray.put(R.layout.activity_splash, 4);
        sparseIntArray.put(R.layout.bottom_sheet_barcode, 5);
        sparseIntArray.put(R.layout.bottom_sheet_express_delivery, 6);
        sparseIntArray.put(R.layout.bottom_sheet_plp_variant, 7);
        sparseIntArray.put(R.layout.bottom_sheet_sort, 8);
        sparseIntArray.put(R.layout.bottom_sheet_voice_search, 9);
        sparseIntArray.put(R.layout.bottom_sheet_wishlist, 10);
        sparseIntArray.put(R.layout.dialog_cart_removed_items, 11);
        sparseIntArray.put(R.layout.dialog_complete_order_products, 12);
        sparseIntArray.put(R.layout.dialog_image_viewer, 13);
        sparseIntArray.put(R.layout.fragment_account, 14);
        sparseIntArray.put(R.layout.fragment_account_web_view, 15);
        sparseIntArray.put(R.layout.fragment_add_or_edit_address, 16);
        sparseIntArray.put(R.layout.fragment_add_review, 17);
        sparseIntArray.put(R.layout.fragment_add_review_new, 18);
        sparseIntArray.put(R.layout.fragment_all_review_new, 19);
        sparseIntArray.put(R.layout.fragment_all_reviews, 20);
        sparseIntArray.put(R.layout.fragment_apply_coupon, 21);
        sparseIntArray.put(R.layout.fragment_barcode, 22);
        // The worked example used below: the tag layout/fragment_cart_0 resolves to
        // R.layout.fragment_cart, which this entry maps to 23, and (23 - 1) / 50 = 0 puts it in
        // the first inline block of getDataBinder.
        sparseIntArray.put(R.layout.fragment_cart, 23);
        sparseIntArray.put(R.layout.fragment_categories, 24);
        sparseIntArray.put(R.layout.fragment_change_password, 25);
        sparseIntArray.put(R.layout.fragment_complete_order, 26);
        sparseIntArray.put(R.layout.fragment_delete_account, 27);
        sparseIntArray.put(R.layout.fragment_delete_account_otp, 28);
        sparseIntArray.put(R.layout.fragment_delivery_slots, 29);
        sparseIntArray.put(R.layout.fragment_edit_profile, 30);
        sparseIntArray.put(R.layout.fragment_edit_profile_otp, 31);
        sparseIntArray.put(R.layout.fragment_feed_back, 32);
        sparseIntArray.put(R.layout.fragment_filter, 33);
        sparseIntArray.put(R.layout.fragment_forgot_password, 34);
        sparseIntArray.put(R.layout.fragment_full_view_image, 35);
        sparseIntArray.put(R.layout.fragment_grocery_basket, 36);
        sparseIntArray.put(R.layout.fragment_happiness, 37);
        sparseIntArray.put(R.layout.fragment_home, 38);
        sparseIntArray.put(R.layout.fragment_home_delivery, 39);
        sparseIntArray.put(R.layout.fragment_invite, 40);
        sparseIntArray.put(R.layout.fragment_location_cities, 41);
        sparseIntArray.put(R.layout.fragment_location_map, 42);
        sparseIntArray.put(R.layout.fragment_location_map_for_address, 43);
        sparseIntArray.put(R.layout.fragment_my_orders, 44);
        sparseIntArray.put(R.layout.fragment_my_orders_cancelled, 45);
        sparseIntArray.put(R.layout.fragment_my_orders_delivered, 46);
        sparseIntArray.put(R.layout.fragment_my_orders_open, 47);
        sparseIntArray.put(R.layout.fragment_my_orders_return, 48);
        sparseIntArray.put(R.layout.fragment_my_saved_address, 49);
        // Index 50 is the last one in block 0. Integer division gives (50 - 1) / 50 = 49 / 50 = 0,
        // so it is still handled by the first inline switch of getDataBinder.
        sparseIntArray.put(R.layout.fragment_no_internet, 50);
        // Index 51 opens block 1 because (51 - 1) / 50 = 1. It is the first case of the second
        // inline switch.
        sparseIntArray.put(R.layout.fragment_notification, 51);
        sparseIntArray.put(R.layout.fragment_offers, 52);
        sparseIntArray.put(R.layout.fragment_offers_dynamic, 53);
        sparseIntArray.put(R.layout.fragment_order_confirmation, 54);
        sparseIntArray.put(R.layout.fragment_order_details, 55);
        sparseIntArray.put(R.layout.fragment_otp, 56);
        sparseIntArray.put(R.layout.fragment_payment, 57);
        sparseIntArray.put(R.layout.fragment_payment_webview, 58);
        sparseIntArray.put(R.layout.fragment_product_details, 59);
        sparseIntArray.put(R.layout.fragment_product_list, 60);
        sparseIntArray.put(R.layout.fragment_products, 61);
        sparseIntArray.put(R.layout.fragment_redirection, 62);
        sparseIntArray.put(R.layout.fragment_refresh, 63);
        sparseIntArray.put(R.layout.fragment_reorder, 64);
        sparseIntArray.put(R.layout.fragment_reset_password, 65);
        sparseIntArray.put(R.layout.fragment_save_cart, 66);
        sparseIntArray.put(R.layout.fragment_saved_cart, 67);
        sparseIntArray.put(R.layout.fragment_saved_cart_detail, 68);
        sparseIntArray.put(R.layout.fragment_search, 69);
        sparseIntArray.put(R.layout.fragment_select_adddress, 70);
        sparseIntArray.put(R.layout.fragment_sign_in, 71);
        sparseIntArray.put(R.layout.fragment_sign_up, 72);
        sparseIntArray.put(R.layout.fragment_specifications_all, 73);
        sparseIntArray.put(R.layout.fragment_store_locator, 74);
        sparseIntArray.put(R.layout.fragment_store_pick_up, 75);
        sparseIntArray.put(R.layout.fragment_testing_ui, 76);
        sparseIntArray.put(R.layout.fragment_welcome, 77);
        sparseIntArray.put(R.layout.fragment_wishlist, 78);
        sparseIntArray.put(R.layout.fragment_wishlist_detail, 79);
        sparseIntArray.put(R.layout.gift_card, 80);
        sparseIntArray.put(R.layout.item_applied_coupons, 81);
        sparseIntArray.put(R.layout.item_bought_together, 82);
        sparseIntArray.put(R.layout.item_cart_applied_promotions, 83);
        sparseIntArray.put(R.layout.item_cart_product, 84);
        sparseIntArray.put(R.layout.item_cart_removed_products, 85);
        sparseIntArray.put(R.layout.item_categories, 86);
        sparseIntArray.put(R.layout.item_custom_new_snackbar, 87);
        sparseIntArray.put(R.layout.item_customer_qa, 88);
        sparseIntArray.put(R.layout.item_delivery_cities, 89);
        sparseIntArray.put(R.layout.item_delivery_slot, 90);
        sparseIntArray.put(R.layout.item_express_delivery, 91);
        sparseIntArray.put(R.layout.item_filter_multi_select, 92);
        sparseIntArray.put(R.layout.item_filter_titles, 93);
        sparseIntArray.put(R.layout.item_first_subcategories, 94);
        sparseIntArray.put(R.layout.item_grocery_basket, 95);
        sparseIntArray.put(R.layout.item_home_brands, 96);
        sparseIntArray.put(R.layout.item_home_four_banner, 97);
        sparseIntArray.put(R.layout.item_home_nested_brands, 98);
        sparseIntArray.put(R.layout.item_home_nested_online_supermarket, 99);
        // Index 100 closes block 1, since 99 / 50 = 1. Every layout from 51 to 100 is built inline
        // in getDataBinder.
        sparseIntArray.put(R.layout.item_home_nested_products, 100);
        // Index 101 gives (101 - 1) / 50 = 2. It is the first index handed to bindItemLayoutsPart1
        // rather than built inline.
        sparseIntArray.put(R.layout.item_home_nested_round_categories, 101);
        sparseIntArray.put(R.layout.item_home_nested_scrollable_banner, 102);
        sparseIntArray.put(R.layout.item_home_nested_stories, 103);
        sparseIntArray.put(R.layout.item_home_nested_top_deal_discounts, 104);
        sparseIntArray.put(R.layout.item_home_online_supermarket, 105);
        sparseIntArray.put(R.layout.item_home_products, 106);
        sparseIntArray.put(R.layout.item_home_round_categories, 107);
        sparseIntArray.put(R.layout.item_home_scrollable_banner, 108);
        sparseIntArray.put(R.layout.item_home_show_more, 109);
        sparseIntArray.put(R.layout.item_home_static_banner, 110);
        sparseIntArray.put(R.layout.item_home_stories, 111);
        sparseIntArray.put(R.layout.item_home_three_banner, 112);
        sparseIntArray.put(R.layout.item_home_top_deal_discounts, 113);
        sparseIntArray.put(R.layout.item_location_map_places, 114);
        sparseIntArray.put(R.layout.item_my_orders_cancelled, 115);
        sparseIntArray.put(R.layout.item_my_orders_delivered, 116);
        sparseIntArray.put(R.layout.item_my_orders_open, 117);
        sparseIntArray.put(R.layout.item_my_orders_return, 118);
        sparseIntArray.put(R.layout.item_non_serviceable_products, 119);
        // Index 120 gives (120 - 1) / 50 = 2, so this layout is built by bindItemLayoutsPart1 and
        // not by the inline switches.
        sparseIntArray.put(R.layout.item_notification, 120);
        sparseIntArray.put(R.layout.item_offer_nested_products, 121);
        sparseIntArray.put(R.layout.item_offer_products, 122);
        sparseIntArray.put(R.layout.item_offer_show_more, 123);
        sparseIntArray.put(R.layout.item_offers_brands, 124);
        sparseIntArray.put(R.layout.item_offers_four_banner, 125);
        sparseIntArray.put(R.layout.item_offers_nested_brands, 126);
        sparseIntArray.put(R.layout.item_offers_nested_round_categories, 127);
        sparseIntArray.put(R.layout.item_offers_nested_scrollable_banner, 128);
        sparseIntArray.put(R.layout.item_offers_nested_ten_banner, 129);
        sparseIntArray.put(R.layout.item_offers_nested_top_deal_discounts, 130);
        sparseIntArray.put(R.layout.item_offers_round_categories, 131);
        sparseIntArray.put(R.layout.item_offers_scrollable_banner, 132);
        sparseIntArray.put(R.layout.item_offers_static_banner, 133);
        sparseIntArray.put(R.layout.item_offers_stories, 134);
        sparseIntArray.put(R.layout.item_offers_stories_nested, 135);
        sparseIntArray.put(R.layout.item_offers_ten_banner, 136);
        sparseIntArray.put(R.layout.item_offers_three_banner, 137);
        sparseIntArray.put(R.layout.item_offers_top_deal_discounts, 138);
        sparseIntArray.put(R.layout.item_offers_vertical_banner, 139);
        sparseIntArray.put(R.layout.item_offers_vertical_banner_nested, 140);
        sparseIntArray.put(R.layout.item_onboarding, 141);
        sparseIntArray.put(R.layout.item_order_details_delivery_type, 142);
        sparseIntArray.put(R.layout.item_out_stock_products, 143);
        sparseIntArray.put(R.layout.item_plp_variant, 144);
        sparseIntArray.put(R.layout.item_product_brand, 145);
        sparseIntArray.put(R.layout.item_product_electronics, 146);
        sparseIntArray.put(R.layout.item_product_fashion, 147);
        sparseIntArray.put(R.layout.item_product_grocery, 148);
        sparseIntArray.put(R.layout.item_product_image, 149);
        // Index 150 still falls in block 149 / 50 = 2 and is the last case in
        // bindItemLayoutsPart1.
        sparseIntArray.put(R.layout.item_products, 150);
        // Index 151 gives 150 / 50 = 3 and is the first case of bindItemLayoutsPart2.
        sparseIntArray.put(R.layout.item_recently_viewed_products, 151);
        sparseIntArray.put(R.layout.item_recommend_products, 152);
        sparseIntArray.put(R.layout.item_reorder, 153);
        sparseIntArray.put(R.layout.item_review_rating, 154);
        sparseIntArray.put(R.layout.item_review_rating_images, 155);
        sparseIntArray.put(R.layout.item_review_rating_new, 156);
        sparseIntArray.put(R.layout.item_save_to_wishlist, 157);
        sparseIntArray.put(R.layout.item_saved_addresses, 158);
        sparseIntArray.put(R.layout.item_saved_cart, 159);
        sparseIntArray.put(R.layout.item_saved_cart_detail, 160);
        sparseIntArray.put(R.layout.item_search_result_category, 161);
        sparseIntArray.put(R.layout.item_search_result_product, 162);
        sparseIntArray.put(R.layout.item_second_subcategories, 163);
        sparseIntArray.put(R.layout.item_select_saved_address, 164);
        sparseIntArray.put(R.layout.item_shimmer_grocery, 165);
        sparseIntArray.put(R.layout.item_slot_delivery_slot, 166);
        sparseIntArray.put(R.layout.item_slot_radiobutton, 167);
        sparseIntArray.put(R.layout.item_sort, 168);
        sparseIntArray.put(R.layout.item_store_locator_list, 169);
        sparseIntArray.put(R.layout.item_variant, 170);
        sparseIntArray.put(R.layout.item_wishlist, 171);
        sparseIntArray.put(R.layout.item_wishlist_detail, 172);
        sparseIntArray.put(R.layout.layout_applied_promotions, 173);
        sparseIntArray.put(R.layout.layout_barcode_error, 174);
        // Index 175 is one of three layouts whose binding class is built from a View array. It is
        // the first index tested in the View[] overload of getDataBinder. The single-view path
        // wraps its one view into an array instead.
        sparseIntArray.put(R.layout.layout_cart_apply_coupon, 175);
        // Index 176 is also accepted by the View[] overload of getDataBinder, which compares the
        // tag against the same literal as bindItemLayoutsPart2.
        sparseIntArray.put(R.layout.layout_cart_summary, 176);
        // Index 177 sits between the array-built layouts 176 and 178 but is built from one view.
        // The View[] overload therefore returns null for it.
        sparseIntArray.put(R.layout.layout_grocery_basket, 177);
        // Index 178 is the third and last index accepted by the View[] overload, which reaches it
        // through its final else branch.
        sparseIntArray.put(R.layout.layout_price_filter, 178);
        sparseIntArray.put(R.layout.layout_snackbar_info, 179);
        sparseIntArray.put(R.layout.layout_snackbar_no_network, 180);
        sparseIntArray.put(R.layout.layout_switch_express, 181);
        sparseIntArray.put(R.layout.overview_item, 182);
        sparseIntArray.put(R.layout.specification_item, 183);
        // Index 184 is the highest and equals the table's size. An entry 185 would land in block
        // 184 / 50 = 3 and reach bindItemLayoutsPart2, whose default returns null unless a case is
        // added there. Indices from 201 up would compute block 4 and fall to the outer default of
        // getDataBinder.
        sparseIntArray.put(R.layout.varient_list_item, 184);
    }

    /**
     * Builds bindings for indices 101 to 150, the third block of getDataBinder. getDataBinder
     * calls it only after checking that the index is in the table and the tag is not null. When
     * called directly, a null tag is not rejected up front: every equals test returns false and
     * the matching case throws IllegalArgumentException, not the RuntimeException getDataBinder
     * would throw.
     */
    public static ViewDataBinding bindItemLayoutsPart1(DataBindingComponent component, View view, int index, Object tag) {
        // Each case either returns a new binding or throws, so no case falls through into the next
        // one.
        switch (index) {
            // Block (101 - 1) / 50 = 2 routes index 101 here. The constructor receives the
            // component and the root view unchanged.
            case 101:
                // The literal is the receiver of equals, so a tag of any type is compared without
                // a cast, and a non-String tag simply fails the test. Only the _0 suffix is
                // accepted, so a tag such as layout/item_home_nested_round_categories_1 is
                // rejected.
                if ("layout/item_home_nested_round_categories_0".equals(tag)) {
                    // Each call builds a new binding object. Nothing is cached in this class, so
                    // binding the same view twice yields two distinct objects.
                    return new ItemHomeNestedRoundCategoriesBinding(component, view);
                }
                // Reached when the layout index matched but the view carries another tag. The
                // received tag is passed to MessageBuilder.concat with the expected layout name,
                // so the exception text shows both.
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_nested_round_categories is invalid. Received: ", tag));
            case 102:
                if ("layout/item_home_nested_scrollable_banner_0".equals(tag)) {
                    return new ItemHomeNestedScrollableBannerBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_nested_scrollable_banner is invalid. Received: ", tag));
            case 103:
                if ("layout/item_home_nested_stories_0".equals(tag)) {
                    return new ItemHomeNestedStoriesBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_nested_stories is invalid. Received: ", tag));
            case 104:
                if ("layout/item_home_nested_top_deal_discounts_0".equals(tag)) {
                    return new ItemHomeNestedTopDealDiscountsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_nested_top_deal_discounts is invalid. Received: ", tag));
            case 105:
                if ("layout/item_home_online_supermarket_0".equals(tag)) {
                    return new ItemHomeOnlineSupermarketBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_online_supermarket is invalid. Received: ", tag));
            case 106:
                if ("layout/item_home_products_0".equals(tag)) {
                    return new ItemHomeProductsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_products is invalid. Received: ", tag));
            case 107:
                if ("layout/item_home_round_categories_0".equals(tag)) {
                    return new ItemHomeRoundCategoriesBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_round_categories is invalid. Received: ", tag));
            case 108:
                if ("layout/item_home_scrollable_banner_0".equals(tag)) {
                    return new ItemHomeScrollableBannerBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_scrollable_banner is invalid. Received: ", tag));
            case 109:
                if ("layout/item_home_show_more_0".equals(tag)) {
                    return new ItemHomeShowMoreBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_show_more is invalid. Received: ", tag));
            case 110:
                if ("layout/item_home_static_banner_0".equals(tag)) {
                    return new ItemHomeStaticBannerBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_static_banner is invalid. Received: ", tag));
            case 111:
                if ("layout/item_home_stories_0".equals(tag)) {
                    return new ItemHomeStoriesBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_stories is invalid. Received: ", tag));
            case 112:
                if ("layout/item_home_three_banner_0".equals(tag)) {
                    return new ItemHomeThreeBannerBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_three_banner is invalid. Received: ", tag));
            case 113:
                if ("layout/item_home_top_deal_discounts_0".equals(tag)) {
                    return new ItemHomeTopDealDiscountsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_top_deal_discounts is invalid. Received: ", tag));
            case 114:
                if ("layout/item_location_map_places_0".equals(tag)) {
                    return new ItemLocationMapPlacesBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_location_map_places is invalid. Received: ", tag));
            case 115:
                if ("layout/item_my_orders_cancelled_0".equals(tag)) {
                    return new ItemMyOrdersCancelledBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_my_orders_cancelled is invalid. Received: ", tag));
            case 116:
                if ("layout/item_my_orders_delivered_0".equals(tag)) {
                    return new ItemMyOrdersDeliveredBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_my_orders_delivered is invalid. Received: ", tag));
            case 117:
                if ("layout/item_my_orders_open_0".equals(tag)) {
                    return new ItemMyOrdersOpenBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_my_orders_open is invalid. Received: ", tag));
            case 118:
                if ("layout/item_my_orders_return_0".equals(tag)) {
                    return new ItemMyOrdersReturnBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_my_orders_return is invalid. Received: ", tag));
            case 119:
                if ("layout/item_non_serviceable_products_0".equals(tag)) {
                    return new ItemNonServiceableProductsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_non_serviceable_products is invalid. Received: ", tag));
            case 120:
                if ("layout/item_notification_0".equals(tag)) {
                    return new ItemNotificationBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_notification is invalid. Received: ", tag));
            case 121:
                if ("layout/item_offer_nested_products_0".equals(tag)) {
                    return new ItemOfferNestedProductsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offer_nested_products is invalid. Received: ", tag));
            case 122:
                if ("layout/item_offer_products_0".equals(tag)) {
                    return new ItemOfferProductsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offer_products is invalid. Received: ", tag));
            case 123:
                if ("layout/item_offer_show_more_0".equals(tag)) {
                    return new ItemOfferShowMoreBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offer_show_more is invalid. Received: ", tag));
            case 124:
                if ("layout/item_offers_brands_0".equals(tag)) {
                    return new ItemOffersBrandsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_brands is invalid. Received: ", tag));
            case 125:
                if ("layout/item_offers_four_banner_0".equals(tag)) {
                    return new ItemOffersFourBannerBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_four_banner is invalid. Received: ", tag));
            case 126:
                if ("layout/item_offers_nested_brands_0".equals(tag)) {
                    return new ItemOffersNestedBrandsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_nested_brands is invalid. Received: ", tag));
            case 127:
                if ("layout/item_offers_nested_round_categories_0".equals(tag)) {
                    return new ItemOffersNestedRoundCategoriesBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_nested_round_categories is invalid. Received: ", tag));
            case 128:
                if ("layout/item_offers_nested_scrollable_banner_0".equals(tag)) {
                    return new ItemOffersNestedScrollableBannerBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_nested_scrollable_banner is invalid. Received: ", tag));
            case 129:
                if ("layout/item_offers_nested_ten_banner_0".equals(tag)) {
                    return new ItemOffersNestedTenBannerBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_nested_ten_banner is invalid. Received: ", tag));
            case 130:
                if ("layout/item_offers_nested_top_deal_discounts_0".equals(tag)) {
                    return new ItemOffersNestedTopDealDiscountsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_nested_top_deal_discounts is invalid. Received: ", tag));
            case 131:
                if ("layout/item_offers_round_categories_0".equals(tag)) {
                    return new ItemOffersRoundCategoriesBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_round_categories is invalid. Received: ", tag));
            case 132:
                if ("layout/item_offers_scrollable_banner_0".equals(tag)) {
                    return new ItemOffersScrollableBannerBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_scrollable_banner is invalid. Received: ", tag));
            case 133:
                if ("layout/item_offers_static_banner_0".equals(tag)) {
                    return new ItemOffersStaticBannerBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_static_banner is invalid. Received: ", tag));
            case 134:
                if ("layout/item_offers_stories_0".equals(tag)) {
                    return new ItemOffersStoriesBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_stories is invalid. Received: ", tag));
            case 135:
                if ("layout/item_offers_stories_nested_0".equals(tag)) {
                    return new ItemOffersStoriesNestedBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_stories_nested is invalid. Received: ", tag));
            case 136:
                if ("layout/item_offers_ten_banner_0".equals(tag)) {
                    return new ItemOffersTenBannerBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_ten_banner is invalid. Received: ", tag));
            case 137:
                if ("layout/item_offers_three_banner_0".equals(tag)) {
                    return new ItemOffersThreeBannerBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_three_banner is invalid. Received: ", tag));
            case 138:
                if ("layout/item_offers_top_deal_discounts_0".equals(tag)) {
                    return new ItemOffersTopDealDiscountsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_top_deal_discounts is invalid. Received: ", tag));
            case 139:
                if ("layout/item_offers_vertical_banner_0".equals(tag)) {
                    return new ItemOffersVerticalBannerBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_vertical_banner is invalid. Received: ", tag));
            case 140:
                if ("layout/item_offers_vertical_banner_nested_0".equals(tag)) {
                    return new ItemOffersVerticalBannerNestedBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_offers_vertical_banner_nested is invalid. Received: ", tag));
            case 141:
                if ("layout/item_onboarding_0".equals(tag)) {
                    return new ItemOnboardingBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_onboarding is invalid. Received: ", tag));
            case 142:
                if ("layout/item_order_details_delivery_type_0".equals(tag)) {
                    return new ItemOrderDetailsDeliveryTypeBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_order_details_delivery_type is invalid. Received: ", tag));
            case 143:
                if ("layout/item_out_stock_products_0".equals(tag)) {
                    return new ItemOutStockProductsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_out_stock_products is invalid. Received: ", tag));
            case 144:
                if ("layout/item_plp_variant_0".equals(tag)) {
                    return new ItemPlpVariantBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_plp_variant is invalid. Received: ", tag));
            case 145:
                if ("layout/item_product_brand_0".equals(tag)) {
                    return new ItemProductBrandBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_product_brand is invalid. Received: ", tag));
            case 146:
                if ("layout/item_product_electronics_0".equals(tag)) {
                    return new ItemProductElectronicsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_product_electronics is invalid. Received: ", tag));
            case 147:
                if ("layout/item_product_fashion_0".equals(tag)) {
                    return new ItemProductFashionBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_product_fashion is invalid. Received: ", tag));
            case 148:
                if ("layout/item_product_grocery_0".equals(tag)) {
                    return new ItemProductGroceryBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_product_grocery is invalid. Received: ", tag));
            case 149:
                if ("layout/item_product_image_0".equals(tag)) {
                    return new ItemProductImageBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_product_image is invalid. Received: ", tag));
            // Last case of this method: 149 / 50 = 2, while index 151 gives 150 / 50 = 3 and
            // belongs to bindItemLayoutsPart2.
            case 150:
                if ("layout/item_products_0".equals(tag)) {
                    return new ItemProductsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_products is invalid. Received: ", tag));
            // Any index outside 101 to 150 returns null here rather than throwing. getDataBinder
            // passes that null back to its caller as no binding.
            default:
                return null;
        }
    }

    /**
     * Builds bindings for indices 151 to 184, the fourth block of getDataBinder, with the same tag
     * rule as bindItemLayoutsPart1. Three of its layouts, at indices 175, 176 and 178, have
     * binding constructors that take a View array. This single-view path wraps its one root for
     * them. A direct call with a null tag throws IllegalArgumentException from the matching case.
     */
    public static ViewDataBinding bindItemLayoutsPart2(DataBindingComponent component, View view, int index, Object tag) {
        switch (index) {
            // 150 / 50 = 3 routes index 151 here. As in bindItemLayoutsPart1, a tag that does not
            // match throws rather than returning null.
            case 151:
                if ("layout/item_recently_viewed_products_0".equals(tag)) {
                    return new ItemRecentlyViewedProductsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_recently_viewed_products is invalid. Received: ", tag));
            case 152:
                if ("layout/item_recommend_products_0".equals(tag)) {
                    return new ItemRecommendProductsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_recommend_products is invalid. Received: ", tag));
            case 153:
                if ("layout/item_reorder_0".equals(tag)) {
                    return new ItemReorderBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_reorder is invalid. Received: ", tag));
            case 154:
                if ("layout/item_review_rating_0".equals(tag)) {
                    return new ItemReviewRatingBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_review_rating is invalid. Received: ", tag));
            case 155:
                if ("layout/item_review_rating_images_0".equals(tag)) {
                    return new ItemReviewRatingImagesBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_review_rating_images is invalid. Received: ", tag));
            case 156:
                if ("layout/item_review_rating_new_0".equals(tag)) {
                    return new ItemReviewRatingNewBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_review_rating_new is invalid. Received: ", tag));
            case 157:
                if ("layout/item_save_to_wishlist_0".equals(tag)) {
                    return new ItemSaveToWishlistBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_save_to_wishlist is invalid. Received: ", tag));
            case 158:
                if ("layout/item_saved_addresses_0".equals(tag)) {
                    return new ItemSavedAddressesBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_saved_addresses is invalid. Received: ", tag));
            case 159:
                if ("layout/item_saved_cart_0".equals(tag)) {
                    return new ItemSavedCartBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_saved_cart is invalid. Received: ", tag));
            case 160:
                if ("layout/item_saved_cart_detail_0".equals(tag)) {
                    return new ItemSavedCartDetailBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_saved_cart_detail is invalid. Received: ", tag));
            case 161:
                if ("layout/item_search_result_category_0".equals(tag)) {
                    return new ItemSearchResultCategoryBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_search_result_category is invalid. Received: ", tag));
            case 162:
                if ("layout/item_search_result_product_0".equals(tag)) {
                    return new ItemSearchResultProductBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_search_result_product is invalid. Received: ", tag));
            case 163:
                if ("layout/item_second_subcategories_0".equals(tag)) {
                    return new ItemSecondSubcategoriesBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_second_subcategories is invalid. Received: ", tag));
            case 164:
                if ("layout/item_select_saved_address_0".equals(tag)) {
                    return new ItemSelectSavedAddressBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_select_saved_address is invalid. Received: ", tag));
            case 165:
                if ("layout/item_shimmer_grocery_0".equals(tag)) {
                    return new ItemShimmerGroceryBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_shimmer_grocery is invalid. Received: ", tag));
            case 166:
                if ("layout/item_slot_delivery_slot_0".equals(tag)) {
                    return new ItemSlotDeliverySlotBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_slot_delivery_slot is invalid. Received: ", tag));
            case 167:
                if ("layout/item_slot_radiobutton_0".equals(tag)) {
                    return new ItemSlotRadiobuttonBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_slot_radiobutton is invalid. Received: ", tag));
            case 168:
                if ("layout/item_sort_0".equals(tag)) {
                    return new ItemSortBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_sort is invalid. Received: ", tag));
            case 169:
                if ("layout/item_store_locator_list_0".equals(tag)) {
                    return new ItemStoreLocatorListBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_store_locator_list is invalid. Received: ", tag));
            case 170:
                if ("layout/item_variant_0".equals(tag)) {
                    return new ItemVariantBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_variant is invalid. Received: ", tag));
            case 171:
                if ("layout/item_wishlist_0".equals(tag)) {
                    return new ItemWishlistBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_wishlist is invalid. Received: ", tag));
            case 172:
                if ("layout/item_wishlist_detail_0".equals(tag)) {
                    return new ItemWishlistDetailBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_wishlist_detail is invalid. Received: ", tag));
            case 173:
                if ("layout/layout_applied_promotions_0".equals(tag)) {
                    return new LayoutAppliedPromotionsBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for layout_applied_promotions is invalid. Received: ", tag));
            case 174:
                if ("layout/layout_barcode_error_0".equals(tag)) {
                    return new LayoutBarcodeErrorBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for layout_barcode_error is invalid. Received: ", tag));
            // Index 175 appears both here and in the View[] overload of getDataBinder, and both
            // compare against the same tag literal. Renaming the layout therefore means changing
            // both places together.
            case 175:
                if ("layout/layout_cart_apply_coupon_0".equals(tag)) {
                    // The constructor takes a View array, so the single root is wrapped in an
                    // array of length 1. The View[] overload passes the caller's array through
                    // instead.
                    return new LayoutCartApplyCouponBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for layout_cart_apply_coupon is invalid. Received: ", tag));
            case 176:
                if ("layout/layout_cart_summary_0".equals(tag)) {
                    // Same one-element wrapping as index 175, for the second array-built layout.
                    return new LayoutCartSummaryBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for layout_cart_summary is invalid. Received: ", tag));
            // Built from a single view like most layouts; its neighbours 176 and 178 are the
            // array-built ones.
            case 177:
                if ("layout/layout_grocery_basket_0".equals(tag)) {
                    return new LayoutGroceryBasketBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for layout_grocery_basket is invalid. Received: ", tag));
            case 178:
                if ("layout/layout_price_filter_0".equals(tag)) {
                    // Third and last array-built layout. The wrapped array again holds only the
                    // view whose tag was checked.
                    return new LayoutPriceFilterBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for layout_price_filter is invalid. Received: ", tag));
            case 179:
                if ("layout/layout_snackbar_info_0".equals(tag)) {
                    return new LayoutSnackbarInfoBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for layout_snackbar_info is invalid. Received: ", tag));
            case 180:
                if ("layout/layout_snackbar_no_network_0".equals(tag)) {
                    return new LayoutSnackbarNoNetworkBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for layout_snackbar_no_network is invalid. Received: ", tag));
            case 181:
                if ("layout/layout_switch_express_0".equals(tag)) {
                    return new LayoutSwitchExpressBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for layout_switch_express is invalid. Received: ", tag));
            case 182:
                if ("layout/overview_item_0".equals(tag)) {
                    return new OverviewItemBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for overview_item is invalid. Received: ", tag));
            case 183:
                if ("layout/specification_item_0".equals(tag)) {
                    return new SpecificationItemBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for specification_item is invalid. Received: ", tag));
            // Highest index in the table: 183 / 50 = 3, the last case that any block handles.
            case 184:
                if ("layout/varient_list_item_0".equals(tag)) {
                    return new VarientListItemBinding(component, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for varient_list_item is invalid. Received: ", tag));
            // Returns null for any index outside 151 to 184, including a value added to the table
            // without a matching case here.
            default:
                return null;
        }
    }

    /**
     * Returns a new one-element list on every call, holding the androidx base-adapters mapper, so
     * the data binding library can consult that mapper as well as this one. Because the list is
     * built fresh each time, changes a caller makes to it do not reach later calls.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Initial capacity 1 matches the single dependency added.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        // The dependency mapper is also created anew on every call, so two calls return two
        // distinct mapper objects.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * The layout id for a root tag "layout/<name>_0" of a layout in layoutIds, else 0. The name is
     * looked up among the R.layout fields.
     */
    @Override
    public int getLayoutId(String tag) {
        // A tag that starts with layout/ and ends with _0 has at least 9 characters, because the /
        // and the _ cannot be the same character. The substring below therefore always has a valid
        // range. Null tags and any other form return 0 before reflection runs.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            // 0 is the only failure value this method returns.
            return 0;
        }
        // Reflection resolves the layout name at run time, so any name matching an R.layout field
        // is found without a list of names here.
        try {
            // substring(7, length - 2) strips the 7 characters of layout/ and the 2 of _0, so
            // layout/fragment_cart_0 becomes fragment_cart. That field of R.layout is static, so
            // getInt(null) reads its int value. The tag layout/_0 gives an empty name, which
            // getField cannot find.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field can exist in R.layout without being in the table, and layoutIds.get then
            // returns 0. The method then answers 0, just as for an unknown name. For fragment_cart
            // the table holds 23, which is above 0, so its resource id is returned.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // This is the same answer as for a malformed tag, so callers cannot tell a missing
            // field from a tag of the wrong form.
            return 0;
        }
    }

    /**
     * No BR ids are declared for these layouts: their bindings take variables through their
     * setters, so no id has a name here.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every localId, including 0, so callers get no name for any id from this
        // mapper.
        return null;
    }

    /**
     * Turns a layout id and its inflated root view into a binding. An id missing from the table
     * gives null. A known id whose root has a null tag throws RuntimeException, and a known id
     * whose tag differs from layout/<name>_0 throws IllegalArgumentException. Indices 101 to 184
     * are built by bindItemLayoutsPart1 and bindItemLayoutsPart2, which this method reaches only
     * after both checks have passed.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unknown ids read as 0 from the SparseIntArray; R.layout.fragment_cart, for example,
        // reads as 23.
        int index = layoutIds.get(layoutId);
        // The tag is read only for known layouts, so a view without a tag is not an error when its
        // layout id is not in the table.
        if (index > 0) {
            // The plain view tag is the value that every case and both helper methods compare
            // against the expected layout string.
            Object tag = view.getTag();
            if (tag == null) {
                // Thrown before any case runs, so the cases and the two helper methods can take
                // the tag as not null when called from here.
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are handled in blocks of 50 indices.
            switch ((index - 1) / 50) {
                // Covers indices 1 to 50. For 23, (23 - 1) / 50 = 0, and the inner switch then
                // picks case 23.
                case 0:
                    // The inner switch uses the full index, not the offset within the block, so
                    // each case label equals the table value.
                    switch (index) {
                        case 1:
                            // Same tag rule as the helper methods: the literal is compared with
                            // equals, and any other value leads to the throw below, even a String
                            // naming another layout.
                            if ("layout/activity_main_0".equals(tag)) {
                                return new ActivityMainBinding(component, view);
                            }
                            // Reached when the id is known but the root view's tag names another
                            // layout or has another suffix.
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_main is invalid. Received: ", tag));
                        case 2:
                            if ("layout/activity_onboarding_0".equals(tag)) {
                                return new ActivityOnboardingBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_onboarding is invalid. Received: ", tag));
                        case 3:
                            if ("layout/activity_server_down_0".equals(tag)) {
                                return new ActivityServerDownBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_server_down is invalid. Received: ", tag));
                        case 4:
                            if ("layout/activity_splash_0".equals(tag)) {
                                return new ActivitySplashBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_splash is invalid. Received: ", tag));
                        case 5:
                            if ("layout/bottom_sheet_barcode_0".equals(tag)) {
                                return new BottomSheetBarcodeBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for bottom_sheet_barcode is invalid. Received: ", tag));
                        case 6:
                            if ("layout/bottom_sheet_express_delivery_0".equals(tag)) {
                                return new BottomSheetExpressDeliveryBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for bottom_sheet_express_delivery is invalid. Received: ", tag));
                        case 7:
                            if ("layout/bottom_sheet_plp_variant_0".equals(tag)) {
                                return new BottomSheetPlpVariantBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for bottom_sheet_plp_variant is invalid. Received: ", tag));
                        case 8:
                            if ("layout/bottom_sheet_sort_0".equals(tag)) {
                                return new BottomSheetSortBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for bottom_sheet_sort is invalid. Received: ", tag));
                        case 9:
                            if ("layout/bottom_sheet_voice_search_0".equals(tag)) {
                                return new BottomSheetVoiceSearchBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for bottom_sheet_voice_search is invalid. Received: ", tag));
                        case 10:
                            if ("layout/bottom_sheet_wishlist_0".equals(tag)) {
                                return new BottomSheetWishlistBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for bottom_sheet_wishlist is invalid. Received: ", tag));
                        case 11:
                            if ("layout/dialog_cart_removed_items_0".equals(tag)) {
                                return new DialogCartRemovedItemsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for dialog_cart_removed_items is invalid. Received: ", tag));
                        case 12:
                            if ("layout/dialog_complete_order_products_0".equals(tag)) {
                                return new DialogCompleteOrderProductsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for dialog_complete_order_products is invalid. Received: ", tag));
                        case 13:
                            if ("layout/dialog_image_viewer_0".equals(tag)) {
                                return new DialogImageViewerBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for dialog_image_viewer is invalid. Received: ", tag));
                        case 14:
                            if ("layout/fragment_account_0".equals(tag)) {
                                return new FragmentAccountBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_account is invalid. Received: ", tag));
                        case 15:
                            if ("layout/fragment_account_web_view_0".equals(tag)) {
                                return new FragmentAccountWebViewBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_account_web_view is invalid. Received: ", tag));
                        case 16:
                            if ("layout/fragment_add_or_edit_address_0".equals(tag)) {
                                return new FragmentAddOrEditAddressBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_add_or_edit_address is invalid. Received: ", tag));
                        case 17:
                            if ("layout/fragment_add_review_0".equals(tag)) {
                                return new FragmentAddReviewBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_add_review is invalid. Received: ", tag));
                        case 18:
                            if ("layout/fragment_add_review_new_0".equals(tag)) {
                                return new FragmentAddReviewNewBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_add_review_new is invalid. Received: ", tag));
                        case 19:
                            if ("layout/fragment_all_review_new_0".equals(tag)) {
                                return new FragmentAllReviewNewBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_all_review_new is invalid. Received: ", tag));
                        case 20:
                            if ("layout/fragment_all_reviews_0".equals(tag)) {
                                return new FragmentAllReviewsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_all_reviews is invalid. Received: ", tag));
                        case 21:
                            if ("layout/fragment_apply_coupon_0".equals(tag)) {
                                return new FragmentApplyCouponBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_apply_coupon is invalid. Received: ", tag));
                        case 22:
                            if ("layout/fragment_barcode_0".equals(tag)) {
                                return new FragmentBarcodeBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_barcode is invalid. Received: ", tag));
                        case 23:
                            if ("layout/fragment_cart_0".equals(tag)) {
                                return new FragmentCartBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_cart is invalid. Received: ", tag));
                        case 24:
                            if ("layout/fragment_categories_0".equals(tag)) {
                                return new FragmentCategoriesBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_categories is invalid. Received: ", tag));
                        case 25:
                            if ("layout/fragment_change_password_0".equals(tag)) {
                                return new FragmentChangePasswordBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_change_password is invalid. Received: ", tag));
                        case 26:
                            if ("layout/fragment_complete_order_0".equals(tag)) {
                                return new FragmentCompleteOrderBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_complete_order is invalid. Received: ", tag));
                        case 27:
                            if ("layout/fragment_delete_account_0".equals(tag)) {
                                return new FragmentDeleteAccountBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_delete_account is invalid. Received: ", tag));
                        case 28:
                            if ("layout/fragment_delete_account_otp_0".equals(tag)) {
                                return new FragmentDeleteAccountOtpBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_delete_account_otp is invalid. Received: ", tag));
                        case 29:
                            if ("layout/fragment_delivery_slots_0".equals(tag)) {
                                return new FragmentDeliverySlotsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_delivery_slots is invalid. Received: ", tag));
                        case 30:
                            if ("layout/fragment_edit_profile_0".equals(tag)) {
                                return new FragmentEditProfileBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_edit_profile is invalid. Received: ", tag));
                        case 31:
                            if ("layout/fragment_edit_profile_otp_0".equals(tag)) {
                                return new FragmentEditProfileOtpBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_edit_profile_otp is invalid. Received: ", tag));
                        case 32:
                            if ("layout/fragment_feed_back_0".equals(tag)) {
                                return new FragmentFeedBackBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_feed_back is invalid. Received: ", tag));
                        case 33:
                            if ("layout/fragment_filter_0".equals(tag)) {
                                return new FragmentFilterBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_filter is invalid. Received: ", tag));
                        case 34:
                            if ("layout/fragment_forgot_password_0".equals(tag)) {
                                return new FragmentForgotPasswordBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_forgot_password is invalid. Received: ", tag));
                        case 35:
                            if ("layout/fragment_full_view_image_0".equals(tag)) {
                                return new FragmentFullViewImageBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_full_view_image is invalid. Received: ", tag));
                        case 36:
                            if ("layout/fragment_grocery_basket_0".equals(tag)) {
                                return new FragmentGroceryBasketBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_grocery_basket is invalid. Received: ", tag));
                        case 37:
                            if ("layout/fragment_happiness_0".equals(tag)) {
                                return new FragmentHappinessBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_happiness is invalid. Received: ", tag));
                        case 38:
                            if ("layout/fragment_home_0".equals(tag)) {
                                return new FragmentHomeBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_home is invalid. Received: ", tag));
                        case 39:
                            if ("layout/fragment_home_delivery_0".equals(tag)) {
                                return new FragmentHomeDeliveryBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_home_delivery is invalid. Received: ", tag));
                        case 40:
                            if ("layout/fragment_invite_0".equals(tag)) {
                                return new FragmentInviteBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_invite is invalid. Received: ", tag));
                        case 41:
                            if ("layout/fragment_location_cities_0".equals(tag)) {
                                return new FragmentLocationCitiesBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_location_cities is invalid. Received: ", tag));
                        case 42:
                            if ("layout/fragment_location_map_0".equals(tag)) {
                                return new FragmentLocationMapBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_location_map is invalid. Received: ", tag));
                        case 43:
                            if ("layout/fragment_location_map_for_address_0".equals(tag)) {
                                return new FragmentLocationMapForAddressBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_location_map_for_address is invalid. Received: ", tag));
                        case 44:
                            if ("layout/fragment_my_orders_0".equals(tag)) {
                                return new FragmentMyOrdersBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_my_orders is invalid. Received: ", tag));
                        case 45:
                            if ("layout/fragment_my_orders_cancelled_0".equals(tag)) {
                                return new FragmentMyOrdersCancelledBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_my_orders_cancelled is invalid. Received: ", tag));
                        case 46:
                            if ("layout/fragment_my_orders_delivered_0".equals(tag)) {
                                return new FragmentMyOrdersDeliveredBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_my_orders_delivered is invalid. Received: ", tag));
                        case 47:
                            if ("layout/fragment_my_orders_open_0".equals(tag)) {
                                return new FragmentMyOrdersOpenBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_my_orders_open is invalid. Received: ", tag));
                        case 48:
                            if ("layout/fragment_my_orders_return_0".equals(tag)) {
                                return new FragmentMyOrdersReturnBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_my_orders_return is invalid. Received: ", tag));
                        case 49:
                            if ("layout/fragment_my_saved_address_0".equals(tag)) {
                                return new FragmentMySavedAddressBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_my_saved_address is invalid. Received: ", tag));
                        // Index 50 is the last case of block 0, since 49 / 50 = 0.
                        case 50:
                            if ("layout/fragment_no_internet_0".equals(tag)) {
                                return new FragmentNoInternetBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_no_internet is invalid. Received: ", tag));
                        // Every index from 1 to 50 has a case above, so this is reached only if
                        // the table holds a value in that range with no case.
                        default:
                            return null;
                    }
                // The block 0 switch always returns or throws, so control never falls through from
                // it into this case. This block covers indices 51 to 100; for 69, (69 - 1) / 50 =
                // 1.
                case 1:
                    switch (index) {
                        // First case of block 1. As in every single-view case, the constructor
                        // gets the component and view unchanged.
                        case 51:
                            if ("layout/fragment_notification_0".equals(tag)) {
                                return new FragmentNotificationBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_notification is invalid. Received: ", tag));
                        case 52:
                            if ("layout/fragment_offers_0".equals(tag)) {
                                return new FragmentOffersBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_offers is invalid. Received: ", tag));
                        case 53:
                            if ("layout/fragment_offers_dynamic_0".equals(tag)) {
                                return new FragmentOffersDynamicBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_offers_dynamic is invalid. Received: ", tag));
                        case 54:
                            if ("layout/fragment_order_confirmation_0".equals(tag)) {
                                return new FragmentOrderConfirmationBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_order_confirmation is invalid. Received: ", tag));
                        case 55:
                            if ("layout/fragment_order_details_0".equals(tag)) {
                                return new FragmentOrderDetailsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_order_details is invalid. Received: ", tag));
                        case 56:
                            if ("layout/fragment_otp_0".equals(tag)) {
                                return new FragmentOtpBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_otp is invalid. Received: ", tag));
                        case 57:
                            if ("layout/fragment_payment_0".equals(tag)) {
                                return new FragmentPaymentBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_payment is invalid. Received: ", tag));
                        case 58:
                            if ("layout/fragment_payment_webview_0".equals(tag)) {
                                return new FragmentPaymentWebviewBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_payment_webview is invalid. Received: ", tag));
                        case 59:
                            if ("layout/fragment_product_details_0".equals(tag)) {
                                return new FragmentProductDetailsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_product_details is invalid. Received: ", tag));
                        case 60:
                            if ("layout/fragment_product_list_0".equals(tag)) {
                                return new FragmentProductListBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_product_list is invalid. Received: ", tag));
                        case 61:
                            if ("layout/fragment_products_0".equals(tag)) {
                                return new FragmentProductsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_products is invalid. Received: ", tag));
                        case 62:
                            if ("layout/fragment_redirection_0".equals(tag)) {
                                return new FragmentRedirectionBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_redirection is invalid. Received: ", tag));
                        case 63:
                            if ("layout/fragment_refresh_0".equals(tag)) {
                                return new FragmentRefreshBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_refresh is invalid. Received: ", tag));
                        case 64:
                            if ("layout/fragment_reorder_0".equals(tag)) {
                                return new FragmentReorderBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_reorder is invalid. Received: ", tag));
                        case 65:
                            if ("layout/fragment_reset_password_0".equals(tag)) {
                                return new FragmentResetPasswordBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_reset_password is invalid. Received: ", tag));
                        case 66:
                            if ("layout/fragment_save_cart_0".equals(tag)) {
                                return new FragmentSaveCartBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_save_cart is invalid. Received: ", tag));
                        case 67:
                            if ("layout/fragment_saved_cart_0".equals(tag)) {
                                return new FragmentSavedCartBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_saved_cart is invalid. Received: ", tag));
                        case 68:
                            if ("layout/fragment_saved_cart_detail_0".equals(tag)) {
                                return new FragmentSavedCartDetailBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_saved_cart_detail is invalid. Received: ", tag));
                        case 69:
                            if ("layout/fragment_search_0".equals(tag)) {
                                return new FragmentSearchBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_search is invalid. Received: ", tag));
                        case 70:
                            if ("layout/fragment_select_adddress_0".equals(tag)) {
                                return new FragmentSelectAdddressBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_select_adddress is invalid. Received: ", tag));
                        case 71:
                            if ("layout/fragment_sign_in_0".equals(tag)) {
                                return new FragmentSignInBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_sign_in is invalid. Received: ", tag));
                        case 72:
                            if ("layout/fragment_sign_up_0".equals(tag)) {
                                return new FragmentSignUpBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_sign_up is invalid. Received: ", tag));
                        case 73:
                            if ("layout/fragment_specifications_all_0".equals(tag)) {
                                return new FragmentSpecificationsAllBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_specifications_all is invalid. Received: ", tag));
                        case 74:
                            if ("layout/fragment_store_locator_0".equals(tag)) {
                                return new FragmentStoreLocatorBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_store_locator is invalid. Received: ", tag));
                        case 75:
                            if ("layout/fragment_store_pick_up_0".equals(tag)) {
                                return new FragmentStorePickUpBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_store_pick_up is invalid. Received: ", tag));
                        case 76:
                            if ("layout/fragment_testing_ui_0".equals(tag)) {
                                return new FragmentTestingUiBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_testing_ui is invalid. Received: ", tag));
                        case 77:
                            if ("layout/fragment_welcome_0".equals(tag)) {
                                return new FragmentWelcomeBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_welcome is invalid. Received: ", tag));
                        case 78:
                            if ("layout/fragment_wishlist_0".equals(tag)) {
                                return new FragmentWishlistBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_wishlist is invalid. Received: ", tag));
                        case 79:
                            if ("layout/fragment_wishlist_detail_0".equals(tag)) {
                                return new FragmentWishlistDetailBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_wishlist_detail is invalid. Received: ", tag));
                        case 80:
                            if ("layout/gift_card_0".equals(tag)) {
                                return new GiftCardBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for gift_card is invalid. Received: ", tag));
                        case 81:
                            if ("layout/item_applied_coupons_0".equals(tag)) {
                                return new ItemAppliedCouponsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_applied_coupons is invalid. Received: ", tag));
                        case 82:
                            if ("layout/item_bought_together_0".equals(tag)) {
                                return new ItemBoughtTogetherBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_bought_together is invalid. Received: ", tag));
                        case 83:
                            if ("layout/item_cart_applied_promotions_0".equals(tag)) {
                                return new ItemCartAppliedPromotionsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_cart_applied_promotions is invalid. Received: ", tag));
                        case 84:
                            if ("layout/item_cart_product_0".equals(tag)) {
                                return new ItemCartProductBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_cart_product is invalid. Received: ", tag));
                        case 85:
                            if ("layout/item_cart_removed_products_0".equals(tag)) {
                                return new ItemCartRemovedProductsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_cart_removed_products is invalid. Received: ", tag));
                        case 86:
                            if ("layout/item_categories_0".equals(tag)) {
                                return new ItemCategoriesBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_categories is invalid. Received: ", tag));
                        case 87:
                            if ("layout/item_custom_new_snackbar_0".equals(tag)) {
                                return new ItemCustomNewSnackbarBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_custom_new_snackbar is invalid. Received: ", tag));
                        case 88:
                            if ("layout/item_customer_qa_0".equals(tag)) {
                                return new ItemCustomerQaBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_customer_qa is invalid. Received: ", tag));
                        case 89:
                            if ("layout/item_delivery_cities_0".equals(tag)) {
                                return new ItemDeliveryCitiesBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_delivery_cities is invalid. Received: ", tag));
                        case 90:
                            if ("layout/item_delivery_slot_0".equals(tag)) {
                                return new ItemDeliverySlotBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_delivery_slot is invalid. Received: ", tag));
                        case 91:
                            if ("layout/item_express_delivery_0".equals(tag)) {
                                return new ItemExpressDeliveryBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_express_delivery is invalid. Received: ", tag));
                        case 92:
                            if ("layout/item_filter_multi_select_0".equals(tag)) {
                                return new ItemFilterMultiSelectBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_filter_multi_select is invalid. Received: ", tag));
                        case 93:
                            if ("layout/item_filter_titles_0".equals(tag)) {
                                return new ItemFilterTitlesBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_filter_titles is invalid. Received: ", tag));
                        case 94:
                            if ("layout/item_first_subcategories_0".equals(tag)) {
                                return new ItemFirstSubcategoriesBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_first_subcategories is invalid. Received: ", tag));
                        case 95:
                            if ("layout/item_grocery_basket_0".equals(tag)) {
                                return new ItemGroceryBasketBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_grocery_basket is invalid. Received: ", tag));
                        case 96:
                            if ("layout/item_home_brands_0".equals(tag)) {
                                return new ItemHomeBrandsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_brands is invalid. Received: ", tag));
                        case 97:
                            if ("layout/item_home_four_banner_0".equals(tag)) {
                                return new ItemHomeFourBannerBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_four_banner is invalid. Received: ", tag));
                        case 98:
                            if ("layout/item_home_nested_brands_0".equals(tag)) {
                                return new ItemHomeNestedBrandsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_nested_brands is invalid. Received: ", tag));
                        case 99:
                            if ("layout/item_home_nested_online_supermarket_0".equals(tag)) {
                                return new ItemHomeNestedOnlineSupermarketBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_nested_online_supermarket is invalid. Received: ", tag));
                        // Last case of block 1: (100 - 1) / 50 = 1.
                        case 100:
                            if ("layout/item_home_nested_products_0".equals(tag)) {
                                return new ItemHomeNestedProductsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageBuilder.concat("The tag for item_home_nested_products is invalid. Received: ", tag));
                        // As in block 0, every index from 51 to 100 has a case, so only a table
                        // value with no case ends here.
                        default:
                            return null;
                    }
                // Covers indices 101 to 150; for item_notification, (120 - 1) / 50 = 2. The
                // helper's null or exception passes straight back to the caller.
                case 2:
                    return bindItemLayoutsPart1(component, view, index, tag);
                // Covers indices 151 to 184; for layout_cart_apply_coupon, (175 - 1) / 50 = 3, and
                // the helper's case wraps the view into an array.
                case 3:
                    return bindItemLayoutsPart2(component, view, index, tag);
                // A block of 4 or more needs an index above 200. The static block puts none, so
                // only an entry added elsewhere reaches this null.
                default:
                    return null;
            }
        }
        // Layout ids not in the table return null rather than throwing; null means this mapper has
        // no binding for the id.
        return null;
    }

    /**
     * Builds a binding from an array of root views, for the three layouts whose binding
     * constructors take a View array: indices 175, 176 and 178. Any other known index, an unknown
     * id and an empty array all give null. The tag checks match the single-view overload, but only
     * the first view's tag is checked.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        int index;
        // The || stops at an empty array, so index is assigned only when there is at least one
        // view, and views[0] below can be read. An unknown id reads as 0, fails the > 0 test and
        // returns null.
        if (views.length == 0 || (index = layoutIds.get(layoutId)) <= 0) {
            return null;
        }
        // Only the first view's tag is read. The remaining views go to the constructor without any
        // check.
        Object tag = views[0].getTag();
        if (tag == null) {
            // As in the single-view overload, a known layout whose first view has no tag throws
            // before any tag comparison.
            throw new RuntimeException("view must have a tag");
        }
        // Here the caller's array is passed to the constructor as it is, where the single-view
        // path built one of length 1.
        if (index == 175) {
            if ("layout/layout_cart_apply_coupon_0".equals(tag)) {
                return new LayoutCartApplyCouponBinding(component, views);
            }
            // Anything but the exact _0 tag for layout_cart_apply_coupon throws, with the received
            // tag in the message.
            throw new IllegalArgumentException(MessageBuilder.concat("The tag for layout_cart_apply_coupon is invalid. Received: ", tag));
        } else if (index == 176) {
            // Index 176 builds the same binding class as case 176 of bindItemLayoutsPart2, but
            // from the full array.
            if ("layout/layout_cart_summary_0".equals(tag)) {
                return new LayoutCartSummaryBinding(component, views);
            }
            throw new IllegalArgumentException(MessageBuilder.concat("The tag for layout_cart_summary is invalid. Received: ", tag));
        } else if (index != 178) {
            // The condition is inverted: every known index other than 175, 176 and 178 returns
            // null here, including 177, and only 178 reaches the else branch.
            return null;
        } else {
            // Index 178 is the last array-built layout. Its tag check mirrors case 178 of
            // bindItemLayoutsPart2.
            if ("layout/layout_price_filter_0".equals(tag)) {
                return new LayoutPriceFilterBinding(component, views);
            }
            // As for 175 and 176, a wrong tag throws instead of returning null. A null from this
            // method therefore means an empty array, an unknown id, or an index that is not
            // array-built.
            throw new IllegalArgumentException(MessageBuilder.concat("The tag for layout_price_filter is invalid. Received: ", tag));
        }
    }
}

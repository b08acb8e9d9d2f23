/*
 * Binds the product details screen to a DetailsViewModel. It shows the product name, price, stock
 * text, rating and first image, plus two sets of cart controls that switch between an add button
 * and a quantity stepper. executeBindings reads the view model's current details and quantity
 * directly but observes only its in-cart flag, registered as local field 0. A change to that flag
 * reaches onFieldChange, which marks the binding dirty and asks for another pass. Setting the view
 * model, the main view model or the product also invalidates everything, and without a
 * DetailsViewModel a pass changes nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.app.lulu.utils.ImageLoader;
import com.app.lulu.view.ui.main.MainViewModel;
import com.app.lulu.view.ui.product_details.DetailsViewModel;
import details.ProductDetails;
import details.ProductImage;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lulu.in.R;

/** Binding of layout/fragment_product_details.xml. */
public class FragmentProductDetailsBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final TextView viewShareOnClick;
    public final TextView viewWishlistOnClick;
    public final TextView imgCart;
    public final NestedScrollView nestedScrollView;
    public final ImageView imgProduct;
    public final TextView tvProductName;
    public final TextView tvPrice;
    public final TextView tvStock;
    public final TextView tvRating;
    public final TextView deliveryIcon;
    public final LinearLayout variantContainer;
    public final TextView viewAllDetailsClick;
    /**
     * The fixed cart bar and the inline cart block further down carry the same four controls, and
     * executeBindings always gives both sets the same visibility.
     */
    public final ConstraintLayout clAddToCartFixed;
    public final MaterialButton btnAddToCartFixed;
    public final MaterialButton btnMinusOneFixed;
    public final TextView quantityInput;
    public final MaterialButton btnAddOneFixed;
    public final MaterialButton btnDeleteFixed;
    public final TextView addReviewLayout;
    public final TextView viewAllLayoutReview;
    public final RecyclerView reviewsRecyclerView;
    public final MaterialCardView CardViewFrequentlyBought;
    public final MaterialCardView CardViewRecommendProducts;
    public final RecyclerView recommendProductsRecyclerList;
    public final RecyclerView recentlyViewedRecyclerView;
    public final ConstraintLayout clAddToCart;
    public final MaterialButton btnAddToCart;
    public final MaterialButton btnMinusOne;
    public final TextView quantityText;
    public final MaterialButton btnAddOne;
    public final MaterialButton btnDelete;
    private DetailsViewModel viewModel;
    private MainViewModel mainViewModel;
    /**
     * Stored and returned by getProduct; the binding pass takes its details from the view model,
     * not from this field.
     */
    private ProductDetails product;
    private volatile boolean dirty;

    public FragmentProductDetailsBinding(DataBindingComponent component, View root) {
        // One observed local field, index 0, used for the in-cart flag.
        super(component, root, 1);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        viewShareOnClick = root.findViewById(R.id.viewShareOnClick);
        viewWishlistOnClick = root.findViewById(R.id.viewWishlistOnClick);
        imgCart = root.findViewById(R.id.imgCart);
        nestedScrollView = root.findViewById(R.id.nestedScrollView);
        imgProduct = root.findViewById(R.id.imgProduct);
        tvProductName = root.findViewById(R.id.tvProductName);
        tvPrice = root.findViewById(R.id.tvPrice);
        tvStock = root.findViewById(R.id.tvStock);
        tvRating = root.findViewById(R.id.tvRating);
        deliveryIcon = root.findViewById(R.id.deliveryIcon);
        variantContainer = root.findViewById(R.id.variantContainer);
        viewAllDetailsClick = root.findViewById(R.id.viewAllDetailsClick);
        clAddToCartFixed = root.findViewById(R.id.clAddToCartFixed);
        btnAddToCartFixed = root.findViewById(R.id.btnAddToCartFixed);
        btnMinusOneFixed = root.findViewById(R.id.btnMinusOneFixed);
        quantityInput = root.findViewById(R.id.quantityInput);
        btnAddOneFixed = root.findViewById(R.id.btnAddOneFixed);
        btnDeleteFixed = root.findViewById(R.id.btnDeleteFixed);
        addReviewLayout = root.findViewById(R.id.addReviewLayout);
        viewAllLayoutReview = root.findViewById(R.id.viewAllLayoutReview);
        reviewsRecyclerView = root.findViewById(R.id.reviewsRecyclerView);
        CardViewFrequentlyBought = root.findViewById(R.id.CardViewFrequentlyBought);
        CardViewRecommendProducts = root.findViewById(R.id.CardViewRecommendProducts);
        recommendProductsRecyclerList = root.findViewById(R.id.recommendProductsRecyclerList);
        recentlyViewedRecyclerView = root.findViewById(R.id.recentlyViewedRecyclerView);
        clAddToCart = root.findViewById(R.id.clAddToCart);
        btnAddToCart = root.findViewById(R.id.btnAddToCart);
        btnMinusOne = root.findViewById(R.id.btnMinusOne);
        quantityText = root.findViewById(R.id.quantityText);
        btnAddOne = root.findViewById(R.id.btnAddOne);
        btnDelete = root.findViewById(R.id.btnDelete);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentProductDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_product_details, parent, attach, null);
    }

    public static FragmentProductDetailsBinding bind(View view) {
        return (FragmentProductDetailsBinding) bind(null, view, R.layout.fragment_product_details);
    }

    public DetailsViewModel getViewModel() { return viewModel; }
    public void setViewModel(DetailsViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    public MainViewModel getMainViewModel() { return mainViewModel; }
    public void setMainViewModel(MainViewModel mainViewModel) { this.mainViewModel = mainViewModel; invalidateAll(); }
    public ProductDetails getProduct() { return product; }
    public void setProduct(ProductDetails product) { this.product = product; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    /**
     * Any change of the registered in-cart flag marks the binding dirty, and returning true makes
     * the framework request a new pass.
     */
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { dirty = true; return true; }
    // The product's name, price, stock and rating, and its count in the cart: the add button
    // while it is not in the cart, the count with its buttons once it is.
    @Override protected void executeBindings() {
        dirty = false;
        // Returns before any registration, so with no view model this pass registers nothing and
        // the views keep what they last showed.
        if (viewModel == null) return;
        // Read once per pass, not observed: a new details value shows only when some other cause
        // runs a pass.
        ProductDetails details = viewModel.getProductDetailsState().getValue();
        if (details != null) {
            tvProductName.setText(details.getUsp());
            // With no was-price the current price stands alone; otherwise the two are joined by
            // two spaces, for example price 10 and was-price 12 give "10  12".
            tvPrice.setText(details.getWasPrice() == null ? details.getProductPrice() : details.getProductPrice() + "  " + details.getWasPrice());
            tvStock.setText(details.getAvailabilityText());
            // A null rating clears the text; otherwise the count follows in brackets, for example
            // rating 4.5 and count 20 give "4.5 (20)".
            tvRating.setText(details.getRating() == null ? null : details.getRating() + " (" + details.getRatingCount() + ")");
            // Only the first image is used; a null or empty list leaves no image and no URL.
            ProductImage image = details.getProductImages() == null || details.getProductImages().isEmpty() ? null : details.getProductImages().get(0);
            String url = image == null ? null : image.getUrl();
            // The content description holds the URL last loaded, so a pass with the same URL skips
            // ImageLoader and does not reload; a null URL loads nothing.
            if (url != null && !url.equals(imgProduct.getContentDescription())) ImageLoader.INSTANCE.load(imgProduct, url);
            // Written on every pass, null included, so after a null the next non-null URL is
            // loaded even if it matches an earlier one.
            imgProduct.setContentDescription(url);
        }
        // Registered on every pass, so the observer follows whichever in-cart observable the
        // current view model returns.
        updateRegistration(0, viewModel.isInCart());
        boolean inCart = viewModel.isInCart().get();
        String quantity = viewModel.getQuantity().getValue();
        // When the product is not in the cart, both add buttons show and the eight quantity
        // controls are gone; when it is, the reverse. For example, when the flag turns true,
        // btnAddToCart and btnAddToCartFixed become GONE and both steppers become VISIBLE.
        for (View add : new View[]{btnAddToCart, btnAddToCartFixed}) add.setVisibility(inCart ? View.GONE : View.VISIBLE);
        for (View change : new View[]{btnMinusOne, quantityText, btnAddOne, btnDelete, btnMinusOneFixed, quantityInput, btnAddOneFixed, btnDeleteFixed})
            change.setVisibility(inCart ? View.VISIBLE : View.GONE);
        // Both quantity views get the same string from the view model, and a null value clears
        // both.
        quantityText.setText(quantity);
        quantityInput.setText(quantity);
    }
}

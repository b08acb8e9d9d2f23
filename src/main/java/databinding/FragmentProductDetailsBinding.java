package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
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
    public final TextView tvRating;
    public final TextView deliveryIcon;
    public final LinearLayout variantContainer;
    public final TextView viewAllDetailsClick;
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
    private ViewModel viewModel;
    private ViewModel mainViewModel;
    private volatile boolean dirty;

    public FragmentProductDetailsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        viewShareOnClick = root.findViewById(R.id.viewShareOnClick);
        viewWishlistOnClick = root.findViewById(R.id.viewWishlistOnClick);
        imgCart = root.findViewById(R.id.imgCart);
        nestedScrollView = root.findViewById(R.id.nestedScrollView);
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

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    public ViewModel getMainViewModel() { return mainViewModel; }
    public void setMainViewModel(ViewModel mainViewModel) { this.mainViewModel = mainViewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

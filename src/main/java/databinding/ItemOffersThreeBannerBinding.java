/*
 * Inflates or binds the item_offers_three_banner layout, keeping one large and two small image
 * views plus an untyped item and handler. Each setter stores its value and calls invalidateAll.
 * The bindVariables override passes the handler, the item's banner list and the three views to
 * ItemClicks.bindClicks. The views are found after super returns and before init(root).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;
import homeadapters.ItemClicks;

/** Binding of layout item_offers_three_banner. */
public class ItemOffersThreeBannerBinding extends BindingBase {
    public final ImageView ivLargeBanner;
    public final ImageView ivFirstSmallBanner;
    public final ImageView ivSecondSmallBanner;
    /**
     * Only a CartEntry.ThreeBanner yields banners in bindVariables; any other value yields null.
     */
    private Object item;
    /**
     * Handed to bindClicks as stored, with no type check here.
     */
    private Object handler;

    public ItemOffersThreeBannerBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivLargeBanner = root.findViewById(R.id.ivLargeBanner);
        ivFirstSmallBanner = root.findViewById(R.id.ivFirstSmallBanner);
        ivSecondSmallBanner = root.findViewById(R.id.ivSecondSmallBanner);
        init(root);
    }

    public static ItemOffersThreeBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersThreeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_three_banner, parent, attachToParent);
    }

    public static ItemOffersThreeBannerBinding bind(View view) {
        return (ItemOffersThreeBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_three_banner);
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
        invalidateAll();
    }

    public Object getHandler() {
        return handler;
    }

    public void setHandler(Object handler) {
        this.handler = handler;
        // Setting both item and handler calls invalidateAll twice.
        invalidateAll();
    }

    @Override
    protected void bindVariables() {
        // A null item or one of another type sends a null list. The view order is large, first
        // small, then second small. For example, a ThreeBanner item gives bindClicks its
        // getBanners() result with ivLargeBanner first.
        ItemClicks.bindClicks(handler, item instanceof offeritems.CartEntry.ThreeBanner ? ((offeritems.CartEntry.ThreeBanner) item).getBanners() : null, ivLargeBanner, ivFirstSmallBanner, ivSecondSmallBanner);
    }
}

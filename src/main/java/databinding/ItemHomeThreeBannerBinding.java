/*
 * Binding for item_home_three_banner: one large and two small ImageViews that serve as tap targets
 * for the tiles of a HomeThreeBanner. item and listener are untyped, and each setter stores its
 * value and calls invalidateAll. bindVariables passes the listener, the banner's item list and the
 * three image views to ItemClicks.bindClicks. No images are loaded in this class.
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

/** Binding of layout item_home_three_banner. */
public class ItemHomeThreeBannerBinding extends BindingBase {
    public final ImageView ivLargeBanner;
    public final ImageView ivFirstSmallBanner;
    public final ImageView ivSecondSmallBanner;
    private Object item;
    private Object listener;

    public ItemHomeThreeBannerBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The three views are found in the order large, first small, second small, which is the
        // same order they are passed to bindClicks.
        ivLargeBanner = root.findViewById(R.id.ivLargeBanner);
        ivFirstSmallBanner = root.findViewById(R.id.ivFirstSmallBanner);
        ivSecondSmallBanner = root.findViewById(R.id.ivSecondSmallBanner);
        init(root);
    }

    public static ItemHomeThreeBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeThreeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_three_banner, parent, attachToParent);
    }

    public static ItemHomeThreeBannerBinding bind(View view) {
        return (ItemHomeThreeBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_three_banner);
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
        invalidateAll();
    }

    public Object getListener() {
        return listener;
    }

    public void setListener(Object listener) {
        this.listener = listener;
        invalidateAll();
    }

    @Override
    protected void bindVariables() {
        // An item that is not a HomeThreeBanner, including null, sends a null list, but the
        // listener and all three views are still passed.
        ItemClicks.bindClicks(listener, item instanceof com.app.lulu.data.models.home.HomeModels.HomeThreeBanner ? ((com.app.lulu.data.models.home.HomeModels.HomeThreeBanner) item).getItems() : null, ivLargeBanner, ivFirstSmallBanner, ivSecondSmallBanner);
    }
}

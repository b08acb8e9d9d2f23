/*
 * Inflates or binds the item_offers_static_banner layout around a single ImageView and holds an
 * untyped item and handler. Each setter stores its value and calls invalidateAll. bindVariables
 * loads the image URL of a BannerTile item through ImageLoader and then passes the item, wrapped
 * in a one-element list, to ItemClicks.bindClicks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import com.app.lulu.data.models.home.BannerTile;
import com.app.lulu.utils.ImageLoader;
import com.lulu.in.R;
import homeadapters.ItemClicks;
import java.util.Collections;

/** Binding of layout item_offers_static_banner. */
public class ItemOffersStaticBannerBinding extends BindingBase {
    public final ImageView image;
    /**
     * Only a BannerTile supplies an image URL; any other value is still passed on for click
     * binding.
     */
    private Object item;
    private Object handler;

    public ItemOffersStaticBannerBinding(DataBindingComponent component, View root) {
        super(component, root);
        image = root.findViewById(R.id.image);
        init(root);
    }

    public static ItemOffersStaticBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersStaticBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_static_banner, parent, attachToParent);
    }

    public static ItemOffersStaticBannerBinding bind(View view) {
        return (ItemOffersStaticBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_static_banner);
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
        // Setting item and handler in turn calls invalidateAll twice.
        invalidateAll();
    }

    @Override
    protected void bindVariables() {
        // The url is null when item is null, when it is not a BannerTile, or when its getImageUrl
        // returns null.
        String url = item instanceof BannerTile ? ((BannerTile) item).getImageUrl() : null;
        // With no url nothing is loaded, so the ImageView keeps whatever drawable it already had.
        if (url != null) ImageLoader.INSTANCE.load(image, url);
        // Clicks are bound even when no url was found. Collections.singletonList allows a null
        // element, so a null item gives a one-element list holding null, not an empty list.
        ItemClicks.bindClicks(handler, Collections.singletonList(item), image);
    }
}

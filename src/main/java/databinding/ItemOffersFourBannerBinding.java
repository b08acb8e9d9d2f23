/*
 * Inflates or binds the item_offers_four_banner layout and keeps its four image views, plus an
 * untyped item and handler. Each setter stores its value and calls invalidateAll. The
 * bindVariables override passes the handler, the item's image list and the four views to
 * ItemClicks.bindClicks. The views are looked up after the super constructor returns and before
 * init(root) runs.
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

/** Binding of layout item_offers_four_banner. */
public class ItemOffersFourBannerBinding extends BindingBase {
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    /**
     * Only a CartEntry.FourBanner gives bindVariables an image list; any other value gives it
     * null.
     */
    private Object item;
    /**
     * Passed to bindClicks exactly as stored, with no type check here.
     */
    private Object handler;

    public ItemOffersFourBannerBinding(DataBindingComponent component, View root) {
        super(component, root);
        imageOne = root.findViewById(R.id.imageOne);
        imageTwo = root.findViewById(R.id.imageTwo);
        imageThree = root.findViewById(R.id.imageThree);
        imageFour = root.findViewById(R.id.imageFour);
        init(root);
    }

    public static ItemOffersFourBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersFourBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_four_banner, parent, attachToParent);
    }

    public static ItemOffersFourBannerBinding bind(View view) {
        return (ItemOffersFourBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_four_banner);
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
        // setItem and setHandler each call invalidateAll, so setting both calls it twice.
        invalidateAll();
    }

    public Object getHandler() {
        return handler;
    }

    public void setHandler(Object handler) {
        this.handler = handler;
        invalidateAll();
    }

    @Override
    protected void bindVariables() {
        // A null item or one of any other type sends a null list. The views go in the order one to
        // four. For example, a FourBanner item with a handler gives bindClicks that item's
        // getImages() result with imageOne first.
        ItemClicks.bindClicks(handler, item instanceof offeritems.CartEntry.FourBanner ? ((offeritems.CartEntry.FourBanner) item).getImages() : null, imageOne, imageTwo, imageThree, imageFour);
    }
}

/*
 * Exposes the four image views of a home four-banner section and stores an item and a click
 * listener as plain Objects. bindVariables passes both, together with the images in order, to
 * ItemClicks.bindClicks. Each setter calls invalidateAll after storing its value.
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

/** Binding of layout item_home_four_banner. */
public class ItemHomeFourBannerBinding extends BindingBase {
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    private Object item;
    /**
     * Kept as Object and passed to bindClicks without any check here.
     */
    private Object listener;

    public ItemHomeFourBannerBinding(DataBindingComponent component, View root) {
        super(component, root);
        imageOne = root.findViewById(R.id.imageOne);
        imageTwo = root.findViewById(R.id.imageTwo);
        imageThree = root.findViewById(R.id.imageThree);
        imageFour = root.findViewById(R.id.imageFour);
        init(root);
    }

    public static ItemHomeFourBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeFourBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_four_banner, parent, attachToParent);
    }

    public static ItemHomeFourBannerBinding bind(View view) {
        return (ItemHomeFourBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_four_banner);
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
        // Only a HomeFourBanner item contributes its items list; a null item or any other type
        // sends a null list, while the listener is passed as it is. The images are passed in the
        // order one, two, three, four, and bindClicks receives them by position.
        ItemClicks.bindClicks(listener, item instanceof com.app.lulu.data.models.home.HomeModels.HomeFourBanner ? ((com.app.lulu.data.models.home.HomeModels.HomeFourBanner) item).getItems() : null, imageOne, imageTwo, imageThree, imageFour);
    }
}

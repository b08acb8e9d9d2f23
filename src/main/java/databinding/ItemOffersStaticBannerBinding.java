package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_offers_static_banner. */
public class ItemOffersStaticBannerBinding extends BindingBase {
    private Object item;
    private Object handler;

    public ItemOffersStaticBannerBinding(DataBindingComponent component, View root) {
        super(component, root);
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
        invalidateAll();
    }
}

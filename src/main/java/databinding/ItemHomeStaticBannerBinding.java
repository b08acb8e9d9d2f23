package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_home_static_banner. */
public class ItemHomeStaticBannerBinding extends BindingBase {
    private Object item;
    private Object listener;

    public ItemHomeStaticBannerBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemHomeStaticBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeStaticBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_static_banner, parent, attachToParent);
    }

    public static ItemHomeStaticBannerBinding bind(View view) {
        return (ItemHomeStaticBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_static_banner);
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
}

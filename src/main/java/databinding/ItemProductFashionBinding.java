package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_product_fashion. */
public class ItemProductFashionBinding extends BindingBase {
    private Object item;
    private View.OnClickListener textClickListener;

    public ItemProductFashionBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemProductFashionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemProductFashionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_product_fashion, parent, attachToParent);
    }

    public static ItemProductFashionBinding bind(View view) {
        return (ItemProductFashionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_product_fashion);
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
        invalidateAll();
    }

    public View.OnClickListener getTextClickListener() {
        return textClickListener;
    }

    public void setTextClickListener(View.OnClickListener textClickListener) {
        this.textClickListener = textClickListener;
        invalidateAll();
    }
}

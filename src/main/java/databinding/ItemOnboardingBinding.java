package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_onboarding. */
public class ItemOnboardingBinding extends BindingBase {

    public ItemOnboardingBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemOnboardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_onboarding, parent, attachToParent);
    }

    public static ItemOnboardingBinding bind(View view) {
        return (ItemOnboardingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_onboarding);
    }
}

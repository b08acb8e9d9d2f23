package androidx.databinding;

/**
 * The binding-adapter component that a data-binding build generates for an app. This app's layouts
 * use no binding adapters, so it declares none; ViewDataBinding's constructors name the type.
 */
public interface DataBindingComponent {
}

/*
 * Registers the app's own mapper, so the merged mapper can resolve the app's generated bindings.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name, as a data-binding build generates it: it
 * hands over the app's own mapper, com.app.lulu.DataBinderMapperImpl, with its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.app.lulu.DataBinderMapperImpl());
    }
}

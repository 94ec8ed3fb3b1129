package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil loads: hands every layout on to the app's own mapper (and,
 * through it, the base adapters library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renvenix.ma.maapplicationfinalAmul.DataBinderMapperImpl());
    }
}

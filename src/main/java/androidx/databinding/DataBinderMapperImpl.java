package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil creates: the app module's mapper, which brings in the
 * digital human and libbase mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.talvoria.aiface.DataBinderMapperImpl());
    }
}

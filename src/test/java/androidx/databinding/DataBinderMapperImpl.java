package androidx.databinding;

/**
 * Tests' root mapper until the app's own (src/main/java/androidx/databinding/DataBinderMapperImpl.java)
 * joins the build with the app module's mapper; then this file goes.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new mini.moon.ads.DataBinderMapperImpl());
        addMapper(new mini.moon.core.DataBinderMapperImpl());
        addMapper(new mini.moon.iapv4.DataBinderMapperImpl());
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}

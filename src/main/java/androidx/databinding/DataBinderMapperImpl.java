package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil asks for every layout. It lists the mapper of each
 * module with layouts; MergedDataBinderMapper also adds their dependencies and keeps one of each.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new mini.tools.minecraftbuildings.DataBinderMapperImpl());
        addMapper(new mini.moon.ads.DataBinderMapperImpl());
        addMapper(new mini.moon.core.DataBinderMapperImpl());
        addMapper(new mini.moon.iapv4.DataBinderMapperImpl());
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}

package androidx.databinding;

/**
 * What the data binding compiler generates for the app: DataBindingUtil's mapper, merging the
 * app's own mapper (which adds its dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new sym.com.cn.businesscat.DataBinderMapperImpl());
    }
}

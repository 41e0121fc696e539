package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates, which the data-binding compiler generates in each app:
 * it hands the app's layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mathworks.matlabmobile.DataBinderMapperImpl());
    }
}

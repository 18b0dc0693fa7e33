package androidx.databinding;

/**
 * The mapper that DataBindingUtil instantiates by this exact name. It merges the app's mapper,
 * which itself brings in the base adapters' mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new com.ie.smartticket.DataBinderMapperImpl());
  }
}

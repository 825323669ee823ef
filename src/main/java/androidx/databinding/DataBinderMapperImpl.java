/*
 * Resolves no layouts itself: both getDataBinder overloads and convertBrIdToString return null and
 * getLayoutId returns 0. collectDependencies supplies one instance of the app module's mapper, so
 * lookups go to that mapper instead.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-level mapper that DataBindingUtil starts from. It knows no layout itself and hands every
 * lookup to the app module's mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new app-module mapper is created on each call, and none is cached here.
    result.add(new com.valrorio.winjigo.parentmoe.DataBinderMapperImpl());
    return result;
  }
}

/*
 * Holds the fragment-bound adapters that layouts bound with this component use.
 */
package app.incubator.ui.job.binding;

import android.databinding.DataBindingComponent;
import android.support.v4.app.Fragment;

/**
 * A Data Binding Component implementation for fragments.
 */
public class FragmentDataBindingComponent implements DataBindingComponent {
  private final FragmentBindingAdapters adapter;

  /**
   * Creates one adapter per component. Every getter call returns that same instance.
   */
  public FragmentDataBindingComponent(Fragment fragment) {
    this.adapter = new FragmentBindingAdapters(fragment);
  }

  @Override
  public FragmentBindingAdapters getFragmentBindingAdapters() {
    return adapter;
  }
}

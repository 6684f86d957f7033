package android.databinding;

/**
 * The binding component of the app's data-bound layouts: it supplies the instance that runs the
 * non-static binding adapters.
 */
public interface DataBindingComponent {
    app.incubator.ui.job.binding.FragmentBindingAdapters getFragmentBindingAdapters();
}

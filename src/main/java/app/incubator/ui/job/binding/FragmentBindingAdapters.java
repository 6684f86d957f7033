package app.incubator.ui.job.binding;

import android.databinding.BindingAdapter;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Binding adapters that need a fragment: images load with Glide, tied to the fragment's lifecycle.
 */
public class FragmentBindingAdapters {
  final Fragment fragment;

  public FragmentBindingAdapters(Fragment fragment) {
    this.fragment = fragment;
  }

  @BindingAdapter("imageUrl")
  public void bindImage(ImageView imageView, String url) {
    Glide.with(fragment).load(url).into(imageView);
  }
}

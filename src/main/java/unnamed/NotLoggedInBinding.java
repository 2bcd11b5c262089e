/*
 * Abstract data-binding holder for the not-logged-in layout. It keeps the continue button, the
 * title and description labels and the container view as public final fields. Subclasses pass the
 * binding component, root view and local field count through to BaseDataBinding. DEFAULT_ID is set
 * to 0 in the static block.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public abstract class NotLoggedInBinding extends BaseDataBinding {
  public static final int DEFAULT_ID;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final LinearLayout notLoggedInView;

  @NonNull
  public final TextView titleLabel;

  static {
    DEFAULT_ID = 0;
  }

  public NotLoggedInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton continueButton, TextView descriptionLabel, LinearLayout notLoggedInView,
      TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.descriptionLabel = descriptionLabel;
    this.notLoggedInView = notLoggedInView;
    this.titleLabel = titleLabel;
  }
}

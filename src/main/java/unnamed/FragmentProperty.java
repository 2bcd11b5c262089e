/*
 * Final subclass that passes a fragment and a key unchanged to its base.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentProperty extends FragmentBoundProperty {
   public FragmentProperty(Fragment fragment, String key) {
      super(fragment, key);
   }
}

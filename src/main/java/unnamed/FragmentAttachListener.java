/*
 * Forwards each attach event from a FragmentManager to the held fragment's onAttachFragment,
 * passing the newly attached fragment and dropping the manager argument.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

public final class FragmentAttachListener implements FragmentOnAttachListener {
   public final Fragment fragment;

   public FragmentAttachListener(Fragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
      this.fragment.onAttachFragment(fragment);
   }
}

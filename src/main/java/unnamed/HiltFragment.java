/*
 * Base fragment that gives Hilt a component context and performs one-time injection. On attach,
 * initComponentContext wraps the host context in a FragmentContextWrapper. d() then creates a
 * FragmentComponentManager on first use and returns its d(). getContext and the layout inflater
 * hand out the wrapper in place of the raw host context, so code reached through them sees the
 * component context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import fast.dic.dict.fragments.VoiceRecognitionFragment;

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Created once, on the first attach or context request, and reused afterwards, including after
   * the host context is gone.
   */
  private ContextWrapper componentContext;
  /**
   * Read once, when the wrapper is created; when it is true, getContext keeps returning the
   * wrapper even while the host context is null.
   */
  private boolean disableGetContextFix;
  /**
   * Declared volatile so the double-checked creation in d() publishes a fully built manager to
   * other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock;
  /**
   * Prevents a second injection when both onAttach overloads run, or when the fragment is attached
   * again.
   */
  private boolean injected;

  public HiltFragment(boolean deferredForceBaseFragment) {
    super(deferredForceBaseFragment);
    this.disableGetContextFix = false;
    this.componentManagerLock = new Object();
    this.injected = false;
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.a(super.getContext());
    }
  }

  /**
   * Uses double-checked locking: the unlocked check avoids the lock once the manager exists, and
   * the locked check stops two threads from creating two managers.
   */
  @Override
  public final Object d() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.d();
  }

  @Override
  public final Context getContext() {
    // Before the first attach the host context is null, so null is returned instead of building a
    // wrapper around null; with the flag set, the existing wrapper is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelFactoryProvider getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper left from an earlier attach must map to this same activity for the check to pass;
    // a first attach has no wrapper and always passes.
    ContextWrapper wrapper = componentContext;
    Preconditions.a(wrapper == null || FragmentComponentManager.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      // The cast ties this base class to VoiceRecognitionFragment, so any other subclass fails
      // here with a ClassCastException on its first attach.
      VoiceRecognitionFragment fragment = (VoiceRecognitionFragment) this;
      ((VoiceRecognitionInjector) d()).getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a wrapper around the inflater, so they also see the
    // component context.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      // This repeats the injection in the other overload, guarded by the same injected flag.
      VoiceRecognitionFragment fragment = (VoiceRecognitionFragment) this;
      ((VoiceRecognitionInjector) d()).getClass();
    }
  }
}

/*
 * Base activity that wires Hilt dependency injection into an AppCompatActivity. It lazily creates
 * one ActivityComponentManager per instance and exposes that manager's component through
 * generatedComponent. It registers a context listener that triggers inject, which acts only once.
 * The default ViewModel factory is wrapped in a HiltViewModelFactory built from an entry point on
 * the same component. onCreate hands control to the manager after the superclass setup, and
 * onDestroy clears a field on the manager's SavedStateHandleHolder.
 */
package fast.dic.dict.bases;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.Objects;

import unnamed.AppCompatContextListener;
import unnamed.AppCompatStateProvider;
import unnamed.BaseActivityInjector;
import unnamed.InjectingContextListener;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked locking in getActivityComponentManager gives other threads a
     * fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    /**
     * Layout-id constructor: besides AppCompat's saved-state provider and context listener, it
     * registers the same InjectingContextListener as the no-argument constructor.
     */
    public Hilt_BaseActivity(int i) {
        super(i);
        getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new AppCompatStateProvider(this));
        addOnContextAvailableListener(new AppCompatContextListener(this));
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new InjectingContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // The unsynchronized check skips the lock once the manager exists. The second check inside
        // the lock stops two racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelFactoryProvider getDefaultViewModelProviderFactory() {
        ViewModelFactoryProvider defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Gets the Hilt internal factory pieces from this activity's component through an entry
        // point. requireNonNull below throws if the superclass returns no default factory.
        DefaultViewModelFactories.InternalFactoryFactory factory = ((DefaultViewModelFactories.ActivityEntryPoint) EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint.class)).getHiltInternalFactoryFactory();
        return new HiltViewModelFactory(factory.a, Objects.requireNonNull(defaultViewModelProviderFactory), factory.b);
    }

    public void inject() {
        // The flag turns repeated calls into no-ops, so the component is fetched at most once per
        // instance.
        if (!this.injected) {
            this.injected = true;
            BaseActivityInjector injector = (BaseActivityInjector) generatedComponent();
            BaseActivity activity = (BaseActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getActivityComponentManager().b();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = getActivityComponentManager().f;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }

    /**
     * Unlike the layout constructor, this one registers only the injection listener, not the
     * AppCompat saved-state provider or context listener.
     */
    public Hilt_BaseActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new InjectingContextListener(this));
    }
}

/*
 * Abstract data-binding class for a screen with a recycler list, a loading spinner, purchase and
 * restore buttons inside a container, and an included toolbar binding. The constructor runs the
 * base setup first and then stores each view reference it is given. Writing the bindable adapter
 * and decorator values is left to the abstract setters in subclasses, and getDataAdapter reads the
 * adapter field back.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import fast.dic.dict.views.CustomProgressbar;

public abstract class MethodsBinding extends ta9 {

    public static final int DEFAULT_INT;

    @NonNull
    public final ConstraintLayout actionButtonContainer;
    /**
     * Set through subclass implementations of setDataAdapter; the field starts out null.
     */
    @Bindable
    protected DataAdapter mDataAdapter;
    @Bindable
    protected Boolean mDecorator;
    @NonNull
    public final CustomProgressbar loadingSpinner;
    @NonNull
    public final RecyclerView methodsRv;
    @NonNull
    public final MaterialButton purchaseButton;
    @NonNull
    public final MaterialButton restoreButton;
    @NonNull
    public final ToolbarBinding topToolbarContainer;

    static {
        DEFAULT_INT = 0;
    }

    public MethodsBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, CustomProgressbar customProgressbar, RecyclerView recyclerView, MaterialButton materialButton, MaterialButton materialButton2, ToolbarBinding toolbarBinding) {
        super(obj, view, i);
        this.actionButtonContainer = constraintLayout;
        this.loadingSpinner = customProgressbar;
        this.methodsRv = recyclerView;
        this.purchaseButton = materialButton;
        this.restoreButton = materialButton2;
        this.topToolbarContainer = toolbarBinding;
    }

    /**
     * Returns null until a subclass has stored an adapter in mDataAdapter.
     */
    public final DataAdapter getDataAdapter() {
        return this.mDataAdapter;
    }

    public abstract void setDataAdapter(DataAdapter dataAdapter);

    /**
     * Has no parameter even though mDecorator is a Boolean, so how the value is chosen depends
     * entirely on the subclass.
     */
    public abstract void setDecorator();
}

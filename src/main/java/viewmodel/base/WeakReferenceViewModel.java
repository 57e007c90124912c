/*
 * Base view model that holds its target only through a weak reference, so the view model does not
 * keep that target alive. getReference returns null when no reference is set or the target has
 * been collected.
 */
package viewmodel.base;

import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceViewModel extends ViewModel {
    /**
     * Assigned from outside this class; null means no target has been set.
     */
    public WeakReference reference;

    public final Object getReference() {
        WeakReference weakReference = this.reference;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    /**
     * The reference when it is an ApiErrorReceiver, otherwise null.
     */
    public final ApiErrorReceiver getApiErrorReceiver() {
        Object reference = getReference();
        return reference instanceof ApiErrorReceiver ? (ApiErrorReceiver) reference : null;
    }
}

package observer;

import androidx.lifecycle.MutableLiveData;

import viewmodel.base.WeakReferenceViewModel;

public final class LiveDataViewModel extends WeakReferenceViewModel {
    /**
     * Both start out holding null, so observers see null until a value is posted.
     */
    public final MutableLiveData pendingResult = new MutableLiveData(null);
    public final MutableLiveData lastResult = new MutableLiveData(null);
}

/*
 * View model that exposes a checkpoint list and a single current checkpoint as observable
 * LiveData. Both start as null until a value is set.
 */
package observer;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import gg.elvenix.data.model.response.CheckPoint;

import viewmodel.base.WeakReferenceViewModel;

public final class LiveDataViewModel extends WeakReferenceViewModel {
    public final MutableLiveData<ArrayList<CheckPoint>> checkpoints = new MutableLiveData<>(null);
    public final MutableLiveData<CheckPoint> currentCheckpoint = new MutableLiveData<>(null);
}

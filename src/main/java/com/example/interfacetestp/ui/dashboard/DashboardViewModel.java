/*
 * Holds one fixed text as LiveData for the dashboard screen: the constructor sets it once and
 * getText exposes it.
 */
package com.example.interfacetestp.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public DashboardViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    /**
     * Returns the mutable field typed as LiveData, so callers holding this reference cannot set
     * the value.
     */
    public LiveData<String> getText() {
        return mText;
    }
}

package com.example.interfacetestp.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * The home screen's view model; HomeFragment only obtains it.
 */
public class HomeViewModel extends ViewModel {
}

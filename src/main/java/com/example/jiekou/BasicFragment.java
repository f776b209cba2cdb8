/*
 * Lets fragments use BasicActivity's static GET request, so their callbacks also run off the main
 * thread.
 */
package com.example.jiekou;

import androidx.fragment.app.Fragment;

public class BasicFragment extends Fragment {
    public interface HttpBackListener extends BasicActivity.HttpBackListener {
    }

    public void GetGETRequest(String path, HttpBackListener backListener) {
        BasicActivity.request(path, backListener);
    }
}

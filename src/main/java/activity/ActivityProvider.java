package activity;

import android.app.Activity;

/**
 * Hands out the activity whose window a caller works on.
 */
public interface ActivityProvider {
    Activity getActivity();
}

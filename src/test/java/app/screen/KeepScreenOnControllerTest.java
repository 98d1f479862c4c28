/*
 * Runs KeepScreenOnController against a Robolectric activity and checks the window's
 * FLAG_KEEP_SCREEN_ON bit. The first test acquires two tags and releases them in turn, expecting
 * the flag to stay set until the last tag is gone. The second test builds the controller with a
 * null provider and expects acquire to throw without leaving the controller held.
 */
package app.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.WindowManager;

import errors.NullValueException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeepScreenOnControllerTest {
    private static boolean keepsScreenOn(Activity activity) {
        // Draining the main looper first lets any window change posted to it take effect before
        // the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void theFlagIsSetByTheFirstTagAndClearedByTheLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KeepScreenOnController controller = new KeepScreenOnController(() -> activity);

        controller.acquire("a");
        assertTrue(keepsScreenOn(activity));
        controller.acquire("b");
        // Releasing one of two tags must leave the flag set, since tag b is still held.
        controller.release("a");
        assertTrue(keepsScreenOn(activity));
        assertTrue(controller.isHeld());
        controller.release("b");
        assertFalse(keepsScreenOn(activity));
        assertFalse(controller.isHeld());
    }

    @Test
    public void aNullProviderThrowsAndRecordsNoTag() {
        KeepScreenOnController controller = new KeepScreenOnController(null);

        assertThrows(NullValueException.class, () -> controller.acquire("a"));
        assertFalse(controller.isHeld());
    }
}

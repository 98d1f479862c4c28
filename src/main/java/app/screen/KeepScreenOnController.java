/*
 * Keeps the current activity's screen on while at least one tag holds it. acquire and release
 * share one tag set: the flag is added only when the set goes from empty to holding a tag, and it
 * is cleared only when the last remaining tag is released. Both flag changes are posted to the UI
 * thread, while the set itself changes on the calling thread.
 */
package app.screen;

import android.app.Activity;
import android.view.WindowManager;

import errors.NullValueException;

import activity.ActivityProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class KeepScreenOnController {
    private final ActivityProvider activityProvider;
    /**
     * Insertion-ordered holder tags; acquiring the same tag twice stores it once, so a single
     * release frees it.
     */
    private final Set tags = new LinkedHashSet();

    public KeepScreenOnController(ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    private static final void addKeepScreenOnFlag(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private static final void clearKeepScreenOnFlag(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Asks the provider on every call, so acquire and release act on whatever activity it
     * currently returns; a missing provider raises NullValueException unchecked.
     */
    private final Activity getActivity() {
        try {
            if (this.activityProvider == null) {
                throw new NullValueException();
            }
            return this.activityProvider.getActivity();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void acquire(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        final Activity activity = getActivity();
        // Checked before the tag is added: acquiring "a" then "b" posts the flag change once, for
        // "a".
        if (!isHeld()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    addKeepScreenOnFlag(activity);
                }
            });
        }
        this.tags.add(tag);
    }

    public final boolean isHeld() {
        return !this.tags.isEmpty();
    }

    public final void release(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        final Activity activity = getActivity();
        // Only the last holder clears the flag
        if (this.tags.size() == 1 && this.tags.contains(tag)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    clearKeepScreenOnFlag(activity);
                }
            });
        }
        // Removing a tag that is not held leaves the set unchanged.
        this.tags.remove(tag);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

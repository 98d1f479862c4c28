/*
 * Checks RootDetector.detect on the Robolectric application under two setups: default build tags
 * with the debuggable flag cleared, then test-keys tags with the flag set.
 */
package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class RootDetectorTest {
    @Test
    public void signalsFollowBuildTagsAndFlags() {
        Context context = RuntimeEnvironment.getApplication();
        // The debuggable bit is cleared explicitly so that the first result does not depend on how
        // the test application was built.
        context.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        RootDetector.RootCheckResult plain = RootDetector.INSTANCE.detect(context);
        assertEquals(Collections.emptyList(), plain.getSignals());
        assertFalse(plain.getRooted());
        assertFalse(plain.getDebuggable());

        // Of the two comma-separated tags, only test-keys is expected to give a signal, recorded
        // as build:test-keys, and it alone makes the result rooted; the debuggable flag shows in
        // getDebuggable, not among the signals.
        ShadowBuild.setTags("release-keys,test-keys");
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        RootDetector.RootCheckResult risky = RootDetector.INSTANCE.detect(context);
        assertEquals(Collections.singletonList("build:test-keys"), risky.getSignals());
        assertTrue(risky.getRooted());
        assertFalse(risky.getHookDetected());
        assertTrue(risky.getDebuggable());
    }
}

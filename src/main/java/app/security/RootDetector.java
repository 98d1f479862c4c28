/*
 * Gathers evidence of a rooted device, hooking code in the process, and debugger use, and returns
 * it as a RootCheckResult. detect runs the root checks (known file paths, test-keys build tags)
 * and the hook checks (loadable class names, keywords in /proc/self/maps), then reads debugger
 * state and the app's debuggable flag. Each finding is a prefixed string such as "path:/sbin/su",
 * and rooted and hookDetected are derived from whether their group of strings is empty. Failing
 * checks are swallowed, so an unreadable file just yields no signal.
 */
package app.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class RootDetector {
    public static final RootDetector INSTANCE = new RootDetector();
    /**
     * Class names whose successful Class.forName load counts as a hook signal.
     */
    private static final List hookClassNames;
    /**
     * Lowercase substrings sought in each maps line; their count also sets when the scan may stop
     * early.
     */
    private static final List hookKeywords;
    private static final List magiskPaths;
    private static final List suPaths;

    /**
     * Result of one detect call: the four flags plus the signal strings, with root entries first,
     * then hook entries, then the debugger entry.
     */
    public static final class RootCheckResult {
        private final boolean debuggable;
        private final boolean debuggerAttached;
        private final boolean hookDetected;
        private final List signals;
        private final boolean rooted;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RootCheckResult)) {
                return false;
            }
            RootCheckResult rootCheckResult = (RootCheckResult) obj;
            // List equality is ordered, so the same signals in another order compare unequal.
            if (this.rooted != rootCheckResult.rooted || this.debuggerAttached != rootCheckResult.debuggerAttached || this.hookDetected != rootCheckResult.hookDetected || this.debuggable != rootCheckResult.debuggable || !Intrinsics.areEqual(this.signals, rootCheckResult.signals)) {
                return false;
            }
            return true;
        }

        public final boolean getDebuggable() {
            return this.debuggable;
        }

        public final boolean getDebuggerAttached() {
            return this.debuggerAttached;
        }

        public final boolean getHookDetected() {
            return this.hookDetected;
        }

        public final List getSignals() {
            return this.signals;
        }

        public final boolean getRooted() {
            return this.rooted;
        }

        @Override
        public int hashCode() {
            // The 31-multiplier chain covers the same five fields that equals compares, so equal
            // results hash alike.
            return (((Boolean.hashCode(this.rooted) * 31 + Boolean.hashCode(this.debuggerAttached)) * 31 + Boolean.hashCode(this.hookDetected)) * 31 + Boolean.hashCode(this.debuggable)) * 31 + this.signals.hashCode();
        }

        @Override
        public String toString() {
            return "Risks(rooted=" + this.rooted + ", debuggerAttached=" + this.debuggerAttached + ", hookDetected=" + this.hookDetected + ", debuggable=" + this.debuggable + ", signals=" + this.signals + ")";
        }

        public RootCheckResult(boolean rooted, boolean debuggerAttached, boolean hookDetected, boolean debuggable, List signals) {
            Intrinsics.checkNotNullParameter(signals, "signals");
            this.rooted = rooted;
            this.debuggerAttached = debuggerAttached;
            this.hookDetected = hookDetected;
            this.debuggable = debuggable;
            this.signals = signals;
        }
    }

    static {
        suPaths = CollectionsKt.listOf(new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/vendor/bin/su", "/odm/bin/su", "/product/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/app/Superuser.apk"});
        magiskPaths = CollectionsKt.listOf(new String[]{"/sbin/.magisk", "/cache/.disable_magisk", "/dev/.magisk.unblock"});
        hookKeywords = CollectionsKt.listOf(new String[]{"frida", "xposed", "substrate"});
        hookClassNames = CollectionsKt.listOf(new String[]{"de.robv.android.xposed.XposedBridge", "de.robv.android.xposed.XposedHelpers"});
    }

    private RootDetector() {
    }

    /**
     * Returns class: entries, then one maps: entry per keyword found, however many lines contain
     * it.
     */
    private final List collectHookSignals() {
        ArrayList signals = new ArrayList();
        Iterator it = hookClassNames.iterator();
        while (it.hasNext()) {
            String className = (String) it.next();
            try {
                // Any Throwable, including linkage errors, means the class is treated as absent.
                Class.forName(className);
                signals.add("class:" + className);
            } catch (Throwable unused) {
            }
        }
        try {
            // Failures opening or reading the maps file reach the outer catch, so the class
            // signals are still returned.
            FileInputStream fileInputStream = new FileInputStream(new File("/proc/self/maps"));
            BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream, Charsets.UTF_8), ConstantsKt.DEFAULT_BUFFER_SIZE);
            try {
                LinkedHashSet keywords = new LinkedHashSet();
                Iterator it2 = TextStreamsKt.lineSequence(reader).iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    // Lowercasing with Locale.ROOT lets the case-sensitive contains below match
                    // keywords in any case, without locale-specific rules.
                    String line = ((String) it2.next()).toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(line, "toLowerCase(...)");
                    for (Object keyword : hookKeywords) {
                        if (StringsKt.contains(line, (String) keyword, false)) {
                            keywords.add(keyword);
                        }
                    }
                    // Every keyword already found, no need to read further
                    if (keywords.size() == hookKeywords.size()) {
                        break;
                    }
                }
                Iterator it3 = keywords.iterator();
                while (it3.hasNext()) {
                    signals.add("maps:" + ((String) it3.next()));
                }
            } catch (Throwable th) {
                // Closes the reader while rethrowing, adding any close failure as suppressed; an
                // Exception then ends in the outer catch.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(reader, th);
                }
            }
            CloseableKt.closeFinally(reader, null);
        } catch (Exception unused) {
        }
        return signals;
    }

    private final List collectRootSignals() {
        ArrayList signals = new ArrayList();
        Iterator it = CollectionsKt.plus((Collection) suPaths, (Iterable) magiskPaths).iterator();
        while (it.hasNext()) {
            String path = (String) it.next();
            try {
                // Exceptions are caught per path, so one failed check does not stop the rest.
                if (new File(path).exists()) {
                    signals.add("path:".concat(path));
                }
            } catch (Exception unused) {
            }
        }
        String tags = Build.TAGS;
        // Build.TAGS may be null, hence the guard.
        if (tags != null && StringsKt.contains(tags, "test-keys", false)) {
            signals.add("build:test-keys");
        }
        return signals;
    }

    public final RootCheckResult detect(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        List rootSignals = collectRootSignals();
        List hookSignals = collectHookSignals();
        // waitingForDebugger is queried only when no debugger is connected; either one sets the
        // flag.
        boolean debuggerAttached = Debug.isDebuggerConnected();
        if (!debuggerAttached) {
            debuggerAttached = Debug.waitingForDebugger();
        }
        // Reported in the result but never added as a signal.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ArrayList signals = new ArrayList();
        signals.addAll(rootSignals);
        signals.addAll(hookSignals);
        if (debuggerAttached) {
            signals.add("debugger:attached");
        }
        // E.g. only /system/xbin/su existing gives rooted=true, hookDetected=false and signals
        // [path:/system/xbin/su].
        return new RootCheckResult(!rootSignals.isEmpty(), debuggerAttached, !hookSignals.isEmpty(), debuggable, signals);
    }
}

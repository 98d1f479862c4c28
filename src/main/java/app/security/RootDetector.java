package app.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Gathers device risk signals. Each signal is a prefixed string ("path:", "build:", "class:",
 * "maps:", "debugger:") so callers can tell sources apart.
 */
public final class RootDetector {
    public static final RootDetector INSTANCE = new RootDetector();
    private static final List hookClassNames;
    private static final List hookKeywords;
    private static final List magiskPaths;
    private static final List suPaths;

    /**
     * Equality and hash cover all five fields, including the signal list order.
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
            return (((Boolean.hashCode(this.rooted) * 31 + Boolean.hashCode(this.debuggerAttached)) * 31 + Boolean.hashCode(this.hookDetected)) * 31 + Boolean.hashCode(this.debuggable)) * 31 + this.signals.hashCode();
        }

        @Override
        public String toString() {
            return "Risks(rooted=" + this.rooted + ", debuggerAttached=" + this.debuggerAttached + ", hookDetected=" + this.hookDetected + ", debuggable=" + this.debuggable + ", signals=" + this.signals + ")";
        }

        /**
         * rooted and hookDetected are derived from signal lists in detect(); debuggable adds no
         * signal.
         */
        public RootCheckResult(boolean z10, boolean z11, boolean z12, boolean z13, List signals) {
            Intrinsics.checkNotNullParameter(signals, "signals");
            this.rooted = z10;
            this.debuggerAttached = z11;
            this.hookDetected = z12;
            this.debuggable = z13;
            this.signals = signals;
        }
    }

    static {
        List listListOf = CollectionsKt.listOf((Object[]) new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/vendor/bin/su", "/odm/bin/su", "/product/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/app/Superuser.apk"});
        suPaths = listListOf;
        List listListOf2 = CollectionsKt.listOf((Object[]) new String[]{"/sbin/.magisk", "/cache/.disable_magisk", "/dev/.magisk.unblock"});
        magiskPaths = listListOf2;
        List listListOf3 = CollectionsKt.listOf((Object[]) new String[]{"frida", "xposed", "substrate"});
        hookKeywords = listListOf3;
        List listListOf4 = CollectionsKt.listOf((Object[]) new String[]{"de.robv.android.xposed.XposedBridge", "de.robv.android.xposed.XposedHelpers"});
        hookClassNames = listListOf4;
    }

    private RootDetector() {
    }

    /**
     * Loaded hook classes come first, then keywords from /proc/self/maps in first-seen order.
     */
    private final List collectHookSignals() {
        ArrayList arrayList = new ArrayList();
        Iterator it = hookClassNames.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            try {
                // Throwable is caught because a failed load may raise linkage errors, not only
                // ClassNotFoundException.
                Class.forName(str);
                arrayList.add("class:" + str);
            } catch (Throwable unused) {
            }
        }
        try {
            // Any failure opening or reading maps is swallowed; class signals found above are
            // still returned.
            FileInputStream fileInputStream = new FileInputStream(new File("/proc/self/maps"));
            Charset charset = Charsets.UTF_8;
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, charset), 8192);
            try {
                Sequence lineSequenceReadLines = TextStreamsKt.lineSequence(bufferedReader);
                // The set keeps each keyword once, in the order first matched.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                Iterator it2 = lineSequenceReadLines.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    // Locale.ROOT keeps lowercasing independent of the device locale.
                    String lowerCase = ((String) it2.next()).toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    for (Object obj : hookKeywords) {
                        if (StringsKt.contains(lowerCase, (String) obj, false)) {
                            linkedHashSet.add(obj);
                        }
                    }
                    // Every keyword already found, no need to read further
                    if (linkedHashSet.size() == hookKeywords.size()) {
                        break;
                    }
                }
                // Keywords are added only after the loop finishes, so a read error mid-file drops
                // all "maps:" signals.
                Iterator it3 = linkedHashSet.iterator();
                while (it3.hasNext()) {
                    arrayList.add("maps:" + ((String) it3.next()));
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, th);
                }
            }
            CloseableKt.closeFinally(bufferedReader, null);
        } catch (Exception unused2) {
        }
        return arrayList;
    }

    private final List collectRootSignals() {
        ArrayList arrayList = new ArrayList();
        // su paths are checked before Magisk paths, which fixes the signal order.
        Iterator it = CollectionsKt.plus((Collection) suPaths, (Iterable) magiskPaths).iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            try {
                // A failing check on one path is skipped; the rest are still checked.
                if (new File(str).exists()) {
                    arrayList.add("path:".concat(str));
                }
            } catch (Exception unused) {
            }
        }
        String str2 = Build.TAGS;
        // Build.TAGS may be null; then no build signal is added.
        if (str2 != null && StringsKt.contains(str2, "test-keys", false)) {
            arrayList.add("build:test-keys");
        }
        return arrayList;
    }

    /**
     * Signals are ordered root, then hook, then debugger.
     */
    public final RootCheckResult detect(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        List signals = collectRootSignals();
        List signals2 = collectHookSignals();
        boolean zIsDebuggerConnected = Debug.isDebuggerConnected();
        // A process still waiting for a debugger counts as attached.
        if (!zIsDebuggerConnected) {
            zIsDebuggerConnected = Debug.waitingForDebugger();
        }
        boolean z10 = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(signals);
        arrayList.addAll(signals2);
        if (zIsDebuggerConnected) {
            arrayList.add("debugger:attached");
        }
        // rooted is true only if a root signal exists; hookDetected only if a hook signal exists.
        return new RootCheckResult(!signals.isEmpty(), zIsDebuggerConnected, !signals2.isEmpty(), z10, arrayList);
    }
}

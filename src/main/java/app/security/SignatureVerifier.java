/*
 * Compares the app's signing certificates against one built-in SHA-256 fingerprint.
 * getSigningCertificates reads the certificates, computeSignatureHashes turns each into an
 * uppercase hex SHA-256 string, and verifySignature passes only when at least one hash exists and
 * all of them equal the built-in value. On failure enforceIntegrity logs the hashes and, unless
 * flag bit 2 of the application flags is set, shows a toast and kills its own process.
 */
package app.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SignatureVerifier {
    public static final SignatureVerifier INSTANCE = new SignatureVerifier();

    private SignatureVerifier() {
    }

    /**
     * Formats one byte as two uppercase hex digits; for a Byte the format treats negatives as
     * unsigned, so -1 gives FF and 10 gives 0A.
     */
    private static final CharSequence computeSignatureHashes$formatByte(byte b10) {
        String str = String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(b10)}, 1));
        Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        return str;
    }

    private final Signature[] getSigningCertificates(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            // Below API 28 the legacy signatures array is read; from API 28 on, SigningInfo is
            // read.
            if (Build.VERSION.SDK_INT < 28) {
                return packageManager.getPackageInfo(packageName, 64).signatures;
            }
            SigningInfo signingInfo = packageManager.getPackageInfo(packageName, 134217728).signingInfo;
            if (signingInfo == null) {
                return null;
            }
            // With several signers the current signer set is used; with one, its whole certificate
            // history, each entry of which must then match.
            return signingInfo.hasMultipleSigners() ? signingInfo.getApkContentsSigners() : signingInfo.getSigningCertificateHistory();
        } catch (Exception e10) {
            Log.e("AppIntegrity", "\u8bfb\u53d6\u7b7e\u540d\u4fe1\u606f\u5931\u8d25", e10);
            return null;
        }
    }

    public final List computeSignatureHashes(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Signature[] signingCertificates = getSigningCertificates(context);
        if (signingCertificates == null) {
            return CollectionsKt.emptyList();
        }
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e10) {
            throw sneakyThrow(e10);
        }
        ArrayList arrayList = new ArrayList(signingCertificates.length);
        for (Signature signature : signingCertificates) {
            // One digest instance is reused; digest() resets it after each call, so each
            // certificate is hashed independently.
            byte[] bArrDigest = messageDigest.digest(signature.toByteArray());
            Intrinsics.checkNotNullExpressionValue(bArrDigest, "digest(...)");
            // No separator and limit -1 give a contiguous string with no truncation, so a 32-byte
            // digest becomes 64 hex characters.
            arrayList.add(ArraysKt.joinToString(bArrDigest, "", "", "", -1, "...", new Function1() {
                @Override
                public Object invoke(Object obj) {
                    CharSequence charSequenceComputeSignatureHashes$formatByte;
                    charSequenceComputeSignatureHashes$formatByte = computeSignatureHashes$formatByte(((Byte) obj).byteValue());
                    return charSequenceComputeSignatureHashes$formatByte;
                }
            }));
        }
        return arrayList;
    }

    public final void enforceIntegrity(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (verifySignature(context)) {
            return;
        }
        Log.e("AppIntegrity", "\u7b7e\u540d\u6307\u7eb9\u6821\u9a8c\u5931\u8d25: " + computeSignatureHashes(context));
        // With flag bit 2 set, a failed check stops after the log entry and the process keeps
        // running.
        if ((context.getApplicationInfo().flags & 2) != 0) {
            return;
        }
        Toast.makeText(context, "\u5e94\u7528\u5b8c\u6574\u6027\u6821\u9a8c\u5931\u8d25\uff0c\u8bf7\u4ece\u5b98\u65b9\u6e20\u9053\u91cd\u65b0\u5b89\u88c5", 1).show();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public final boolean verifySignature(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        List signatureHashes = computeSignatureHashes(context);
        if (!signatureHashes.isEmpty()) {
            if (signatureHashes == null || !signatureHashes.isEmpty()) {
                Iterator it = signatureHashes.iterator();
                do {
                    if (!it.hasNext()) {
                        return true;
                    }
                } while (Intrinsics.areEqual((String) it.next(), "2A5635C7773857C6B1370C8CFBEA7C5735D73EB08E9CA41ACC031D863FCA5326"));
                return false;
            }
            return true;
        }
        return false;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

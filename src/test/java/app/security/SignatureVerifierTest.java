/*
 * Exercises SignatureVerifier against the Robolectric package manager, installing a chosen
 * certificate through the sign helper. One test checks that each certificate is hashed with
 * SHA-256 and written as uppercase hex. The other checks that a missing or arbitrary certificate
 * fails verification. It also checks that enforceIntegrity does nothing while the app is
 * debuggable, but shows a toast and kills the process once it is not.
 */
package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignatureVerifierTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Replaces the package's signing info with a single Signature built from the given bytes, so
     * the verifier sees exactly that one certificate.
     */
    private void sign(byte[] certificate) {
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(signingInfo).setSignatures(new Signature[]{new Signature(certificate)});
        info.signingInfo = signingInfo;
    }

    @Test
    public void eachCertificateGetsItsUppercaseSha256() {
        // With no certificate installed by sign yet, the expected result is an empty list rather
        // than an error.
        assertEquals(Collections.emptyList(), SignatureVerifier.INSTANCE.computeSignatureHashes(context));

        sign("abc".getBytes());
        // The expected value is the SHA-256 of the three bytes of abc: 32 bytes written as 64
        // uppercase hex digits.
        assertEquals(Collections.singletonList("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD"),
                SignatureVerifier.INSTANCE.computeSignatureHashes(context));
    }

    @Test
    public void aForeignOrMissingSignatureFailsTheCheck() {
        // Verification is expected to fail both before any certificate is set and with an
        // arbitrary three-byte one.
        assertFalse(SignatureVerifier.INSTANCE.verifySignature(context));
        sign(new byte[]{1, 2, 3});
        assertFalse(SignatureVerifier.INSTANCE.verifySignature(context));

        // The failed certificate from above is still installed, so only the debuggable flag keeps
        // enforceIntegrity from showing a toast or killing the process.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SignatureVerifier.INSTANCE.enforceIntegrity(context);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // With the flag cleared, the same failed check must now show a toast and kill the current
        // process.
        context.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        SignatureVerifier.INSTANCE.enforceIntegrity(context);
        assertTrue(ShadowToast.showedToast(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}

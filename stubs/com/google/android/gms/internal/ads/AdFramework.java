// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry): only
// what app.ads calls.
package com.google.android.gms.internal.ads;

/** The SDK framework handle that ad components are built around. */
public final class AdFramework {
}

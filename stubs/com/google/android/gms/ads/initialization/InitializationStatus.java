// Stand-in for the Google Mobile Ads SDK (not served here): the result handed to init listeners.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}

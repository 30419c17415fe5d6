// Stand-in for the Google Mobile Ads SDK (not served here): a rewarded ad, only held as a type.
package com.google.android.gms.ads.rewarded;

public class RewardedAd {
}

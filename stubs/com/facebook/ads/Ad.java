// Stand-in for the Audience Network SDK (not served here): the ad that callbacks report on.
package com.facebook.ads;

public interface Ad {
}

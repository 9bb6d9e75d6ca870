// Stand-in for the ad network SDK's error type, which is not served here: it carries nothing.
package com.facebook.ads;

public class AdError {
}

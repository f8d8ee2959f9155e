// Plain stand-in, kept in stubs/, for Google Mobile Ads (not served): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}

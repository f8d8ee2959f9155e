// Plain stand-in, kept in stubs/, for Google Mobile Ads (not served): only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

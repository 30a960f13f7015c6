/*
 * Stand-in for Google's ad library, which no registry here serves: the members this app calls.
 * A request carries nothing; the stand-in ads fill any request.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Ignores the id, unlike Google's builder, which records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

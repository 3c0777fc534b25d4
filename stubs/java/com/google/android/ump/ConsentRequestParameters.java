// Stand-in for Google's User Messaging Platform, which no registry here serves (README): just what
// ConsentManager calls. Consent is not required here, so no form shows and every update succeeds.
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}

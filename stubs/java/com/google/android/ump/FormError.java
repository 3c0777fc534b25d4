// Stand-in for Google's User Messaging Platform, which no registry here serves (README): just what
// ConsentManager calls. Consent is not required here, so no form shows and every update succeeds.
package com.google.android.ump;

public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

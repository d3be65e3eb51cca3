// Stand-in for Firebase components' Preconditions (com.google.firebase:firebase-components).
package com.google.firebase.components;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}

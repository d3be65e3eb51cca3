// Stand-in for Firebase encoders' ObjectEncoder (com.google.firebase.encoders, firebase-encoders): an encoder for objects of T.
package com.google.firebase.encoders;

public interface ObjectEncoder<T> {
}

// Stand-in for Firebase encoders' ValueEncoder (com.google.firebase.encoders, firebase-encoders): an encoder for values of T.
package com.google.firebase.encoders;

public interface ValueEncoder<T> {
}

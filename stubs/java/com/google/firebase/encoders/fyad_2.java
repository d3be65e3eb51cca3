// Stand-in for a Firebase encoders type (com.google.firebase:firebase-encoders) that the code names by its shortened name fyad_2: a data encoder for values of T.
package com.google.firebase.encoders;

public interface fyad_2<T> {
}

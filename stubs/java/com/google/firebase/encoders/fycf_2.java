// Stand-in for a Firebase encoders type (com.google.firebase:firebase-encoders) that the code names by its shortened name fycf_2: an encoder for values of T.
package com.google.firebase.encoders;

public interface fycf_2<T> {
}

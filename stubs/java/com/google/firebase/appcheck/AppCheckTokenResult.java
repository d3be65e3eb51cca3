// Stand-in for Firebase App Check's token result (com.google.firebase:firebase-appcheck, not
// served). The project only names the type (app.appcheck.TokenProvider / TokenListener); it calls
// none of its members.
package com.google.firebase.appcheck;

public abstract class AppCheckTokenResult {
}

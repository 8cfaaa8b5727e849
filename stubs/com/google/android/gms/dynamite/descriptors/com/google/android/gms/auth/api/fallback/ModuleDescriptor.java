// Stand-in for the descriptor of Google sign-in's fallback module (not served): it tells the sign-in library that
// the module is in the app, whose sign-in screen is stubs.google.GoogleSignInActivity.
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.auth.api.fallback;

public class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.auth.api.fallback";
    public static final int MODULE_VERSION = 1;
}

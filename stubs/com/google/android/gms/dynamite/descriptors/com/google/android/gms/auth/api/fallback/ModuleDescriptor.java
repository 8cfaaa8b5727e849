// Stand-in for the descriptor of Google sign-in's fallback module (not served): the module is in the app (stubs.google.GoogleSignInActivity).
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.auth.api.fallback;

public class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.auth.api.fallback";
    public static final int MODULE_VERSION = 1;
}

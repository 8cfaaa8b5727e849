// Stand-in for the HERE SDK's ViewObject: anything the map can report as selected.
package com.here.android.mpa.common;

public abstract class ViewObject {
}

/*
 * Lists four machine-learning feature identifiers, annotated so they are kept for SDK use.
 */
package ml;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * ML features API.
 */
@KeepForSdk
public enum MlFeature {
	@RecentlyNonNull FACE_DETECTION,
	@RecentlyNonNull SMART_REPLY,
	@RecentlyNonNull @KeepForSdk TRANSLATE,
	@RecentlyNonNull @KeepForSdk ENTITY_EXTRACTION
}

/*
 * Pairs a PoiCategory with its MarkerState; both are required at construction and fixed
 * afterwards.
 */
package app.ui.state;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.catp.repo.model.PoiCategory;
import fr.torrolix.catp.ui.map.MarkerState;

public final class PoiCategorySelection {
	public final PoiCategory poiCategory;
	public final MarkerState selected;

	public final PoiCategory getPoiCategory() {
		return this.poiCategory;
	}

	public final MarkerState getSelected() {
		return this.selected;
	}

	public PoiCategorySelection(PoiCategory poiCategory, MarkerState selected) {
		super();
		Intrinsics.checkNotNullParameter(poiCategory, "poiCategory");
		Intrinsics.checkNotNullParameter(selected, "selected");
		this.poiCategory = poiCategory;
		this.selected = selected;
	}

	// equality and hash code depend only on the category, not on the selection state
	@Override
	public boolean equals(Object other) {
	   // For example, a HashSet holding (c, a) rejects adding (c, b) even when a and b are
	   // different MarkerState values, so changing a selection in a set means removing the old
	   // entry first.
	   return (!(other instanceof PoiCategorySelection)) ? false : Intrinsics.areEqual(((PoiCategorySelection)other).poiCategory, this.poiCategory);
	}

	@Override
	public int hashCode() {
		return this.poiCategory.hashCode();
	}

	@Override
	public String toString() {
		// The printed label is PoiCategoriesWithSelection rather than the class name, so logs show
		// that prefix.
		return "PoiCategoriesWithSelection(poiCategory=" + this.poiCategory + ", selected=" + this.selected + ")";
	}
}

/*
 * Converts a LineSectionResponse into a new list of LineSection copies, one for each entry and in
 * the same order. In each copy, sectionsList is filled from the values of that entry's sections
 * map.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class LineSectionKt {

    public static final List<LineSection> toLineSections(LineSectionResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        Iterable linesList = response.getLinesList();
        // collectionSizeOrDefault gives the list's size when linesList is a Collection and 10
        // otherwise, and this is used only as the starting capacity.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(linesList, 10));
        for (LineSection lineSection : (Iterable<LineSection>) linesList) {
            // Fill sectionsList from the values of the sections map, or an empty list
            Map<String, List<Section>> sections = lineSection.getSections();
            List values = null;
            if (sections != null) {
                Collection<List<Section>> sectionValues = sections.values();
                if (sectionValues != null) {
                    // toList makes a separate list of the values in the map's iteration order. For
                    // example, a map with entries "a" to [s1] and "b" to [s2, s3], iterated in
                    // that order, gives [[s1], [s2, s3]].
                    values = CollectionsKt.toList(sectionValues);
                }
            }
            // A null map yields an empty list, which keeps copy's non-null check on sectionsList
            // from throwing.
            if (values == null) {
                values = CollectionsKt.emptyList();
            }
            // Mask 127 sets bits 1 to 64, so the first seven fields are kept and only sectionsList
            // takes the new values.
            arrayList.add(LineSection.copyWithDefaults(lineSection, null, null, null, null, null, null, null, values, 127, null));
        }
        return (List) arrayList;
    }
}

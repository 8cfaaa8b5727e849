/*
 * Builds the display pieces of an address row: the distance from a given point, an icon and a type
 * label. setDistanceText chains distanceMeters, which scales distanceKm, and formatDistance.
 * setAddressIcon picks a tinted position drawable for "here" addresses and otherwise a prebuilt
 * category marker from MarkerUtils, found through the category label map.
 */
package app.config2;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.cityway.android_v2.citura.R;

public final class AddressViews {

	// Great-circle distance in kilometres.
	public static final double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		// Multiplying by pi/180 turns degrees into radians. The spherical law of cosines then
		// gives the central angle, which is scaled by an Earth radius of 6371.01 km.
		double a1 = lat1 * 0.017453292519943295;
		double a2 = lat2 * 0.017453292519943295;
		double a3 = lon2 * 0.017453292519943295;
		double a4 = lon1 * 0.017453292519943295;
		return Math.acos(Math.sin(a1) * Math.sin(a2) +
				Math.cos(a1) * Math.cos(a2) * Math.cos(a3 - a4)) * 6371.01;
	}

	public static final double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
		return 1000.0 * distanceKm(lat1, lon1, lat2, lon2);
	}

	/**
	 * Values from 1000 up are shown in kilometres with one decimal, so 1534.0 gives "1.5 km".
	 * Smaller values are truncated by intValue, so 999.9 gives "999 m". String.format uses the
	 * default locale, so the decimal separator can vary.
	 */
	public static final String formatDistance(Double distance) {
		if (distance == null) {
			return "0m";
		} else if (distance >= 1000) {
			return String.format("%.1f km", distance / 1000);
		} else {
			return String.format("%d m", distance.intValue());
		}
	}

	/**
	 * The distance is symmetric, so the argument order does not matter. The " - " suffix separates
	 * the distance from whatever text follows it in the row.
	 */
	public static final void setDistanceText(TextView view, GenericAddress address, double latitude, double longitude) {
		view.setText(formatDistance(
				distanceMeters(address.getLatitude(), address.getLongitude(), latitude, longitude)
		) + " - ");
	}

	public static final void setAddressIcon(ImageView view, GenericAddress address) {
		if (address.isHereAddress()) {
			view.setImageResource(R.drawable.itineraire_poi_position);
			view.setVisibility(View.VISIBLE);
			view.setColorFilter(
					ContextCompat.getColor(view.getContext(), R.color.scoop_c4), PorterDuff.Mode.MULTIPLY
			);
		} else {
			// The address type is the key into categoryLabels. Any type with no entry falls back
			// to the bus-stop marker below.
			String categoryId = MarkerUtils.getCategoryLabels().get(address.getType());
			if (categoryId != null) {
				// The filter set by the "here" branch stays on the ImageView, so it must be
				// cleared before a marker bitmap is shown in a reused view.
				view.setColorFilter(null);
				view.setImageBitmap(MarkerUtils.getMarkerIcon(categoryId, -1, null));
				view.setVisibility(View.VISIBLE);
			} else {
				view.setColorFilter(null);
				view.setImageBitmap(MarkerUtils.getMarkerIcon("around_label_stop", -1, null));
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The checks run in order, so an address with several flags gets the first matching label.
	 * Type2 serves both "here" addresses and the fallback.
	 */
	public static final void setAddressType(TextView view, GenericAddress address) {
		int label;
		if (address.isStation()) {
			label = R.string.resultat_recherche_label_type1;
		} else if (address.isHereAddress()) {
			label = R.string.resultat_recherche_label_type2;
		} else if (address.isSeller()) {
			label = R.string.resultat_recherche_label_type3;
		} else if (address.isRailwayStation()) {
			label = R.string.resultat_recherche_label_type4;
		} else if (address.isCarParking()) {
			label = R.string.resultat_recherche_label_type5;
		} else if (address.isCarShare()) {
			label = R.string.resultat_recherche_label_type6;
		} else if (address.isBikeParking()) {
			label = R.string.resultat_recherche_label_type7;
		} else if (address.isBikeRent()) {
			label = R.string.resultat_recherche_label_type8;
		} else {
			label = R.string.resultat_recherche_label_type2;
		}
		view.setText(label);
	}
}

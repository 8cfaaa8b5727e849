/*
 * Maps an optional boolean to a three-state availability: absent gives UNKNOWN, true gives YES and
 * false gives NO.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.FeatureAvailability;
import transit.client.core.api.request.model.OptionalValue;

public class FeatureAvailabilityConverter
{
  public static FeatureAvailability toFeatureAvailability(OptionalValue<Boolean> availability)
  {
    if (!availability.isPresent()) {
      return FeatureAvailability.UNKNOWN;
    }
    return availability.get().booleanValue() ? FeatureAvailability.YES : FeatureAvailability.NO;
  }
}

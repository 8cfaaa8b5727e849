/*
 * Holds one transit fare as an immutable value: name, currency, price, maximum price, fare type,
 * links, an optional estimated flag and a reason. The constructor copies the data record. It maps
 * the fare type through a static table of four pairs and converts the links with
 * LinkImpl.convertAll, which needs the Link factory already set. equals, hashCode and toString all
 * cover the same eight fields. unwrap turns an instance into the public Fare through the factory
 * stored by setFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Fare;
import com.here.android.mpa.urbanmobility.FareType;
import com.here.android.mpa.urbanmobility.Link;
import com.nokia.maps.NativeFactory;
import com.nokia.maps.NativeTypeRegistry;
import transit.client.core.api.request.EnumMapper;
import transit.client.core.api.request.model.FareData;
import transit.client.core.api.request.model.FareTypeData;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FareImpl
{
  /**
   * Pairs each public fare type with the data constant of the same name. toFareType hands this
   * table and a data constant to EnumMapper.findKey to get back the public type.
   */
  private static final Map<FareType, FareTypeData> fareTypeMap = new HashMap<FareType, FareTypeData>();
  
  static
  {
    fareTypeMap.put(FareType.HOURLY, FareTypeData.HOURLY);
    fareTypeMap.put(FareType.DAILY, FareTypeData.DAILY);
    fareTypeMap.put(FareType.RANGE, FareTypeData.RANGE);
    fareTypeMap.put(FareType.UNRECOGNIZED, FareTypeData.UNRECOGNIZED);
    NativeTypeRegistry.register(Fare.class);
  }
  
  public FareImpl(FareData fareData)
  {
    this.name = fareData.name;
    this.currency = fareData.currency;
    this.price = fareData.price;
    this.maximumPrice = fareData.maximumPrice;
    this.fareType = toFareType(fareData.fareType);
    this.links = LinkImpl.convertAll(fareData.getLinks());
    this.estimated = fareData.estimated;
    this.reason = fareData.reason;
  }
  
  public String getCurrency()
  {
    return this.currency;
  }
  
  public Boolean getEstimated()
  {
    return this.estimated;
  }
  
  public FareType getFareType()
  {
    return this.fareType;
  }
  
  public Collection<Link> getLinks()
  {
    return Collections.unmodifiableCollection(this.links);
  }
  
  public double getMaximumPrice()
  {
    return this.maximumPrice;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (!(other instanceof FareImpl)) {
      return false;
    }
    FareImpl fare = (FareImpl)other;
    // Double.compare is used rather than ==, so two NaN prices count as equal and 0.0 differs from
    // -0.0. This keeps equals in line with the bit-based hash below.
    if (Double.compare(fare.price, this.price) != 0) {
      return false;
    }
    if (Double.compare(fare.maximumPrice, this.maximumPrice) != 0) {
      return false;
    }
    // Name and currency are dereferenced directly, so both must be non-null. Links, estimated and
    // reason are compared null-safely below.
    if (!this.name.equals(fare.name)) {
      return false;
    }
    if (!this.currency.equals(fare.currency)) {
      return false;
    }
    if (this.links != null ? !this.links.equals(fare.links) : fare.links != null) {
      return false;
    }
    if (this.fareType != fare.fareType) {
      return false;
    }
    if (this.estimated != null ? !this.estimated.equals(fare.estimated) : fare.estimated != null) {
      return false;
    }
    return this.reason != null ? this.reason.equals(fare.reason) : fare.reason == null;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public double getPrice()
  {
    return this.price;
  }
  
  public String getReason()
  {
    return this.reason;
  }
  
  @Override
  public int hashCode()
  {
    int i = this.name.hashCode();
    i = 31 * i + this.currency.hashCode();
    // Each double is folded to an int by XOR-ing its 64-bit pattern with its upper half. For a
    // price of 1.0, the bits 0x3FF0000000000000 fold to 0x3FF00000.
    long l1 = Double.doubleToLongBits(this.price);
    i = 31 * i + (int)(l1 ^ l1 >>> 32);
    l1 = Double.doubleToLongBits(this.maximumPrice);
    i = 31 * i + (int)(l1 ^ l1 >>> 32);
    i = 31 * i + (this.links != null ? this.links.hashCode() : 0);
    i = 31 * i + (this.fareType != null ? this.fareType.hashCode() : 0);
    i = 31 * i + (this.estimated != null ? this.estimated.hashCode() : 0);
    i = 31 * i + (this.reason != null ? this.reason.hashCode() : 0);
    return i;
  }
  
  @Override
  public String toString()
  {
    return String.format("FareImpl{currency='%s', name='%s', price=%s, maximumPrice=%s, links=%s, fareType=%s, estimated=%s, reason='%s'}", new Object[] { this.currency, this.name, Double.valueOf(this.price), Double.valueOf(this.maximumPrice), this.links, this.fareType, this.estimated, this.reason });
  }
  
  /**
   * The lookup only covers the four pairs in fareTypeMap. Any data constant outside those four has
   * no pairing in the table.
   */
  public static FareType toFareType(FareTypeData fareTypeData)
  {
    return EnumMapper.findKey(fareTypeMap, fareTypeData);
  }
  
  private final Boolean estimated;
  private final FareType fareType;
  private final String reason;
  private final String name;
  private final double price;
  private final double maximumPrice;
  private final Collection<Link> links;
  private final String currency;
  private static NativeFactory<Fare, FareImpl> factory;
  
  public static void setFactory(NativeFactory<Fare, FareImpl> nativeFactory)
  {
    factory = nativeFactory;
  }
  
  public static Fare unwrap(FareImpl fare)
  {
    // A null input maps to null. Otherwise the factory must already be stored through setFactory,
    // because the static field starts out null.
    return fare != null ? factory.create(fare) : null;
  }
}

/*
 * Converts transit link records into immutable link values, and through convertAll turns whole
 * collections of them into public Link objects. The constructor fills an absent name or id with an
 * empty string and maps the link type by position. equals and hashCode compare all four fields.
 * Conversion to the public type goes through the factory stored by setFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Link;
import com.nokia.maps.NativeFactory;
import com.nokia.maps.NativeTypeRegistry;
import transit.client.core.api.request.model.LinkData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class LinkImpl
{
  static
  {
    NativeTypeRegistry.register(Link.class);
  }
  
  public LinkImpl(LinkData linkData)
  {
    this.name = linkData.name.orElse("");
    this.href = linkData.href;
    this.id = linkData.id.orElse("");
    // The public type is picked by the data constant's ordinal, so both enums must declare their
    // constants in the same order. A data ordinal past the end of LinkType.values() throws
    // ArrayIndexOutOfBoundsException.
    this.linkType = Link.LinkType.values()[linkData.type.ordinal()];
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public Link.LinkType getLinkType()
  {
    return this.linkType;
  }
  
  public String getHref()
  {
    return this.href;
  }
  
  public String getId()
  {
    return this.id;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if ((other == null) || (LinkImpl.class != other.getClass())) {
      return false;
    }
    LinkImpl link = (LinkImpl)other;
    // href is dereferenced without a null check, unlike name and id, which the constructor
    // defaults to empty strings.
    return (this.name.equals(link.name)) && (this.href.equals(link.href)) && (this.id.equals(link.id)) && (this.linkType == link.linkType);
  }
  
  @Override
  public int hashCode()
  {
    int i = this.name.hashCode();
    i = 31 * i + this.href.hashCode();
    i = 31 * i + this.id.hashCode();
    i = 31 * i + this.linkType.hashCode();
    return i;
  }
  
  public static Collection<Link> convertAll(Collection<LinkData> linkDataList)
  {
    Collection<Link> links;
    // An empty input returns the immutable shared empty list, so callers must not add to the
    // result. Otherwise each record is wrapped, in input order, into a presized ArrayList.
    if (linkDataList.isEmpty())
    {
      links = Collections.emptyList();
    }
    else
    {
      links = new ArrayList<Link>(linkDataList.size());
      Iterator<LinkData> linkIterator = linkDataList.iterator();
      while (linkIterator.hasNext())
      {
        LinkData linkData = linkIterator.next();
        links.add(unwrap(new LinkImpl(linkData)));
      }
    }
    return links;
  }
  
  public static void setFactory(NativeFactory<Link, LinkImpl> nativeFactory)
  {
    factory = nativeFactory;
  }
  
  public static Link unwrap(LinkImpl link)
  {
    return link != null ? factory.create(link) : null;
  }
  
  private String name;
  private String href;
  private String id;
  private Link.LinkType linkType;
  private static NativeFactory<Link, LinkImpl> factory;
}

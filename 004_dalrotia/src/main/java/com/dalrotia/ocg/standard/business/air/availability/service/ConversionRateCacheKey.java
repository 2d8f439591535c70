/*
 * Immutable cache key made of a site code, an origin and a destination. Both equals and hashCode
 * use all three fields, so two keys built from equal strings find the same cache entry.
 */
package com.dalrotia.ocg.standard.business.air.availability.service;

import java.io.Serializable;
import java.util.Objects;

/**
 * Key of the "ConversionRate" cache: a site and an origin/destination market. Two keys are equal
 * when their three parts are equal.
 */
public class ConversionRateCacheKey implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String m_siteCode;

  private final String m_origin;

  private final String m_destination;

  /**
   * @param siteCode the site
   * @param origin the origin of the market
   * @param destination the destination of the market
   */
  public ConversionRateCacheKey(String siteCode, String origin, String destination)
  {
    m_siteCode = siteCode;
    m_origin = origin;
    m_destination = destination;
  }

  /**
   * @return the site
   */
  public String getSiteCode()
  {
    return m_siteCode;
  }

  /**
   * @return the origin of the market
   */
  public String getOrigin()
  {
    return m_origin;
  }

  /**
   * @return the destination of the market
   */
  public String getDestination()
  {
    return m_destination;
  }

  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object other)
  {
    if (this == other)
    {
      return true;
    }
    // An instanceof test, so a subclass instance can equal a plain key; null gives false here.
    if (!(other instanceof ConversionRateCacheKey))
    {
      return false;
    }
    ConversionRateCacheKey key = (ConversionRateCacheKey) other;
    // Objects.equals treats two nulls as equal, so a key with a null part still matches one built
    // the same way.
    return Objects.equals(m_siteCode, key.m_siteCode) && Objects.equals(m_origin, key.m_origin)
        && Objects.equals(m_destination, key.m_destination);
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  public int hashCode()
  {
    // Built from the same three fields as equals, so equal keys always have equal hashes.
    return Objects.hash(m_siteCode, m_origin, m_destination);
  }

}

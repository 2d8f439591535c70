package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.ItineraryMiles;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerBound;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerTravellerType;

/**
 * Miles for a whole itinerary. Both array fields start empty and their setters turn null into an
 * empty array, so the array getters never return null.
 */
public class ExternalSystemItineraryMiles extends MilesExternalSystemEntity
{
  private static final long serialVersionUID = -7021963337026787602L;

  private String m_FarePartition;

  private String m_FarePartitionCombination;

  private ExternalSystemMilesPerBound[] m_MilesPerBound = new ExternalSystemMilesPerBound[0];

  private ExternalSystemMilesPerTravellerType[] m_MilesPerTravellerType = new ExternalSystemMilesPerTravellerType[0];

  private int m_TotalMiles;

  private int m_TotalTripDiscount;

  /**
   * @return m_FarePartition
   */
  public String getFarePartition()
  {
    return m_FarePartition;
  }

  /**
   * Returns the condition flag for the data member which is a part field of a
   * key (ExternalSystemFarePartition) from such container which can have
   * several values of the key with the same value of this data member
   * 
   * @return contitional flag.
   */
  public boolean hasFarePartitionCombination()
  {
    // Only the two-argument setFarePartition sets the combination; the one-argument setter leaves
    // it as it was.
    return m_FarePartitionCombination != null;
  }

  /**
   * Returns the data member which is a part field of a key
   * (ExternalSystemFarePartition) from such container which can have several
   * values of the key with the same value of this data member
   * 
   * @return array of the field values. If a combination value exists - array has two elements, if not -
   *         array has one element.
   */
  public String[] getFarePartitionCombination()
  {
    // A new array is built on each call, so changing it does not touch this object. The first
    // element is null when no fare partition has been set.
    final String[] farePartitions;
    if (m_FarePartitionCombination == null)
    {
      farePartitions = new String[1];
      farePartitions[0] = m_FarePartition;
    }
    else
    {
      farePartitions = new String[2];
      farePartitions[0] = m_FarePartition;
      farePartitions[1] = m_FarePartitionCombination;
    }
    return farePartitions;
  }

  /**
   * @return m_MilesPerTravellerType
   */
  public ExternalSystemMilesPerTravellerType[] getMilesPerTravellerType()
  {
    return m_MilesPerTravellerType;
  }

  public void setMilesPerTravellerType(final ExternalSystemMilesPerTravellerType[] milesPerTravellerType)
  {
    m_MilesPerTravellerType = (milesPerTravellerType != null ? milesPerTravellerType
        : new ExternalSystemMilesPerTravellerType[0]);
  }

  /**
   * Setter for field m_FarePartition
   * 
   * @param farePartition
   */
  public void setFarePartition(final String farePartition)
  {
    m_FarePartition = farePartition;
  }

  /**
   * Sets fare partition and fare partition combination.
   * @param farePartition
   * @param farePartitionCombination
   */
  public void setFarePartition(final String farePartition, final String farePartitionCombination)
  {
    m_FarePartition = farePartition;
    m_FarePartitionCombination = farePartitionCombination;
  }

  /**
   * @return m_MilesPerBound
   */
  public ExternalSystemMilesPerBound[] getMilesPerBound()
  {
    return m_MilesPerBound;
  }

  /**
   * Setter for field m_MilesPerBound
   * 
   * @param milesPerBound
   */
  public void setMilesPerBound(final ExternalSystemMilesPerBound[] milesPerBound)
  {
    m_MilesPerBound = (milesPerBound == null ? new ExternalSystemMilesPerBound[0] : milesPerBound);
  }

  @Override
  protected void fromVerbHandlerObject(final Object verbHandlerObject)
  {
    // The argument must be an ItineraryMiles, or the cast throws ClassCastException. Only total
    // miles, fare partition, traveller types and bounds are read; the combination and the total
    // trip discount keep their current values.
    setTotalMiles(toItineraryMiles(verbHandlerObject).getTotalMiles());
    setFarePartition(toItineraryMiles(verbHandlerObject).getFarePartition());
    setMilesPerTravellerTypeFromVerbHandlerObject(toItineraryMiles(verbHandlerObject)
        .getMilesPerTravellerType());
    setMilesPerBoundFromVerbHandlerObject(toItineraryMiles(verbHandlerObject).getMilesInfoPerBound());
  }

  private void setMilesPerTravellerTypeFromVerbHandlerObject(final MilesPerTravellerType[] milesPerTravellerTypes)
  {
    // A null array from the source leaves the current array in place instead of clearing it.
    if (milesPerTravellerTypes != null)
    {
      final ExternalSystemMilesPerTravellerType[] ocMilesPerTravellerTypes = new ExternalSystemMilesPerTravellerType[milesPerTravellerTypes.length];
      for (int i = 0; i < ocMilesPerTravellerTypes.length; i++)
      {
        ocMilesPerTravellerTypes[i] = new ExternalSystemMilesPerTravellerType();
        ocMilesPerTravellerTypes[i].fromVerbHandlerObject(milesPerTravellerTypes[i]);
      }
      setMilesPerTravellerType(ocMilesPerTravellerTypes);
    }
  }

  private void setMilesPerBoundFromVerbHandlerObject(final MilesPerBound[] milesInfoPerBound)
  {
    // Same rule as for traveller types: a null array leaves the current bounds in place.
    if (milesInfoPerBound != null)
    {
      final ExternalSystemMilesPerBound[] miles = new ExternalSystemMilesPerBound[milesInfoPerBound.length];
      for (int i = 0; i < miles.length; i++)
      {
        miles[i] = new ExternalSystemMilesPerBound();
        miles[i].fromVerbHandlerObject(milesInfoPerBound[i]);
      }
      setMilesPerBound(miles);
    }
  }

  /**
   * Returns an indicator if the external system entity is the wildcarded one.
   * The entity is wildcarded when its fare partition is wildcarded.
   * 
   * @return indicator
   */
  public boolean isFareFamilyWildCarded()
  {
    // Exact match on the literal "[*]"; a null fare partition gives false.
    return "[*]".equals(getFarePartition());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Object toVerbHandlerObject()
  {
    return toItineraryMiles();
  }

  private ItineraryMiles toItineraryMiles(final Object verbHandlerObject)
  {
    return (ItineraryMiles) verbHandlerObject;
  }

  protected ItineraryMiles toItineraryMiles()
  {
    // Writes neither the fare partition combination nor the total trip discount, so these do not
    // survive a round trip through ItineraryMiles.
    final ItineraryMiles itineraryMiles = new ItineraryMiles();
    itineraryMiles.setFarePartition(getFarePartition());
    itineraryMiles.setMilesPerTravellerType(ExternalSystemMilesPerTravellerType.toMilesPerTravellerTypes(getMilesPerTravellerType()));
    itineraryMiles.setMilesInfoPerBound(ExternalSystemMilesPerBound.toMilesInfoPerBounds(getMilesPerBound()));
    itineraryMiles.setTotalMiles(getTotalMiles());
    return itineraryMiles;
  }

  public static ItineraryMiles[] toItineraryMiles(final ExternalSystemItineraryMiles[] itineraryMiles)
  {
    // Keeps order and length; a null array or a null element throws NullPointerException.
    final ItineraryMiles[] miles = new ItineraryMiles[itineraryMiles.length];
    for (int i = 0; i < miles.length; i++)
    {
      miles[i] = itineraryMiles[i].toItineraryMiles();
    }
    return miles;
  }

  /**
   * @return m_TotalMiles
   */
  public int getTotalMiles()
  {
    return m_TotalMiles;
  }

  /**
   * @param totalMiles
   */
  public void setTotalMiles(final int totalMiles)
  {
    m_TotalMiles = totalMiles;
  }

  /**
   * @return m_TotalTripDiscount
   */
  public int getTotalTripDiscount()
  {
    return m_TotalTripDiscount;
  }

  /**
   * @param totalTripDiscount
   */
  public void setTotalTripDiscount(final int totalTripDiscount)
  {
    m_TotalTripDiscount = totalTripDiscount;
  }
}

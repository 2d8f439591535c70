package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerFarePartition;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerTravellerType;

import java.util.Arrays;
import java.util.TreeSet;

public class ExternalSystemMilesPerFarePartition extends MilesExternalSystemEntity
{

  private static final long serialVersionUID = 2931538015377151802L;

  /**
   * -1 marks the total as discarded; any negative value counts, see isTotalMilesDiscarded.
   */
  private int m_totalMiles = -1;

  private String m_FarePartition1;

  private String m_FarePartition2;

  private ExternalSystemMilesPerTravellerType[] m_MilesPerTravellerType = new ExternalSystemMilesPerTravellerType[0];

  /**
   * @return m_FarePartition1
   */
  public String getFarePartition1()
  {
    return m_FarePartition1;
  }

  /**
   * @return m_FarePartition2
   */
  public String getFarePartition2()
  {
    return m_FarePartition2;
  }

  public int getTotalMiles()
  {
    return m_totalMiles;
  }

  public void setFarePartition(final String farePartition1, final String farePartition2)
  {
    m_FarePartition1 = farePartition1;
    m_FarePartition2 = farePartition2;
  }

  public boolean isTotalMilesDiscarded()
  {
    return getTotalMiles() < 0;
  }

  /**
   * Setter for field m_FarePartition1
   * 
   * @param farePartition1
   */
  public void setFarePartition(final String farePartition1)
  {
    m_FarePartition1 = farePartition1;
  }

  public boolean hasDetail()
  {
    return m_MilesPerTravellerType.length > 0;
  }

  public static boolean isFareFamilyWildCard(final ExternalSystemMilesPerFarePartition miles)
  {
    return "[*]".equals(miles.getFarePartition1());
  }

  public boolean isFarePartitionWildcarded()
  {
    return "[*]".equals(getFarePartition1());
  }

  public void setTotalMiles(final Integer totalMiles)
  {
    // A null leaves the current value, so a fresh object keeps -1 and stays discarded.
    if (totalMiles != null)
    {
      m_totalMiles = totalMiles;
    }
  }

  protected static Object[] toVerbHandlerObjects(final ExternalSystemMilesPerFarePartition[] milesInfo)
  {
    final MilesPerFarePartition[] result = new MilesPerFarePartition[milesInfo.length];
    for (int i = 0; i < result.length; i++)
    {
      result[i] = (MilesPerFarePartition) milesInfo[i].toVerbHandlerObject();
    }
    return result;
  }

  public ExternalSystemMilesPerTravellerType[] getMilesDetail()
  {
    return m_MilesPerTravellerType;
  }

  public void setMilesDetail(final ExternalSystemMilesPerTravellerType[] milesPerTravellerTypes)
  {
    // Stores a shallow copy, so later changes to the caller's array are not seen. getMilesDetail
    // still returns the internal array.
    this.m_MilesPerTravellerType = (milesPerTravellerTypes == null) ? new ExternalSystemMilesPerTravellerType[0]
        : milesPerTravellerTypes.clone();
  }

  /**
   * Creates the miles detail list.
   * 
   * @return the miles per traveller type array
   */
  private MilesPerTravellerType[] createMilesDetail()
  {
    final MilesPerTravellerType[] mptt = new MilesPerTravellerType[m_MilesPerTravellerType.length];
    for (int i = 0; i < mptt.length; i++)
    {
      mptt[i] = (MilesPerTravellerType) m_MilesPerTravellerType[i].toVerbHandlerObject();
    }
    return mptt;
  }

  @Override
  protected void fromVerbHandlerObject(final Object verbHandlerObject)
  {
    final MilesPerFarePartition mpfp = (MilesPerFarePartition) verbHandlerObject;

    setTotalMiles(mpfp.getTotalMiles());
    setFarePartition(mpfp.getFarePartition());
    // A missing fare partition is replaced by createFareFamilyWildCard(). Only partition 1 is set
    // here; partition 2 keeps its value.
    if (getFarePartition1() == null)
    {
      setFarePartition(createFareFamilyWildCard());
    }

    final MilesPerTravellerType[] milesDetail = mpfp.getMilesDetail();
    // Collects traveller types to reject duplicates. The TreeSet uses natural ordering, so a null
    // traveller type throws NullPointerException.
    final TreeSet milesPerTravellerType = new TreeSet();
    if (milesDetail == null)
    {
      m_MilesPerTravellerType = new ExternalSystemMilesPerTravellerType[0];
    }
    else
    {
      m_MilesPerTravellerType = new ExternalSystemMilesPerTravellerType[milesDetail.length];
    }
    // With a null detail list the length is zero, so milesDetail is never indexed.
    for (int i = 0; i < m_MilesPerTravellerType.length; i++)
    {
      m_MilesPerTravellerType[i] = new ExternalSystemMilesPerTravellerType();
      m_MilesPerTravellerType[i].fromVerbHandlerObject(milesDetail[i]);
      if (!milesPerTravellerType.add(m_MilesPerTravellerType[i].getTravellerType()))
      {
        throw new IllegalArgumentException("Non unique miles per traveller type");
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Object toVerbHandlerObject()
  {
    final MilesPerFarePartition milesInfo = new MilesPerFarePartition();
    milesInfo.setTotalMiles(getTotalMiles());
    // Partition 2 is never written, and a negative total is sent as it is.
    if (getFarePartition1() != null)
    {
      milesInfo.setFarePartition(getFarePartition1());
    }
    milesInfo.setMilesDetail(createMilesDetail());
    return milesInfo;
  }

  /**
   * Compares an object if it is an ExternalSystemMilesPerFarePartition and if it has the same total miles as this object.
   * When the total miles of this object are discarded, the miles detail and fare partitions are compared instead.
   * 
   * @param o object to compare
   * @return true if object is similar, false otherwise
   */
  @Override
  public boolean equals(final Object o)
  {
    boolean result;

    if (o instanceof ExternalSystemMilesPerFarePartition)
    {
      final ExternalSystemMilesPerFarePartition other = (ExternalSystemMilesPerFarePartition) o;
      // Which comparison runs depends on this object's total. When it is negative, the other total
      // must be negative too, and details and both partitions are compared; otherwise only the
      // totals count.
      if (isTotalMilesDiscarded())
      {
        final String fp1 = getFarePartition1();
        final String otherFP1 = other.getFarePartition1();
        final String fp2 = getFarePartition2();
        final String otherFP2 = other.getFarePartition2();

        result = other.isTotalMilesDiscarded() && Arrays.equals(other.getMilesDetail(), getMilesDetail()) &&
               (fp1 == null ? otherFP1 == null : fp1.equals(otherFP1)) &&
               (fp2 == null ? otherFP2 == null : fp2.equals(otherFP2));
      }
      else
      {
        result = other.getTotalMiles() == getTotalMiles();
      }
    }
    else
    {
      result = false;
    }

    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode()
  {
    // Only total miles feed the hash, matching the comparison of totals when the total is not
    // discarded; every discarded total hashes alike.
    return isTotalMilesDiscarded() ? -1 : getTotalMiles();
  }
}

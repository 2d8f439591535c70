/*
 * Wraps the per-fare-partition miles of one bound and converts them to and from the generated
 * MilesPerBound object. fromVerbHandlerObject builds one ExternalSystemMilesPerFarePartition for
 * each source entry, and toVerbHandlerObject turns each one back in the same order. Both
 * directions work on the array held in m_ESMilesInfo.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerBound;
import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerFarePartition;

public class ExternalSystemMilesPerBound extends MilesExternalSystemEntity
{
  private static final long serialVersionUID = -5938897361951509640L;

  /**
   * Null until it is set or filled from a generated object; the length checks below read it
   * directly.
   */
  private ExternalSystemMilesPerFarePartition[] m_ESMilesInfo;

  /**
   * Method tells if the external system miles are given for a specific farefamily or not
   * 
   * @return true if the external fare is given for a specific farefamily, false otherwise
   */
  public boolean isMilesPerFareFamily()
  {
    // Needs at least one entry. For example, a single entry whose first partition is "[*]" gives
    // false, while two entries, or one entry with any other partition, give true.
    return (m_ESMilesInfo.length > 1 || !ExternalSystemMilesPerFarePartition.isFareFamilyWildCard(m_ESMilesInfo[0]));
  }

  public void setExternalSystemMilesInfo(final ExternalSystemMilesPerFarePartition[] milesInfo)
  {
    m_ESMilesInfo = milesInfo;
  }

  public ExternalSystemMilesPerFarePartition[] getExternalSystemMilesInfo()
  {
    return m_ESMilesInfo;
  }

  public int getNumberOfFareFamily()
  {
    return getExternalSystemMilesInfo().length;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Object toVerbHandlerObject()
  {
    final MilesPerBound milesPerBound = new MilesPerBound();
    milesPerBound.setMilesInfo((MilesPerFarePartition[]) ExternalSystemMilesPerFarePartition.toVerbHandlerObjects(m_ESMilesInfo));
    return milesPerBound;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void fromVerbHandlerObject(final Object verbHandlerObject)
  {
    if (toMilesPerBound(verbHandlerObject).getMilesInfo() == null)
    {
      // A null list is replaced on the source object itself, so the next line sees an empty array
      // and this bound ends up with no entries.
      toMilesPerBound(verbHandlerObject).setMilesInfo(new MilesPerFarePartition[0]);
    }
    m_ESMilesInfo = new ExternalSystemMilesPerFarePartition[toMilesPerBound(verbHandlerObject).getMilesInfo().length];
    for (int i = 0; i < m_ESMilesInfo.length; i++)
    {
      m_ESMilesInfo[i] = new ExternalSystemMilesPerFarePartition();
      // Each entry throws IllegalArgumentException when its traveller types repeat, which ends the
      // whole conversion.
      m_ESMilesInfo[i].fromVerbHandlerObject(toMilesPerBound(verbHandlerObject).getMilesInfo()[i]);
    }
  }

  private static MilesPerBound toMilesPerBound(final Object verbHandlerObject)
  {
    return (MilesPerBound) verbHandlerObject;
  }

  public static MilesPerBound[] toMilesInfoPerBounds(final ExternalSystemMilesPerBound[] milesPerBound)
  {
    final MilesPerBound[] result = new MilesPerBound[milesPerBound.length];
    for (int i = 0; i < result.length; i++)
    {
      // The result keeps the input's length and order, with one generated object per bound.
      result[i] = (MilesPerBound) milesPerBound[i].toVerbHandlerObject();
    }
    return result;
  }
}

/*
 * Holds one traveller type's miles cost in four forms: tax exclusive or inclusive, each with or
 * without discount. It copies them to and from the generated MilesPerTravellerType. Only the
 * tax-exclusive cost without discount is a primitive, so it always has a value; the other three
 * may be null. Conversion handles one object at a time, and toMilesPerTravellerTypes maps a whole
 * array.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.MilesPerTravellerType;

public class ExternalSystemMilesPerTravellerType extends MilesExternalSystemEntity
{
  private static final long serialVersionUID = -9205690026171643844L;

  /**
   * Defaults to 0 when it is never set, whereas the three Integer costs stay null.
   */
  private int m_costTaxExclusiveWithoutDiscount;

  /**
   * Used as the uniqueness key when a fare partition reads its detail entries; a repeated value
   * there raises IllegalArgumentException.
   */
  private String m_travellerType;

  private Integer m_costTaxExclusiveWithDiscount;

  private Integer m_costTaxInclusiveWithDiscount;

  private Integer m_costTaxInclusiveWithoutDiscount;


  /**
   * Empty constructor
   */
  public ExternalSystemMilesPerTravellerType()
  {

  }

  /**
   * Constructor
   * @param travellerType traveller type
   * @param miles value for costTaxExclusiveWithoutDiscount
   */
  protected ExternalSystemMilesPerTravellerType(final String travellerType, final int miles)
  {
    // The other three costs are left null; the factory's createOCMilesPerTravellerType calls this
    // constructor.
    this.m_travellerType = travellerType;
    this.m_costTaxExclusiveWithoutDiscount = miles;
  }

  /**
   * @return m_travellerType
   */
  public String getTravellerType()
  {
    return m_travellerType;
  }

  /**
   * Setter for field m_travellerType
   * @param travellerType
   */
  public void setTravellerType(final String travellerType)
  {
    m_travellerType = travellerType;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Object toVerbHandlerObject()
  {
    // Copies all five fields unchanged, so null costs stay null in the generated object.
    final MilesPerTravellerType mtt  = new MilesPerTravellerType();
    mtt.setCostTaxExclusiveWithoutDiscount(getCostTaxExclusiveWithoutDiscount());
    mtt.setCostTaxExclusiveWithDiscount(getCostTaxExclusiveWithDiscount());
    mtt.setCostTaxInclusiveWithDiscount(getCostTaxInclusiveWithDiscount());
    mtt.setCostTaxInclusiveWithoutDiscount(getCostTaxInclusiveWithoutDiscount());
    mtt.setTravellerType(getTravellerType());
    return mtt;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void fromVerbHandlerObject(final Object verbHandlerObject)
  {
    // Null or any other type is ignored and leaves every field as it was, which on a fresh
    // instance means the defaults.
    if(verbHandlerObject != null && (verbHandlerObject instanceof MilesPerTravellerType))
    {
      final MilesPerTravellerType mpt= (MilesPerTravellerType) verbHandlerObject;

      setTravellerType(mpt.getTravellerType());
      setCostTaxExclusiveWithoutDiscount(mpt.getCostTaxExclusiveWithoutDiscount());
      setCostTaxExclusiveWithDiscount(mpt.getCostTaxExclusiveWithDiscount());
      setCostTaxInclusiveWithoutDiscount(mpt.getCostTaxInclusiveWithoutDiscount());
      setCostTaxInclusiveWithDiscount(mpt.getCostTaxInclusiveWithDiscount());
    }
  }

  /**
   * The result has the same length and order as the input; each element is converted by
   * toVerbHandlerObject.
   */
  public static MilesPerTravellerType[] toMilesPerTravellerTypes(final ExternalSystemMilesPerTravellerType[] milesDetails)
  {
    final MilesPerTravellerType[] miles = new MilesPerTravellerType[milesDetails.length];
    for (int i = 0; i < miles.length; i++)
    {
      miles[i] = (MilesPerTravellerType) milesDetails[i].toVerbHandlerObject();
    }
    return miles;
  }

  /**
   * Constructs a new ExternalSystemMilesPerTravellerType.
   * 
   * @param travelerType The traveler type
   */
  protected ExternalSystemMilesPerTravellerType(final String travelerType,
                                                final int costTaxExclusiveWithoutDiscount,
                                                final Integer costTaxExclusiveWithDiscount,
                                                final Integer costTaxInclusiveWithoutDiscount,
                                                final Integer costTaxInclusiveWithDiscount)
  {
    // In the parameter list the inclusive cost without discount comes before the one with
    // discount, the reverse of the field order, so callers must pass them in that order.
    m_travellerType = travelerType;
    m_costTaxExclusiveWithoutDiscount = costTaxExclusiveWithoutDiscount;
    m_costTaxExclusiveWithDiscount = costTaxExclusiveWithDiscount;
    m_costTaxInclusiveWithDiscount = costTaxInclusiveWithDiscount;
    m_costTaxInclusiveWithoutDiscount = costTaxInclusiveWithoutDiscount;
  }

  /**
   * Get the miles excluding taxes, with discount.
   * 
   * @return miles
   */
  public Integer getCostTaxExclusiveWithDiscount()
  {
    // Null when the value was never provided.
    return m_costTaxExclusiveWithDiscount;
  }

  /**
   * Set the miles excluding taxes, with discount.
   * 
   * @param costTaxExclusiveWithDiscount value for costTaxExclusiveWithDiscount
   */
  public void setCostTaxExclusiveWithDiscount(final Integer costTaxExclusiveWithDiscount)
  {
    m_costTaxExclusiveWithDiscount = costTaxExclusiveWithDiscount;
  }

  /**
   * Get the miles excluding taxes, without discount.
   * 
   * @return miles
   */
  public int getCostTaxExclusiveWithoutDiscount()
  {
    // Returns 0 when it was never set.
    return m_costTaxExclusiveWithoutDiscount;
  }

  /**
   * @param cost value for m_costTaxExclusiveWithoutDiscount
   */
  public void setCostTaxExclusiveWithoutDiscount(final int cost)
  {
    m_costTaxExclusiveWithoutDiscount = cost;
  }

  /**
   * Get the miles including taxes, with discount.
   * 
   * @return miles
   */
  public Integer getCostTaxInclusiveWithDiscount()
  {
    return m_costTaxInclusiveWithDiscount;
  }

  /**
   * @param costTaxInclusiveWithDiscount value for costTaxInclusiveWithDiscount
   */
  public void setCostTaxInclusiveWithDiscount(final Integer costTaxInclusiveWithDiscount)
  {
    m_costTaxInclusiveWithDiscount = costTaxInclusiveWithDiscount;
  }

  /**
   * @return miles
   */
  public Integer getCostTaxInclusiveWithoutDiscount()
  {
    return m_costTaxInclusiveWithoutDiscount;
  }

  /**
   * @param costTaxInclusiveWithoutDiscount value for costTaxInclusiveWithoutDiscount
   */
  public void setCostTaxInclusiveWithoutDiscount(final Integer costTaxInclusiveWithoutDiscount)
  {
    // Passing null clears the value, and null is then what goes to the generated object.
    m_costTaxInclusiveWithoutDiscount = costTaxInclusiveWithoutDiscount;
  }
}

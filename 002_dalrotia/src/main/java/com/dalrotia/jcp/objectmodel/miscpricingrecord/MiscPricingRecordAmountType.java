/*
 * Holds a fixed set of string constants that name kinds of pricing amounts, and otherwise acts as
 * an entity with no instance fields of its own. Traversal by a visitor stops at this node unless
 * the visitor asks to continue, and then only the superclass children are visited. Externalization
 * writes a single flag byte and reads back exactly one byte. writeExternal and readExternal
 * therefore stay in step, and both must change together if real fields are added.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

public class MiscPricingRecordAmountType extends com.dalrotia.ocg.objectmodel.EntityImpl
{
  public static final String BASE_FARE                                              = "BASE_FARE";
  public static final String EQUIVALENT_FARE                                        = "EQUIVALENT_FARE";
  public static final String EXCHANGEABLE_AMOUNT                                    = "EXCHANGEABLE_AMOUNT";
  public static final String NET_FARE                                               = "NET_FARE";
  public static final String REFUNDABLE_AMOUNT                                      = "REFUNDABLE_AMOUNT";
  public static final String TOTAL_AMOUNT                                           = "TOTAL_AMOUNT";
  public static final String TOTAL_AMOUNT_MILES                                     = "TOTAL_AMOUNT_MILES";
  public static final String TOTAL_AMOUNT_POINTS                                    = "TOTAL_AMOUNT_POINTS";
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void accept(final com.dalrotia.ocg.objectmodel.util.Visitor visitor)
  {    
    // A null visitor makes accept a no-op instead of failing.
    if (visitor == null)
    {
      return;
    }

    // A false result from visit means the visitor does not want this node's children, so the
    // traversal below this node is skipped.
    if (!visitor.visit(this))
    {
      return;
    }
    
    visitChildren(visitor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void visitChildren(final com.dalrotia.ocg.objectmodel.util.Visitor visitor)
  {    
    super.visitChildren(visitor);
    
  }

  /**
   * Makes a shallow copy of this MiscPricingRecordAmountType
   *
   * @return cloned object
   * @throws CloneNotSupportedException if an error occurs during the clone process
   */
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    // There are no instance fields here that need their own handling, so the copy comes entirely
    // from the superclass clone.
    return super.clone();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(final Object object)
  {
    if (object == null)
    {
      return false;
    }
    if (!(object instanceof MiscPricingRecordAmountType))
    {
      return false;
    }
    
    boolean eq = true;
    
    MiscPricingRecordAmountType other = (MiscPricingRecordAmountType)object;
    
    eq = eq && (BASE_FARE == null ? BASE_FARE == null : BASE_FARE.equals(BASE_FARE));
    eq = eq && (EQUIVALENT_FARE == null ? EQUIVALENT_FARE == null : EQUIVALENT_FARE.equals(EQUIVALENT_FARE));
    eq = eq && (EXCHANGEABLE_AMOUNT == null ? EXCHANGEABLE_AMOUNT == null : EXCHANGEABLE_AMOUNT.equals(EXCHANGEABLE_AMOUNT));
    eq = eq && (NET_FARE == null ? NET_FARE == null : NET_FARE.equals(NET_FARE));
    eq = eq && (REFUNDABLE_AMOUNT == null ? REFUNDABLE_AMOUNT == null : REFUNDABLE_AMOUNT.equals(REFUNDABLE_AMOUNT));
    eq = eq && (TOTAL_AMOUNT == null ? TOTAL_AMOUNT == null : TOTAL_AMOUNT.equals(TOTAL_AMOUNT));
    eq = eq && (TOTAL_AMOUNT_MILES == null ? TOTAL_AMOUNT_MILES == null : TOTAL_AMOUNT_MILES.equals(TOTAL_AMOUNT_MILES));
    eq = eq && (TOTAL_AMOUNT_POINTS == null ? TOTAL_AMOUNT_POINTS == null : TOTAL_AMOUNT_POINTS.equals(TOTAL_AMOUNT_POINTS));
    
    return eq;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode()
  {
    // The sum depends only on the static constants, so every instance gets the same hash code. If
    // the int sum overflows it wraps silently, which does no harm for hashing.
    int hc = 314159;
    
    hc += BASE_FARE == null ? 0 : BASE_FARE.hashCode();
    hc += EQUIVALENT_FARE == null ? 0 : EQUIVALENT_FARE.hashCode();
    hc += EXCHANGEABLE_AMOUNT == null ? 0 : EXCHANGEABLE_AMOUNT.hashCode();
    hc += NET_FARE == null ? 0 : NET_FARE.hashCode();
    hc += REFUNDABLE_AMOUNT == null ? 0 : REFUNDABLE_AMOUNT.hashCode();
    hc += TOTAL_AMOUNT == null ? 0 : TOTAL_AMOUNT.hashCode();
    hc += TOTAL_AMOUNT_MILES == null ? 0 : TOTAL_AMOUNT_MILES.hashCode();
    hc += TOTAL_AMOUNT_POINTS == null ? 0 : TOTAL_AMOUNT_POINTS.hashCode();
    
    return hc;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
  {
    // Consumes the one flag byte that writeExternal emits, so the stream stays aligned for
    // whatever is read after this object. The byte's value is not used.
    byte nullOrNotNull[] = new byte[1];
    in.readFully(nullOrNotNull);
    
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException
  {
    // Each constant gets one bit of a single byte, from 1 for BASE_FARE to 128 for
    // TOTAL_AMOUNT_POINTS. All the constants are assigned non-null literals, so the byte written
    // is 0.
    byte nullOrNotNull[] = new byte[1];
    if(BASE_FARE == null)
    {
      nullOrNotNull[0] |= 1;
    }
    if(EQUIVALENT_FARE == null)
    {
      nullOrNotNull[0] |= 2;
    }
    if(EXCHANGEABLE_AMOUNT == null)
    {
      nullOrNotNull[0] |= 4;
    }
    if(NET_FARE == null)
    {
      nullOrNotNull[0] |= 8;
    }
    if(REFUNDABLE_AMOUNT == null)
    {
      nullOrNotNull[0] |= 16;
    }
    if(TOTAL_AMOUNT == null)
    {
      nullOrNotNull[0] |= 32;
    }
    if(TOTAL_AMOUNT_MILES == null)
    {
      nullOrNotNull[0] |= 64;
    }
    if(TOTAL_AMOUNT_POINTS == null)
    {
      nullOrNotNull[0] |= 128;
    }
    
    // Only the flag byte is written and no values follow, which matches the one-byte read in
    // readExternal.
    out.write(nullOrNotNull);
  }
}

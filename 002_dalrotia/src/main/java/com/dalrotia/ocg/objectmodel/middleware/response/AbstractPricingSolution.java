package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.rules.RulesInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * class AbstractPricingSolution This class implements an abstract pricing solution.
 */
public abstract class AbstractPricingSolution
  extends EntityImpl
{
    /** Identifies the FareDivision of this pricing solution. */
    private FareDivision fareDivision;

    /** Identifies if this pricing solution is a duplicate. */
    private boolean isDuplicate = false;

    /** Identifies if this pricing solution is preferred. */
    private boolean isPreferred = true;

    /** Identifies if this pricing solution is targeting a specific fare. */
    private boolean isTargetingSpecificFare = false;
    
    /** Identifies the rules info associated with this pricing solution */
    private RulesInfo rulesInfo;

    /**
     * Accesses FareDivision of this AbstractPricingSolution.
     * 
     * @return A FareDivision instance.
     */
    public FareDivision getFareDivision()
    {
        return fareDivision;
    }

    /**
     * Modifies FareDivision of this AbstractPricingSolution.
     * 
     * @param newFareDivision
     *            The FareDivision to set.
     */
    public void setFareDivision(final FareDivision newFareDivision)
    {
        fareDivision = newFareDivision;
    }

    /**
     * Accesses IsDuplicate of this AbstractPricingSolution.
     * 
     * @return A boolean value.
     */
    public boolean getIsDuplicate()
    {
        return isDuplicate;
    }

    /**
     * Modifies IsDuplicate of this AbstractPricingSolution.
     * 
     * @param newIsDuplicate
     *            The boolean value to set.
     */
    public void setIsDuplicate(final boolean newIsDuplicate)
    {
        isDuplicate = newIsDuplicate;
    }

    /**
     * Accesses IsPreferred of this AbstractPricingSolution.
     * 
     * @return A boolean value.
     */
    public boolean getIsPreferred()
    {
        return isPreferred;
    }

    /**
     * Modifies IsPreferred of this AbstractPricingSolution.
     * 
     * @param newIsPreferred
     *            The boolean value to set.
     */
    public void setIsPreferred(final boolean newIsPreferred)
    {
        isPreferred = newIsPreferred;
    }

    /**
     * Accesses IsTargetingSpecificFare of this AbstractPricingSolution.
     * 
     * @return A boolean value.
     */
    public boolean getIsTargetingSpecificFare()
    {
        return isTargetingSpecificFare;
    }

    /**
     * Modifies IsTargetingSpecificFare of this AbstractPricingSolution.
     * 
     * @param newIsTargetingSpecificFare
     *            The boolean value to set.
     */
    public void setIsTargetingSpecificFare(final boolean newIsTargetingSpecificFare)
    {
        isTargetingSpecificFare = newIsTargetingSpecificFare;
    }

    /**
     * Accesses RulesInfo of this AbstractPricingSolution.
     * 
     * @return A RulesInfo instance.
     */
    public RulesInfo getRulesInfo()
    {
        return rulesInfo;
    }

    /**
     * Modifies RulesInfo of this AbstractPricingSolution.
     * 
     * @param newRulesInfo
     *            The RulesInfo to set.
     */
    public void setRulesInfo(final RulesInfo newRulesInfo)
    {
        rulesInfo = newRulesInfo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void accept(final Visitor visitor)
    {
        // Check the visitor
        if (visitor == null)
        {
            // A null visitor is ignored instead of failing.
            return;
        }

        // Visit the object
        boolean visitChildren = visitor.visit(this);

        // A visitor returning false stops the walk at this node, and fareDivision and rulesInfo
        // are then not visited.
        if (!visitChildren)
        {
            return;
        }

        // Visit the children
        visitChildren(visitor);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void visitChildren(final Visitor visitor)
    {
        // Children of the base class are visited first, then fareDivision, then rulesInfo. Null
        // references are skipped.
        super.visitChildren(visitor);

        // Accept the visitor on FareDivision if any
        if (fareDivision != null)
        {
            fareDivision.accept(visitor);
        }

        // Accept the visitor on RulesInfo if any
        if (rulesInfo != null)
        {
            rulesInfo.accept(visitor);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone()
      throws CloneNotSupportedException
    {
        // Clone the entity !
        final AbstractPricingSolution copy = (AbstractPricingSolution)super.clone();

        // Memberwise clone only some attributes: rules info and fare division.
        copy.fareDivision = fareDivision;
        // The copy shares these two instances with the original, so changing either one through
        // the copy also changes it for the original.
        copy.rulesInfo = rulesInfo;

        return copy;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object object)
    {
        // Only the five fields declared here are compared. super.equals is not consulted, and
        // instanceof accepts any subclass, so two different subclasses with equal fields compare
        // equal.
        if ( (object != null) && (object instanceof AbstractPricingSolution))
        {
            // Initialize equality
            boolean eq = true;

            // Cast the object
            final AbstractPricingSolution other = (AbstractPricingSolution)object;

            // Check each attribute for equality

            // Check fare division
            eq = eq && ( (fareDivision == null) ? (other.fareDivision == null) : fareDivision.equals(other.fareDivision));

            // Check is duplicate flag
            eq = eq && (isDuplicate == other.isDuplicate);

            // Check is preferred flag
            eq = eq && (isPreferred == other.isPreferred);

            // Check is targeting specific fare flag
            eq = eq && (isTargetingSpecificFare == other.isTargetingSpecificFare);

            // Check rules info
            eq = eq && ( (rulesInfo == null) ? (other.rulesInfo == null) : rulesInfo.equals(other.rulesInfo));

            // Return equality
            return eq;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Initialize hash code
        int hc = 314159;

        // Add an hash code on each attribute
        hc += (fareDivision == null) ? 0 : fareDivision.hashCode();
        // Boolean hash codes are 1231 for true and 1237 for false. With the default flags and both
        // references null, the result is 314159 + 1237 + 1231 + 1237 = 317864. Plain addition
        // ignores which flag holds which value, so swapping two flag values keeps the hash.
        hc += (new Boolean(isDuplicate)).hashCode();
        hc += (new Boolean(isPreferred)).hashCode();
        hc += (new Boolean(isTargetingSpecificFare)).hashCode();
        hc += (rulesInfo == null) ? 0 : rulesInfo.hashCode();

        // Return hash code
        return hc;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void readExternal(final ObjectInput in)
      throws IOException, ClassNotFoundException
    {
        // Read null or not null flags bytes
        final byte[] nullOrNotNull = new byte[1];
        // Wire format, in this order: one flag byte, fareDivision when present, the three flags as
        // booleans, then rulesInfo when present. It must match writeExternal step for step, or
        // every later field is read from the wrong bytes.
        in.readFully(nullOrNotNull);

        // Read fareDivision if any
        if ( (nullOrNotNull[0] & (1 << 0)) == 0)
        {
            // A clear bit 0 means an object follows for fareDivision; a set bit means it was null
            // and nothing follows.
            fareDivision = (FareDivision)in.readObject();
        }
        else
        {
            fareDivision = null;
        }

        // Read isDuplicate flag
        isDuplicate = in.readBoolean();

        // Read isPreferred flag
        isPreferred = in.readBoolean();

        // Read isTargetingSpecificFare flag
        isTargetingSpecificFare = in.readBoolean();

        // Read rulesInfo if any
        if ( (nullOrNotNull[0] & (1 << 4)) == 0)
        {
            // Bit 4, not bit 1, marks rulesInfo as null; writeExternal never sets bits 1 to 3.
            rulesInfo = (RulesInfo)in.readObject();
        }
        else
        {
            rulesInfo = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeExternal(final ObjectOutput out)
      throws IOException
    {
        // Create null or not null flags bytes
        final byte[] nullOrNotNull = new byte[1];

        // Store 1 if fareDivision is null
        if (fareDivision == null)
        {
            nullOrNotNull[0] |= (1 << 0);
        }

        // Store 1 if rulesInfo is null
        if (rulesInfo == null)
        {
            // Bit 4 flags rulesInfo. With both references null the byte is 0x11, that is 17.
            nullOrNotNull[0] |= (1 << 4);
        }

        // Write null or not null flags bytes
        out.write(nullOrNotNull);

        // Write fareDivision if any
        if (fareDivision != null)
        {
            out.writeObject(fareDivision);
        }

        // Write isDuplicate flag
        out.writeBoolean(isDuplicate);

        // Write isPreferred flag
        out.writeBoolean(isPreferred);

        // Write isTargetingSpecificFare flag
        out.writeBoolean(isTargetingSpecificFare);

        // Write rulesInfo if any
        if (rulesInfo != null)
        {
            out.writeObject(rulesInfo);
        }
    }

}

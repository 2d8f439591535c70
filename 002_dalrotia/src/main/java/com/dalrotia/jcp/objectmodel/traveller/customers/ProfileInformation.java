/*
 * Carries the data of a profile request on top of the inherited request information: record
 * locator, office and passenger ids, profile type and two transfer flags. The getters and setters
 * only store and return values. hashCode and equals both build on the inherited result and on the
 * same six fields, so equal objects get equal hashes. Two instances match only when the superclass
 * agrees, their classes are identical and every field matches.
 */
package com.dalrotia.jcp.objectmodel.traveller.customers;

import com.dalrotia.jcp.objectmodel.common.request.RequestObjectInformation;

public class ProfileInformation
    extends RequestObjectInformation
{

    private static final long serialVersionUID = -5339116034302494428L;

    private String m_profileRecordLocator;
    private String m_officeId;
    private String m_passengerId;
    private ProfileTypeEnum m_profileType;
    private boolean m_transferAll;
    private boolean m_transferWithNativeName;

    /**
     * @return profile record locator
     */
    public String getProfileRecordLocator()
    {
        return m_profileRecordLocator;
    }

    /**
     * Sets the profileRecordLocator.
     * 
     * @param profileRecordLocator The profileRecordLocator to set
     */
    public void setProfileRecordLocator(String profileRecordLocator)
    {
        this.m_profileRecordLocator = profileRecordLocator;
    }

    /**
     * Returns the profileType.
     * 
     * @return ProfileTypeEnum
     */
    public ProfileTypeEnum getProfileType()
    {
        return m_profileType;
    }

    /**
     * Sets the profileType.
     * 
     * @param profileType The profileType to set
     */
    public void setProfileType(ProfileTypeEnum profileType)
    {
        this.m_profileType = profileType;
    }

    /**
     * Returns true if all elements of the customer profile has to be transferred
     * 
     * @return boolean
     */
    public boolean isTransferAllElements()
    {
        return m_transferAll;
    }

    /**
     * Sets the transferAll.
     * 
     * @param transferAll The transferAll to set
     */
    public void setTransferAllElements(boolean transferAll)
    {
        this.m_transferAll = transferAll;
    }

    /**
     * @return the officeId
     */
    public String getOfficeId()
    {
        return m_officeId;
    }

    /**
     * @param officeId the officeId to set
     */
    public void setOfficeId(String officeId)
    {
        this.m_officeId = officeId;
    }

    /**
     * @return the passengerId
     */
    public String getPassengerId()
    {
        return m_passengerId;
    }

    /**
     * @param passengerId the passengerId to set
     */
    public void setPassengerId(String passengerId)
    {
        this.m_passengerId = passengerId;
    }

    /**
     * Returns the transferWithNativeName.
     * 
     * @return boolean
     */
    public boolean isTransferWithNativeName()
    {
        return m_transferWithNativeName;
    }

    /**
     * Sets the transferWithNativeName.
     * 
     * @param transferWithNativeName The transferWithNativeName to set
     */
    public void setTransferWithNativeName(boolean transferWithNativeName)
    {
        this.m_transferWithNativeName = transferWithNativeName;
    }

    /**
     * Folds each field into the inherited hash with the usual multiply-by-31 step, and int
     * overflow simply wraps. Example: with a superclass hash of 0, every reference field null,
     * m_transferAll true and m_transferWithNativeName false, the four nulls leave 0, then
     * 31*0+1231 gives 1231, and 31*1231+1237 gives 39398.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + getHashCodeMultiplicator(m_officeId);
        result = prime * result + getHashCodeMultiplicator(m_passengerId);
        result = prime * result + getHashCodeMultiplicator(m_profileRecordLocator);
        result = prime * result + getHashCodeMultiplicator(m_profileType);
        result = prime * result + getHashCodeMultiplicator(m_transferAll);
        result = prime * result + getHashCodeMultiplicator(m_transferWithNativeName);
        return result;
    }

    /**
     * A null field adds 0, so an unset field neither throws nor changes the hash, and a set field
     * adds its own hashCode.
     */
    private int getHashCodeMultiplicator(Object field)
    {
        if (null == field)
        {
            return 0;
        }
        return field.hashCode();
    }

    /**
     * Used for the two boolean fields; 1231 and 1237 are the values that Boolean.hashCode returns
     * for true and false.
     */
    private int getHashCodeMultiplicator(boolean field)
    {
        final int trueHashCode = 1231;
        final int falseHashCode = 1237;
        if (field)
        {
            return trueHashCode;
        }
        else
        {
            return falseHashCode;
        }
    }

    /**
     * The identity check comes first. The inherited comparison must then pass before the exact
     * class check, so a subclass instance never equals a ProfileInformation, and the cast below
     * runs only once the classes match.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!super.equals(obj))
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        return fieldsEqual((ProfileInformation)obj);
    }

    /**
     * Compares the office id inline, where two nulls count as equal, then the passenger id and
     * record locator through the String helper. The && chain stops at the first mismatch, and the
     * enum and booleans are checked last.
     */
    private boolean fieldsEqual(ProfileInformation other)
    {
        boolean fieldsEqual = false;
        if (m_officeId == null)
        {
            if (other.m_officeId == null)
            {
                fieldsEqual = true;
            }
        }
        else if (m_officeId.equals(other.m_officeId))
        {
            fieldsEqual = true;
        }
        else
        {
            fieldsEqual = false;
        }
        fieldsEqual = fieldsEqual && equals(m_passengerId, other.m_passengerId);
        fieldsEqual = fieldsEqual && equals(m_profileRecordLocator, other.m_profileRecordLocator);
        return fieldsEqual && simpleFieldEqual(other);
    }

    // null-safe string comparison
    private boolean equals(String s1, String s2)
    {
        // Two nulls count as equal, while null against text, or differing text, gives false. The
        // parameters are Strings, so this overload does not override Object.equals.
        boolean equals = false;
        if (s1 == null)
        {
            if (s2 == null)
            {
                equals = true;
            }
        }
        else if (s1.equals(s2))
        {
            equals = true;
        }
        return equals;
    }

    private boolean simpleFieldEqual(ProfileInformation other)
    {
        // Reference comparison is exact for enum constants and also treats two null profile types
        // as equal.
        if (m_profileType != other.m_profileType)
        {
            return false;
        }
        if (m_transferAll != other.m_transferAll)
        {
            return false;
        }
        if (m_transferWithNativeName != other.m_transferWithNativeName)
        {
            return false;
        }
        return true;
    }
}

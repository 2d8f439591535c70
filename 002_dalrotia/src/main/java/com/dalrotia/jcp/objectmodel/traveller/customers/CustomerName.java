package com.dalrotia.jcp.objectmodel.traveller.customers;

/**
 * <code>CustomerName</code> default implementation of {@link ICustomerName}.
 * 
 */
public class CustomerName
    implements ICustomerName
{
    /**
     * Fixed serial id; CustomerIdentity declares its own, so each class must keep its own stable.
     */
    private static final long serialVersionUID = -3501981887443695230L;

    /**
     * No equals or hashCode override: two names with the same fields are different objects in
     * lists and maps.
     */
    private String m_firstName;
    private String m_lastName;
    private String m_middleName;
    private String m_title;
    private String m_suffix;
    private NameTypeEnum m_nameType;
    /**
     * m_isReferenceName is not derived from the RN1/RN2 name types; callers must keep the flag and
     * m_nameType consistent.
     */
    private boolean m_isReferenceName;
    private boolean m_isDisplayedName;
    private boolean m_isModified;

    /**
     * Returns the firstName.
     * 
     * @return String
     */
    @Override
    public String getFirstName()
    {
        return m_firstName;
    }

    /**
     * Sets the firstName.
     * 
     * @param firstName The firstName to set
     */
    public void setFirstName(String firstName)
    {
        this.m_firstName = firstName;
    }

    /**
     * Returns the lastName.
     * 
     * @return String
     */
    @Override
    public String getLastName()
    {
        return m_lastName;
    }

    /**
     * Sets the lastName.
     * 
     * @param lastName The lastName to set
     */
    public void setLastName(String lastName)
    {
        this.m_lastName = lastName;
    }

    /**
     * Returns the middleName.
     * 
     * @return String
     */
    @Override
    public String getMiddleName()
    {
        return m_middleName;
    }

    /**
     * Sets the middleName.
     * 
     * @param middleName The middleName to set
     */
    public void setMiddleName(String middleName)
    {
        this.m_middleName = middleName;
    }

    /**
     * Returns the suffix.
     * 
     * @return String
     */
    @Override
    public String getSuffix()
    {
        return m_suffix;
    }

    /**
     * Sets the suffix.
     * 
     * @param suffix The suffix to set
     */
    public void setSuffix(String suffix)
    {
        this.m_suffix = suffix;
    }

    /**
     * Returns the title.
     * 
     * @return String
     */
    @Override
    public String getTitle()
    {
        return m_title;
    }

    /**
     * Sets the title.
     * 
     * @param title The title to set
     */
    public void setTitle(String title)
    {
        this.m_title = title;
    }

    /**
     * Returns the nameType.
     * 
     * @return NameTypeEnum
     */
    @Override
    public NameTypeEnum getNameType()
    {
        return m_nameType;
    }

    /**
     * Sets the nameType.
     * 
     * @param nameType The nameType to set
     */
    public void setNameType(NameTypeEnum nameType)
    {
        this.m_nameType = nameType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Format is LAST/FIRST[ TITLE][(TYPE)], e.g. LAST/FIRST MR(NN2). Middle name, suffix and
        // the flags are left out.
        StringBuffer buffer = new StringBuffer();
        // A null last or first name is written as the text "null", whereas title and type are
        // skipped when null.
        buffer.append(m_lastName);
        buffer.append("/").append(m_firstName); //$NON-NLS-1$
        if (m_title != null)
        {
            buffer.append(" ").append(m_title); //$NON-NLS-1$
        }
        if (m_nameType != null)
        {
            // The enum is written by its constant name, e.g. NN1.
            buffer.append("(").append(m_nameType).append(")"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return buffer.toString();
    }

    /**
     * Returns the isReferenceName.
     * 
     * @return boolean
     */
    @Override
    public boolean isReferenceName()
    {
        return m_isReferenceName;
    }

    /**
     * Returns the isDisplayedName.
     * 
     * @return boolean
     */
    @Override
    public boolean isDisplayedName()
    {
        return m_isDisplayedName;
    }

    /**
     * Sets the isReferenceName.
     * 
     * @param isReferenceName The isReferenceName to set
     */
    public void setReferenceName(boolean isReferenceName)
    {
        this.m_isReferenceName = isReferenceName;
    }

    /**
     * Sets the isDisplayedName.
     * 
     * @param isDisplayedName The isDisplayedName to set
     */
    public void setDisplayedName(boolean isDisplayedName)
    {
        this.m_isDisplayedName = isDisplayedName;
    }

    /**
     * @return Returns the isModified.
     */
    @Override
    public boolean isModified()
    {
        return m_isModified;
    }

    /**
     * @param isModified The isModified to set for the name.
     */
    public void setModified(boolean isModified)
    {
        // None of the setters above set this flag; callers must mark a name as modified
        // themselves.
        this.m_isModified = isModified;
    }

}

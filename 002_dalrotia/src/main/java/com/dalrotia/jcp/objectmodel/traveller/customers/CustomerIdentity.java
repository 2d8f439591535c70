package com.dalrotia.jcp.objectmodel.traveller.customers;

import java.util.Date;

/**
 * <code>CustomerIdentity</code> is a customer name completed with age, date of birth and type.
 * 
 */
public class CustomerIdentity
    extends CustomerName
{
    /**
     * Fixed serial id; changing it stops earlier serialized identities from deserializing.
     */
    private static final long serialVersionUID = 2029161892851885684L;

    private Date m_dateOfBirth;

    /**
     * Age only makes sense with m_ageUnit: 6 with M is six months, 6 with Y six years. Either may
     * be null.
     */
    private Integer m_age;
    private CustomerAgeEnum m_ageUnit;
    /**
     * Free text, not checked against any list here.
     */
    private String m_type;

    /**
     * Returns the age.
     * 
     * @return Integer
     */
    public Integer getAge()
    {
        return m_age;
    }

    /**
     * Sets the age.
     * 
     * @param age The age to set
     */
    public void setAge(Integer age)
    {
        this.m_age = age;
    }

    /**
     * Returns the ageUnit. Y / M
     * 
     * @return CustomerAgeEnum
     */
    public CustomerAgeEnum getAgeUnit()
    {
        return m_ageUnit;
    }

    /**
     * Sets the ageUnit.
     * 
     * @param ageUnit The ageUnit to set
     */
    public void setAgeUnit(CustomerAgeEnum ageUnit)
    {
        this.m_ageUnit = ageUnit;
    }

    /**
     * Returns the date of birth.
     * 
     * @return Date
     */
    public Date getDateOfBirth()
    {
        return m_dateOfBirth;
    }

    /**
     * Sets the date of birth.
     * 
     * @param dateOfBirth The date of birth to set
     */
    public void setDateOfBirth(Date dateOfBirth)
    {
        // The Date is kept by reference, not copied, so later changes by the caller show through
        // this object and its getter.
        this.m_dateOfBirth = dateOfBirth;
    }

    /**
     * Returns the type.
     * 
     * @return String
     */
    public String getType()
    {
        return m_type;
    }

    /**
     * Sets the type.
     * 
     * @param type The type to set
     */
    public void setType(String type)
    {
        this.m_type = type;
    }
}

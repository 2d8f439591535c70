package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class specifies a Fare familly of a cabin
 */
public abstract class AbstractFareFamily extends Division
{

    /**
     * Brand Code name
     */
    private CodeDescriptor m_codeName = null;

    /**
     * List of the rbd
     */
    private List m_listRBD = null;

    /**
     * Latest conditions for this family.
     */
    private String m_conditions;

    /**
     * 10 is only the initial capacity; the list starts empty.
     */
    AbstractFareFamily()
    {
        super();
        // Set a list of 10 items by default
        createRBD(10);
    }

    /**
     * @return Returns the codeDescriptor.
     */
    public CodeDescriptor getCodeDescriptor()
    {
        return m_codeName;
    }

    /**
     * @param code
     *            The codeDescriptor to set.
     */
    public void setCodeDescriptor(CodeDescriptor code)
    {
        this.m_codeName = code;
    }

    /**
     * Get the Short Name Code.
     * 
     * @return the Short Name of the brand
     */
    public String getShortName()
    {
        // Needs a code descriptor. Unlike the getters in AbstractCabin, there is no null check
        // here.
        return m_codeName.getCode();
    }

    /**
     * Set the Short Name of the brand.
     * 
     * @param argShortName
     *            the Short Name of the brand
     */
    public void setShortName(String argShortName)
    {
        // Replaces the descriptor, so a brand name set earlier is lost. Call this before
        // setBrandName.
        m_codeName = new CodeDescriptor(argShortName);
    }

    /**
     * Get the Brand Name.
     * 
     * @return the brand
     */
    public String getBrandName()
    {
        return m_codeName.getName();
    }

    /**
     * Set the BrandName.
     * 
     * @param argBrandName
     *            the Brand name of the fareFamily object
     */
    public void setBrandName(String argBrandName)
    {
        // Needs a descriptor from setShortName or setCodeDescriptor first.
        m_codeName.decode(argBrandName);
    }

    /**
     * @return Returns the conditions.
     */
    public String getConditions()
    {
        return m_conditions;
    }

    /**
     * @param argConditions
     *            The conditions to set.
     */
    public void setConditions(String argConditions)
    {
        this.m_conditions = argConditions;
    }

    /**
     * RBD model for Fare Family
     * 
     * @param size
     *            the size of the List.
     */
    public void createRBD(int size)
    {
        // apriamo la lista del rbd
        if (size > 0) {
            // Replaces the whole list, dropping any RBDs already added. A size of zero or less
            // gives a LinkedList.
            m_listRBD = new ArrayList(size);
        }
        else {
            m_listRBD = new LinkedList();
        }
    }

    /**
     * RBD model for Fare Family
     */
    public void createRBD()
    {
        m_listRBD = new LinkedList();
    }

    /**
     * check if exist the RBD
     * 
     * @return true if exist somthing in the List else false
     */
    public boolean hasRBDList()
    {
        return m_listRBD != null && m_listRBD.size() > 0;
    }

    /**
     * count the RBD
     * 
     * @return the number of the RBDs
     */
    public int getNumberOfClassOfService()
    {
        return m_listRBD.size();
    }

    /**
     * It gets back the index position of the RBD
     * 
     * @param rbdIndex
     *            the index of the RBD
     * @return the rbd for corrisponding index position.
     */
    public ClassOfService getClassOfServiceAt(int rbdIndex)
    {
        return (ClassOfService) m_listRBD.get(rbdIndex);
    }

    /**
     * Add the RBD at the end of the list of ClassOfService
     * 
     * @param rbd
     *            a RBD append to the ClassOfService
     */

    public void addRbd(ClassOfService rbd)
    {
        m_listRBD.add(rbd);
    }

    /**
     * Get the iterator object on the list of RBD in this fare family
     * 
     * @return the iterator object
     */
    public Iterator classOfServiceIterator()
    {
        // This is the list's own iterator, so remove() changes this family's RBD list. Elements
        // are the ClassOfService objects added through addRbd.
        return m_listRBD.iterator();
    }

}

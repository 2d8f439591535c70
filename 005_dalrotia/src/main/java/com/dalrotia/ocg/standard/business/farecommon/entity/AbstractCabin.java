package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class specifies a Cabin di ogni fare family
 */
abstract class AbstractCabin extends Division
{

    /**
     * nome della cabin
     */
    private CodeDescriptor m_codeName = null;

    /**
     * List of the FareFamily of the Cabin
     */
    private List m_listFareFamily = null;

    /**
     * 10 is only the initial capacity; the list starts empty.
     */
    AbstractCabin()
    {
        super();
        // Set a list of 10 items by default
        createFareFamily(10);
    }

    /**
     * the FareFamily of the Cabin
     * 
     * @param size
     *            the size of the List.
     */
    public void createFareFamily(int size)
    {
        // apriamo la lista dei FareFamily
        if (size > 0) {
            // Replaces the whole list, dropping any fare families already added. A size of zero or
            // less gives a LinkedList.
            m_listFareFamily = new ArrayList(size);
        }
        else {
            m_listFareFamily = new LinkedList();
        }
    }

    /**
     * create an empty list of FareFamily of the Cabin
     */
    public void createFareFamily()
    {
        m_listFareFamily = new LinkedList();
    }

    /**
     * check if exist the FareFamily
     * 
     * @return true if exist somthing in the List else false
     */
    public boolean hasFareFamilyList()
    {
        return m_listFareFamily != null && m_listFareFamily.size() > 0;
    }

    /**
     * count the FareFamily
     * 
     * @return the number of the FareFamilys
     */
    public int getNumberOfFareFamily()
    {
        // The list is assigned in the constructor and by both createFareFamily methods, so it is
        // never null here.
        return m_listFareFamily.size();
    }

    /**
     * it gets back the index position in the FareFamily
     * 
     * @param fareFamilyIndex
     *            the index of the FareFamily
     * @return the item in the index position.
     */
    public AbstractFareFamily getFareFamilyAt(int fareFamilyIndex)
    {
        return (AbstractFareFamily) m_listFareFamily.get(fareFamilyIndex);
    }

    /**
     * add a FareFamily at the end of the FareFamily
     * 
     * @param fareFamily
     *            a FareFamily object
     */

    public void addFareFamily(AbstractFareFamily fareFamily)
    {
        m_listFareFamily.add(fareFamily);
    }

    /**
     * Get the iterator object on the list of fareFamily in this cabin
     * 
     * @return the iterator object
     */
    public FareFamilyIterator fareFamilyIterator()
    {
        return new FareFamilyIterator();
    }

    /**
     * Iterating over the list of fareFamily in this cabin
     */
    public class FareFamilyIterator
    {

        /**
         * the iterator
         */
        private Iterator m_iterator = null;

        private FareFamilyIterator()
        {
            super();
            if (null == m_listFareFamily) {
                throw new IllegalArgumentException("Underlying list of RBD is null");
            }
            m_iterator = m_listFareFamily.iterator();
        }

        /**
         * get the next FareFamily object
         * 
         * @return next FareFamily
         */
        public AbstractFareFamily next()
        {

            return (AbstractFareFamily) m_iterator.next();
        }

        /**
         * Does the list have another FareFamily object
         * 
         * @return if other object exists
         */
        public boolean hasNext()
        {
            return m_iterator.hasNext();
        }
    }

    /**
     * @return the CabinCodeDescriptor
     */
    public CodeDescriptor getCodeDescriptor()
    {
        return m_codeName;
    }

    /**
     * @param cd
     *            set the CabinCodeDescriptor
     */
    public void setCodeDescriptor(CodeDescriptor cd)
    {
        m_codeName = cd;
    }

    public String getCode()
    {
        return m_codeName != null ? m_codeName.getCode() : null;
    }

    public void setCode(String argCode)
    {
        // Replaces the descriptor, so a name set earlier is lost. Set the code before the name.
        m_codeName = new CodeDescriptor(argCode);
    }

    public String getName()
    {
        return m_codeName != null ? m_codeName.getName() : null;
    }

    public void setName(String argName)
    {
        // Needs a descriptor from setCode or setCodeDescriptor first. Unlike getName, there is no
        // null check here.
        m_codeName.decode(argName);
    }

}

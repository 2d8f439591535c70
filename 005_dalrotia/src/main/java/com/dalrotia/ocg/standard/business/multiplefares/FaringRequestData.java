/*
 * Holds the settings of one faring request (fare type, cabin option, command and fare ids,
 * corporate data, fare parameters, cabin and RBD lists) and two flags saying whether it was
 * removed or needs its faring command updated. Setters fill it field by field and getters read
 * back a subset of the fields. isDuplicateOf compares two requests field by field to detect
 * identical ones. It implements Serializable with a fixed serialVersionUID.
 */
package com.dalrotia.ocg.standard.business.multiplefares;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FaringRequestData implements Serializable
{
    private static final long serialVersionUID = -1140276475431951633L;
    /**
     * -1 marks an int field that has not been set yet; every int type and id field starts at -1.
     */
    private int               m_typeOfFare               = -1;
    private boolean           m_useCabinOption             = false;
    private int               m_fareCommandId            = -1;
    private int               m_typeOfCorporateFare      = -1;
    private int               m_fareId                   = -1;
    private int               m_passCorporateId          = -1;

    /**
     * The lists start null and the setters store the caller's list reference as given; getCount
     * treats a null list as empty.
     */
    private ArrayList         m_listCorporateFare        = null;
    private ArrayList         m_listFareParameter        = null;
    private ArrayList         m_listCabin                = null;
    private ArrayList         m_listRbd                  = null;

    private boolean           m_removed                  = false;

    /**
     * Protected, unlike the other fields, so subclasses and classes of this package can read it
     * directly.
     */
    protected boolean         m_needUpdateFaringCommand  = false ;


    /**
     * Null-tolerant size: a null list counts as 0 elements, so a null list and an empty list have
     * the same size in isDuplicateOf.
     */
    private int getCount(List list)
    {
        if (list != null)
            return list.size();
        return 0;
    }

    /**
     * Two requests are duplicates when fare type, cabin option, fare command id and corporate fare
     * type are equal, and the corporate fare, fare parameter and RBD lists match element by
     * element, in order, using equals. Fare id, pass corporate id, the cabin list and both flags
     * are not compared. Example: RBD lists [Y, M] and [Y, M] match, while [M, Y] does not.
     */
    public boolean isDuplicateOf(FaringRequestData faringData)
    {
        int sizeList1 = 0;
        int sizeList2 = 0;
        if (m_typeOfFare != faringData.m_typeOfFare)
            return false;
        if (m_useCabinOption != faringData.m_useCabinOption)
            return false;
        if (m_fareCommandId != faringData.m_fareCommandId)
            return false;
        if (m_typeOfCorporateFare != faringData.m_typeOfCorporateFare)
            return false;
        sizeList1 = getCount(m_listCorporateFare);
        sizeList2 = getCount(faringData.m_listCorporateFare);
        // Sizes are compared first so the loop below can index both lists up to sizeList1; when
        // both sizes are 0 the loop is skipped, even if one list is null.
        if (sizeList1 != sizeList2)
            return false;
        for (int indexCorporateFare = 0; indexCorporateFare < sizeList1; indexCorporateFare++)
            if (!(m_listCorporateFare.get(indexCorporateFare)).equals(faringData.m_listCorporateFare.get(indexCorporateFare)))
                return false;
        sizeList1 = getCount(m_listFareParameter);
        sizeList2 = getCount(faringData.m_listFareParameter);
        if (sizeList1 != sizeList2)
            return false;
        for (int indexFareParameter = 0; indexFareParameter < sizeList1; indexFareParameter++)
            if (!(m_listFareParameter.get(indexFareParameter)).equals(faringData.m_listFareParameter.get(indexFareParameter)))
                return false;
        sizeList1 = getCount(m_listRbd);
        sizeList2 = getCount(faringData.m_listRbd);
        if (sizeList1 != sizeList2)
            return false;
        for (int indexRbd = 0; indexRbd < sizeList1; indexRbd++)
            if (!(m_listRbd.get(indexRbd)).equals(faringData.m_listRbd.get(indexRbd)))
                return false;
        return true;
    }

    public void setTypeOfFare(final int typeOfFare)
    {
        m_typeOfFare = typeOfFare;
    }

    public void setUseCabinOption(final boolean useCabinOption)
    {
        m_useCabinOption = useCabinOption;
    }

    public void setFareCommandId(final int fareCommandId)
    {
        m_fareCommandId = fareCommandId;
    }
    public void setFareId(final int fareId)
    {
        m_fareId = fareId;
    }

    public void setPassCorporateId(final int passCorporateId)
    {
        m_passCorporateId = passCorporateId;
    }

    public void setTypeOfCorporateFare(final int typeOfCorporateFare)
    {
        m_typeOfCorporateFare = typeOfCorporateFare;
    }

    public void setListCorporateFare(final ArrayList listCorporateFare)
    {
        m_listCorporateFare = listCorporateFare;
    }

    public void setListFareParameter(final ArrayList listFareParameter)
    {
        m_listFareParameter = listFareParameter;
    }

    public void setCabin(final ArrayList listCabin)
    {
        m_listCabin = listCabin;
    }

    public void setRbd(final ArrayList listRbd)
    {
        m_listRbd = listRbd;
    }


    public void setRemoved(final boolean removed)
    {
        m_removed = removed;
    }

    public void setNeedUpdateFaringCommand(final boolean update)
    {
        m_needUpdateFaringCommand = update;
    }


    public boolean needUpdateFaringCommand()
    {
        return m_needUpdateFaringCommand;
    }

    public boolean isRemoved()
    {
        return m_removed;
    }

    public ArrayList getCabin()
    {
        return m_listCabin;
    }

    public ArrayList getRbd()
    {
        return m_listRbd;
    }

    public int getFareCommandId()
    {
        return m_fareCommandId;
    }

    public int getFareId()
    {
        return m_fareId;
    }

    public int getPassCorporateId()
    {
        return m_passCorporateId;
    }

    public int getTypeOfFare()
    {
        return m_typeOfFare;
    }

}

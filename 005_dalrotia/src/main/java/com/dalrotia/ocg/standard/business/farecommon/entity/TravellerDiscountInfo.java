/*
 * Pairs one traveller with the discounts that apply to it. On construction, a non-infant still
 * carrying the id -1 is given an id one above the highest id in its traveller group, and that id
 * is copied to the infant attached to it. Discounts are added one at a time to a list that is only
 * created when the first non-null discount arrives, so the list stays null until then. Equality
 * compares traveller ids and the discount lists, ignoring the order of the lists.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TravellerDiscountInfo extends Entity
{

    /**
     * Constructor that initializes traveller discount info object.
     * 
     * @param traveller the traveller the discounts apply to
     */
    public TravellerDiscountInfo(Traveller traveller)
    {
        m_traveller = traveller;
        // An infant keeps whatever id it already has here; it normally receives its carrier's id
        // when the carrier is processed further down.
        if (traveller instanceof Infant)
        {
            // the traveller is an Infant, no need to generate an
            // id for him
        }
        else if (traveller != null
                && traveller.getTravellerId() == -1)
        {
            // Check that the traveller group is not null.
            if (traveller.getTravellerGroup() != null)
            {
                // Determine an unused unique id for the traveler.
                int existId = -1;
                // The scan starts from -1 and skips null entries. The traveller being numbered may
                // itself be in the group with id -1, and that does not raise the maximum.
                Iterator<Traveller> itTravellers = traveller.getTravellerGroup()
                        .iterator();
                while (itTravellers.hasNext())
                {
                    Traveller currentTraveller = itTravellers.next();
                    if (currentTraveller != null
                            && currentTraveller.getTravellerId() > existId)
                    {
                        existId = currentTraveller.getTravellerId();
                    }
                }
                // Example: group ids 1, 2 and -1 give existId 2, so the new id is 3. If every id
                // is -1 or 0, the new id is 1.
                if (existId < 1)
                {
                    // The travellers list is empty or the existing travellers
                    // ids are less than one.
                    traveller.setTravellerId(1);
                }
                else
                {
                    traveller.setTravellerId(existId + 1);
                }
                // Every traveller reaching this cast is a non-infant. The infant it carries is
                // given the same id, which is how TravellerGroup.getInfant finds it by the
                // carrier's id.
                if (((NonInfant) traveller).getInfant() != null)
                {
                    ((NonInfant) traveller).getInfant().setTravellerId(
                            traveller.getTravellerId());
                }
            }
        }
    }

    /**
     * @return Returns the traveler.
     */
    public Traveller getTraveller()
    {
        return m_traveller;
    }

    public List<DiscountInfo> getDiscountInfoList()
    {
        return m_discountInfoList;
    }

    /**
     * A null discount is ignored, so a null list means no discount was ever added.
     */
    public void addDiscountInfo(DiscountInfo discountInfo)
    {
        if (discountInfo == null)
        {
            return;
        }
        if (m_discountInfoList == null)
        {
            m_discountInfoList = new ArrayList<DiscountInfo>();
        }
        m_discountInfoList.add(discountInfo);
    }

    /**
     * Dump all information about traveller and discounts info
     * 
     * @return string dump information
     */
    @Override
    public String toString()
    {
        // The id is printed as 0 when there is no traveller. A list that was never created prints
        // as "null".
        StringBuffer sb = new StringBuffer();
        sb.append("TravellerDiscountInfo -> Traveller id = ");
        if (m_traveller != null)
        {
            sb.append(m_traveller.getTravellerId());
        }
        else
        {
            sb.append(0);
        }
        sb.append("\nDiscountInfo list = [").append(m_discountInfoList).append(
                ']');
        sb
                .append("\n===========================================================================\n");

        return sb.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        int prime = 31;
        int result = prime;
        // Only the traveller's hash and the number of discounts are mixed in, not the discounts
        // themselves.
        result += 91 * m_traveller.hashCode();
        result += 91 * (m_discountInfoList == null ? 0 : m_discountInfoList.size());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof TravellerDiscountInfo)) {
            return false;
        }
        TravellerDiscountInfo tvDiscInfo = (TravellerDiscountInfo) obj;
        // Travellers are compared by id, not by identity, so two wrappers around different
        // traveller objects with the same id can be equal.
        return (tvDiscInfo.getTraveller().getTravellerId() == this
                .getTraveller().getTravellerId() && sameListDiscountInfo(
                tvDiscInfo, this));
    }

    /**
     * @param tvDiscInfo1
     *            first tvDiscInfo
     * @param tvDiscInfo2
     *            second tvDiscInfo
     * @return true if the discount info lists are equal, false otherwise
     */
    private boolean sameListDiscountInfo(TravellerDiscountInfo tvDiscInfo1,
            TravellerDiscountInfo tvDiscInfo2)
    {
            List<DiscountInfo> discInfos1 = tvDiscInfo1.getDiscountInfoList();
            List<DiscountInfo> discInfos2 = tvDiscInfo2.getDiscountInfoList();

            // Two null lists count as equal. A null list and a created list never do, even when
            // the created list is empty.
            if (discInfos1 == null && discInfos2 == null)
            {
                return true;
            }
            else if (discInfos1 != null && discInfos2 == null)
            {
                return false;
            }
            else if (discInfos1 == null && discInfos2 != null)
            {
                return false;
            }

            // Equal sizes are checked first, so the containment loop below only has to look in one
            // direction.
            if (discInfos1.size() != discInfos2.size())
            {
                return false;
            }

            DiscountInfo discountInfo = null;
            Iterator<DiscountInfo> iterator = discInfos2.iterator();
            while (iterator.hasNext())
            {
                discountInfo = iterator.next();

                // Example: [A, B] and [B, A] have the same size and each element is found in the
                // other list, so the result is true.
                if (!discInfos1.contains(discountInfo))
                {
                    return false;
                }
            }

            return true;
    }

    // ////////////////////////////////////////////////////////////////////////
    // ATTRIBUTES
    // ////////////////////////////////////////////////////////////////////////

    private TravellerDiscountInfo() {
    }

    /**
     * The traveller the discounts belong to. It is set once, by the public constructor.
     */
    private Traveller m_traveller = null;

    /**
     * Null until addDiscountInfo receives its first non-null discount.
     */
    private List<DiscountInfo> m_discountInfoList = null;

}

package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * This algorithms help to generate the information concerning the travelers.
 * <UL>
 * <LI>Number of Non Infant.</LI>
 * <LI>Non Infant Type.</LI>
 * <LI>Non Infant Display Number. This means the number use to be displayed</LI>
 * <LI>Non Infant Ages.</LI>
 * </UL>
 * <BR>
 * The Traveller Solver produce an indexed string array which will give pax binding on the indexed Non Infant string
 * array.
 * 
 */
public class TravellerSolver implements Serializable
{

    /** Long Serial id. */
    private static final long serialVersionUID = -1015097120358501768L;

    /** The number of non infant. -1 means undetermined */
    private int m_numberOfNonInfants = -1;
    /**
     * These four arrays share one index: position i describes the i-th non infant returned by the
     * group's non infant iterator.
     */
    private String[] m_paxType = null;
    private String[] m_nonInfantReferenceNumber = null;
    private String[] m_nonInfantTattoo = null;
    private int[] m_passengerAge = null;

    /**
     * Non infants come first, then infants. An index below the number of non infants therefore
     * points to the same traveller here and in the arrays.
     */
    private List<Traveller> m_travellers = new ArrayList<Traveller>();

    private TravellerGroup m_tg = null;

    /**
     * Constructs a Traveller Solver.
     * 
     * @param tg
     *            the traveller group, may be null.
     */
    TravellerSolver(TravellerGroup tg)
    {

        // With a null group nothing is solved. The count stays -1, the arrays stay null and the
        // traveller list stays empty, so every non infant getter then fails its index check.
        if (tg != null)
        {
            m_tg = tg;
            solve(tg);
        }
    }

    /**
     * Returns the list of travelers (Adults and Infants).
     * 
     * @return The list of travelers whatever they are infants or not.
     */
    public List<Traveller> getTravellers()
    {
        return m_travellers;
    }

    /**
     * Collects the travellers of the group, non infants first then infants, and records the details of the non
     * infants.
     * 
     * @param tg
     *            the traveller group.
     */

    private void solve(TravellerGroup tg)
    {

        m_numberOfNonInfants = tg.getNumberOfNonInfants();

        // The arrays are sized from the group's count. The non infant iterator must not yield more
        // travellers than this, or the loop runs past the array ends.
        m_paxType = new String[m_numberOfNonInfants];

        m_nonInfantReferenceNumber = new String[m_numberOfNonInfants];

        m_nonInfantTattoo = new String[m_numberOfNonInfants];

        m_passengerAge = new int[m_numberOfNonInfants];

        int index = 0;

        Iterator nonInfantIter = tg.nonInfantIterator();

        while (nonInfantIter.hasNext())
        {
            Traveller adult = (Traveller) nonInfantIter.next();

            m_travellers.add(adult);

            m_paxType[index] = adult.getType();

            // -1 marks an unset reference number. It is replaced on the Traveller object itself by
            // its 1-based position, so the third non infant gets 3.
            if (-1 == adult.getReferenceNumber())
            {
                // Modification of the Request in order to avoid NULL Pointer in
                // case of referencenumber not set
                // The traveller reference number can be an index which begin to 1
                adult.setReferenceNumber(index + 1);
            }
            m_nonInfantReferenceNumber[index] = Integer.toString(adult.getReferenceNumber());

            m_nonInfantTattoo[index] = Integer.toString(adult.getPassengerTatooReferenceNumber());

            // -1 is stored when no date of birth is set.
            m_passengerAge[index] = getAgeFromDOB(adult.getDateOfBirth());

            index++;
        }

        Iterator<Infant> infantIterator = tg.infantIterator();
        while (infantIterator.hasNext())
        {
            m_travellers.add(infantIterator.next());
        }

    }

    /**
     * Transform the give date of birth to the age of the traveller.
     * 
     * @param date
     *            date of birth from which we get the age.
     * @return age of the traveller. returns -1 if date is null.
     */
    private static int getAgeFromDOB(Date date)
    {
        // The age is in whole years, measured against the current date in the default time zone.
        if (date == null)
        {
            return -1;
        }
        /** Current Year. */
        int currentYear = 0;
        /** Current day. */
        int currentDayOfYear = 0;
        /** Date year. */
        int dateYear = 0;
        /** Date day. */
        int dateDayOfYear = 0;

        /** Shift in age in case of the day of birth has not been reach. */
        int shift = 0;

        Calendar cal = Calendar.getInstance();

        // Get current Day and become working on it.
        cal.setTime(new Date());

        currentYear = cal.get(Calendar.YEAR);
        currentDayOfYear = cal.get(Calendar.DAY_OF_YEAR);

        // Get Date age and become working on it.

        cal.setTime(date);

        dateYear = cal.get(Calendar.YEAR);
        dateDayOfYear = cal.get(Calendar.DAY_OF_YEAR);

        // One year is taken off while this year's day of birth has not yet come. For example, born
        // on day 200 of year Y, on day 150 of year Y+24 the age is 24 - 1 = 23.
        shift = (currentDayOfYear >= dateDayOfYear) ? 0 : -1;

        return currentYear - dateYear + shift;

    }

    /*************************************************************************************************
     * Deprecated functions. These functions was working on non infant distribution for future ticketting
     * interpretation. They are completed and replaced by new one that have been move to traveller functions.
     *************************************************************************************************/

    /**
     * Returns the number of non infant travelers in the passenger name record. This information is used in order to
     * send non infant passengers information for future ticketting process.
     * 
     * @return The number of non infant passengers in this pnr. 0 if no non infant passengers.
     */
    @Deprecated
    protected int getNumberOfNonInfants()
    {
        // This returns -1, not 0, when the solver was built with a null group.
        return m_numberOfNonInfants;
    }

    /**
     * Returns the non infant passenger type.
     * 
     * @param index
     *            The index of the non infant passenger type.
     * @return The non infant passenger type.
     */
    @Deprecated
    protected String getNonInfantPassengerType(int index)
    {
        checkNonInfant(index);
        return m_paxType[index];
    }

    /**
     * Returns the non infant passenger display number.
     * 
     * @param index
     *            The index of the non infant passenger display number.
     * @return The non infant passenger display number.
     */
    @Deprecated
    protected String getNonInfantDisplayNumber(int index)
    {
        checkNonInfant(index);
        return m_nonInfantReferenceNumber[index];
    }

    /**
     * Returns the tattoo number of the non infant passenger.
     * 
     * @param index
     *            of non infants.
     * @return Tattoo number
     */
    @Deprecated
    protected String getNonInfantTattoo(int index)
    {
        checkNonInfant(index);
        return m_nonInfantTattoo[index];
    }

    /**
     * Return traveler age from it date of birth.
     * 
     * @param index
     *            The index of non infant passenger.
     * @return Age of the non infant passenger.
     */
    @Deprecated
    protected int getNonInfantAge(int index)
    {
        checkNonInfant(index);
        return m_passengerAge[index];
    }

    /**********************************************************************************
     * Traveller Functions. Theses function gather the information on Adult and Infant ( share the same index).
     ***********************************************************************************/

    protected int getNumberOfTravelers()
    {
        // Infants are included in this count, unlike the non infant count.
        return m_travellers.size();
    }

    protected String getTravelerType(int index)
    {
        checkTravelerIndex(index);
        return m_travellers.get(index).getType();
    }

    protected int getTravelerDisplayNumber(int index)
    {
        checkTravelerIndex(index);
        return m_travellers.get(index).getReferenceNumber();
    }

    protected int getTravellerId(int index)
    {
        checkTravelerIndex(index);
        return m_travellers.get(index).getTravellerId();
    }

    protected String getTravelerTattoo(int index)
    {
        checkTravelerIndex(index);
        return Integer.toString(m_travellers.get(index).getPassengerTatooReferenceNumber());
    }

    /**
     * Check if the Traveller Index is correct.
     * 
     * @param index
     *            Traveler index.
     */
    private void checkTravelerIndex(int index)
    {
        if (index < 0 || index >= m_travellers.size())
        {
            throw new IllegalArgumentException("Bad traveller index. Index asked : " + index + " number of travellers"
                    + m_travellers.size());

        }
    }

    /**
     * Check if the Non Infant Index is correct.
     * 
     * @param index
     *            Non-Infant index.
     */
    private void checkNonInfant(int index)
    {
        // When the count is -1, every index is rejected.
        if (index < 0 || index >= m_numberOfNonInfants)
        {
            throw new IllegalArgumentException("No so many non infants. Index ask : " + index
                    + " number of non infants " + m_numberOfNonInfants);
        }
    }

    /**
     * Returns the travelerGroup associated to this traveler Solver.
     * 
     * @return The travelerGroup
     */
    protected TravellerGroup getTravellerGroup()
    {
        return m_tg;
    }

}

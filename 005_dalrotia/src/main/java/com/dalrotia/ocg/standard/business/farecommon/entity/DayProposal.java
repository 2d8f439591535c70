package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.util.HomogenousHashSet;
import com.dalrotia.ocg.standard.business.farecommon.util.HomogenousSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Contains the recommendation groups proposed for the traveler's requested date
 *         proposal
 * 
 */

/**
 * @param <code> m_listDate</code> list of traveler's requested dates. These
 *        constitute the day period.
 * @param <code> m_listRecoGroup</code> collection of recommendation groups
 *        defining the selection criteria used to build the fare options.
 * 
 * 
 */
public class DayProposal extends Entity
{

    /**
	 * default serial version UID required to serialised class instance
	 */
	private static final long serialVersionUID = -3988348379372894350L;

	/**
	 * Both lists stay null until a create...List method runs. Until then, add, get, sort and both
	 * iterators fail, while removeRecommendation, getNumberOfRecommendations and recommendations()
	 * accept the missing list.
	 */
	private List<Recommendation> m_listRecoGroup = null;

    /**
     * This is a raw list, and getDateAt and DateIterator cast its entries to Date.
     */
    private List m_listDate = null;
    
    // Set of Fare Partitions referenced by Recommendations
    private transient HomogenousSet m_farePartitionsHomogenousSet = null;

    /**
     * Creates a structure to contain the list of dates of the req traveler's
     * period
     * 
     * @param size
     *            size of the list (<= 0 = linked list without initial size)
     */
    public void createDatesList(int size)
    {
        // A positive size presizes an ArrayList for indexed access. Zero or a negative size gives
        // a LinkedList, where getDateAt walks the list. Any existing list is replaced and its
        // dates dropped.
        if (size > 0)
        {
            m_listDate = new ArrayList<Date>(size);
        }
        else
        {
            m_listDate = new LinkedList<Date>();
        }
    }

    /**
     * Creates a structure to contain the list of dates of the req traveler's
     * period
     */
    public void createDatesList()
    {
        m_listDate = new LinkedList<Date>();
    }

    /**
     * Creates a structure to contain the list of recommendations
     * 
     * @param size
     *            size of the list (<= 0 = linked list without initial size)
     */
    public void createRecommendationsList(int size)
    {
        // As with dates, this replaces any existing list and drops the recommendations already
        // added.
        if (size > 0)
        {
            m_listRecoGroup = new ArrayList<Recommendation>(size);
        }
        else
        {
            m_listRecoGroup = new LinkedList<Recommendation>();
        }
    }

    /**
     * Creates a structure to contain the list of recommendations
     */
    public void createRecommendationsList()
    {
        m_listRecoGroup = new LinkedList<Recommendation>();
    }

    /**
     * Sorts the recommendation's list given the provided comparator
     * 
     * @param comparator
     *            comparator required to sort the recommendations
     */
    public void sortRecommendations(Comparator comparator)
    {
        // Throws NullPointerException if the recommendation list has not been created.
        Collections.sort(m_listRecoGroup, comparator);
    }

    /**
     * Adds a date to the day proposal list of dates
     * 
     * @param date
     * @return true (as per the general contract of java.util.List.add)
     */
    public boolean addDate(Date date)
    {
        return m_listDate.add(date);
    }

    /**
     * Adds a date to the day proposal list of dates at the specified index
     * 
     * @param index
     * @param date
     */
    public void addDateAt(int index, Date date)
    {
        m_listDate.add(index, date);
    }

    /**
     * gets the date at the specified index
     * 
     * @param index
     * @return the date
     */
    public Date getDateAt(int index)
    {
        return (Date) m_listDate.get(index);
    }

    /**
     * adds a recommendation to the day proposal
     * 
     * @param reco
     *            a recommendation
     * @return true (as per the general contract of java.util.List.add)
     */
    public boolean addRecommendation(Recommendation reco)
    {
        return m_listRecoGroup.add(reco);
    }

    /**
     * removes the specified recommendation from the recommendation list if
     * present
     */
    public boolean removeRecommendation(Recommendation reco)
    {
        // Returns false rather than failing when no list has been created.
        return m_listRecoGroup != null && m_listRecoGroup.remove(reco);
    }

    /**
     * Returns the number of recommendations
     * 
     * @return number of recommendations
     */
    public int getNumberOfRecommendations()
    {
        return m_listRecoGroup != null ? m_listRecoGroup.size() : 0;
    }

    /**
     * gets the recommendation at the specified index
     * 
     * @param index
     * @return recommendation
     */
    public Recommendation getRecommendationAt(int index)
    {
        return m_listRecoGroup.get(index);
    }

    /**
     * Linear scan that returns the first recommendation with this id, or null when none matches.
     */
    public Recommendation getRecommendationByID(int id)
    {
        RecommendationIterator iter = recommendationIterator();
        while (iter.hasNext())
        {
            Recommendation reco = iter.next();
            if (reco.getId() == id)
            {
                return reco;
            }
        }
        return null;

    }

    /**
     * gets all recommendations referencing an element
     * 
     * @param elementId
     * @return list of recommendations
     */
    public List<Recommendation> getRecommendationsByElementID(int elementId)
    {

        // A recommendation is added once per matching flight, so it can appear several times in
        // the result.
        List<Recommendation> recoList = new ArrayList<Recommendation>();
        RecommendationIterator recoIter = recommendationIterator();
        while (recoIter.hasNext())
        {
            Recommendation reco = recoIter.next();
            Recommendation.FlightGroupIterator flightGroupsIter = reco
                    .flightGroupIterator();
            while (flightGroupsIter.hasNext())
            {
                RecommendationFlightGroup recoFG = flightGroupsIter.next();
                FlightGroup.FlightIterator flightsIter = recoFG
                        .flightIterator();
                while (flightsIter.hasNext())
                {
                    Element element = flightsIter.next();
                    if (element.getId() == elementId)
                    {
                        recoList.add(reco);
                    }
                }
            }
        }

        return recoList;
    }

    /**
     * Returns an iterator over the collection of segments (dates) of the day
     * period
     * 
     * @return iterator over the collection of segments of the day period.
     *         "remove()" is not supported
     */
    public DateIterator dateIterator()
    {
        return new DateIterator();
    }

    /**
     * Returns an iterator over the collection of day proposal's recommendations
     * 
     * @return iterator over the recommendations
     */
    public RecommendationIterator recommendationIterator()
    {
        return new RecommendationIterator();
    }

    /*
     * Class DateIterator
     */
    public class DateIterator
    {

        private Iterator m_iterator = null;

        /**
         * Fails at construction with IllegalArgumentException rather than on first use when the
         * list is absent.
         */
        private DateIterator()
        {
            if (m_listDate == null)
            {
                throw new IllegalArgumentException(
                        "Underlying list of Dates is null");
            }
            m_iterator = m_listDate.iterator();
        }

        public boolean hasNext()
        {
            return m_iterator.hasNext();
        }

        public Date next()
        {
            return (Date) m_iterator.next();
        }

    }

    /*
     * Class RecommendationIterator
     */
    public class RecommendationIterator
    {

        private Iterator m_iterator = null;

        private RecommendationIterator()
        {
            if (m_listRecoGroup == null)
            {
                throw new IllegalArgumentException(
                        "Underlying list of Recommendations is null");
            }
            m_iterator = m_listRecoGroup.iterator();
        }

        public boolean hasNext()
        {
            return m_iterator.hasNext();
        }

        public Recommendation next()
        {
            return (Recommendation) m_iterator.next();
        }

        /**
         * Removes the last returned recommendation from the live list; DateIterator offers no such
         * method.
         */
        public void remove()
        {
            m_iterator.remove();
        }

    }

    /**
     * @return all the recommendations of this DayProposal
     */
    public List<Recommendation> recommendations()
    {
        // With no list, a new empty list is returned and additions to it are lost. Otherwise the
        // live list is returned, so changes go straight through.
        if (this.m_listRecoGroup == null)
            return new ArrayList<Recommendation>(0);
        return m_listRecoGroup;
    }

    /**
     * @return Returns m_farePartitionsHomogenousSet.
     */
    public HomogenousSet getFarePartitionsHomogenousSet()
    {
        return m_farePartitionsHomogenousSet;
    }
    
    /**
     * Each call replaces the previous set. The field is transient, so the getter returns null
     * again after deserialisation until this runs.
     */
    public HomogenousSet createFarePartitionsHomogenousSet()
    {
        m_farePartitionsHomogenousSet = new HomogenousHashSet("*");
        return m_farePartitionsHomogenousSet;
    }


    /**
     * Compares proposals date by date in list order, and the first differing pair decides. A
     * proposal without a date list sorts first. Lists that agree up to the shorter one's length
     * compare as 0, so [d1] equals [d1, d2].
     */
    static final Comparator DATE_COMPARATOR = new Comparator()
    {
        public int compare(Object o1, Object o2)
        {
            DayProposal dp1 = (DayProposal) o1;
            DayProposal dp2 = (DayProposal) o2;
            if ((null == dp1.m_listDate) && (null == dp2.m_listDate))
            {
                return 0;
            }
            if (null == dp1.m_listDate)
            {
                return -1; // No Date is less than Any Date
            }
            if (null == dp2.m_listDate)
            {
                return 1; // Any Date is greater than No Date
            }
            Iterator iter1 = dp1.m_listDate.iterator();
            Iterator iter2 = dp2.m_listDate.iterator();
            for (; iter1.hasNext() && iter2.hasNext();)
            {
                Date d1 = (Date) iter1.next();
                Date d2 = (Date) iter2.next();
                int result = d1.compareTo(d2);
                if (result != 0)
                {
                    return result;
                }
            }
            return 0;
        }
    };

    @Override
    public String toString()
    {
        return "(Dates:" + m_listDate + "-)" + ", LIST_RECO={"
                + m_listRecoGroup + "}";
    }

}

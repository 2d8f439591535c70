package com.dalrotia.ocg.standard.business.riogrande.recommendation;

import java.util.Comparator;
import java.util.Date;

/**
 * Recommendation class to represent recommendations' main information
 * 
 */
public class Recommendation
{
    /** Recommendation reference. */
    private Integer m_recommRef = null;
    
    /** Recommendation fare. */
    private Float m_price = null;
    
    /** Recommendation airline. */
    private String m_airline = null;
    
    /** Recommendation stops. */
    private Integer m_stops = null;
    
    /** Recommendation elapsed flight time. */
    private Integer m_eft = null;
    
    /** Recommendation outbound departure time. */
    private Date m_depTime = null;
    
    /** Recommendation outbound arrival time. */
    private Date m_arrTime = null;
    
    /**
     * Constructor
     * 
     * @param recommRef recommendation reference
     */
    public Recommendation(Integer recommRef)
    {
        // Only the reference is set here. Every other field stays null until its setter is called,
        // and the comparators below throw NullPointerException on a null field.
        m_recommRef = recommRef;
    }
    
    /**
     * Constructor
     * 
     * @param recommRef recommendation reference
     * @param price recommendation fare
     * @param airline recommendation airline
     * @param stops recommendation number of stops
     * @param eft recommendation elapsed flight time
     * @param depTime recommendation outbound first flight departure time
     * @param arrTime recommendation outbound last flight arrival time
     */
    public Recommendation(Integer recommRef, Float price, String airline, Integer stops, Integer eft, Date depTime, Date arrTime)
    {
        // The dates are stored by reference, not copied, so changing a Date after passing it in
        // also changes this recommendation's times.
        m_recommRef = recommRef;
        m_price = price;
        m_airline = airline;
        m_stops = stops;
        m_eft = eft;
        m_depTime = depTime;
        m_arrTime = arrTime;
    }
    
    /**
     * Get Recommendation's reference
     * 
     * @return Integer recommendation's reference
     */
    public Integer getRecommRef()
    {
        // There is no setter for the reference, so it is fixed at construction.
        return m_recommRef;
    }

    /**
     * Get Recommendation's price
     * 
     * @return Float recommendation's price
     */
    public Float getPrice()
    {
        return m_price;
    }

    /**
     * Get Recommendation's airline
     * 
     * @return String recommendation's airline
     */
    public String getAirline()
    {
        return m_airline;
    }

    /**
     * Get Recommendation's number of stops
     * 
     * @return Integer recommendation's stops
     */
    public Integer getStops()
    {
        return m_stops;
    }
    
    /**
     * Get Recommendation's elapsed flight time
     * 
     * @return Integer recommendation's elapsed flight time
     */
    public Integer getEft()
    {
        return m_eft;
    }    
    
    /**
     * Get Recommendation's departure time
     * 
     * @return Date recommendation's departure time
     */
    public Date getDepTime()
    {
        return m_depTime;
    }

    /**
     * Get Recommendation's arrival time
     * 
     * @return Date recommendation's arrival time
     */
    public Date getArrTime()
    {
        return m_arrTime;
    }
    
    /**
     * Set Recommendation's price
     * 
     * @param price recommendation's price
     */
    public void setPrice(Float price)
    {
        m_price = price;
    }

    /**
     * Set Recommendation's airline
     * 
     * @param airline recommendation's airline
     */
    public void setAirline(String airline)
    {
        m_airline = airline;
    }

    /**
     * Set Recommendation's number of stops
     * 
     * @param stops recommendation's number of stops
     */
    public void setStops(Integer stops)
    {
        m_stops = stops;
    }
    
    /**
     * Set Recommendation's Elapsed Flight Time
     * 
     * @param eft elapsed flight time
     */
    public void setEft(Integer eft)
    {
        m_eft = eft;
    }
    
    /**
     * Set Recommendation's departure time
     * 
     * @param depTime departure timestamp
     */
    public void setDepTime(Date depTime)
    {
        m_depTime = depTime;
    }

    /**
     * Set Recommendation's arrival time
     * 
     * @param arrTime arrival timestamp
     */
    public void setArrTime(Date arrTime)
    {
        m_arrTime = arrTime;
    }
    
    /**
     * static class to compare 2 recommendations on their prices
     * @see java.util.Comparator#compare
     */
    static class PriceComparator implements Comparator
    {
        public PriceComparator()
        {
        }

        /*
         * (non-Javadoc)
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        public int compare(Object o1, Object o2)
        {
            // This is a raw Comparator, so any element that is not a Recommendation fails here
            // with ClassCastException.
            Recommendation r1 = (Recommendation) o1;
            Recommendation r2 = (Recommendation) o2;
            
            // Sorts by ascending price using Float.compareTo, so NaN sorts after every other value
            // and -0.0 before 0.0. A null price on either side throws NullPointerException.
            return r1.getPrice().compareTo(r2.getPrice());
        }
    }
    
    /**
     * static class to compare 2 recommendations on their stop numbers
     * @see java.util.Comparator#compare
     */
    static class StopComparator implements Comparator
    {
        public StopComparator()
        {
        }

        /*
         * (non-Javadoc)
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        public int compare(Object o1, Object o2)
        {
            Recommendation r1 = (Recommendation) o1;
            Recommendation r2 = (Recommendation) o2;
            
            // Sorts by ascending number of stops, e.g. a direct (0) before a one-stop (1). A null
            // stop count throws NullPointerException.
            return r1.getStops().compareTo(r2.getStops());
        }
    }
    
    /**
     * static class to compare 2 recommendations on their departure time
     * @see java.util.Comparator#compare
     */
    static class DepartureTimeComparator implements Comparator
    {
        public DepartureTimeComparator()
        {
        }

        /*
         * (non-Javadoc)
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        public int compare(Object o1, Object o2)
        {
            Recommendation r1 = (Recommendation) o1;
            Recommendation r2 = (Recommendation) o2;
            
            // Earlier outbound departure comes first, compared to the millisecond. A null
            // departure time throws NullPointerException.
            return r1.getDepTime().compareTo(r2.getDepTime());
        }
    }
    
    /**
     * static class to compare 2 recommendations on their arrival time
     * @see java.util.Comparator#compare
     */
    static class ArrivalTimeComparator implements Comparator
    {
        public ArrivalTimeComparator()
        {
        }

        /*
         * (non-Javadoc)
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        public int compare(Object o1, Object o2)
        {
            Recommendation r1 = (Recommendation) o1;
            Recommendation r2 = (Recommendation) o2;
            
            // Earlier outbound arrival comes first, compared to the millisecond. A null arrival
            // time throws NullPointerException.
            return r1.getArrTime().compareTo(r2.getArrTime());
        }
    }        
    
    /**
     * static class to compare 2 recommendations on their airline code
     * @see java.util.Comparator#compare
     */
    static class AirlineComparator implements Comparator
    {
        public AirlineComparator()
        {
        }

        /*
         * (non-Javadoc)
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        public int compare(Object o1, Object o2)
        {
            Recommendation r1 = (Recommendation) o1;
            Recommendation r2 = (Recommendation) o2;
            
            // Compares lexicographically on UTF-16 code units, so it is case-sensitive: uppercase
            // ASCII letters sort before lowercase ones, e.g. "ZZ" before "aa". A null airline
            // throws NullPointerException.
            return r1.getAirline().compareTo(r2.getAirline());
        }
    }    

    /**
     * static class to compare 2 recommendations on their elapsed flight time
     * @see java.util.Comparator#compare
     */
    static class ElapsedTimeComparator implements Comparator
    {
        public ElapsedTimeComparator()
        {
        }

        /*
         * (non-Javadoc)
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        public int compare(Object o1, Object o2)
        {
            Recommendation r1 = (Recommendation) o1;
            Recommendation r2 = (Recommendation) o2;
            
            // Sorts by shortest elapsed flight time first, in whatever unit the caller stored. A
            // null value throws NullPointerException.
            return r1.getEft().compareTo(r2.getEft());
        }
    } 
}

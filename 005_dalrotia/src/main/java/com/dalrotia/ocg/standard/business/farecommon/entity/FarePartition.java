package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * <p>Represents a Fare partition, which may be a combination of
 * corporate cabin codes (either back-end or central system cabins)</p>
 * 
 * <p>A farepartition is a group of cabin codes. In most cases, it is a group of one cabin code. It may also consist of multiple cabin codes, if it is used as a request-parameter of a flight search, and the user is allowed to select more than one cabin when defining a stopover for example.</p>
 *
 */
public class FarePartition extends Entity
{
    /**
     * Default retail cabin mapper.
     */
    public static final CabinMapperHelper E_RETAIL_CABIN_MAPPER = CabinMapperHelper.createDefaultRetailMapper();
    
    /**
     * Exception message.
     */
    private static final String NULL_FARE_PARTITION_MSG = "Can't accept null fare partition";
    
    /** Serial ID. **/
	private static final long serialVersionUID = 3440098653492258896L;

	/**
     * A set containing the codes or names of the cabins.
     */
    private Set m_farePartitionSet = new HashSet();


    /**
     * Creates an empty fare partition, as java.io.Externalizable needs to read one back.
     */
    public FarePartition()
    {
        super();
    }

    /**
     * Creates a new <code>FarePartition</code> object for the given corporate
     * cabin code. The given cabin code must not be <i>null</i>.
     * 
     * @param farePartition
     *            this fare partition string code
     */
    public FarePartition(String farePartition)
    {
        // Every constructor leaves the partition holding distinct codes only, because the backing
        // set is a HashSet.
        super();
        if (farePartition == null)
        {
            throw new IllegalArgumentException(NULL_FARE_PARTITION_MSG);
        }
        // From this constructor a partition always holds exactly one code.
        m_farePartitionSet.add(farePartition);
    }

    /**
     * Creates a new <code>FarePartition</code> object representing a cabin combination. If the second code is <code>null</code>, the resulting
     * instance will be not a combination. (e.g. <code>new FarePartition("Y", null)</code> is a single-cabin instance containing only "Y"). If both cabin codes are equal, the result will be a single instance. (e.g.
     * <code>new FarePartition("Y", "Y")</code> is a single-cabin instance containing only "Y").
     * 
     * @param farePartition1
     *            first fare partition part
     * @param farePartition2
     *            second fare partition part
     */
    public FarePartition(String farePartition1, String farePartition2)
    {
        // Chaining here rejects a null first code. A null second code is skipped. An equal second
        // code adds nothing to the set, so new FarePartition("Y", "Y") has one code.
        this(farePartition1);
        if (farePartition2 != null)
        {
            m_farePartitionSet.add(farePartition2);
        }
    }
    
    /**
     * Creates a new <code>FarePartition</code> for the given corporate cabin codes. It may also represent a cabin combination when more than one cabin code is given in the given array.
     * 
     * @param farePartitions
     *            an array of non-null corporate cabin codes or names
     */
    public FarePartition(String[] farePartitions)
    {
        super();
        // A null array throws NullPointerException on length. An empty array gives a partition
        // with zero codes, which toString renders as "" and isCabinCombination reports as false.
        for (int i = 0; i < farePartitions.length; i++)
        {
            if (farePartitions[i] == null)
            {
                throw new IllegalArgumentException(NULL_FARE_PARTITION_MSG);
            }

            m_farePartitionSet.add(farePartitions[i]);
            
        }
    }
    
    /**
     * Returns a string describing the fare partitions contained in a set. 
     */   
    private static String appendFarePartitions(Set farePartitionSet)
    {
        // Codes are joined with no separator, in the set's iteration order, which need not match
        // insertion order. {"Y", "C"} may print as "YC" or "CY".
        StringBuffer farePartitionString = new StringBuffer();

        Iterator it = farePartitionSet.iterator();
        while (it.hasNext())
        {
            farePartitionString.append(it.next().toString());
        }
        return farePartitionString.toString();
    }

    /**
     * Returns whether this cabin is a combination of cabins.
     * 
     * @return <code>true</code> if this a combination of more than one cabin,
     *         <code>false</code> otherwise
     */
    public boolean isCabinCombination()
    {
        // This counts distinct codes, so ("Y", "Y") is not a combination.
        return m_farePartitionSet.size() > 1;
    }

    /**
     * Returns a string describing this cabin.
     */
    public String toString()
    {
        return appendFarePartitions(m_farePartitionSet);
    }
    
    /**
     * equality is given if two <code>FarePartition</code> have the same <b>sets</b> of cabins.
     * This means that orders of the cabin codes does not matter for the equality. 
     * @param obj another FarePartition instance.
     * @return true if the cabin codes are the same.
     */
    public boolean equals(Object obj)
    {
    	
        // Set equality ignores order, so ("Y", "C") equals ("C", "Y").
        if (obj instanceof FarePartition) {
        	FarePartition other = (FarePartition)obj;
        	return m_farePartitionSet.equals(other.m_farePartitionSet);
        }
        
        return false;
    }
    
    /**
     * @return an int representing the hashCode of the cabin codes set.
     */
    public int hashCode()
    {
    	// This agrees with equals because both depend only on the code set.
    	return m_farePartitionSet.hashCode();
    }
    
    /**
     * @return the fare partition codes
     */
    public String[] getPartitionCodes()
    {
    	// A fresh array is returned on each call, ordered by set iteration. It is sized to the set
    	// so toArray fills it instead of allocating another.
    	return (String[]) m_farePartitionSet.toArray(new String[m_farePartitionSet.size()]);
    }

    /**
     * @return the number of fare partitions contained in this instance
     */
	public int getNumberOfFarePartitions() {
		return m_farePartitionSet.size();
	}

	/**
	 * Maps the cabins contained in this farepartition to their central system equivalents.
	 * 
	 * @param helper the cabin mapper to use, e.g. {@link #E_RETAIL_CABIN_MAPPER}.
	 * @return an array of central system cabins
	 */
	public FarePartition[] toCentralSystemPartitions(CabinMapperHelper helper) {
		
		// One partition is built per row returned by the mapper, so the result length follows the
		// mapper and not the number of codes here. A null code inside a row makes the array
		// constructor throw.
		String cabinCodes[][] = helper.get(getPartitionCodes());
		FarePartition partitions[] = new FarePartition[cabinCodes.length];
		for (int i=0; i<cabinCodes.length; i++)
		{
			partitions[i] = new FarePartition(cabinCodes[i]);
		}
		
		return partitions;
	}
	    
}

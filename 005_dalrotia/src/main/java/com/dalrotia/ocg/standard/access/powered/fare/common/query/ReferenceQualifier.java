package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The ReferenceQualifier class represents the XML element to be
 * inserted inside other query elements such as Ranges.
 * Basic constructor to be used is {@link #newReferenceQualifier(String, String)} 
 * that accepts the values for the first reference.
 * Once the element is created, other refs can be added using 
 * {@link #addRefDetails(String, String)}.
 * Example
 * RefQualifier<br>
 * <pre><code>
 * &lt;refDetails&gt;
 * 		&lt;refQualifier&gt;M&lt;/refQualifier&gt;
 * 		&lt;refNumber&gt;2&lt;/refNumber&gt;
 * &lt;/refDetails&gt;
 * </code></pre>
 * Hashable Type
 * <pre><code>
 * "refDetails"=&gt;
 * 		"refQualifier" =&gt; "M"
 * 		"refNumber"    =&gt; "2"
 * </code></pre>
 * The above types are enclosed inside a DataList
 * stored under the "refDetails" key.
 */
public class ReferenceQualifier extends DataHashMap {
    /** Defines the tag of root element. */
    private static final String REF_DETAILS_TAG = "refDetails";

    /** XML tag for refQualifier tag.
     */
    private static final String REF_QUALIFIER_TAG = "refQualifier";

    /** XML tag for refNumber tag.
     */
    private static final String REF_NUMBER_TAG = "refNumber";
    
    /** This is the main list. */
    private DataList m_refDetails = null;

    /**
     * Returns an instance map with nothing initialized.
     * @return a map instance to feed the object data structure.
     */
    public static DataMap buildDataMap() {
        return VerbHandler.buildDataMap();
    }
    
    /**
     * Basic empty constructor.
     * This constructor is the default that creates by itself 
     * the DataList required in order
     * to add other details.
     */
    public ReferenceQualifier() {
        // The list is created and stored under "refDetails" before any entry exists, so a
        // qualifier built with this constructor carries the key even when it holds no details.
        super(ReferenceQualifier.buildDataMap());
        m_refDetails = new DataList();
        put(REF_DETAILS_TAG, m_refDetails);
        
    }

    /**
     * Simplified method that instantiates and inserts the first references
     * detail in the list.
     * @param refQualifier reference qualifier
     * @param refNumber reference number
     * @return  new ReferenceQualifier object 
     * with the given refQualifier and refNumber.
     */
    public static ReferenceQualifier newReferenceQualifier(final String refQualifier,
                                                           final String refNumber) {
        // An instance built here holds exactly one refDetails entry. More entries can be appended
        // with addRefDetails.
        ReferenceQualifier referenceQualifier = new ReferenceQualifier();
        referenceQualifier.addRefDetails(refQualifier, refNumber);
        return referenceQualifier;
    }
	/**
     * Inserts a new references data in the refDetails field.
     * The new data is supposed to have 2 elements which are the ref qualifier field 
     * and the ref number value.
     * This method is used mainly to allow to add other detail.
     * Note: this method currently does not check if the pair refQualifier/refNumber
     * is already in list.
     * @param refQualifier reference qualifier
     * @param refNumber reference number
     */
    public void addRefDetails(final String refQualifier,
            final String refNumber) {
        // m_refDetails is set in the only constructor and never cleared in this class, so this
        // check always passes for instances of this class.
        if(m_refDetails != null) {
            // Each pair gets its own map, so one list entry holds one refQualifier and one
            // refNumber, as in the hashable example above.
            DataMap m_details = buildDataMap();
            m_details.put(REF_QUALIFIER_TAG, refQualifier);
            m_details.put(REF_NUMBER_TAG, refNumber);
        
            // Entries are appended one by one, so calling this twice with the same pair gives two
            // entries.
            m_refDetails.add(m_details);
        
        }
    }
}

package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsTime;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.pnr.SegmentRefs;

public class TicketTimeLimit extends Dataset {

	// dataset definition
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.TicketTimeLimit";
    /**
     * DS_DEFINITION copies this value once, when the class initialises. A later assignment reaches
     * the constructor's super call but not the definition text.
     */
    public static String  DS_VERSION = "a09d7fdb4a5db4be7e96e6ade81b413";	
    private static final String DS_DEFINITION = "" +
        "<DatasetDefinition type=\""+DS_TYPE+"\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\""+DS_VERSION+"\">" + "\r\n"
		+ "\t<DataStructure>" + "\r\n"
		+ "\t\t<Element name=\"Date\" type=\"date\"/>" + "\r\n"
		+ "\t\t<Element name=\"Time\" type=\"time\"/>" + "\r\n"
		+ "\t\t<Element name=\"Information\"/>" + "\r\n"
		+ "\t\t<DatasetRef name=\"SegmentRefs\" type=\"com.dalrotia.cdp.domain.pnr.SegmentRefs\"/>" + "\r\n"
		+ "\t</DataStructure>" + "\r\n"
		+ "</DatasetDefinition>";
	
	// members
    private static final String DATE_LIT = "Date";
    private static final String TIME_LIT = "Time";
    private static final String INFORMATION_LIT = "Information";
    private static final String SEGMENTREFS_LIT = "SegmentRefs";

    /**
     * Order must match the ELT_* indices, 0 to 3, because loadElement and isDefined switch on the
     * same positions.
     */
    private static final String[] CLASS_MEMBERS = { DATE_LIT,
        TIME_LIT,
        INFORMATION_LIT,
        SEGMENTREFS_LIT,
    };

    /**
     * These are instance fields, but as finals with constant initialisers they are compile-time
     * constants, so they can be switch case labels.
     */
    public final int ELT_DATE = 0;
    public final int ELT_TIME = 1;
    public final int ELT_INFORMATION = 2;
    public final int ELT_SEGMENTREFS = 3;

    /**
     * Equals the position of SegmentRefs, the only DatasetRef in the definition; it must move if
     * members are added before it.
     */
    private static final int FIRST_STRUCT_IDX = 3;
	
	// Dataset MEMBERS
	private DsDate _date;
	private DsTime _time;
	private String _information;
	private SegmentRefs _segmentRefs;
	

	// Dataset CONSTRUCTOR
	public TicketTimeLimit() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);	
	
	}

	/** Returns the value of member Date<b>.
     * If the member is not assigned, the default value is returned : DEFAULT_DATE.
	 * @return DsDate
	 **/
	public DsDate getDate() {
		return getDate(true);
	}
	
	/**
	 * With initIfNull false an unassigned member gives null. The default is returned but not
	 * stored, so isDefined stays false.
	 */
	public DsDate getDate(boolean initIfNull) {
		if (initIfNull && _date == null) {
			return Dataset.DEFAULT_DATE;
		}
		return _date;
	}

	/** Returns the value of member Time<b>.
     * If the member is not assigned, the default value is returned : DEFAULT_TIME.
	 * @return DsTime
	 **/
	public DsTime getTime() {
		return getTime(true);
	}
	
	public DsTime getTime(boolean initIfNull) {
		if (initIfNull && _time == null) {
			return Dataset.DEFAULT_TIME;
		}
		return _time;
	}

	/** Returns the value of member Information<b>.
     * If the member is not assigned, the default value is returned : "".
	 * @return String
	 **/
	public String getInformation() {
		return getInformation(true);
	}
	
	public String getInformation(boolean initIfNull) {
		if (initIfNull && _information == null) {
			return "";
		}
		return _information;
	}

	/** Returns the value of member SegmentRefs<b>.
     * If the member is not assigned, a new instance is created.
	 * @return SegmentRefs
	 **/
	public SegmentRefs getSegmentRefs() {
		return getSegmentRefs(true);
	}
	
	/**
	 * Unlike the value getters, this stores the new instance, so after any call with initIfNull
	 * true, isDefined(ELT_SEGMENTREFS) is true and writeDiff emits it.
	 */
	public SegmentRefs getSegmentRefs(boolean initIfNull) {
		if (initIfNull && _segmentRefs == null) {
			_segmentRefs = new SegmentRefs();
		}
		return _segmentRefs;
	}

	/** Sets the value of member Date.
	 * @param newVal DsDate
	 **/
	public void setDate(DsDate newVal) {
	    _date = newVal;
	}

	/** Sets the value of member Time.
	 * @param newVal DsTime
	 **/
	public void setTime(DsTime newVal) {
	    _time = newVal;
	}

	/** Sets the value of member Information.
	 * @param newVal String
	 **/
	public void setInformation(String newVal) {
	    _information = newVal;
	}

	/** Sets the value of member SegmentRefs.
	 * @param newVal SegmentRefs
	 **/
	public void setSegmentRefs(SegmentRefs newVal) {
	    _segmentRefs = newVal;
	}


	/** Check if the value of member is specified.
	 * @param elementId  Id of the member
	 * @return boolean is specified (true) or not (false)
	 **/
	public boolean isDefined(int elementId) {
		switch (elementId) {
        case ELT_DATE:
        	return _date != null;
        case ELT_TIME:
        	return _time != null;
        case ELT_INFORMATION:
        	return _information != null;
        case ELT_SEGMENTREFS:
        	return _segmentRefs != null;
	   }
	   // Any id outside 0 to 3 counts as not defined.
	   return false;

	}

    // output dataset differences in XML format
    public void writeDiff(DsDiffCtxt dc, Object oRef) {
        TicketTimeLimit ref = null;
        // A reference that is null or not a TicketTimeLimit is treated as absent, and so is any
        // reference when ignore_ref is set.
        if (!ignore_ref) {
            if (oRef != null && oRef instanceof TicketTimeLimit)
                 ref = (TicketTimeLimit)oRef;
        }

        writeCtxtElement(dc, ref, "TicketTimeLimit");
        if (ref != null) {
            dc.addValueElement(DATE_LIT, Dataset.convert(_date), Dataset.convert(ref._date));
            dc.addValueElement(TIME_LIT, Dataset.convert(_time), Dataset.convert(ref._time));
            dc.addValueElement(INFORMATION_LIT, _information, ref._information);
            dc.writeDiff(SEGMENTREFS_LIT, _segmentRefs, ref._segmentRefs);
        }
        else {
            // The replace attribute is flushed before any value, so the whole dataset is written
            // in place of the old one.
            if (ignore_ref) {
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }
            dc.addValueElement(DATE_LIT, Dataset.convert(_date));
            dc.addValueElement(TIME_LIT, Dataset.convert(_time));
            dc.addValueElement(INFORMATION_LIT, _information);
            dc.addSubDatasetRef(SEGMENTREFS_LIT, _segmentRefs);
        }
        dc.closeLastCtxtElement();
    }

    // load dataset from an XML element
    // either a value element, in which case valueOrDataId is defined
    // or a sub-dataset, returned by the method
    // This method also performs local loading of parent dataset
    protected XmlElement loadElement(int elementIdx, String valueOrDataId) {
        try {
            switch(elementIdx) {

                case ELT_DATE:
                    _date = new DsDate(valueOrDataId);
                break;
                case ELT_TIME:
                    _time = new DsTime(valueOrDataId);
                break;
                case ELT_INFORMATION:
                    _information = valueOrDataId;
                break;
                case ELT_SEGMENTREFS:
                    // The sub-dataset is looked up by numeric id only when none is held yet. A
                    // non-numeric id throws NumberFormatException and skips the return below.
                    if (_segmentRefs == null && dsLoadContainer != null)
                        _segmentRefs = (SegmentRefs)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.pnr.SegmentRefs", Integer.parseInt(valueOrDataId), true);
                    // Returned so the caller loads the nested content into it. With no load
                    // container this is a new empty SegmentRefs.
                    return getSegmentRefs();

            default:
                break;
            }
        } catch (NumberFormatException nfe) {
            // The member keeps its previous value and the method returns null.
            System.out.println("[TicketTimeLimit.loadElement] Invalid number: " + valueOrDataId);
        }
        return null;
    }

    // delete an element (value or sub-dataset)
    public void delete(int elementId) {
        switch (elementId) {
            case ELT_DATE:
                _date = null;
                break;
            case ELT_TIME:
                _time = null;
                break;
            case ELT_INFORMATION:
                _information = null;
                break;
            case ELT_SEGMENTREFS:
                _segmentRefs = null;
                break;
        }
    }

    // clone method
    public Dataset clone(DsCloneCtxt cc) {
        TicketTimeLimit c = null;

        if (cc != null) {
            // Each source object is cloned once per context, so shared references stay shared in
            // the copy.
            c = (TicketTimeLimit)cc.getClone(this);
        }
        if (c != null) {
            return c;
        }
        c = new TicketTimeLimit();
        // Value members are copied by reference, not duplicated.
        c._date = _date;
        c._time = _time;
        c._information = _information;

        // Without a clone context SegmentRefs is not copied and the clone's member stays null.
        if (cc != null) {
            // Registered before cloning children so a child that refers back to this object gets c
            // instead of a second copy.
            cc.addClone(this, c);
            if (_segmentRefs != null)
                c._segmentRefs = (SegmentRefs) _segmentRefs.clone(cc);
        }
        return c;
    }

    // list of sub-datasets, for delete, clone, etc.
    @Override
    public void addSubDatasets(DsContainer dc) {
        if (_segmentRefs != null) {
            dc.addDataset(_segmentRefs);
            // Adds the whole sub-tree, depth first, with each dataset before its own children.
            _segmentRefs.addSubDatasets(dc);
        }
    }

    public String getDsDefinition() {
        return DS_DEFINITION;
    }
}

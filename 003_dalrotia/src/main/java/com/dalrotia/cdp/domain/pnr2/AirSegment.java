/*
 * Holds a dataset whose only member is a keyed list of AirSegmentLeg dataset references, and
 * connects it to the Dataset framework's load, diff, clone and sub-dataset walks. The loader calls
 * loadElement, which returns the AirSegmentLegs list, creating it if needed, for filling.
 * writeDiff either compares that list with a reference copy or writes it in full. clone copies it
 * through a DsCloneCtxt that maps originals to their copies.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class AirSegment extends Dataset
{
	// -------------------------------------------
	// Static public properties
	// -------------------------------------------
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.AirSegment";
	/**
	 * Holds the same value as the version attribute inside DS_DEFINITION, and it is passed to the
	 * base constructor, so changing one without the other leaves the two out of step.
	 */
	public static String DS_VERSION = "b576e0ee2b84f6a9c5ce798997e6f5d2" ;
	
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.AirSegment\" xmlns=\"http://datasets.example/fwk/Dataset.xsd\" version=\"b576e0ee2b84f6a9c5ce798997e6f5d2\">\r\n" + 
			"\t<DataStructure>\r\n" + 
			"\t\t<Array keyName=\"key\" name=\"AirSegmentLegs\">\r\n" + 
			"\t\t\t<DatasetRef name=\"AirSegmentLeg\" type=\"com.dalrotia.cdp.domain.pnr2.AirSegmentLeg\"/>\r\n" + 
			"\t\t</Array>\r\n" + 
			"\t</DataStructure>\r\n" + 
			"</DatasetDefinition>";	
	// -------------------------------------------
	// Private properties
	// -------------------------------------------
	private final static String AIRSEGMENTLEGS_LIT = "AirSegmentLegs";
	private static final String[] CLASS_MEMBERS =
	{
		AIRSEGMENTLEGS_LIT
	};
	/**
	 * This must equal the position of AirSegmentLegs in CLASS_MEMBERS, because isDefined,
	 * loadElement and delete switch on it. As a final int set from a literal, it is a constant and
	 * can serve as a case label.
	 */
	public final int ELT_AIRSEGMENTLEGS = 0; // AirSegmentLegs
	private static final int FIRST_STRUCT_IDX = 0; // OFFSET !!!! start from 0

	// -------------------------------------------
	// Members
	// -------------------------------------------
	private AirSegmentLegs _airSegmentLegs;

	// -------------------------------------------
	// Constructors
	// --------------------------------------------
	public AirSegment()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	// -------------------------------------------
	// Public Methods
	// --------------------------------------------
	public AirSegmentLegs getAirSegmentLegs() { return getAirSegmentLegs(true); }
	public AirSegmentLegs getAirSegmentLegs(boolean initIfNull)
	{
		// Creates the list on first request and keeps it, so after a plain getAirSegmentLegs()
		// call, isDefined reports the list as present and writeDiff writes it even when it is
		// empty. Pass false to read without creating.
		if (initIfNull && _airSegmentLegs == null) { _airSegmentLegs = new AirSegmentLegs(); }
		return _airSegmentLegs;
	}

	@Override
	public boolean isDefined(int elementId)
	{
		switch (elementId)
		{
			case ELT_AIRSEGMENTLEGS:
				return (_airSegmentLegs != null);
		}
		return false;
	}

	@Override
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		AirSegment ref = null;
		// A reference of another type, or any reference while ignore_ref is set, is treated as
		// absent, which sends control to the full-write branch.
		if (!ignore_ref && oRef != null && oRef instanceof AirSegment) ref = (AirSegment) oRef;

		writeCtxtElement(dc, ref, "AirSegment");

		if (ref != null)
		{
			dc.writeDiff(AIRSEGMENTLEGS_LIT, this._airSegmentLegs, ref._airSegmentLegs);
		}
		else
		{
			// With no usable reference, ignore_ref marks the element replace="1" and flushes the
			// context before the list is written against a null reference.
			if (ignore_ref)
			{
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			if (this._airSegmentLegs != null) this._airSegmentLegs.writeDiff(dc, null);
		}
		dc.closeLastCtxtElement();
	}

	@Override
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	{		
		try
		{
			switch (ElementIdx)
			{
				case ELT_AIRSEGMENTLEGS:
				{
					// Hands the list, new or existing, back to the caller to fill, so the list
					// exists after loading even if no items follow.
					return getAirSegmentLegs();
				}	
				default:
					return null;
			}
		}
		catch (java.lang.NumberFormatException err)
		{
			System.out.println("[AirSegment.loadElement] Invalid number: " + ValueOrDataId);
			return null;
		}
	}

	@Override
	public void delete(int elementId)
	{
		switch (elementId)
		{		
			case ELT_AIRSEGMENTLEGS:
				_airSegmentLegs = null;
				break;
		}
	}

	@Override
	public Dataset clone(DsCloneCtxt cc)
	{
		AirSegment c = null;
		// A context that already holds a copy of this object returns that copy, so an AirSegment
		// reached twice in one clone pass is copied once.
		if(cc != null)
			c = (AirSegment) cc.getClone(this);
		if (c != null) return c;
		c = new AirSegment();
		if(_airSegmentLegs != null)
			c._airSegmentLegs = _airSegmentLegs.clone(cc);

		if (cc != null)	cc.addClone(this, c);
		return c;
	}

	@Override
	public void addSubDatasets(DsContainer dc)
	{
		if (this._airSegmentLegs != null)
			this._airSegmentLegs.addSubDatasets(dc);
	}

	@Override
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}
	
	public class AirSegmentLegs extends DsList
	{
		// -----------------------------------------
		// Constants
		// -----------------------------------------
		private final static String STRUCT_NAME = "AirSegmentLegs";
		
		private final static String KEY_NAME = "key";
		private final static String ITEM_NAME = "AirSegmentLeg";
		// -----------------------------------------
		// Constructors
		// -----------------------------------------

		public AirSegmentLegs()
		{
			// The true flag plus setDsRefType set this list up for AirSegmentLeg dataset
			// references, matching the DatasetRef entry in DS_DEFINITION.
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME,true);
			this.setDsRefType("com.dalrotia.cdp.domain.pnr2.AirSegmentLeg");	
		}
		// -----------------------------------------
		// Properties
		// -----------------------------------------

		@Override
		protected DsArrayElement createItem()
		{
			return new AirSegmentLeg();
		}

		// -----------------------------------------
		// Public Methods
		// -----------------------------------------

		public void setItem(int key, AirSegmentLeg ds)
		{
			super.addItem(key, ds);
		}

		public AirSegmentLeg getItem(int Key)
		{
			return (AirSegmentLeg) this.getDsArrayItem(Key, true);

		}

		public AirSegmentLeg getItem(int Key, boolean CreateIfUndefined)
		{
			return (AirSegmentLeg) this.getDsArrayItem(Key, CreateIfUndefined);
		}

		@Override
		public DsContainer getDsLoadContainer()
		{
			// Because this is an inner class, the list uses its owning AirSegment's load
			// container.
			return AirSegment.this.dsLoadContainer;
		}

		public AirSegmentLegs clone(DsCloneCtxt cc)
		{
			// When isDsArray is set, cloning without a context returns null, so the AirSegment
			// copy then has no list.
			if (isDsArray && cc == null) return null;

			AirSegmentLegs c = new AirSegmentLegs();
			int sz = getSize();
			for (int i = 0; i < sz; i++)
			{
				// Passing false keeps empty slots from being created. For example, if getSize() is
				// 3 and key 1 holds nothing, the copy gets clones at keys 0 and 2 only.
				AirSegmentLeg itm = this.getItem(i, false);
				if (itm != null) c.addItem(i, (AirSegmentLeg) itm.clone(cc));
			}
			return c;
		}
	}
}

/*
 * Holds per-leg values inside the dataset framework: an integer leg id plus seat class, fare type,
 * cabin and availability status as text. Each member is indexed by its position in CLASS_MEMBERS,
 * and isDefined, loadElement and delete switch on those indexes, so a member is defined exactly
 * when its field is non-null. Getters turn absent values into defaults without storing them,
 * writeDiff emits the members against an optional reference, and clone copies them through an
 * optional clone context.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class LegIndicators extends Dataset {

	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.LegIndicators";
	public static String DS_VERSION = "649ecf1fd9a811558c7cc7020b6daa5";
	/**
	 * Schema text returned by getDsDefinition. Only LegId is typed integer, which is why
	 * loadElement parses it and writeDiff converts it.
	 */
	private static final String DS_DEFINITION = "" +
"<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.LegIndicators\" xmlns=\"http://schema.example/fwk/Dataset.xsd\" version=\"649ecf1fd9a811558c7cc7020b6daa5\">\r\n" +
"\r\n" +
"\t<DataStructure>\r\n" +
"\t\t<Element name=\"LegId\" type=\"integer\"/>\r\n" +
"\t\t<Element name=\"SeatClass\"/>\r\n" +
"\t\t<Element name=\"FareType\"/>\r\n" +
"\t\t<Element name=\"Cabin\"/>\r\n" +
"\t\t<Element name=\"AvlStatus\"/>\r\n" +
"\t</DataStructure>\r\n" +
"\t\r\n" +
"</DatasetDefinition>";
		
	private static final String LEGID_LIT = "LegId";
	private static final String SEATCLASS_LIT = "SeatClass";
	private static final String FARETYPE_LIT = "FareType";
	private static final String CABIN_LIT = "Cabin";
	private static final String AVLSTATUS_LIT = "AvlStatus";
	/**
	 * This order fixes the ELT_ indexes, from LegId at 0 through AvlStatus at 4; reordering it
	 * without changing the constants sends loaded values into the wrong fields.
	 */
	private static final String[] CLASS_MEMBERS = new String[] {

		LEGID_LIT,
		SEATCLASS_LIT,
		FARETYPE_LIT,
		CABIN_LIT,
		AVLSTATUS_LIT
	};
	public final int ELT_LEGID = 0;
	public final int ELT_SEATCLASS = 1;
	public final int ELT_FARETYPE = 2;
	public final int ELT_CABIN = 3;
	public final int ELT_AVLSTATUS = 4;

	/**
	 * -1 because none of the five members is a nested structure.
	 */
	private static final int FIRST_STRUCT_IDX = -1;
	private Integer _legId;
	private String _seatClass;
	private String _fareType;
	private String _cabin;
	private String _avlStatus;

	public LegIndicators() {

		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, LegIndicators.DS_VERSION, LegIndicators.DS_TYPE);
	}

	public Integer getLegId()
	{
		return getLegId(true);
	}

	/**
	 * A missing leg id reads as Dataset.DEFAULT_INT without being stored, so isDefined(ELT_LEGID)
	 * stays false. Pass false to get null instead.
	 */
	public Integer getLegId(boolean initIfNull)
	{
		if ( initIfNull && (_legId == null) )
			return Dataset.DEFAULT_INT;
		return _legId;
	}

	public String getSeatClass()
	{
		return getSeatClass(true);
	}

	/**
	 * A missing value reads as "" while the field stays null; the other string getters behave the
	 * same way.
	 */
	public String getSeatClass(boolean initIfNull)
	{
		if ( initIfNull && (_seatClass == null) )
			return "";
		return _seatClass;
	}

	public String getFareType()
	{
		return getFareType(true);
	}

	public String getFareType(boolean initIfNull)
	{
		if ( initIfNull && (_fareType == null) )
			return "";
		return _fareType;
	}

	public String getCabin()
	{
		return getCabin(true);
	}

	public String getCabin(boolean initIfNull)
	{
		if ( initIfNull && (_cabin == null) )
			return "";
		return _cabin;
	}

	public String getAvlStatus()
	{
		return getAvlStatus(true);
	}

	public String getAvlStatus(boolean initIfNull)
	{
		if ( initIfNull && (_avlStatus == null) )
			return "";
		return _avlStatus;
	}

	public void setLegId(Integer newVal)
	{
		_legId = newVal;
	}

	public void setSeatClass(String newVal)
	{
		_seatClass = newVal;
	}

	public void setFareType(String newVal)
	{
		_fareType = newVal;
	}

	public void setCabin(String newVal)
	{
		_cabin = newVal;
	}

	public void setAvlStatus(String newVal)
	{
		_avlStatus = newVal;
	}

	public boolean isDefined(int elementId) {
		switch(elementId)
		{
		case ELT_LEGID:
            return _legId != null;
		case ELT_SEATCLASS:
            return _seatClass != null;
		case ELT_FARETYPE:
            return _fareType != null;
		case ELT_CABIN:
            return _cabin != null;
		case ELT_AVLSTATUS:
            return _avlStatus != null;
		}
		return false;
	}

	/**
	 * The reference is used only when ignore_ref is off and oRef is a LegIndicators. Otherwise
	 * every member is written as a plain value, preceded by a replace="1" marker when references
	 * are ignored.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		LegIndicators ref = null;
		if (!ignore_ref && (oRef != null) && (oRef instanceof LegIndicators))
			ref = (LegIndicators) oRef;

		writeCtxtElement(dc, ref, "LegIndicators");
		if (ref != null) {
			// The integer goes through Dataset.convert on both sides so it is written as text.
			dc.addValueElement(LEGID_LIT, Dataset.convert(_legId), Dataset.convert(ref._legId));
			dc.addValueElement(SEATCLASS_LIT, _seatClass, ref._seatClass);
			dc.addValueElement(FARETYPE_LIT, _fareType, ref._fareType);
			dc.addValueElement(CABIN_LIT, _cabin, ref._cabin);
			dc.addValueElement(AVLSTATUS_LIT, _avlStatus, ref._avlStatus);
		} else {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(LEGID_LIT, Dataset.convert(_legId));
			dc.addValueElement(SEATCLASS_LIT, _seatClass);
			dc.addValueElement(FARETYPE_LIT, _fareType);
			dc.addValueElement(CABIN_LIT, _cabin);
			dc.addValueElement(AVLSTATUS_LIT, _avlStatus);
		}
		dc.closeLastCtxtElement();
	}

	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx) {
            case ELT_LEGID:
                // Non-numeric text such as "12a" throws NumberFormatException, which is caught
                // below: a message is printed and _legId keeps its previous value.
                _legId = new Integer(ValueOrDataId);
                break;
            case ELT_SEATCLASS:
                _seatClass = ValueOrDataId;
                break;
            case ELT_FARETYPE:
                _fareType = ValueOrDataId;
                break;
            case ELT_CABIN:
                _cabin = ValueOrDataId;
                break;
            case ELT_AVLSTATUS:
                _avlStatus = ValueOrDataId;
                break;

			}
		} catch (NumberFormatException ex) {
			System.out.println("[LegIndicators.loadElement] Invalid number: " +ValueOrDataId);
		}

		// Always returns null, because every member is a plain value with no nested content.
		return null;
	}

	/**
	 * Nulling a field makes it undefined again, and its getter returns the default.
	 */
	public void delete(int elementId) {
		switch(elementId) {
		case ELT_LEGID:
            _legId = null;
            break;
		case ELT_SEATCLASS:
            _seatClass = null;
            break;
		case ELT_FARETYPE:
            _fareType = null;
            break;
		case ELT_CABIN:
            _cabin = null;
            break;
		case ELT_AVLSTATUS:
            _avlStatus = null;
            break;

		}
	}

	/**
	 * Returns an existing copy from the context if this object was already cloned there. Otherwise
	 * it copies the five fields (Integer and String are immutable) and registers the new copy.
	 * With a null context, a fresh copy is made on each call.
	 */
	public Dataset clone(DsCloneCtxt cc) {
		LegIndicators c = null;

		if (cc != null)
			c = (LegIndicators) cc.getClone(this);
		if (c != null)
			return c;

		c = new LegIndicators();
		c._legId = _legId;
		c._seatClass = _seatClass;
		c._fareType = _fareType;
		c._cabin = _cabin;
		c._avlStatus = _avlStatus;
		if (cc != null)
			cc.addClone(this, c);
		return c;
	}

	public String getDsDefinition() {
		return DS_DEFINITION;
	}
	
}

/*
 * Holds a free-text remark together with a separately stored SegmentRefs dataset. SegmentRefs is
 * linked by dataset id rather than held inline. loadElement resolves that id through the load
 * container, writeDiff without a reference emits only a sub-dataset reference to it, and
 * addSubDatasets registers it in the container. Member indexes follow CLASS_MEMBERS order.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class Remark extends Dataset {
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.Remark";
	public static String DS_VERSION = "e473cd99ab36d1c768a4b0e5436ab6af";
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr.Remark\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"e473cd99ab36d1c768a4b0e5436ab6af\">\r\n"
		+ "	<DataStructure>\r\n"
		+ "		<Element name=\"FreeText\"/>\r\n"
		+ "		<DatasetRef name=\"SegmentRefs\" type=\"com.dalrotia.cdp.domain.pnr.SegmentRefs\"/>\r\n"
		+ "	</DataStructure>\r\n"
		+ "</DatasetDefinition>";
	
	private static final String FREETEXT_LIT = "FreeText";
	private static final String SEGMENTREFS_LIT = "SegmentRefs";
	
	private static final String[] CLASS_MEMBERS = {"FreeText", "SegmentRefs"};
	public final int ELT_FREETEXT = 0;
	public final int ELT_SEGMENTREFS = 1;
	private static final int FIRST_STRUCT_IDX = 1;
	
	private String _freeText;
	private SegmentRefs _segmentRefs;
	
	public Remark() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	public String getFreeText(){
		return getFreeText(true);
	}
	
	public String getFreeText(boolean initIfNull){
		if (initIfNull && _freeText == null) return "";
		return _freeText;
	}
	
	public SegmentRefs getSegmentRefs(){
		return getSegmentRefs(true);
	}
	
	/**
	 * Creates and keeps an empty SegmentRefs when none is set, which makes that member defined
	 * from then on.
	 */
	public SegmentRefs getSegmentRefs(boolean initIfNull){
		if (initIfNull && _segmentRefs == null) _segmentRefs = new SegmentRefs();
		return _segmentRefs;
	}
	

	public void setFreeText(String newVal){
		_freeText = newVal;
	}
	
	public void setSegmentRefs(SegmentRefs newVal){
		_segmentRefs = newVal;
	}

	public boolean isDefined(int elementId) {
		switch (elementId) {
		case ELT_FREETEXT: return _freeText != null;
		case ELT_SEGMENTREFS: return _segmentRefs != null;
		}
		return false;
	}
	
	public void writeDiff(DsDiffCtxt dc, Object oRef){
		// With a usable reference, the text is compared and SegmentRefs is diffed against the
		// reference's own. Otherwise the text is written in full and SegmentRefs only as a
		// sub-dataset reference.
		final Remark ref = ignore_ref || oRef == null || !(oRef instanceof Remark) ? null : (Remark)oRef;
		writeCtxtElement(dc, ref, "Remark");

		if (ref != null) {
			dc.addValueElement(FREETEXT_LIT, _freeText, ref._freeText);
			dc.writeDiff(SEGMENTREFS_LIT, _segmentRefs, ref._segmentRefs);
		}
		else {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(FREETEXT_LIT, _freeText);
			dc.addSubDatasetRef(SEGMENTREFS_LIT, _segmentRefs);
		}
		dc.closeLastCtxtElement();
	}
	
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx)
			{
			case ELT_FREETEXT:
				_freeText = ValueOrDataId;
				break;
			case ELT_SEGMENTREFS:
				// the value is the id of the referenced dataset in the load container
				if (_segmentRefs == null && dsLoadContainer != null) _segmentRefs = (SegmentRefs)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.pnr.SegmentRefs", Integer.parseInt(ValueOrDataId), true);
				// A SegmentRefs that is already set is kept and the id is ignored, and with no
				// load container an empty one is created instead. A non-numeric id such as "x"
				// makes parseInt throw; the message is printed and null is returned.
				return getSegmentRefs();
			}
		}
		catch (NumberFormatException ex)
		{
			System.out.println("[Remark.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}
	
	public void delete(int elementId) {
		switch (elementId) {
		case ELT_FREETEXT: _freeText = null; break;
		case ELT_SEGMENTREFS: _segmentRefs = null; break;
		}
	}
	
	/**
	 * With a context, the clone is recorded before SegmentRefs is copied, so a repeat lookup of
	 * this Remark in the same context returns this copy. Without a context, the copy has no
	 * SegmentRefs.
	 */
	public Dataset clone(DsCloneCtxt cc) {
		Remark c = null;
		if (cc != null) c = (Remark)cc.getClone(this);
		if (c != null) return c;
		c = new Remark();
		c._freeText = _freeText;

		if (cc != null) {
			cc.addClone(this, c);
			if (_segmentRefs != null) c._segmentRefs = (SegmentRefs)_segmentRefs.clone(cc);
		}
		return c;
	}
	
	@Override
	public void addSubDatasets(DsContainer dc) {
		// SegmentRefs is added to the container itself and then adds its own sub-datasets, so
		// nested datasets are registered after it.
		if (_segmentRefs != null) {
			dc.addDataset(_segmentRefs);
			_segmentRefs.addSubDatasets(dc);
		}
	}

	public String getDsDefinition() {
		return DS_DEFINITION;
	}
	
}

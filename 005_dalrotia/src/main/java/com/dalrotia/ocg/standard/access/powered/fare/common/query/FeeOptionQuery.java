/*
 * Writes the feeOption node for OB fees based on the three-state isAllowOBFee value. TRUE with OB
 * fee options present writes fee type OB, then one feeDetails per included fee with option IN and
 * one per exempted fee with option EX. FALSE writes a fixed node that marks OB with
 * optionInformation EX and lists no fee details. A null value writes nothing.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

public class FeeOptionQuery implements RequestElementBuilder {

	private CommonFareDrivenRequest request;

	public FeeOptionQuery(final CommonFareDrivenRequest mpr) {
		request = mpr;
	}

	/*======================
	 * Interface operations
	 *======================*/
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.RequestElementBuilder#addRequestElementXML(com.dalrotia.ocg.standard.access.util.query.XMLWriter)
	 */
	public void addRequestElementXML(final XMLWriter xmlWriter)
								throws IOException {
		addFeeOptions(xmlWriter);
	}

	/*===============
	 * Work Methods
	 *===============*/
	/**
	 * Method to add feeOption node to XML stream.
	 *
	 * @param xmlWriter XML writer
	 * @throws IOException If something goes wrong when writing to the XML stream
	 */

	public void addFeeOptions(XMLWriter xmlWriter) throws IOException {

		// Boolean.TRUE.equals keeps a null result from throwing. TRUE without OB fee options
		// writes nothing.
		if(Boolean.TRUE.equals(this.request.isAllowOBFee())) {
			if(this.request.hasOBFeeOption()) {
				xmlWriter.openTag("feeOption");
				this.addFeeTypeInfo(xmlWriter);
				this.addFeeDetails(xmlWriter);
				xmlWriter.closeTag("feeOption");
			}
		} else if(Boolean.FALSE.equals(this.request.isAllowOBFee())) {
			xmlWriter.openTag("feeOption");
			xmlWriter.openTag("feeTypeInfo");
			xmlWriter.openTag("carrierFeeDetails");
			xmlWriter.addElement("type", "OB");
			xmlWriter.addElement("optionInformation", "EX");
			xmlWriter.closeTag("carrierFeeDetails");
			xmlWriter.closeTag("feeTypeInfo");
			xmlWriter.closeTag("feeOption");
		}

	}

	protected void addFeeTypeInfo(XMLWriter xmlWriter) throws IOException {
		xmlWriter.openTag("feeTypeInfo");
		xmlWriter.openTag("carrierFeeDetails");
		xmlWriter.addElement("type", "OB");
		xmlWriter.closeTag("carrierFeeDetails");
		xmlWriter.closeTag("feeTypeInfo");
	}

	protected void addFeeDetails(XMLWriter xmlWriter) throws IOException {

		// A null set is skipped. Included fees are always written before exempted ones, each in
		// the set's iteration order.
		Set obFeesIncluded = this.request.getIncludedOBFees();
		if(obFeesIncluded != null) {
			Iterator iter = obFeesIncluded.iterator();
			while(iter.hasNext()) {
				xmlWriter.openTag("feeDetails");
				// Set elements are cast to String, so any other element type makes this throw
				// ClassCastException.
				this.addFeeInfo(xmlWriter, (String)iter.next(), "IN");
				xmlWriter.closeTag("feeDetails");
			}
		}

		Set obFeesExcluded = this.request.getExemptedOBFees();
		if(obFeesExcluded != null) {
			Iterator iter = obFeesExcluded.iterator();
			while(iter.hasNext()) {
				xmlWriter.openTag("feeDetails");
				this.addFeeInfo(xmlWriter, (String)iter.next(), "EX");
				xmlWriter.closeTag("feeDetails");
			}
		}

	}

	protected void addFeeInfo(XMLWriter xmlWriter, String obFeeCode, String option) throws IOException {
			xmlWriter.openTag("feeInfo");
			xmlWriter.openTag("dataTypeInformation");
			xmlWriter.addElement("subType", obFeeCode);
			xmlWriter.addElement("option", option);
			xmlWriter.closeTag("dataTypeInformation");
			xmlWriter.closeTag("feeInfo");
	}

}

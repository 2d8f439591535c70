/*
 * Writes the fare-family part of the request from either light fare families or commercial fare
 * families. Light families are used when the request is a FareDrivenRequest that reports one.
 * Otherwise, when the request implements FareFamiliesRequestElement, a single fareFamilies block
 * lists the distinct commercial family names. In light mode each family gets its own fareFamilies
 * block with familyInformation and a familyCriteria built from matching attribute set 0. Each
 * further matching set is added as an otherPossibleCriteria joined by OR. The static helpers each
 * read a count from the request and write one element per index.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FareFamiliesRequestElement;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FareFamiliesQuery implements RequestElementBuilder {

	protected CommonFareDrivenRequest request;

	/* public constructor */
	public FareFamiliesQuery(final CommonFareDrivenRequest mpr) {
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
		addFareFamilies(xmlWriter);
	}

	/*===============
	 * Work Methods
	 *===============*/
	/**
	* Method to add fareFamilies node to XML stream.
	*
	* @param xmlWriter XML writer
	* @throws IOException If something goes wrong when writing to the XML stream
	*/
	public void addFareFamilies(final XMLWriter xmlWriter) throws IOException {
		// Light families take precedence, so commercial families are ignored whenever the request
		// is both types and has a light family.
		if ( (request instanceof FareDrivenRequest) && ((FareDrivenRequest) request).hasLightFareFamily() ) {
			addLightFareFamilies(xmlWriter, (FareDrivenRequest) request);
		} else if (request instanceof FareFamiliesRequestElement) {
			int numCFF = ((FareFamiliesRequestElement) request).getNumberOfCommercialFareFamily();
			// A count of zero writes nothing, not even an empty fareFamilies tag.
			if (numCFF > 0) {
				xmlWriter.openTag("fareFamilies");
				addCommercialFareFamilies(xmlWriter, ((FareFamiliesRequestElement) request), numCFF);
				xmlWriter.closeTag("fareFamilies");
			}
		}
	}

	protected static void addCommercialFareFamilies(final XMLWriter writer, FareFamiliesRequestElement actualRequest, int numCFF) throws IOException{
		// Removes duplicate names while keeping first-occurrence order, with a linear contains
		// check. Example: FLEX, BASIC, FLEX writes FLEX then BASIC, all inside one
		// familyInformation.
		List<String> listCFFSent = new ArrayList<>();
		writer.openTag("familyInformation");
		for (int i=0; i < numCFF; i++) {
			String cff = actualRequest.getCommercialFareFamily(i);
			if (!listCFFSent.contains(cff)) {
				listCFFSent.add(cff);
				writer.openTag("commercialFamilyDetails");
				writer.addElement("commercialFamily",cff);
				writer.closeTag("commercialFamilyDetails");
			}
		}
		writer.closeTag("familyInformation");
	}

	static void addLightFareFamilies(final XMLWriter writer, FareDrivenRequest actualRequest) throws IOException{
		int numLFF = actualRequest.getNumberOfLightFareFamilies();
		for (int i=0; i < numLFF; i++) {
			writer.openTag("fareFamilies");
			writer.openTag("familyInformation");
			// refNumber is the 1-based family position and is written only when combination fare
			// families are used, so the first family gets 1.
			if (actualRequest.isCombinationFareFamiliesUsed()) writer.addElement("refNumber",(i+1));
			writer.addElement("fareFamilyname ",(actualRequest.getLightFareFamilyShortName(i)));
			writer.addElement("hierarchy ",(actualRequest.getLightFareFamilyHierarchy(i)));
			writer.closeTag("familyInformation");
			writer.openTag("familyCriteria");

			// Set 0 is the primary criteria. Only it also carries combinability, cabin and
			// rate-restriction criteria; the later sets below write carriers, booking codes, fare
			// bases and fare types only.
			writeCarrierIdElement(writer, actualRequest, i, 0);
			writeRdbElement(writer, actualRequest, i, 0);

			// Only "FALSE" in any case adds the NCO qualifier. A null or any other value skips it,
			// and calling equalsIgnoreCase on the literal tolerates null.
			if ("FALSE".equalsIgnoreCase(actualRequest.getLightFareFamilyCombinability(i))){
				writer.openTag("fareFamilyInfo");
				writer.addElement("fareFamilyQual", "NCO");
				writer.closeTag("fareFamilyInfo");
			}

			writeFareProductDetailFareBasisElement(writer, actualRequest, i, 0);
			writeFareProductDetailFareTypeElement(writer, actualRequest, i, 0);

			writeCabinProduct(writer, actualRequest, i, 0);

			writeOtherCriteria(writer, actualRequest, i, 0);

			writer.closeTag("familyCriteria");

			int numberOfMAS = actualRequest.getNumberOfLightFareFamilyMatchingAttributes(i);
			// Starts at 1 because set 0 was written above. With 3 matching sets this adds two
			// otherPossibleCriteria; with 0 or 1 it adds none, but set 0 has still been written.
			for (int masIndex=1;masIndex<numberOfMAS;masIndex++){
				writer.openTag("otherPossibleCriteria");

				writeLogicalLink(writer);

				writer.openTag("familyCriteria");
				writeCarrierIdElement(writer, actualRequest, i, masIndex);
				writeRdbElement(writer, actualRequest, i, masIndex);
				writeFareProductDetailFareBasisElement(writer, actualRequest, i, masIndex);
				writeFareProductDetailFareTypeElement(writer, actualRequest, i, masIndex);
				writer.closeTag("familyCriteria");

				writer.closeTag("otherPossibleCriteria");
			}

			writer.closeTag("fareFamilies");
		}
	}

	private static void writeFareProductDetailFareTypeElement(final XMLWriter writer,
    														  FareDrivenRequest actualRequest,
														      int lffIndex,
														      int masIndex) throws IOException {
		int numberOfTypeOfFares = actualRequest.getNumberOfTypeOfFares(lffIndex,masIndex);
		for (int i=0;i<numberOfTypeOfFares;i++){
			writer.openTag("fareProductDetail");
			writer.addElement("fareType",(actualRequest.getLightFareFamilyTypeOfFare(lffIndex,masIndex,i)));
			writer.closeTag("fareProductDetail");
		}
	}

	private static void writeFareProductDetailFareBasisElement(final XMLWriter writer,
		                                                       FareDrivenRequest actualRequest,
		                                                       int lffIndex,
		                                                       int masIndex) throws IOException {
		int numberOfFareBasis = actualRequest.getNumberOfFareBasis(lffIndex,masIndex);
		for (int i=0;i<numberOfFareBasis;i++){
			writer.openTag("fareProductDetail");
			String fareBasis = actualRequest.getLightFareFamilyFareBasis(lffIndex,masIndex,i);
			// The third argument to addElement is false exactly when the fare basis is the literal
			// "-1", and true otherwise.
			boolean endWithOneFareBasis = "-1".equals(fareBasis);
			writer.addElement("fareBasis",fareBasis,(!endWithOneFareBasis));
			writer.closeTag("fareProductDetail");
		}
	}

	private static void writeRdbElement(final XMLWriter writer,
		FareDrivenRequest actualRequest, int lffIndex,
		int masIndex) throws IOException {
			int numberOfPrimeBookingCodes = actualRequest.getNumberOfPrimeBookingCodes(lffIndex,masIndex);
			for (int i=0;i<numberOfPrimeBookingCodes;i++){
				// Booking codes are written as bare rdb elements directly in the enclosing
				// familyCriteria, without a wrapper tag.
				writer.addElement("rdb",(actualRequest.getLightFareFamilyPrimeBookingCode(lffIndex,masIndex,i)));
			}
	}

	private static void writeCarrierIdElement(final XMLWriter writer,
	                                          FareDrivenRequest actualRequest,
	                                          int lffIndex,
	                                          int masIndex) throws IOException {
		int numberOfPublishingCarriers = actualRequest.getNumberOfPublishingCarriers(lffIndex,masIndex);
		for (int i=0;i<numberOfPublishingCarriers;i++){
			// Carriers are likewise bare carrierId elements in the enclosing familyCriteria.
			writer.addElement("carrierId",(actualRequest.getLightFareFamilyPublishingCarrier(lffIndex,masIndex, i)));
		}
	}

	private static void writeLogicalLink(final XMLWriter writer) throws IOException {
		writer.openTag("logicalLink");
		writer.openTag("booleanExpression");
		// The operator is always OR, so each further matching set is an alternative to the primary
		// criteria.
		writer.addElement("codeOperator",("OR"));
		writer.closeTag("booleanExpression");
		writer.closeTag("logicalLink");
	}

	private static void writeCabinProduct(XMLWriter writer,
			                              FareDrivenRequest actualRequest,
			                              int lffIndex,
			                              int masIndex) throws IOException {
		int cabinDesignatorSize = actualRequest.getNumberOfLightFareFamilyNumberCabinDesignator(lffIndex, masIndex);
		for (int i =0;i<cabinDesignatorSize;i++){
			writer.openTag("cabinProduct");
			writer.addElement("cabinDesignator", (actualRequest.getLightFareFamilyCabinDesignator(lffIndex, masIndex, i)));
			writer.closeTag("cabinProduct");
		}
	}

	private static void writeOtherCriteria(XMLWriter writer,
			                               FareDrivenRequest actualRequest,
			                               int lffIndex,
			                               int masIndex) throws IOException {
			int rateRestrictionSize = actualRequest.getNumberOfLightFareFamilyRateRestriction(lffIndex, masIndex);
			for (int i =0;i<rateRestrictionSize;i++){
				writer.openTag("otherCriteria");
				// Every rate restriction becomes its own otherCriteria with the fixed name "EXP"
				// and the restriction as its value.
				writer.addElement("name", "EXP");
				writer.addElement("value", (actualRequest.getLightFareFamilyRateRestriction(lffIndex, masIndex, i)));
				writer.closeTag("otherCriteria");
			}
	}
}

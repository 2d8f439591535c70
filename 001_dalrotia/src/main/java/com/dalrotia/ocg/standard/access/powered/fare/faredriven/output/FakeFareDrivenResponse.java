/*
 * Test double of FareDrivenResponseImpl. Four overridden getters ignore their index arguments and
 * return values held in fields. The parent constructor still receives the DataMap and reply tag,
 * but these overrides bypass whatever it built. Constructor values can be replaced later through
 * the setters, and because each override reads through the matching getFake getter, a change shows
 * on the next call.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FakeFareDrivenResponse extends FareDrivenResponseImpl {

    private static final long serialVersionUID = 7327826071048952749L;
    private String            fakeFlightSegmentCodeShareDetailFlightNumber;
    private String            fakeCompanyIdTextRefNumber;
    private String            fakeCompanyIdFreeText;
    /**
     * Returned as the text count regardless of how many text values the parent parsed.
     */
    private int               fakeNumberOfCompanyIdText;

    /**
     * Invokes parent constructor.
     * 
     * @see FareDrivenResponseImpl#FareDrivenResponseImpl(DataMap inputDataMap, String verbReplyTag)
     **/
    public FakeFareDrivenResponse(final DataMap in, final String verbReplyTag, final String flightSegmentCodeShareDetailFlightNumber, final String companyIdTextRefNumber, final String companyIdFreeText,
	    final int numberOfCompanyIdText) throws FunctionalException {
	// If the parent constructor throws FunctionalException, no fake field is assigned and no
	// object is created.
	super(in, verbReplyTag);
	fakeFlightSegmentCodeShareDetailFlightNumber = flightSegmentCodeShareDetailFlightNumber;
	fakeCompanyIdTextRefNumber = companyIdTextRefNumber;
	fakeCompanyIdFreeText = companyIdFreeText;
	fakeNumberOfCompanyIdText = numberOfCompanyIdText;
    }

    @Override
    public String getFlightSegmentCodeShareDetailFlightNumber(final int fakeCurrentBoundIndex, final int fakeFlightIndex, final int fakeFlightDetailsIndex) {
	// All three indexes are ignored. For example, (0,0,0) and (2,1,3) both return the same stored
	// flight number.
	return this.getFakeFlightSegmentCodeShareDetailFlightNumber();
    }

    @Override
    public String getCompanyIdTextRefNumber(final int fakeIndex) {
	// Same value for any index, including negative or out-of-range ones.
	return this.getFakeCompanyIdTextRefNumber();
    }

    @Override
    public String getCompanyIdFreeText(final int fakeIndex) {
	return this.getFakeCompanyIdFreeText();
    }

    @Override
    public int getNumberOfCompanyIdText() {
	// The count is not tied to the stored texts. With a count of 3, a caller looping i = 0..2 gets
	// the same reference number and free text three times.
	return this.getFakeNumberOfCompanyIdText();
    }

    public void setFakeCompanyIdTextRefNumber(final String companyIdTextRefNumber) {
	fakeCompanyIdTextRefNumber = companyIdTextRefNumber;
    }

    public String getFakeCompanyIdTextRefNumber() {
	return fakeCompanyIdTextRefNumber;
    }

    public void setFakeFlightSegmentCodeShareDetailFlightNumber(final String flightSegmentCodeShareDetailFlightNumber) {
	fakeFlightSegmentCodeShareDetailFlightNumber = flightSegmentCodeShareDetailFlightNumber;
    }

    public String getFakeFlightSegmentCodeShareDetailFlightNumber() {
	return fakeFlightSegmentCodeShareDetailFlightNumber;
    }

    public void setFakeCompanyIdFreeText(final String companyIdFreeText) {
	fakeCompanyIdFreeText = companyIdFreeText;
    }

    public String getFakeCompanyIdFreeText() {
	return fakeCompanyIdFreeText;
    }

    public void setFakeNumberOfCompanyIdText(final int numberOfCompanyIdText) {
	fakeNumberOfCompanyIdText = numberOfCompanyIdText;
    }

    public int getFakeNumberOfCompanyIdText() {
	return fakeNumberOfCompanyIdText;
    }
}

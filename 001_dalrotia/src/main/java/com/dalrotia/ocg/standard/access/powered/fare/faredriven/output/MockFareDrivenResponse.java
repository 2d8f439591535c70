/*
 * Test double of FareDrivenResponseImpl. Like the fake version, its codeshare and company-text
 * getters ignore indexes and return field values, but it adds a two-argument constructor.
 * getRecommendationGroupItemNumberType returns "FIC" for every index. setCommercialFareFamily
 * builds Mockito mocks so that a FunctionalResponse yields, for family index 0, a
 * FamilyInformation whose commercial family is the given string, and getResponse hands that mock
 * to code in this package.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FamilyInformation;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.mockito.Mockito;

public class MockFareDrivenResponse extends FareDrivenResponseImpl
{

    private static final long serialVersionUID = 7327826071048952749L;
    private String            fakeFlightSegmentCodeShareDetailFlightNumber;
    private String            fakeCompanyIdTextRefNumber;
    private String            fakeCompanyIdFreeText;
    private int               fakeNumberOfCompanyIdText;

    /**
     * Null until setCommercialFareFamily is called. Each call replaces it with a newly built mock.
     */
    private FunctionalResponse response;

    /**
     * Invokes parent constructor.
     * 
     * @see FareDrivenResponseImpl#FareDrivenResponseImpl(DataMap inputDataMap, String verbReplyTag)
     **/
    public MockFareDrivenResponse(final DataMap in, final String verbReplyTag) throws FunctionalException
    {
	// The fake fields keep their defaults, so the overridden getters return null and a count of 0
	// until the setters are called.
	super(in, verbReplyTag);
    }

    public MockFareDrivenResponse(final DataMap in, final String verbReplyTag, final String flightSegmentCodeShareDetailFlightNumber, final String companyIdTextRefNumber, final String companyIdFreeText,
	    final int numberOfCompanyIdText) throws FunctionalException
    {
	// A FunctionalException from the parent stops construction before any fake field is set.
	super(in, verbReplyTag);
	fakeFlightSegmentCodeShareDetailFlightNumber = flightSegmentCodeShareDetailFlightNumber;
	fakeCompanyIdTextRefNumber = companyIdTextRefNumber;
	fakeCompanyIdFreeText = companyIdFreeText;
	fakeNumberOfCompanyIdText = numberOfCompanyIdText;
    }

    @Override
    public String getFlightSegmentCodeShareDetailFlightNumber(final int fakeCurrentBoundIndex, final int fakeFlightIndex, final int fakeFlightDetailsIndex)
    {
	// The bound, flight and detail indexes are ignored, so every combination returns the same
	// stored value.
	return this.getFakeFlightSegmentCodeShareDetailFlightNumber();
    }

    @Override
    public String getCompanyIdTextRefNumber(final int fakeIndex)
    {
	return this.getFakeCompanyIdTextRefNumber();
    }

    @Override
    public String getCompanyIdFreeText(final int fakeIndex)
    {
	return this.getFakeCompanyIdFreeText();
    }

    @Override
    public int getNumberOfCompanyIdText()
    {
	// The count does not depend on the texts. With a count of 2, indexes 0 and 1 both return the
	// same reference number and free text.
	return this.getFakeNumberOfCompanyIdText();
    }

    public void setFakeCompanyIdTextRefNumber(final String companyIdTextRefNumber)
    {
	fakeCompanyIdTextRefNumber = companyIdTextRefNumber;
    }

    public String getFakeCompanyIdTextRefNumber()
    {
	return fakeCompanyIdTextRefNumber;
    }

    public void setFakeFlightSegmentCodeShareDetailFlightNumber(final String flightSegmentCodeShareDetailFlightNumber)
    {
	fakeFlightSegmentCodeShareDetailFlightNumber = flightSegmentCodeShareDetailFlightNumber;
    }

    public String getFakeFlightSegmentCodeShareDetailFlightNumber()
    {
	return fakeFlightSegmentCodeShareDetailFlightNumber;
    }

    public void setFakeCompanyIdFreeText(final String companyIdFreeText)
    {
	fakeCompanyIdFreeText = companyIdFreeText;
    }

    public String getFakeCompanyIdFreeText()
    {
	return fakeCompanyIdFreeText;
    }

    public void setFakeNumberOfCompanyIdText(final int numberOfCompanyIdText)
    {
	fakeNumberOfCompanyIdText = numberOfCompanyIdText;
    }

    public int getFakeNumberOfCompanyIdText()
    {
	return fakeNumberOfCompanyIdText;
    }

    @Override
    public String getRecommendationGroupItemNumberType(int i)
    {
	// Same answer for any index, for example both 0 and 5 return "FIC".
	return "FIC";
    }

    public void setCommercialFareFamily(String cff)
    {
	// Only getCommercialFamily on this mock and getFareFamily(0) on the response mock are stubbed.
	// Any other family index, or any other unstubbed call returning an object, gives Mockito's
	// default of null.
	final FamilyInformation ff = Mockito.mock(FamilyInformation.class);
	Mockito.doReturn(cff).when(ff).getCommercialFamily();
	response = Mockito.mock(FunctionalResponse.class);
	Mockito.doReturn(ff).when(response).getFareFamily(0);
    }

    /**
     * Package-private, so only classes in this package can read the mock. It returns null before
     * setCommercialFareFamily has run.
     */
    FunctionalResponse getResponse()
    {
	return response;
    }
}

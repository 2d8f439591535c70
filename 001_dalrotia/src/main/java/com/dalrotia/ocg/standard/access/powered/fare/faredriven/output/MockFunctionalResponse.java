/*
 * Lets tests fill the inherited familyInformation and recommendation arrays of FunctionalResponse
 * from plain lists.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FamilyInformation;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

public class MockFunctionalResponse extends FunctionalResponse
{
    public MockFunctionalResponse()
    {
	super();
    }

    public MockFunctionalResponse(DataMap map)
    {
	super(map);
    }

    public void setFareFamilies(List fareFamilyList)
    {
	// Allocates a new array of the list's size. An element of another type raises
	// ArrayStoreException, and an empty list gives an empty array.
	familyInformation = (FamilyInformation[]) fareFamilyList.toArray(new FamilyInformation[0]);
    }

    public void setRecommendations(List resommendationList)
    {
	recommendation = (Recommendation[]) resommendationList.toArray(new Recommendation[0]);
    }
}

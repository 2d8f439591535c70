/*
 * Builds a fare rules request for fare 1, fare component 1 and rule indexes 1, 4 and 3 with note
 * content requested, turns it into XML with FareCheckRulesXMLQueryBuilder and prints it.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.farerules;

import com.dalrotia.ocg.standard.access.implementation.fare.farerules.DisplayFareRulesRequestImpl;

public class TestRequestXMLBuildingFareRules
{
    public static void main( String[] args ) throws Exception
    {
        DisplayFareRulesRequestImpl request = new DisplayFareRulesRequestImpl();

        request.setFareIndex( 1 );
        request.setFareComponentIndex( 1 );

        Integer[] catId = { 1, 4, 3 };
        request.setListFareRuleIndex( catId );

        request.setReturnFareNoteContent( Boolean.TRUE );

        FareCheckRulesXMLQueryBuilder fareCheckRulesXMLQueryBuilder = new FareCheckRulesXMLQueryBuilder( request );

        String xmlRequest = fareCheckRulesXMLQueryBuilder.getXML();

        System.out.println( xmlRequest );

    }
}

/*
 * Builds fare-driven output objects by hand, so tests can assemble a functional response without
 * parsing an XML reply. The small factories make referencing details, item numbers, monetary
 * information and pax fare details, and the larger ones (refs, pax fare products) are built from
 * those pieces. Every method is static and the class holds no fields, so calls can come in any
 * order. getPaxFareProduct builds a complete product tree with fixed cabin, fare type and discount
 * values, taking one fare detail per reference number.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.ItemNumber;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.MonetaryInformation;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.PaxFareDetail;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.Ref;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FamilyInformation;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.RefODR;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.LinkedList;
import java.util.List;

public class MockFunctionalResponseUtil
{

    /**
     * create FareFamily in FuctionalResponse (FamilyInformation)
     * 
     * @param refNum
     *            : referencing Number
     * @param name
     *            : fare family Name
     * @param hier
     *            : hierarchy
     * @param cab
     *            : Cabin
     */
    public static FamilyInformation createFareFamily(String refNum, String name, String hier, String cab)
    {
        FamilyInformation fareFamily = new FamilyInformation();

        fareFamily.setRefNumber(refNum);
        fareFamily.setCabin(cab);
        fareFamily.setFareFamilyName(name);
        fareFamily.setHierarchy(hier);

        return fareFamily;
    }

    /**
     * create Ref.ReferencingDetail in FuctionalResponse (ReferencingDetail)
     */
    public static Ref.ReferencingDetail createRefReferencingDetails(String qualifier, String number)
    {
        Ref.ReferencingDetail referencingDetail = new Ref.ReferencingDetail();
        referencingDetail.setRefQualifier(qualifier);
        referencingDetail.setRefNumber(number);
        return referencingDetail;
    }

    public static MonetaryInformation createMonetaryInformation(List moneyDetails)
    {
        MonetaryInformation monetaryInformation = new MonetaryInformation();

        // The count is read before conversion and used to size the array. Every element must be a
        // MonetaryInformation.MoneyInformation, or toArray throws ArrayStoreException. An empty
        // list gives a zero-length array and a count of 0, and a null list throws
        // NullPointerException here.
        int numberOfMoneyInf = moneyDetails.size();
        MonetaryInformation.MoneyInformation[] moneyInformation = (MonetaryInformation.MoneyInformation[]) moneyDetails
            .toArray(new MonetaryInformation.MoneyInformation[numberOfMoneyInf]);
        monetaryInformation.setMonetaryDetail(moneyInformation);
        // The stored count always equals the array length, so readers can rely on either one.
        monetaryInformation.setNumberOfMonetaryDetails(numberOfMoneyInf);

        return monetaryInformation;
    }

    /**
     * create Ref Object in FuctionalResponse(fareFamiliesRef)
     */
    public static Ref createFareFamilyRef()
    {
        // The no-argument variant always yields the same two details, both with qualifier "F",
        // numbered "1" and "2".
        Ref.ReferencingDetail referencingDetail1 = createRefReferencingDetails("F", "1");
        Ref.ReferencingDetail referencingDetail2 = createRefReferencingDetails("F", "2");

        List referencingDetailList = new LinkedList();
        referencingDetailList.add(referencingDetail1);
        referencingDetailList.add(referencingDetail2);

        // The size is taken after both adds, so it is 2 and matches the array built just below.
        int numberOfReferencingDetails = referencingDetailList.size();

        Ref fareFamilyRef = new Ref();
        fareFamilyRef.setNumberOfReferencingDetails(numberOfReferencingDetails);
        fareFamilyRef.setReferencingDetail((Ref.ReferencingDetail[]) referencingDetailList
            .toArray(new Ref.ReferencingDetail[numberOfReferencingDetails]));
        return fareFamilyRef;
    }

    /**
     * The caller's list must hold only Ref.ReferencingDetail instances. An empty list gives a
     * count of 0 and an empty array.
     */
    public static Ref createFareFamilyRef(List referencingDetails)
    {
        Ref fareFamilyRef = new Ref();
        int numberOfReferencingDetails = referencingDetails.size();
        fareFamilyRef.setNumberOfReferencingDetails(numberOfReferencingDetails);

        fareFamilyRef.setReferencingDetail((Ref.ReferencingDetail[]) referencingDetails
            .toArray(new Ref.ReferencingDetail[numberOfReferencingDetails]));
        return fareFamilyRef;
    }

    /**
     * createPaxFareProduct
     * 
     * @return PaxFareProduct
     */
    public static PaxFareProduct createPaxFareProduct(PaxFareDetail pfd)
    {
        // The product gets exactly one FareDetails, whose segment monetary information comes from
        // pfd, so pfd must not be null.
        PaxFareProduct paxFareProduct = new PaxFareProduct();
        paxFareProduct.setPaxFareDetail(pfd);

        // mock Fare Details
        FareDetails fd = new FareDetails();
        fd.psgSegMonetaryInformation = pfd.getMonetaryDetails();
        // Only the array is filled here, and numberOfFareDetails is left untouched.
        paxFareProduct.fareDetails = new FareDetails[1];
        paxFareProduct.fareDetails[0] = fd;

        return paxFareProduct;
    }

    /**
     * create PaxFareDetail under PaxFareProduct
     * 
     * @return PaxFareDetail
     */
    public static PaxFareDetail createPaxFareDetail(MonetaryInformation monetaryInfo)
    {
        PaxFareDetail paxFareDetail = new PaxFareDetail();
        paxFareDetail.setMonetaryDetails(monetaryInfo);
        return paxFareDetail;
    }

    /**
     * create ItemNumber under FareDetails
     */
    public static ItemNumber createItemNumber(ItemNumber.ItemNumberId inid)
    {
        ItemNumber in = new ItemNumber();
        in.setItemNumberId(inid);
        return in;
    }

    /**
     * create ItemNumberId under ItemNumber
     */
    public static ItemNumber.ItemNumberId createItemNumberId(String num)
    {
        // The number is stored under the key "number" in a DataMap, and ItemNumberId is built from
        // that map.
        DataMap number = new DataMap();
        number.put("number", num);
        return new ItemNumber.ItemNumberId(number);
    }

    /**
     * mock PaxFareProduct
     */
    public static PaxFareProduct[] getPaxFareProduct(String[] refNumber, String[] rbds)
    {
        PaxFareProduct paxFareProduct = new PaxFareProduct();
        // There is one FareDetails per refNumber entry. rbds must have at least refNumber.length
        // elements, or rbds[i] below throws ArrayIndexOutOfBoundsException.
        paxFareProduct.numberOfFareDetails = refNumber.length;
        paxFareProduct.fareDetails = new FareDetails[paxFareProduct.numberOfFareDetails];
        for (int i = 0; i < refNumber.length; i++)
        {
            String fareFamilyRefNumber = refNumber[i];

            FareDetails fareDetails = new FareDetails();

            fareDetails.segmentRef = new RefODR();
            // Segment references are 1-based strings. For a refNumber of length 2, the loop sets
            // "1" and then "2".
            fareDetails.segmentRef.setSegRef(String.valueOf(i + 1));

            fareDetails.numberOfGroupOfFares = 1;
            fareDetails.groupOfFares = new GroupOfFares[fareDetails.numberOfGroupOfFares];
            fareDetails.groupOfFares[0] = new GroupOfFares();
            fareDetails.groupOfFares[0].fareFamiliesRef = new Ref();
            // The count is set to 1 for every fare detail, before it is known whether a
            // referencing detail will be attached.
            fareDetails.groupOfFares[0].fareFamiliesRef.setNumberOfReferencingDetails(1);

            fareDetails.groupOfFares[0].productInformation = new ProductInformation();
            fareDetails.groupOfFares[0].productInformation.cabinProduct = new CabinProduct();
            fareDetails.groupOfFares[0].productInformation.cabinProduct.rbd = rbds[i];

            // Each group of fares carries the single fare type "W" and a count of 1 that matches
            // the array.
            String[] fareTypes = new String[]
            { "W" };
            fareDetails.groupOfFares[0].productInformation.fareProductDetail = new ProductInformation.FareProductDetail();
            fareDetails.groupOfFares[0].productInformation.fareProductDetail.fareTypes = fareTypes;
            fareDetails.groupOfFares[0].productInformation.fareProductDetail.numberOfFareTypes = 1;

            fareDetails.groupOfFares[0].ticketInfo = new TicketInfos();
            // Every fare detail gets the same two discount entries, both qualified "ODD", with
            // rate categories "SUPERPROMO" and "SUPAHDEAL".
            DiscountDetails[] discountDetails = new DiscountDetails[2];
            discountDetails[0] = new DiscountDetails();
            discountDetails[0].setFareQualifier("ODD");
            discountDetails[0].setRateCategory("SUPERPROMO");
            discountDetails[1] = new DiscountDetails();
            discountDetails[1].setFareQualifier("ODD");
            discountDetails[1].setRateCategory("SUPAHDEAL");

            fareDetails.groupOfFares[0].ticketInfo.discountDetails = discountDetails;
            fareDetails.groupOfFares[0].ticketInfo.numberOfDiscountDetails = discountDetails.length;

            // A null entry in refNumber leaves the referencing detail array unset. A non-null
            // entry gets one detail with qualifier "F" and that number.
            if (fareFamilyRefNumber != null)
            {
                Ref.ReferencingDetail[] referencingDetail = new Ref.ReferencingDetail[1];
                referencingDetail[0] = new Ref.ReferencingDetail();
                referencingDetail[0].setRefQualifier("F");
                referencingDetail[0].setRefNumber(fareFamilyRefNumber);
                fareDetails.groupOfFares[0].fareFamiliesRef.setReferencingDetail(referencingDetail);
            }
            paxFareProduct.fareDetails[i] = fareDetails;
        }
        // All fare details go into a single product, and that product is returned as the only
        // element of the array.
        return new PaxFareProduct[]
        { paxFareProduct };
    }
}

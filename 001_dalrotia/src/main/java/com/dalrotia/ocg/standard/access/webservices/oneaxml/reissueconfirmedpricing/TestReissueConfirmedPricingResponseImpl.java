/*
 * Tests ReissueConfirmedPricingResponseImpl against replies built in memory, with no XML involved.
 * buildResponse fills a ReissueConfirmedPricingReply with ticket entries and then one
 * TstInformation list holding TST, TSM and MCO entries, in that order, and can shuffle that list.
 * Each entry is made by buildTstInformation with numbers counting from 1 within its kind,
 * passenger refs 2, 4, 6… and segment refs 2, 3, 4…. Each test builds a reply, wraps it in a new
 * impl and checks counts, per-kind reference IDs, positions in the combined list and passenger
 * details. When the list is shuffled, the expected positions are recomputed by walking that same
 * list.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.reissueconfirmedpricing;

import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.CouponInformationDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.CouponInformationTypeI;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.ItemReferencesAndVersions;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.ReferenceInformationTypeI;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.ReferencingDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.ReissueConfirmedPricingReply;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.TicketNumberDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.TicketNumberTypeI;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.UniqueIdDescription;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Collections;

import org.junit.Test;

/**
 * Unit test for ReissueConfirmedPricingResponseImpl
 */
public class TestReissueConfirmedPricingResponseImpl extends ExtendedTestCase 
{

  /**
   * Builds one ticket entry: the number and type go into the ticket document details, and the
   * coupon number is stored as a string, so 1 becomes "1".
   */
  private ReissueConfirmedPricingReply.TicketInfo buildTicketInfo(int couponNumber,
                                                                  String ticketType,
                                                                  String ticketNmbr)
  {
    ReissueConfirmedPricingReply.TicketInfo ticketInfo = new ReissueConfirmedPricingReply.TicketInfo();
    TicketNumberTypeI ticketNumber = new TicketNumberTypeI();

    TicketNumberDetailsTypeI ticketNumberDetails = new TicketNumberDetailsTypeI();
    ticketNumberDetails.setNumber(ticketNmbr);
    ticketNumberDetails.setType(ticketType);
    ticketNumber.setDocumentDetails(ticketNumberDetails);
    ticketInfo.setTicketDetails(ticketNumber);
    
    CouponInformationTypeI couponInformation = new CouponInformationTypeI();
    CouponInformationDetailsTypeI couponDetails = new CouponInformationDetailsTypeI();  
    couponInformation.setCouponDetails(couponDetails);
    couponDetails.setCpnNumber(String.valueOf(couponNumber));
    ticketInfo.setCouponInfo(couponInformation);
    return ticketInfo;
  }

  /**
   * Builds one entry whose reference text (TST, TSM or MCO) decides its kind. The ID sequence
   * number is always set, but the unique reference only when uniqueRefId is true. Tests passing
   * false still expect reference IDs "1" and "2", which matches idSeqNmber.
   */
  private ReissueConfirmedPricingReply.TstInformation buildTstInformation(String refType,
                                                                          int uniqueRef, int idSeqNmber,
                                                                          int[] paxRef,
                                                                          int[] segRef,
                                                                          boolean uniqueRefId)
  {
    ReissueConfirmedPricingReply.TstInformation tstInformation =
      new ReissueConfirmedPricingReply.TstInformation();

    ItemReferencesAndVersions tstReference = new ItemReferencesAndVersions();
    // Set Unique Reference Stuff
    UniqueIdDescription uniqueRefDes = new UniqueIdDescription();
    uniqueRefDes.setIDSequenceNumber(idSeqNmber);
    tstReference.setIDDescription(uniqueRefDes);
    tstReference.setReference(refType);
    if (uniqueRefId)
    {
      tstReference.setUniqueReference(uniqueRef);
    }
    tstInformation.setTstReference(tstReference);

    //Set Pax Reference Stuff
    ReferenceInformationTypeI paxReference = new ReferenceInformationTypeI();
    // An empty paxRef array adds no details, but the reference object is still attached below.
    for (int i = 0; i < paxRef.length; i++)
    {
      ReferencingDetailsTypeI paxDetails = new ReferencingDetailsTypeI();
      paxDetails.setRefNumber(paxRef[i]);
      // Qualifiers alternate by position: even indexes get "PA" and odd ones get "PI", so two
      // passengers give PA then PI; testGetPassengerType relies on this.
      paxDetails.setRefQualifier((i%2==0)?"PA":"PI");
      paxReference.addRefDetail(paxDetails);
    }
    // Attached even when it has no details, so an entry with zero passengers has an empty
    // reference list rather than none; testNumberOfPassengerReferences expects a count of 0 there.
    tstInformation.setPaxReference(paxReference);

    //Set Segment Reference Stuff
    ReferenceInformationTypeI segReference = new ReferenceInformationTypeI();
    for (int i = 0; i < segRef.length; i++)
    {
      ReferencingDetailsTypeI segDetails = new ReferencingDetailsTypeI();
      segDetails.setRefNumber(segRef[i]);
      // Every segment reference gets the same qualifier, "S".
      segDetails.setRefQualifier("S");
      segReference.addRefDetail(segDetails);      
    }
    tstInformation.setSegReference(segReference);
    return tstInformation;
  }

  /**
   * Create a ReissueConfirmedPricingReply
   * @param numTicket the number of tickets to create
   * @param numTst the number of TSTs to create
   * @param numTsm the number of TSMs to create
   * @param numMco the number of MCOs to create
   * @param numPax the number of PAX to create per TST/TSM/MCO
   * @param numSeg the number of segments to create per TST/TSM/MCO
   * @param shuffleTsts whether to shuffle
   * @param uniqueRefId whether to show uniqueRefId
   * @return ReissueConfirmedPricingReply of the above inputs
   */
  private ReissueConfirmedPricingReply buildResponse(int numTicket, int numTst, int numTsm, 
                                                     int numMco, int numPax, int numSeg, 
                                                     boolean shuffleTsts, boolean uniqueRefId)
  {
    // Tickets go first, then all TSTs, TSMs and MCOs are appended to the same TstInformation list.
    // Unshuffled, TSTs sit at 0..numTst-1, TSMs next and MCOs last; for example, 3 TSTs, 5 TSMs
    // and 3 MCOs put TSMs at 3..7 and MCOs at 8..10.
    ReissueConfirmedPricingReply reply = new ReissueConfirmedPricingReply();
    //add tickets
    for (int i=0;i<numTicket;i++)
    {
      ReissueConfirmedPricingReply.TicketInfo ticketInfo =
        buildTicketInfo(i+1, "ET", "957247080356"+i);
      reply.addTicketInfo(ticketInfo);
    }
    
    //add TSTs to reply
    for (int i=0;i<numTst;i++)
    {
      int[] paxRef = new int[numPax];
      for (int paxIndex =0; paxIndex < paxRef.length;paxIndex++)
      {
        // Passenger refs are even numbers from 2: numPax 5 gives 2, 4, 6, 8, 10, which
        // testGetPassengerProviderId expects as strings.
        paxRef[paxIndex] = paxIndex*2+2;
      }
      int[] segRef = new int[numSeg];
      for (int segIndex = 0; segIndex < segRef.length; segIndex++)
      {
        // Segment refs start at 2 and rise by one: numSeg 3 gives 2, 3, 4.
        segRef[segIndex] = segIndex+2;
      }
      ReissueConfirmedPricingReply.TstInformation tstInfo =
        buildTstInformation("TST", i+1, i+1, paxRef, segRef, uniqueRefId);
      reply.addTstInformation(tstInfo);
    }

    //add TSM
    for (int i=0;i<numTsm;i++)
    {
      int[] paxRef = new int[numPax];
      for (int paxIndex =0; paxIndex < paxRef.length;paxIndex++)
      {
        paxRef[paxIndex] = paxIndex*2+2;
      }
      int[] segRef = new int[numSeg];
      for (int segIndex = 0; segIndex < segRef.length; segIndex++)
      {
        segRef[segIndex] = segIndex+2;
      }
      ReissueConfirmedPricingReply.TstInformation tstInfo =
        buildTstInformation("TSM", i+1, i+1, paxRef, segRef, uniqueRefId);
      reply.addTstInformation(tstInfo);
    }

    //add MCO
    for (int i=0;i<numMco;i++)
    {
      int[] paxRef = new int[numPax];
      for (int paxIndex =0; paxIndex < paxRef.length;paxIndex++)
      {
        paxRef[paxIndex] = paxIndex*2+2;
      }
      int[] segRef = new int[numSeg];
      for (int segIndex = 0; segIndex < segRef.length; segIndex++)
      {
        segRef[segIndex] = segIndex+2;
      }
      ReissueConfirmedPricingReply.TstInformation tstInfo =
        buildTstInformation("MCO", i+1, i+1, paxRef, segRef, uniqueRefId);
      reply.addTstInformation(tstInfo);
    }

    // The shuffle acts on the list returned by getTstInformations and uses a random order that
    // differs between runs. The shuffled tests therefore check only counts, or positions read back
    // from that same list.
    if (shuffleTsts)
    {
      //shuffle TST reference
      Collections.shuffle(reply.getTstInformations());
    }
    return reply;
  }


  @Test
  public void testGetNumberOfTSTs()
  {
    // One ticket, one TST with one passenger and two segments; the only TST has reference ID "1".
    ReissueConfirmedPricingReply response = buildResponse(1, 1, 0, 0, 1, 2, false, true);
    ReissueConfirmedPricingResponseImpl responseImpl =
      new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(1, responseImpl.getNumberOfTSTs());
    assertEquals("1", responseImpl.getTSTReferenceID(0));
    
    response = buildResponse(1, 0, 0, 0, 1, 2, false, true);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(0, responseImpl.getNumberOfTSTs());

    // Seven entries of three kinds, but only the three TSTs are counted.
    response = buildResponse(3, 3, 2, 2, 3, 3, false, true);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(3, responseImpl.getNumberOfTSTs());
    assertEquals("1", responseImpl.getTSTReferenceID(0));
    assertEquals("2", responseImpl.getTSTReferenceID(1));
    assertEquals("3", responseImpl.getTSTReferenceID(2));

    response = buildResponse(3, 3, 2, 2, 3, 3, true, true);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(3, responseImpl.getNumberOfTSTs());

    response = buildResponse(5, 5, 3, 3, 5, 2, true, true);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(5, responseImpl.getNumberOfTSTs());
  }

  @Test
  public void testGetNumberOfTSMs()
  {
    ReissueConfirmedPricingReply response = buildResponse(1, 1, 0, 0, 1, 2, false, false);
    ReissueConfirmedPricingResponseImpl responseImpl =
      new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(0, responseImpl.getNumberOfTSMs());
    // With no TSMs, the count is 0 and asking for TSM 0 gives null instead of throwing.
    assertNull(responseImpl.getTSMReferenceID(0));
    
    response = buildResponse(1, 0, 1, 0, 1, 2, false, false);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(1, responseImpl.getNumberOfTSMs());

    response = buildResponse(3, 3, 2, 2, 3, 3, false, false);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(2, responseImpl.getNumberOfTSMs());
    assertEquals("1", responseImpl.getTSMReferenceID(0));
    assertEquals("2", responseImpl.getTSMReferenceID(1));
    // One past the last of two TSMs also gives null.
    assertNull(responseImpl.getTSMReferenceID(2));

    response = buildResponse(3, 3, 2, 2, 3, 3, true, false);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(2, responseImpl.getNumberOfTSMs());

    response = buildResponse(5, 5, 5, 3, 5, 2, true, false);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(5, responseImpl.getNumberOfTSMs());
  }

  @Test
  public void testGetTstIndex()
  {
    ReissueConfirmedPricingReply response = buildResponse(5, 5, 3, 3, 5, 2, false, true);
    ReissueConfirmedPricingResponseImpl responseImpl =
      new ReissueConfirmedPricingResponseImpl(response);
    // getIndex maps the n-th entry of a kind to its position in the combined list. Unshuffled, the
    // TSTs come first, so TST n is at position n, and a sixth TST gives -1.
    assertEquals(0,responseImpl.getIndex("TST", 0));
    assertEquals(1,responseImpl.getIndex("TST", 1));
    assertEquals(2,responseImpl.getIndex("TST", 2));
    assertEquals(3,responseImpl.getIndex("TST", 3));
    assertEquals(4,responseImpl.getIndex("TST", 4));
    assertEquals(-1,responseImpl.getIndex("TST", 5));
    response = buildResponse(5, 5, 3, 3, 5, 2, true, true);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    int[] expectedTstIndex = new int[5];
    // Both counters start at -1 and are incremented before use, so the first match fills slot 0
    // with its 0-based position in the shuffled list.
    int tstCount = -1;
    int counter = -1;
    for (ReissueConfirmedPricingReply.TstInformation tstInfo : response.getTstInformations())
    {
      counter++;
      if (tstInfo.getTstReference().getReference().equals("TST"))
      {
        tstCount++;
        expectedTstIndex[tstCount] = counter;
      }
    }
    assertEquals(expectedTstIndex[0], responseImpl.getIndex("TST", 0));
    assertEquals(expectedTstIndex[1], responseImpl.getIndex("TST", 1));
    assertEquals(expectedTstIndex[2], responseImpl.getIndex("TST", 2));
    assertEquals(expectedTstIndex[3], responseImpl.getIndex("TST", 3));
    assertEquals(expectedTstIndex[4], responseImpl.getIndex("TST", 4));
    assertEquals(-1,responseImpl.getIndex("TST", 5));
  }

  @Test
  public void testGetTsmIndex()
  {
    ReissueConfirmedPricingReply response = buildResponse(5, 3, 5, 3, 5, 2, false, true);
    ReissueConfirmedPricingResponseImpl responseImpl =
      new ReissueConfirmedPricingResponseImpl(response);
    // The three TSTs come first, so the five TSMs are at positions 3 to 7.
    assertEquals(3,responseImpl.getIndex("TSM", 0));
    assertEquals(4,responseImpl.getIndex("TSM", 1));
    assertEquals(5,responseImpl.getIndex("TSM", 2));
    assertEquals(6,responseImpl.getIndex("TSM", 3));
    assertEquals(7,responseImpl.getIndex("TSM", 4));
    assertEquals(-1,responseImpl.getIndex("TSM", 5));

    response = buildResponse(5, 5, 3, 3, 5, 2, true, true);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    // This reply has only three TSMs, so only slots 0..2 are filled and checked.
    int[] expectedTsmIndex = new int[5];
    int tstCount = -1;
    int counter = -1;
    for (ReissueConfirmedPricingReply.TstInformation tstInfo : response.getTstInformations())
    {
      counter++;
      if (tstInfo.getTstReference().getReference().equals("TSM"))
      {
        tstCount++;
        expectedTsmIndex[tstCount] = counter;
      }
    }

    assertEquals(expectedTsmIndex[0], responseImpl.getIndex("TSM", 0));
    assertEquals(expectedTsmIndex[1], responseImpl.getIndex("TSM", 1));
    assertEquals(expectedTsmIndex[2], responseImpl.getIndex("TSM", 2));
    assertEquals(-1,responseImpl.getIndex("TSM", 3));
  }


  @Test
  public void testGetMcoIndex()
  {
    ReissueConfirmedPricingReply response = buildResponse(5, 3, 5, 3, 5, 2, false, true);
    ReissueConfirmedPricingResponseImpl responseImpl =
      new ReissueConfirmedPricingResponseImpl(response);
    // Three TSTs and five TSMs come first, so the MCOs are at 8..10, and a fourth MCO gives -1.
    assertEquals(8,responseImpl.getIndex("MCO", 0));
    assertEquals(9,responseImpl.getIndex("MCO", 1));
    assertEquals(10,responseImpl.getIndex("MCO", 2));
    assertEquals(-1,responseImpl.getIndex("MCO", 3));

    // uniqueRefId is false here, so the index lookup is checked on entries without a unique
    // reference.
    response = buildResponse(5, 5, 3, 3, 5, 2, true, false);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    // Sized exactly for the three MCOs this reply contains.
    int[] expectedMcoIndex = new int[3];

    int tstCount = -1;
    int counter = -1;
    for (ReissueConfirmedPricingReply.TstInformation tstInfo : response.getTstInformations())
    {
      counter++;
      if (tstInfo.getTstReference().getReference().equals("MCO"))
      {
        tstCount++;
        expectedMcoIndex[tstCount] = counter;
      }
    }

    assertEquals(expectedMcoIndex[0], responseImpl.getIndex("MCO", 0));
    assertEquals(expectedMcoIndex[1], responseImpl.getIndex("MCO", 1));
    assertEquals(expectedMcoIndex[2], responseImpl.getIndex("MCO", 2));
    assertEquals(-1,responseImpl.getIndex("MCO", 3));

  }

  @Test
  public void testGetNumberOfMCOs()
  {
    ReissueConfirmedPricingReply response = buildResponse(1, 1, 0, 0, 1, 2, false, false);
    ReissueConfirmedPricingResponseImpl responseImpl =
      new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(0, responseImpl.getNumberOfMCOs());
    // With no MCOs, the count is 0 and asking for MCO 0 gives null.
    assertNull(responseImpl.getMCOReferenceID(0));

    response = buildResponse(1, 0, 0, 1, 1, 2, false, false);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(1, responseImpl.getNumberOfMCOs());

    response = buildResponse(3, 3, 2, 2, 3, 3, false, false);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(2, responseImpl.getNumberOfMCOs());
    assertEquals("1", responseImpl.getMCOReferenceID(0));
    assertEquals("2", responseImpl.getMCOReferenceID(1));
    assertNull(responseImpl.getMCOReferenceID(2));

    // A reply holding only MCOs still counts 2 after shuffling, whatever the order.
    response = buildResponse(2, 0, 0, 2, 1, 1, true, false);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(2, responseImpl.getNumberOfMCOs());

    response = buildResponse(5, 5, 5, 3, 5, 2, true, false);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(3, responseImpl.getNumberOfMCOs());
  }

  @Test
  public void testGetPassengerType()
  {
    ReissueConfirmedPricingReply response = buildResponse(5, 5, 3, 3, 2, 2, false, true);
    ReissueConfirmedPricingResponseImpl responseImpl =
      new ReissueConfirmedPricingResponseImpl(response);
    // The first argument runs 0..4 over the five TSTs, and 5 gives null even though TSMs and MCOs
    // follow in the list. The second argument picks the passenger, alternating PA and PI as built.
    assertEquals("PA", responseImpl.getPassengerType(0,0));
    assertEquals("PI", responseImpl.getPassengerType(0,1));
    assertEquals("PA", responseImpl.getPassengerType(1,0));
    assertEquals("PI", responseImpl.getPassengerType(1,1));
    assertEquals("PA", responseImpl.getPassengerType(2,0));
    assertEquals("PI", responseImpl.getPassengerType(2,1));
    assertEquals("PA", responseImpl.getPassengerType(3,0));
    assertEquals("PI", responseImpl.getPassengerType(3,1));
    assertEquals("PA", responseImpl.getPassengerType(4,0));
    assertEquals("PI", responseImpl.getPassengerType(4,1));
    assertNull(responseImpl.getPassengerType(5,0));
    assertNull(responseImpl.getPassengerType(5,1));
  }

  @Test
  public void testGetPassengerProviderId()
  {
    ReissueConfirmedPricingReply response = buildResponse(3, 3, 3, 3, 5, 2, false, true);
    ReissueConfirmedPricingResponseImpl responseImpl =
      new ReissueConfirmedPricingResponseImpl(response);
    // Every entry shares the same passenger refs, so each of the first three gives the same IDs,
    // "2" to "10", in order.
    assertEquals("2", responseImpl.getPassengerProviderID(0,0));
    assertEquals("4", responseImpl.getPassengerProviderID(0,1));
    assertEquals("6", responseImpl.getPassengerProviderID(0,2));
    assertEquals("8", responseImpl.getPassengerProviderID(0,3));
    assertEquals("10", responseImpl.getPassengerProviderID(0,4));
    assertEquals("2", responseImpl.getPassengerProviderID(1,0));
    assertEquals("4", responseImpl.getPassengerProviderID(1,1));
    assertEquals("6", responseImpl.getPassengerProviderID(1,2));
    assertEquals("8", responseImpl.getPassengerProviderID(1,3));
    assertEquals("10", responseImpl.getPassengerProviderID(1,4));
    assertEquals("2", responseImpl.getPassengerProviderID(2,0));
    assertEquals("4", responseImpl.getPassengerProviderID(2,1));
    assertEquals("6", responseImpl.getPassengerProviderID(2,2));
    assertEquals("8", responseImpl.getPassengerProviderID(2,3));
    assertEquals("10", responseImpl.getPassengerProviderID(2,4));
  }

  @Test
  public void testNumberOfPassengerReferences()
  {
    ReissueConfirmedPricingReply response = buildResponse(3, 3, 3, 3, 5, 2, false, true);
    ReissueConfirmedPricingResponseImpl responseImpl =
      new ReissueConfirmedPricingResponseImpl(response);
    // Each of the first three entries reports numPax references, 5 here; with numPax 0 the count
    // is 0.
    assertEquals(5, responseImpl.getNumberOfPassengerReferences(0));
    assertEquals(5, responseImpl.getNumberOfPassengerReferences(1));
    assertEquals(5, responseImpl.getNumberOfPassengerReferences(2));

    response = buildResponse(3, 3, 3, 3, 2, 2, false, true);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(2, responseImpl.getNumberOfPassengerReferences(0));
    assertEquals(2, responseImpl.getNumberOfPassengerReferences(1));
    assertEquals(2, responseImpl.getNumberOfPassengerReferences(2));

    response = buildResponse(3, 3, 3, 3, 0, 0, false, true);
    responseImpl = new ReissueConfirmedPricingResponseImpl(response);
    assertEquals(0, responseImpl.getNumberOfPassengerReferences(0));
    assertEquals(0, responseImpl.getNumberOfPassengerReferences(1));
    assertEquals(0, responseImpl.getNumberOfPassengerReferences(2));
  }
}

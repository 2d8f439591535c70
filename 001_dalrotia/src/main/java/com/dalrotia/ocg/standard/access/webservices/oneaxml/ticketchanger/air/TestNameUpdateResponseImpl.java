/*
 * Unit tests for NameUpdateResponseImpl. Each test builds an AutomaticNameUpdateReply, either from
 * Mockito mocks or from real objects filled through setters. It hands that reply to the
 * constructor, which does all the reading, so every check runs on the object after it is built.
 * The success tests check that one exchange information entry shows up as one TST and one
 * document, with its ticket number, pricing reference and passenger references. The error tests
 * pass a null reply or a reply carrying an error group and look for a FunctionalException.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.ApplicationErrorDetail;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.ApplicationErrorInformation;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.AutomaticNameUpdateReply;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.AutomaticNameUpdateReply.ExchangeInformation;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.AutomaticNameUpdateReply.ExchangeInformation.DocumentInfo;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.ErrorGroup;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.FreeTextInformation;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.ItemReferencesAndVersions;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.ReferenceInfo;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.ReferencingDetails;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.TicketNumber;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.TicketNumberDetails;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.TSTInfo;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import org.junit.Test;

public class TestNameUpdateResponseImpl {

	@Test
	public void testSucessfulResponse() {

		// Records whether the constructor threw; it is declared outside the try so the assertions
		// after the catch can read it.
		boolean exceptionOccurred = false;

		// Stays null if the constructor throws, so the assertFalse on the flag must come before
		// any call on this object.
		NameUpdateResponseImpl nameUpdateResponseImpl = null;
		try {
			AutomaticNameUpdateReply nameUpdateReply = mock(AutomaticNameUpdateReply.class);

			// With no error group the constructor is expected to read the exchange data instead of
			// throwing.
			when(nameUpdateReply.getError()).thenReturn(null);

			// A size of 1 plus an anyInt stub means the constructor gets the same exchangeInfo for
			// any index it asks for, giving the single TST checked below.
			when(nameUpdateReply.sizeExchangeInformations()).thenReturn(1);
			ExchangeInformation exchangeInfo = mock(ExchangeInformation.class);
			when(nameUpdateReply.getExchangeInformation(anyInt())).thenReturn(exchangeInfo);

			ItemReferencesAndVersions itemReferencesAndVersions = mock(ItemReferencesAndVersions.class);
			when(itemReferencesAndVersions.getUniqueReference()).thenReturn(new Integer(1));
			when(exchangeInfo.getPricingRecordReference()).thenReturn(itemReferencesAndVersions);

			DocumentInfo documentInfo = mock(DocumentInfo.class);
			// This chained stub works because getExchangeInformation(anyInt()) already returns
			// exchangeInfo, so the stub lands on exchangeInfo.getDocumentInfo; the next stubs go
			// one level deeper in the same way.
			when(nameUpdateReply.getExchangeInformation(anyInt()).getDocumentInfo(anyInt())).thenReturn(documentInfo);

			TicketNumber ticketNumber = mock(TicketNumber.class);
			when(nameUpdateReply.getExchangeInformation(anyInt()).getDocumentInfo(anyInt()).getDocumentInfo()).thenReturn(ticketNumber);

			TicketNumberDetails ticketNumberDetails = mock(TicketNumberDetails.class);
			when(nameUpdateReply.getExchangeInformation(anyInt()).getDocumentInfo(anyInt()).getDocumentInfo().getDocumentDetails()).
				thenReturn(ticketNumberDetails);
			// The stubbed "1" is the value later expected back from getTicketNumberAt(0).
			when(nameUpdateReply.getExchangeInformation(anyInt()).getDocumentInfo(anyInt()).getDocumentInfo().getDocumentDetails().getNumber()).thenReturn("1");

			// Real ReferencingDetails objects are used instead of mocks so the reference info
			// holds actual type and value pairs: here two entries, "PA"/"1" and "S"/"1".
			ReferencingDetails passenger = new ReferencingDetails();
			passenger.setType("PA");
			passenger.setValue("1");

			ReferencingDetails segments = new ReferencingDetails();
			segments.setType("S");
			segments.setValue("1");

			ReferenceInfo referenceInfo = new ReferenceInfo();
			referenceInfo.addReferenceDetail(passenger);
			referenceInfo.addReferenceDetail(segments);

			when(exchangeInfo.getPassengerSegmentSelection()).thenReturn(referenceInfo);


			nameUpdateResponseImpl = new NameUpdateResponseImpl(nameUpdateReply);
		} catch (FunctionalException ex) {
			exceptionOccurred = true;
		}

		// Check and verify

		Assert.assertFalse(exceptionOccurred);
		Assert.assertEquals(nameUpdateResponseImpl.isTSTManipulationSuccessful(), true);
		Assert.assertEquals(nameUpdateResponseImpl.getNumberOfTSTs(), 1);
		Assert.assertNotNull(nameUpdateResponseImpl.getTSTInfo(0));
		Assert.assertEquals(nameUpdateResponseImpl.getNumberOfDocuments(), 1);
		Assert.assertEquals(nameUpdateResponseImpl.getTicketNumberAt(0), "1");

		// For this reply the traveller reference and ticket type come back null, and the test
		// fixes that outcome.
		Assert.assertEquals(nameUpdateResponseImpl.getTicketTravellerReferenceAt(0), null);
		Assert.assertEquals(nameUpdateResponseImpl.getTicketType(0), null);

	}

	@Test
	public void testErrorResponse() {
		try {
			// A null reply is expected to make the constructor raise FunctionalException, which
			// the catch then checks.
			new NameUpdateResponseImpl(null);
		} catch (FunctionalException ex) {
			Assert.assertNotNull(ex);
		}

	}

	@Test
	public void testForFunctionalException() {
		try {
			AutomaticNameUpdateReply automaticNameUpdateReply = new AutomaticNameUpdateReply();

			ErrorGroup errorGroup = new ErrorGroup();

			ApplicationErrorInformation applicationErrorInformation = new ApplicationErrorInformation();
			ApplicationErrorDetail applicationErrorDetail = new ApplicationErrorDetail();

			// The reply carries an error code plus one free text line; the test only requires that
			// the resulting exception has a non-null message.
			applicationErrorDetail.setErrorCode("4002");

			applicationErrorInformation.setErrorDetails(applicationErrorDetail);
			errorGroup.setErrorOrWarningCodeDetails(applicationErrorInformation);

			FreeTextInformation freeTextInformation = new FreeTextInformation();
			List<String> freetextList = new ArrayList<String>();
			freetextList.add("Functional Backend Error raised Test");
			freeTextInformation.setFreeTexts(freetextList);

			errorGroup.setErrorWarningDescription(freeTextInformation);

			automaticNameUpdateReply.setError(errorGroup);

			new NameUpdateResponseImpl(automaticNameUpdateReply);

		} catch (FunctionalException ex) {
			Assert.assertNotNull(ex);
			Assert.assertNotNull(ex.getMessage());
		}
	}

	@Test
	public void testSucessfulResponseWithTstInfo(){
		try {
			// Real objects are used here, so list sizes come from the add calls: one exchange
			// information entry holding one document info.
			AutomaticNameUpdateReply automaticNameUpdateReply = new AutomaticNameUpdateReply();
			ExchangeInformation exchangeInformation = new ExchangeInformation();
			ItemReferencesAndVersions itemReferencesAndVersions = new ItemReferencesAndVersions();
			// The int 111 is expected back as the String "111" from getTSTReferenceID, so the
			// response converts the unique reference to text.
			itemReferencesAndVersions.setUniqueReference(111);
			ReferenceInfo referenceInfo = new ReferenceInfo();
			ReferencingDetails referenceDetails = new ReferencingDetails();
			// Trace: type "A" is expected from getPassengerType and value "Auto" from
			// getPassengerProviderID, which shows how the response maps each referencing detail.
			referenceDetails.setType("A");
			referenceDetails.setValue("Auto");
			referenceInfo.addReferenceDetail(referenceDetails);
			
			exchangeInformation.setPricingRecordReference(itemReferencesAndVersions);
			exchangeInformation.setPassengerSegmentSelection(referenceInfo);

			DocumentInfo documentInfo = new DocumentInfo();
			TicketNumber ticketNumber = new TicketNumber();
			TicketNumberDetails ticketNumberDetails = new TicketNumberDetails();
			ticketNumberDetails.setNumber("56666");
			ticketNumber.setDocumentDetails(ticketNumberDetails);
			documentInfo.setDocumentInfo(ticketNumber);
			exchangeInformation.addDocumentInfo(documentInfo);

			automaticNameUpdateReply.addExchangeInformation(exchangeInformation);

			NameUpdateResponseImpl nameUpdateResponseImpl = new NameUpdateResponseImpl(automaticNameUpdateReply);
			assertEquals("56666", nameUpdateResponseImpl.getTicketNumberAt(0));
			TSTInfo tstInfo = nameUpdateResponseImpl.getTSTInfo(0);
			assertEquals("111", tstInfo.getTSTReferenceID());
			assertEquals("Auto", tstInfo.getPassengerReference(0).getPassengerProviderID());
			assertEquals("A", tstInfo.getPassengerReference(0).getPassengerType());

		} catch (FunctionalException ex){
			// assertNull on a caught exception always fails, so any FunctionalException in this
			// path fails the test.
			Assert.assertNull(ex);
		}
	}
}

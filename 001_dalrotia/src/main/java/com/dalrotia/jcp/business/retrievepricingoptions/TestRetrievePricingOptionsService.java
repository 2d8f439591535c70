/*
 * Checks RetrievePricingOptionsService in both directions. buildRequest turns a document list into
 * a request whose indexed ticket types and numbers match the input. buildResponse turns a response
 * into one PricingCommandAndOption per document. That response is an inner stub that reads its
 * documents from the list built in setUp and its pricing type from the outer m_pricingType, so
 * setUp must run first. The two TKT documents differ only in their last digit, so a swap of order
 * fails the index checks.
 */
package com.dalrotia.jcp.business.retrievepricingoptions;

import com.dalrotia.jcp.standard.access.retrievepricingoptions.IRetrievePricingOptionRequest;
import com.dalrotia.jcp.standard.access.retrievepricingoptions.IRetrievePricingOptionResponse;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Document;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingTypeRequestElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestRetrievePricingOptionsService
{
   /**
    * Expected values shared by setUp and the assertions; each suffix is that document's position
    * in m_documents.
    */
   protected String m_ticketType_0;
   protected String m_ticketNumber_0;
   protected String m_ticketType_1;
   protected String m_ticketNumber_1;
   protected List<Document> m_documents;
   /**
    * Pricing type code read by the stub's getPricingType; MC makes it report
    * PricingTypeRequestElement.MILESANDCASH.
    */
   protected String m_pricingType;

   @Before
   public void setUp()
   {
      m_ticketType_0 = "TKT";
      m_ticketNumber_0 = "123456790123";
      m_ticketType_1 = "TKT";
      m_ticketNumber_1 = "123456790124";
      m_pricingType = "MC";

      m_documents = new ArrayList<Document>();

      Document document0 = new Document();

      CodeDescriptor type0 = new CodeDescriptor();
      type0.setCode(m_ticketType_0);
      document0.setType(type0);

      document0.setDocumentNumber(m_ticketNumber_0);

      m_documents.add(document0);

      Document document1 = new Document();

      CodeDescriptor type1 = new CodeDescriptor();
      type1.setCode(m_ticketType_1);
      document1.setType(type1);

      document1.setDocumentNumber(m_ticketNumber_1);

      m_documents.add(document1);

   }

   @Test
   public void testBuildRequest()
   {
      RetrievePricingOptionsService service = new RetrievePricingOptionsService();

      // Both documents go in, so the request must report two documents and keep their order at
      // indexes 0 and 1.
      IRetrievePricingOptionRequest request = service.buildRequest(m_documents);

      Assert.assertEquals(2, request.getNumberOfDocuments());

      Assert.assertEquals(m_ticketType_0, request.getTicketType(0));
      Assert.assertEquals(m_ticketType_1, request.getTicketType(1));

      Assert.assertEquals(m_ticketNumber_0, request.getTicketNumberAt(0));
      Assert.assertEquals(m_ticketNumber_1, request.getTicketNumberAt(1));

   }

   @Test
   public void testBuildResponse()
   {
      RetrievePricingOptionsService service = new RetrievePricingOptionsService();
      List<PricingCommandAndOption> response = service.buildResponse(new RetrievePricingOptionResponseImpl1(m_documents));

      // Each document is expected to become its own pricing option that holds one customer
      // document, which is why the ticket is read at customer document index 0.
      Assert.assertEquals(2, response.size());
      Assert.assertEquals(m_ticketNumber_0, response.get(0).getPricingOption().getPricingCustomerOption().getCustomerDocumentAt(0).getTicket().getDocumentNumber());
      Assert.assertEquals(m_ticketNumber_1, response.get(1).getPricingOption().getPricingCustomerOption().getCustomerDocumentAt(0).getTicket().getDocumentNumber());
      Assert.assertEquals(m_ticketType_0, response.get(0).getPricingOption().getPricingCustomerOption().getCustomerDocumentAt(0).getTicket().getType().getCode());
      Assert.assertEquals(m_ticketType_1, response.get(1).getPricingOption().getPricingCustomerOption().getCustomerDocumentAt(0).getTicket().getType().getCode());
      // The stub reports MILESANDCASH at every index, so each built option should carry
      // RequestedPricingTypeEnum.MILESANDCASH.
      Assert.assertEquals(RequestedPricingTypeEnum.MILESANDCASH, response.get(0).getPricingOption().getRequestedPricingType());
      Assert.assertEquals(RequestedPricingTypeEnum.MILESANDCASH, response.get(1).getPricingOption().getRequestedPricingType());
   }

   /**
    * Stub response backed by the document list, from which it reads ticket type, number and count.
    * The flags and both hasMessage overloads report false. The traveller and pax lookups and every
    * message getter except the no-argument getMessagesStatus return null.
    */
   private class RetrievePricingOptionResponseImpl1 implements IRetrievePricingOptionResponse
   {
      private static final long serialVersionUID = -6765543573868866321L;
      private List<Document> m_inputDocuments;

      public RetrievePricingOptionResponseImpl1(List<Document> documents)
      {
         // Only the reference is kept, so later changes to m_documents show through the stub.
         m_inputDocuments = documents;
      }

      @Override
      public boolean isNoSplitRequested()
      {
         return false;
      }

      @Override
      public boolean isRVDoption()
      {
         return false;
      }

      @Override
      public boolean isUpgrade()
      {
         return false;
      }

      @Override
      public boolean isAward()
      {
         return false;
      }

      @Override
      public String getTicketType(int i)
      {
         // Reads straight from the list, so an index outside 0 to size minus 1 throws
         // IndexOutOfBoundsException.
         return m_inputDocuments.get(i).getType().getCode();
      }

      @Override
      public int getNumberOfDocuments()
      {
         return m_inputDocuments.size();
      }

      @Override
      public String getTicketNumberAt(int i)
      {
         return m_inputDocuments.get(i).getDocumentNumber();
      }

      @Override
      public boolean hasMessage(int message_type)
      {
         return false;
      }

      @Override
      public boolean hasMessage(int message_type, int warning_code)
      {
         return false;
      }

      @Override
      public Message getMessageStatus()
      {
         return null;
      }

      @Override
      public Message[] getMessagesStatus()
      {
         // Two messages built with zero codes and no text, unlike the null returned by the
         // filtered overloads.
         return new Message[] {new Message(0, 0, null), new Message(0, 0, null) };
      }

      @Override
      public Message[] getMessagesStatus(int message_type)
      {
         return null;
      }

      @Override
      public Message[] getMessagesStatus(int message_type, int warning_code)
      {
         return null;
      }

      @Override
      public String getTicketTravellerReferenceAt(int traveller)
      {
         return null;
      }

      @Override
      public String getPaxIndicatorAt(int i)
      {
         return null;
      }

      @Override
      public Integer getPricingType(int i)
      {
         // As a non-static inner class the stub reads the enclosing test's m_pricingType and
         // ignores the index. With MC every document reports MILESANDCASH; any other code gives
         // null.
         if (m_pricingType.equals("MC"))
         {
            return PricingTypeRequestElement.MILESANDCASH;
         }
         else
         {
            return null;
         }
      }

      @Override
      public Boolean getRTFOptionWithPassengerTattoo(Integer tattoo)
      {
         // Reports no RTF option for any tattoo, null included.
         return Boolean.FALSE;
      }
   }
}

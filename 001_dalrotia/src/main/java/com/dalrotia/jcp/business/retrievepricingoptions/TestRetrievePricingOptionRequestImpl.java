/*
 * Checks how RetrievePricingOptionRequestImpl.initDocuments turns traveller documents into indexed
 * ticket entries. Each test builds a one-document list through initDocument, then reads back the
 * count and the ticket type and number at index 0.
 */
package com.dalrotia.jcp.business.retrievepricingoptions;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Document;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TestRetrievePricingOptionRequestImpl
{
   @Test
   public void testInitDocuments_ARD()
   {
      RetrievePricingOptionRequestImpl retrievePricingOpt = new RetrievePricingOptionRequestImpl();
      List<Document> documentList;
      
      //--- Test initDocuments() ---
      documentList = initDocument("123-4567890");
      retrievePricingOpt.initDocuments(documentList);
      
      Assert.assertEquals(1, retrievePricingOpt.getNumberOfDocuments());
      Assert.assertEquals("TKT", retrievePricingOpt.getTicketType(0));
      // The input 123-4567890 comes back as 1234567890, so initDocuments is expected to drop the
      // hyphen from the ticket number.
      Assert.assertEquals("1234567890", retrievePricingOpt.getTicketNumberAt(0));
   }
   
   @Test
   public void testInitDocuments_AeRE()
   {
      RetrievePricingOptionRequestImpl retrievePricingOpt = new RetrievePricingOptionRequestImpl();
      List<Document> documentList;
      
      //--- Test initDocuments() ---
      documentList = initDocument("1234567890");
      retrievePricingOpt.initDocuments(documentList);
      
      Assert.assertEquals(1, retrievePricingOpt.getNumberOfDocuments());
      Assert.assertEquals("TKT", retrievePricingOpt.getTicketType(0));
      // A number with no hyphen is expected to come back unchanged.
      Assert.assertEquals("1234567890", retrievePricingOpt.getTicketNumberAt(0));
   }
   
   /**
    * Builds a one-element list whose document has the given number and type code TKT. The
    * CodeDescriptor is set first so that getType returns an object whose code can be assigned.
    */
   private List<Document> initDocument(String ticketNumber)
   {
      List<Document> listDoc = new ArrayList<Document>();
      Document doc = new Document();
      doc.setDocumentNumber(ticketNumber);
      doc.setType( new CodeDescriptor() );
      doc.getType().setCode("TKT");
      listDoc.add(doc);
      return listDoc;
   }
   
}

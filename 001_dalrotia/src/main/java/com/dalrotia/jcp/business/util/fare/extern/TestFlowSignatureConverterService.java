/*
 * Checks that converting an empty data map yields no flow signature: fetchFlowSignature must
 * return null when the input holds nothing to convert.
 */
package com.dalrotia.jcp.business.util.fare.extern;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.util.dictionary.DataMap;

import junit.framework.Assert;

import org.junit.Test;

public class TestFlowSignatureConverterService
{

   @Test
   public void testFetchFlowSignature()
   {
      FlowSignatureConverterService fscs = new FlowSignatureConverterService();
      FlowSignature sign = fscs.fetchFlowSignature(new DataMap());
      Assert.assertNull(sign);
   }

}

/*
 * Checks that MnrAdvDisplayResourceBinding.getResourceMap() returns exactly the expected resource
 * names, each bound to its integer id.
 */
package com.dalrotia.ocg.standard.business.minirules.advdisplay;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

public class TestMnrAdvDisplayResourceBinding {

	@Test
	public void testGetResourceMap() {
		// The raw map holds autoboxed Integer ids, so each must match the returned value through
		// Integer.equals; a value of another numeric type would fail.
		Map resources = new HashMap();
		resources.put("RES_SIT_anytime", 5810);
		resources.put("RES_BDI_IdenticalPenaltyFee", 5811);
		resources.put("RES_BDM_IdenticalPenaltyFee", 5812);
		resources.put("RES_BNI_IdenticalPenaltyFee", 5813);
		resources.put("RES_BNM_IdenticalPenaltyFee", 5814);
		resources.put("RES_ADI_IdenticalPenaltyFee", 5815);
		resources.put("RES_ADM_IdenticalPenaltyFee", 5816);
		resources.put("RES_ANI_IdenticalPenaltyFee", 5817);
		resources.put("RES_ANM_IdenticalPenaltyFee", 5818);
		resources.put("RES_ChangesNoCharge",	5819);
		resources.put("RES_ReissueNoCharge",	5820);
		resources.put("RES_RefundNoCharge",	5821);
		
		Map resourceMap = MnrAdvDisplayResourceBinding.getResourceMap();
		
		// Equal sizes plus every expected key being present means the returned map has no extra
		// entries.
		Assert.assertEquals(resources.size(), resourceMap.size());
		
		for (Map.Entry<String, Integer> entry : (Set<Map.Entry<String, Integer>>)resources.entrySet()) {
			String resourceName = entry.getKey();
			Integer resourceId = entry.getValue();
			// The resource name is the failure message, so a missing binding is reported by name.
			Assert.assertTrue(resourceName,resourceMap.containsKey(resourceName));
			Assert.assertEquals(resourceId, resourceMap.get(resourceName));
		}
	}

}

/*
 * Unit tests for the commercial-family value of FareFamilyCS: a setter call, a stubbed getter, and
 * a set-then-get round trip on a real instance.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

public class TestMockitoFareFamilyCS {

	private FareFamilyCS fareFamilyCS;

	@Before
	public void setup() {
		fareFamilyCS = new FareFamilyCS();
	}

	@Test
	public void testSetterCFF() {
		String cff = "CFFREV";
		this.fareFamilyCS.setCommercialFamily(cff);
		Assert.assertTrue(true);
	}

	@Test
	public void testGetterCFF() {
		String cff = "CFFREV";
		// The getter is stubbed on a Mockito mock, so this reads back the stubbed value without
		// running FareFamilyCS's own getter; the real round trip is covered in
		// testGetterAndSetterCFF.
		FareFamilyCS ffcs = Mockito.mock(FareFamilyCS.class);
		Mockito.doReturn(cff).when(ffcs).getCommercialFamily();
		String result = ffcs.getCommercialFamily();
		Assert.assertEquals(cff, result);
	}

	@Test
	public void testGetterAndSetterCFF() {
		String cff = "CFFREV";
		this.fareFamilyCS.setCommercialFamily(cff);
		String result = this.fareFamilyCS.getCommercialFamily();
		Assert.assertEquals(cff, result);
	}
}

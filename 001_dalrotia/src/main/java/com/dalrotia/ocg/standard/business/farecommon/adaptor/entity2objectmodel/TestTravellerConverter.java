/*
 * Tests both TravellerConverter.createSignature overloads, one taking the object-model Traveller
 * and one taking the fare entity Traveller. From the expected strings, a signature is seven '#'
 * characters around six fields, every field missing a value is written as "null", and a null
 * traveller gives the empty string. The mocks stub only a few getters; every other getter returns
 * null by Mockito default, and that is where the "null" fields come from. The PowerMock runner and
 * @PrepareForTest cover the four object-model classes that are mocked.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;

import static org.junit.Assert.assertEquals;
import static org.powermock.api.mockito.PowerMockito.mock;
import static org.powermock.api.mockito.PowerMockito.when;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
@PrepareForTest({Traveller.class, ProviderContext.class, PersonIdentity.class, PersonName.class})
public class TestTravellerConverter {
  
  /*
   *******************************************************************************
   * Tests of TravellerConverter.createSignature() with an SEM traveller
   *******************************************************************************
   */
  @Test
  public void testCreateSignatureTraveller_SEM_Empty(){
      
    // A null traveller must give "" rather than a string of "null" fields or an exception.
    Traveller semTraveller = null;
    String createSignature = TravellerConverter.createSignature(semTraveller );
      assertEquals("",createSignature);
    
  }

  @Test
  public void testCreateSignatureTraveller_SEM_bi_not_null(){
      
    // Only the provider context's backend id is stubbed, so identity and name stay null and only
    // the first field gets a value.
    Traveller traveller 
      = mock(Traveller.class);
    ProviderContext pc = mock(ProviderContext.class);
    
    
    when(traveller.getProviderContext()).thenReturn(pc);
    when(pc.getBackendId()).thenReturn("15");
    String createSignature = TravellerConverter.createSignature(traveller );
    // The backend id "15" fills the first field, giving "#15#null#null#null#null#null#".
    assertEquals("#15#null#null#null#null#null#",createSignature);
    
  }

  @Test
  public void testCreateSignatureTraveller_SEM_fn_ln_not_null(){
      
    // The traveller, identity and name getters are chained so that the first and last name can be
    // reached; the provider context is left null.
    Traveller semTraveller 
      = mock(Traveller.class);
    PersonIdentity pi = mock(PersonIdentity.class);
    PersonName pn = mock(PersonName.class);
    
    when(semTraveller.getIdentity()).thenReturn(pi);
    when(pi.getName()).thenReturn(pn);
    when(pn.getFirstName()).thenReturn("First");
    when(pn.getLastName()).thenReturn("Last");
    String createSignature = TravellerConverter.createSignature(semTraveller );
    // The first name lands in the fourth field and the last name in the sixth; the fifth field,
    // which is not stubbed, stays "null".
    assertEquals("#null#null#null#First#null#Last#",createSignature);
    
  }

  /*
   *******************************************************************************
   * Tests of TravellerConverter.createSignature() with an FEM traveller
   *******************************************************************************
   */
  @Test
  public void testCreateSignatureTraveller_FEM_Empty(){
      com.dalrotia.ocg.standard.business.farecommon.entity.Traveller femTraveller = null;
    String createSignature = TravellerConverter.createSignature(femTraveller );
    assertEquals("",createSignature);
    
  }

  @Test
  public void testCreateSignatureTraveller_FEM_tattoo_type_ln_not_null(){
      // For the entity overload, the tattoo reference number 111 is written as text in the first
      // field, the type code "YTH" in the second and the last name in the sixth, giving
      // "#111#YTH#null#null#null#Last#".
      com.dalrotia.ocg.standard.business.farecommon.entity.Traveller femTraveller 
      = mock(com.dalrotia.ocg.standard.business.farecommon.entity.Traveller.class);
      CodeDescriptor cd = mock(CodeDescriptor.class);
    
    when(femTraveller.getPassengerTatooReferenceNumber()).thenReturn(111);
    when(femTraveller.getTypeAttribute()).thenReturn(cd);
    when(cd.getCode()).thenReturn("YTH");
    when(femTraveller.getLastName()).thenReturn("Last");
    String createSignature = TravellerConverter.createSignature(femTraveller );
    assertEquals("#111#YTH#null#null#null#Last#",createSignature);
    
  }
  
  
}

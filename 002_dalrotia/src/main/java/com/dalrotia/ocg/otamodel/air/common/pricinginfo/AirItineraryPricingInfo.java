/*
 * Holds the pricing of one itinerary: an optional total fare, a pricing-source value, and two
 * lazily created lists of PTC_FareBreakdown and FareInfo entries. Callers build it through the
 * setters and the indexed add, get and remove methods, and equals and hashCode compare all four
 * fields. The static JiBX methods read and write it as XML in several variants: elements in the
 * OpenTravel 2003/05 namespace or in no namespace, with or without the FareInfos list. Every
 * unmarshal method reads the child elements in the fixed order ItinTotalFare, PTC_FareBreakdowns,
 * FareInfos, and its marshal partner writes them in that same order. The pricing source travels
 * separately, through the attribute methods.
 */
package com.dalrotia.ocg.otamodel.air.common.pricinginfo;

import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class AirItineraryPricingInfo
   implements java.io.Serializable
{
   /**
    * Optional. Null means the marshal methods write no ItinTotalFare element, and it is also what
    * unmarshalling leaves when that element is absent.
    */
   private Fare itinTotalFare;
   /**
    * Carried as the PricingSource attribute rather than as an element; null means the attribute is
    * left out of the output.
    */
   private java.lang.String pricingSource;
   /**
    * Raw list of PTC_FareBreakdown objects. It stays null until the first add or until
    * unmarshalling creates it, and the size and index methods treat null as an empty list or an
    * out-of-range index.
    */
   private java.util.ArrayList ptcFareBreakDowns;
   /**
    * Raw list of FareInfo objects, created lazily in the same way; unlike the breakdown list, its
    * wrapper element is written even when this field is null.
    */
   private java.util.ArrayList fareInfos;

   public AirItineraryPricingInfo()
   {
      super();

   }

   public Fare getItinTotalFare()
   {
      return itinTotalFare;

   }

   public void setItinTotalFare( Fare itinTotalFare )
   {
      this.itinTotalFare = itinTotalFare;


   }

   public java.lang.String getPricingSource()
   {
      return pricingSource;

   }

   public void setPricingSource( java.lang.String pricingSource )
   {
      this.pricingSource = pricingSource;


   }

   /**
    * Returns 0 for a list that was never created, so callers can loop from 0 to size minus 1
    * without a null check.
    */
   public int getPtcFareBreakdownSize()
   {
      if ( ptcFareBreakDowns == null )
      {
         return 0;
      }
      else
      {
         return ptcFareBreakDowns.size();
      }
   }

   /**
    * With no list, every index fails here; with a list, an out-of-range index fails inside
    * ArrayList.get. Both cases raise IndexOutOfBoundsException.
    */
   public PTC_FareBreakdown getPtcFareBreakdownAt( int i )
   {
      if ( ptcFareBreakDowns == null )
      {
         throw new IndexOutOfBoundsException();
      }
      return (PTC_FareBreakdown) ptcFareBreakDowns.get( i );
   }

   /**
    * Add a new element
    * @return the added element, or null if it could not be added
    */
   public PTC_FareBreakdown addPtcFareBreakdown()
   {
      if ( ptcFareBreakDowns == null )
      {
         ptcFareBreakDowns = new ArrayList();
      }
      // The instance is created here and is the same object that goes into the list, so the caller
      // fills in the returned element in place.
      PTC_FareBreakdown newFareBreakDown = new PTC_FareBreakdown();
      if ( ptcFareBreakDowns.add( newFareBreakDown ) )
      {
         return newFareBreakDown;
      }
      else
      {
         return null;
      }
   }

   /**
    * The list is created before the null check, so passing null still leaves an empty, non-null
    * list. That empty list makes equals differ from an instance whose list is null, and it makes
    * the marshal methods write an empty PTC_FareBreakdowns element.
    */
   public void addPtcFareBreakdown( PTC_FareBreakdown fareBreakDown )
   {
      if ( ptcFareBreakDowns == null )
      {
         ptcFareBreakDowns = new ArrayList();
      }

      if ( fareBreakDown != null )
      {
         ptcFareBreakDowns.add( fareBreakDown );
      }
   }

   /**
    * Later elements shift down one index, as ArrayList.remove does. For example, removing index 0
    * from three entries moves the old index 1 to index 0 and leaves a size of 2. A null list
    * raises IndexOutOfBoundsException for any index.
    */
   public PTC_FareBreakdown removePtcFareBreakdown( int i )
   {
      if ( ptcFareBreakDowns == null )
      {
         throw new IndexOutOfBoundsException();
      }
      return (PTC_FareBreakdown) ptcFareBreakDowns.remove( i );
   }

   /**
    * Same null-as-empty rule as the breakdown size method, so a null list reports 0.
    */
   public int getFareInfosSize()
   {
      if ( fareInfos == null )
      {
         return 0;
      }
      else
      {
         return fareInfos.size();
      }
   }

   public FareInfo getFareInfoAt( int i )
   {
      if ( fareInfos == null )
      {
         throw new IndexOutOfBoundsException();
      }
      return (FareInfo) fareInfos.get( i );
   }

   /**
    * Add an element
    * @param fareInfo the element to add; ignored if null
    */
   public void addFareInfo( FareInfo fareInfo )
   {
      // The list is created even when the argument is null, so a null call still turns a null list
      // into an empty one, with the same effect on equals and on marshalling.
      if ( fareInfos == null )
      {
         fareInfos = new ArrayList();
      }
      FareInfo newfareInfo = new FareInfo();
      newfareInfo = fareInfo;
      if ( fareInfo != null )
      {
         fareInfos.add( newfareInfo );
      }
   }

   /**
    * Returns the object already stored in the list, so the caller fills it in after it has been
    * added.
    */
   public FareInfo addFareInfo()
   {
      if ( fareInfos == null )
      {
         fareInfos = new ArrayList();
      }
      FareInfo newfareInfo = new FareInfo();
      if ( fareInfos.add( newfareInfo ) )
      {
         return newfareInfo;
      }
      else
      {
         return null;
      }

   }

   /**
    * Shifts later entries down one index; with a null list, any index raises
    * IndexOutOfBoundsException.
    */
   public FareInfo removeFareInfo( int i )
   {
      if ( fareInfos == null )
      {
         throw new IndexOutOfBoundsException();
      }
      return (FareInfo) fareInfos.remove( i );
   }

   /**
    * Combines the four fields in a fixed order with the multiplier 31 and counts each null as 0.
    * With every field null the value goes 1, 31, 961, 29791, 923521. List hashes depend on element
    * order, which matches how equals compares the lists.
    */
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      result = prime * result + ( ( fareInfos == null ) ? 0 : fareInfos.hashCode() );
      result = prime * result + ( ( itinTotalFare == null ) ? 0 : itinTotalFare.hashCode() );
      result = prime * result + ( ( pricingSource == null ) ? 0 : pricingSource.hashCode() );
      result = prime * result + ( ( ptcFareBreakDowns == null ) ? 0 : ptcFareBreakDowns.hashCode() );
      return result;
   }

   /**
    * Uses getClass rather than instanceof, so an instance of a subclass never equals an instance
    * of this class. Each field is compared null-safely: a null list equals only null and is not
    * equal to an empty list, and non-null lists are compared element by element in order.
    */
   public boolean equals( Object obj )
   {
      if ( this == obj )
         return true;
      if ( obj == null )
         return false;
      if ( getClass() != obj.getClass() )
         return false;
      final AirItineraryPricingInfo other = (AirItineraryPricingInfo) obj;
      if ( fareInfos == null )
      {
         if ( other.fareInfos != null )
            return false;
      }
      else if ( !fareInfos.equals( other.fareInfos ) )
         return false;
      if ( itinTotalFare == null )
      {
         if ( other.itinTotalFare != null )
            return false;
      }
      else if ( !itinTotalFare.equals( other.itinTotalFare ) )
         return false;
      if ( pricingSource == null )
      {
         if ( other.pricingSource != null )
            return false;
      }
      else if ( !pricingSource.equals( other.pricingSource ) )
         return false;
      if ( ptcFareBreakDowns == null )
      {
         if ( other.ptcFareBreakDowns != null )
            return false;
      }
      else if ( !ptcFareBreakDowns.equals( other.ptcFareBreakDowns ) )
         return false;
      return true;
   }

   // **
   // DO NOT MODIFY to allow unmarshall/marshall the following code is Generated by JIBX
   // **

   public static final java.lang.String JiBX_bindingList = "|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.common.contact.JiBX_OTA_AirBookRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirPriceRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRoutesRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";

   /**
    * Reuses the instance it is given, so unmarshalling into an existing object overwrites that
    * object's fields; a new instance is created only when the argument is null.
    */
   public static AirItineraryPricingInfo JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( AirItineraryPricingInfo a, UnmarshallingContext ctx ) throws JiBXException
   {
      if ( a == null )
      {
         a = new AirItineraryPricingInfo();
      }
      return a;
   }


   /**
    * Expects the reader to be positioned at the first child of the enclosing element, and reads
    * the children in the order ItinTotalFare, PTC_FareBreakdowns, FareInfos. The pricing source is
    * not read here but by the attribute unmarshal method.
    */
   public static AirItineraryPricingInfo JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0( AirItineraryPricingInfo oIn, UnmarshallingContext ctx ) throws JiBXException
   {
      AirItineraryPricingInfo a = oIn;
      ctx.pushTrackedObject( a );

      // begin element unmarshalling for ItinTotalFare
      if ( ctx.isAt( "http://www.opentravel.org/OTA/2003/05", "ItinTotalFare" ) )
      {

         // Attributes are read while the reader is still at the start tag, before
         // parsePastStartTag moves into the content. In the other order, the attributes would no
         // longer be available.
         ctx.parseToStartTag( "http://www.opentravel.org/OTA/2003/05", "ItinTotalFare" );
         a.itinTotalFare = Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( a.itinTotalFare, ctx );
         a.itinTotalFare = Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0( a.itinTotalFare, ctx );
         ctx.parsePastStartTag( "http://www.opentravel.org/OTA/2003/05", "ItinTotalFare" );
         a.itinTotalFare = Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0( a.itinTotalFare, ctx );
         ctx.parsePastCurrentEndTag( "http://www.opentravel.org/OTA/2003/05", "ItinTotalFare" );
      }
      else
      {
         // Clears any fare left on a reused instance, so an absent element leaves no stale value.
         a.itinTotalFare = null;

      }
      // end - element "ItinTotalFare"

      // begin collection unmarshalling for FareBreakDown
      if ( ctx.isAt( "http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdowns" ) )
      {
         ctx.parsePastStartTag( "http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdowns" );
         // The adapter supplies the list, reusing an existing one, and the next call fills it with
         // the child entries.
         a.ptcFareBreakDowns = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( a.ptcFareBreakDowns, ctx );
         a.ptcFareBreakDowns = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_12( a.ptcFareBreakDowns, ctx );
         ctx.parsePastCurrentEndTag( "http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdowns" );
      }
      else
      {
         // Clears a reused list when the wrapper element is absent.
         a.ptcFareBreakDowns = null;

      }
      // end - collection "FareBreakDown"

      // begin collection unmarshalling for FareInfo
      ctx.parsePastStartTag( "http://www.opentravel.org/OTA/2003/05", "FareInfos" );
      // The FareInfos start tag just passed has no isAt guard, so that element must be present at
      // this point, or the parse step fails with a JiBXException.
      a.fareInfos = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( a.fareInfos, ctx );
      a.fareInfos = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_18( a.fareInfos, ctx );
      ctx.parsePastCurrentEndTag( "http://www.opentravel.org/OTA/2003/05", "FareInfos" );
      // end - collection "FareInfo"

      ctx.popObject();
      return a;
   }

   /**
    * Writes the elements in the order the matching unmarshal method reads them. Every element here
    * uses namespace index 3, whereas the no-namespace Common variants use index 0.
    */
   public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0( AirItineraryPricingInfo a, MarshallingContext ctx ) throws JiBXException
   {
      ctx.pushObject( a );
      // begin element marshalling for ItinTotalFare
      if ( a.itinTotalFare != null )
      {
         Fare itinTotalFare = a.itinTotalFare;
         // The start tag is left open so that Fare can add its attributes. closeStartContent must
         // run before any child content is written.
         ctx.startTagAttributes( 3, "ItinTotalFare" );
         Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0( itinTotalFare, ctx );
         ctx.closeStartContent();
         Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0( itinTotalFare, ctx );
         ctx.endTag( 3, "ItinTotalFare" );

      }
      // end - element "ItinTotalFare"

      // begin collection marshalling for FareBreakDown
      if ( a.ptcFareBreakDowns != null )
      {
         // Nothing is written for a null list, but an empty list still produces an empty wrapper
         // element.
         java.util.ArrayList ptcFareBreakDowns = a.ptcFareBreakDowns;
         ctx.startTag( 3, "PTC_FareBreakdowns" );
         JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_25( ptcFareBreakDowns, ctx );
         ctx.endTag( 3, "PTC_FareBreakdowns" );
      }
      // end - collection "FareBreakDown"

      // begin collection marshalling for FareInfo
      MarshallingContext ictx = ctx.startTagNamespaces( 3, "FareInfos", new int[]
      { 3, }, new String[]
            { "", } ).closeStartContent();

      // FareInfos is written unconditionally, so it appears even when the list is null, which
      // keeps the output readable by the unmarshal method that requires it. Its start tag, opened
      // just above, also declares a default namespace, and its end tag is written through the
      // context that closeStartContent returned.
      JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_30( a.fareInfos, ctx );
      ictx.endTag( 3, "FareInfos" );
      // end - collection "FareInfo"
      ctx.popObject();
   }

   /**
    * Reports whether the reader is at any of the three child elements, so a caller can decide
    * whether this content is present before calling the unmarshal method.
    */
   public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0( UnmarshallingContext ctx ) throws JiBXException
   {
      return ctx.isAt( "http://www.opentravel.org/OTA/2003/05", "ItinTotalFare" ) ||
            ctx.isAt( "http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdowns" ) ||
            ctx.isAt( "http://www.opentravel.org/OTA/2003/05", "FareInfos" );
   }

   /**
    * Tests for the PricingSource attribute with no namespace, which is the form the attribute
    * unmarshal method reads.
    */
   public static boolean JiBX_OTA_Common_attrTest_1_0( UnmarshallingContext ctx ) throws JiBXException
   {
      return ctx.hasAttribute( null, "PricingSource" );
   }

   /**
    * attributeText with a null default yields null when the attribute is missing, so the pricing
    * source of a reused instance is cleared rather than kept.
    */
   public static AirItineraryPricingInfo JiBX_OTA_Common_unmarshalAttr_1_0( AirItineraryPricingInfo a, UnmarshallingContext ctx ) throws JiBXException
   {
      ctx.pushTrackedObject( a );

      String value;

      // check for attribute PricingSource
      value = ctx.attributeText( null, "PricingSource", null );
      a.pricingSource = value;
      ctx.popObject();
      return a;
   }

   /**
    * Writes the attribute only when it is non-null, so a missing attribute comes back as null on
    * reading. This runs while the caller's start tag is still open for attributes.
    */
   public static void JiBX_OTA_Common_marshalAttr_1_0( AirItineraryPricingInfo a, MarshallingContext ctx ) throws JiBXException
   {
      ctx.pushObject( a );

      if ( a.pricingSource != null )
      {
         ctx.attribute( 0, "PricingSource", a.pricingSource );
      }
      ctx.popObject();
   }

   /**
    * Checks only ItinTotalFare and PTC_FareBreakdowns, matching the Common_1_0 unmarshal method,
    * which never reads FareInfos.
    */
   public static boolean JiBX_OTA_Common_test_1_0( UnmarshallingContext ctx ) throws JiBXException
   {
      return ctx.isAt( null, "ItinTotalFare" ) ||
            ctx.isAt( null, "PTC_FareBreakdowns" );
   }

   /**
    * No-namespace variant that reads only the first two children. On a reused instance, fareInfos
    * keeps whatever it held, since it is neither read nor cleared here. The fare's attributes and
    * content are read with Fare's Common methods.
    */
   public static AirItineraryPricingInfo JiBX_OTA_Common_unmarshal_1_0( AirItineraryPricingInfo oIn, UnmarshallingContext ctx ) throws JiBXException
   {
      AirItineraryPricingInfo a = oIn;
      ctx.pushObject( a );

      // begin element unmarshalling for ItinTotalFare
      if ( ctx.isAt( null, "ItinTotalFare" ) )
      {

         ctx.parseToStartTag( null, "ItinTotalFare" );
         a.itinTotalFare = Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( a.itinTotalFare, ctx );
         a.itinTotalFare = Fare.JiBX_OTA_Common_unmarshalAttr_1_0( a.itinTotalFare, ctx );
         ctx.parsePastStartTag( null, "ItinTotalFare" );
         a.itinTotalFare = Fare.JiBX_OTA_Common_unmarshal_1_0( a.itinTotalFare, ctx );
         ctx.parsePastCurrentEndTag( null, "ItinTotalFare" );
      }
      else
      {
         a.itinTotalFare = null;

      }
      // end - element "ItinTotalFare"

      // begin collection unmarshalling for FareBreakdown
      if ( ctx.isAt( null, "PTC_FareBreakdowns" ) )
      {
         ctx.parsePastStartTag( null, "PTC_FareBreakdowns" );
         a.ptcFareBreakDowns = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( a.ptcFareBreakDowns, ctx );
         a.ptcFareBreakDowns = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_79( a.ptcFareBreakDowns, ctx );
         ctx.parsePastCurrentEndTag( null, "PTC_FareBreakdowns" );
      }
      else
      {
         a.ptcFareBreakDowns = null;

      }
      // end - collection "FareBreakdown"

      ctx.popObject();
      return a;
   }

   /**
    * Writes only the first two children, so fareInfos is left out of this output; this pairs with
    * the Common_1_0 unmarshal method.
    */
   public static void JiBX_OTA_Common_marshal_1_0( AirItineraryPricingInfo a, MarshallingContext ctx ) throws JiBXException
   {
      ctx.pushObject( a );
      // begin element marshalling for ItinTotalFare
      if ( a.itinTotalFare != null )
      {
         Fare itinTotalFare = a.itinTotalFare;
         ctx.startTagAttributes( 0, "ItinTotalFare" );
         Fare.JiBX_OTA_Common_marshalAttr_1_0( itinTotalFare, ctx );
         ctx.closeStartContent();
         Fare.JiBX_OTA_Common_marshal_1_0( itinTotalFare, ctx );
         ctx.endTag( 0, "ItinTotalFare" );

      }
      // end - element "ItinTotalFare"

      // begin collection marshalling for FareBreakdown
      if ( a.ptcFareBreakDowns != null )
      {
         java.util.ArrayList ptcFareBreakDowns = a.ptcFareBreakDowns;
         ctx.startTag( 0, "PTC_FareBreakdowns" );
         JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_80( ptcFareBreakDowns, ctx );
         ctx.endTag( 0, "PTC_FareBreakdowns" );
      }
      // end - collection "FareBreakdown"
      ctx.popObject();
   }

   /**
    * Namespaced test for the two-child AirBookRQ form, which has no FareInfos.
    */
   public static boolean JiBX_OTA_AirBookRQ_binding_test_1_1( UnmarshallingContext ctx ) throws JiBXException
   {
      return ctx.isAt( "http://www.opentravel.org/OTA/2003/05", "ItinTotalFare" ) ||
            ctx.isAt( "http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdowns" );
   }

   /**
    * Namespaced like the RQ10a variant but without FareInfos, which is left untouched on a reused
    * instance. The fare's attributes come from Fare's Common attribute method, and its content
    * comes from the AirBookRQ method.
    */
   public static AirItineraryPricingInfo JiBX_OTA_AirBookRQ_binding_unmarshal_1_1( AirItineraryPricingInfo oIn, UnmarshallingContext ctx ) throws JiBXException
   {
      AirItineraryPricingInfo a = oIn;
      ctx.pushObject( a );

      // begin element unmarshalling for ItinTotalFare
      if ( ctx.isAt( "http://www.opentravel.org/OTA/2003/05", "ItinTotalFare" ) )
      {

         ctx.parseToStartTag( "http://www.opentravel.org/OTA/2003/05", "ItinTotalFare" );
         a.itinTotalFare = Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( a.itinTotalFare, ctx );
         a.itinTotalFare = Fare.JiBX_OTA_Common_unmarshalAttr_1_0( a.itinTotalFare, ctx );
         ctx.parsePastStartTag( "http://www.opentravel.org/OTA/2003/05", "ItinTotalFare" );
         a.itinTotalFare = Fare.JiBX_OTA_AirBookRQ_binding_unmarshal_1_1( a.itinTotalFare, ctx );
         ctx.parsePastCurrentEndTag( "http://www.opentravel.org/OTA/2003/05", "ItinTotalFare" );
      }
      else
      {
         a.itinTotalFare = null;

      }
      // end - element "ItinTotalFare"

      // begin collection unmarshalling for PTC_FareBreakdowns
      if ( ctx.isAt( "http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdowns" ) )
      {
         ctx.parsePastStartTag( "http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdowns" );
         a.ptcFareBreakDowns = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( a.ptcFareBreakDowns, ctx );
         a.ptcFareBreakDowns = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_unmarshal_1_116( a.ptcFareBreakDowns, ctx );
         ctx.parsePastCurrentEndTag( "http://www.opentravel.org/OTA/2003/05", "PTC_FareBreakdowns" );
      }
      else
      {
         a.ptcFareBreakDowns = null;

      }
      // end - collection "PTC_FareBreakdowns"

      ctx.popObject();
      return a;
   }

   /**
    * Mirrors the AirBookRQ unmarshal method: namespaced elements at index 3, no FareInfos, and the
    * same Fare attribute and content methods, so output from one method reads back through the
    * other.
    */
   public static void JiBX_OTA_AirBookRQ_binding_marshal_1_1( AirItineraryPricingInfo a, MarshallingContext ctx ) throws JiBXException
   {
      ctx.pushObject( a );

      // begin element marshalling for ItinTotalFare
      if ( a.itinTotalFare != null )
      {
         Fare itinTotalFare = a.itinTotalFare;
         ctx.startTagAttributes( 3, "ItinTotalFare" );
         Fare.JiBX_OTA_Common_marshalAttr_1_0( itinTotalFare, ctx );
         ctx.closeStartContent();
         Fare.JiBX_OTA_AirBookRQ_binding_marshal_1_1( itinTotalFare, ctx );
         ctx.endTag( 3, "ItinTotalFare" );

      }
      // end - element "ItinTotalFare"

      // begin collection marshalling for PTC_FareBreakDowns
      if ( a.ptcFareBreakDowns != null )
      {
         java.util.ArrayList ptcFareBreakDowns = a.ptcFareBreakDowns;
         ctx.startTag( 3, "PTC_FareBreakdowns" );
         JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirBookRQ_binding_marshal_1_117( ptcFareBreakDowns, ctx );
         ctx.endTag( 3, "PTC_FareBreakdowns" );

      }
      // end - collection "PTC_FareBreakdowns"
      ctx.popObject();
   }

   /**
    * No-namespace variant with all three children, in which FareInfos is again required. The
    * fare's attributes use the RQ10a attribute method, while its content uses Fare's Common_1_1
    * method.
    */
   public static AirItineraryPricingInfo JiBX_OTA_Common_unmarshal_1_1( AirItineraryPricingInfo oIn, UnmarshallingContext ctx ) throws JiBXException
   {
      AirItineraryPricingInfo a = oIn;
      ctx.pushTrackedObject( a );

      // begin element unmarshalling for ItinTotalFare
      if ( ctx.isAt( null, "ItinTotalFare" ) )
      {

         ctx.parseToStartTag( null, "ItinTotalFare" );
         a.itinTotalFare = Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( a.itinTotalFare, ctx );
         a.itinTotalFare = Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0( a.itinTotalFare, ctx );
         ctx.parsePastStartTag( null, "ItinTotalFare" );
         a.itinTotalFare = Fare.JiBX_OTA_Common_unmarshal_1_1( a.itinTotalFare, ctx );
         ctx.parsePastCurrentEndTag( null, "ItinTotalFare" );
      }
      else
      {
         a.itinTotalFare = null;

      }
      // end - element "ItinTotalFare"

      // begin collection unmarshalling for FareBreakDown
      if ( ctx.isAt( null, "PTC_FareBreakdowns" ) )
      {
         ctx.parsePastStartTag( null, "PTC_FareBreakdowns" );
         a.ptcFareBreakDowns = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( a.ptcFareBreakDowns, ctx );
         a.ptcFareBreakDowns = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_165( a.ptcFareBreakDowns, ctx );
         ctx.parsePastCurrentEndTag( null, "PTC_FareBreakdowns" );
      }
      else
      {
         a.ptcFareBreakDowns = null;

      }
      // end - collection "FareBreakDown"

      // begin collection unmarshalling for FareInfo
      ctx.parsePastStartTag( null, "FareInfos" );
      a.fareInfos = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( a.fareInfos, ctx );
      a.fareInfos = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_170( a.fareInfos, ctx );
      ctx.parsePastCurrentEndTag( null, "FareInfos" );
      // end - collection "FareInfo"

      ctx.popObject();
      return a;
   }

   /**
    * Counterpart of the Common_1_1 unmarshal method. FareInfos is written with a plain start tag
    * at index 0 and no namespace declaration, and it is written every time, even when the list is
    * null.
    */
   public static void JiBX_OTA_Common_marshal_1_1( AirItineraryPricingInfo a, MarshallingContext ctx ) throws JiBXException
   {
      ctx.pushObject( a );
      // begin element marshalling for ItinTotalFare
      if ( a.itinTotalFare != null )
      {
         Fare itinTotalFare = a.itinTotalFare;
         ctx.startTagAttributes( 0, "ItinTotalFare" );
         Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0( itinTotalFare, ctx );
         ctx.closeStartContent();
         Fare.JiBX_OTA_Common_marshal_1_1( itinTotalFare, ctx );
         ctx.endTag( 0, "ItinTotalFare" );

      }
      // end - element "ItinTotalFare"

      // begin collection marshalling for FareBreakdown
      if ( a.ptcFareBreakDowns != null )
      {
         java.util.ArrayList ptcFareBreakDowns = a.ptcFareBreakDowns;
         ctx.startTag( 0, "PTC_FareBreakdowns" );
         JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_175( ptcFareBreakDowns, ctx );
         ctx.endTag( 0, "PTC_FareBreakdowns" );
      }
      // end - collection "FareBreakdown"

      // begin collection marshalling for FareInfo
      ctx.startTag( 0, "FareInfos" );
      JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_180( a.fareInfos, ctx );
      ctx.endTag( 0, "FareInfos" );
      // end - collection "FareInfo"
      ctx.popObject();
   }

   /**
    * Three-element no-namespace test that matches the Common_1_1 unmarshal method.
    */
   public static boolean JiBX_OTA_Common_test_1_1( UnmarshallingContext ctx ) throws JiBXException
   {
      return ctx.isAt( null, "ItinTotalFare" ) ||
            ctx.isAt( null, "PTC_FareBreakdowns" ) ||
            ctx.isAt( null, "FareInfos" );
   }

}

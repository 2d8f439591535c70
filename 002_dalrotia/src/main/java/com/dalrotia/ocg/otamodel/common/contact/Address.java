/*
 * Holds an OTA address (address lines, building rooms, city, postal code, state or province,
 * country, county and a set of string indicators) and converts part of it to and from XML through
 * JiBX marshalling and unmarshalling contexts. Callers build it through lazily created lists and
 * plain setters, and equals and hashCode cover every instance field. The static binding methods
 * come in unmarshal, marshal and test groups for several binding forms. Only addressLine,
 * cityName, postalCode, state, stateCode and country ever cross the XML boundary. Within each
 * form, elements are read and written in one fixed sequence: address lines, CityName, PostalCode,
 * StateProv, CountryName.
 */
package com.dalrotia.ocg.otamodel.common.contact;

import com.dalrotia.ocg.otamodel.common.FreeText;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * This is an Address complex type from OTA schema.
 */
public class Address implements Serializable
{
    /**
     * Stays null until the first address line is added or the iterator is requested; elements are
     * cast to FreeText when read back.
     */
    private ArrayList addressLine;
    /**
     * Created on the first addBldgRoom or iterator call; no binding method in this class reads or
     * writes it.
     */
    private ArrayList bldgRooms;
    private String cityName;
    private String postalCode;

    /**
     * In the attribute-bearing binding forms, state is the StateProv text content and stateCode
     * its StateCode attribute; the plain-text forms use only state.
     */
    private String state;
    private String stateCode;
    private String country;
    private String type;
    /**
     * Predefined values for type; setType stores any string and nothing in this class checks type
     * against them.
     */
    public static final String TYPE_HOME = "1";
    public static final String TYPE_BUSINESS = "2";
    public static final String TYPE_OTHER = "3";
    public static final String TYPE_DESTINATION = "4";

    /**
     * Indicator and reference values held as plain strings; none is parsed or validated here, and
     * none takes part in any binding method.
     */
    private String id;
    private String rph;
    private String shareSynchInd;
    private String formattedInd;
    private String defaultInd;
    private String shareMarketInd;
    private String removal;
    private String useType;
    private String county;

    public int getAddressLineSize()
    {
        // Reads as 0 when no line has ever been added, so callers can loop with getAddressLineAt
        // without testing for a null list.
        if (this.addressLine == null)
            return 0;
        return this.addressLine.size();
    }

    public FreeText getAddressLineAt(int index) {
        // A null list throws the same exception as an out-of-range index on a populated one, so
        // index 0 on a fresh Address fails rather than returning null.
        if (this.addressLine == null)
            throw new IndexOutOfBoundsException();
        return (FreeText) this.addressLine.get(index);
    }

    public FreeText addAddressLine()
    {
        if (this.addressLine == null)
            this.addressLine = new java.util.ArrayList();
        // The new empty FreeText is appended and that same instance is returned, so the caller
        // fills the line in place after it is already in the list.
        FreeText addrLine = new FreeText();
        if (this.addressLine.add(addrLine))
            return addrLine;
        return null;
    }

    public void addAddressLine(final FreeText addrLine)
    {
        if (this.addressLine == null)
            this.addressLine = new java.util.ArrayList();
        // Appends the given line as is; ArrayList keeps duplicates and nulls, in insertion order.
        this.addressLine.add(addrLine);
    }

    /**
     * Obtain an iterator for the FreeText elements
     * of this Address object.
     *
     * @see FreeText
     */
    public java.util.Iterator getAddressLineIterator() {
        // Creating the list here leaves a fresh Address with an empty list in place of null. Since
        // equals and hashCode treat null and an empty list differently, this call can change
        // equality with another untouched Address.
        if (this.addressLine == null)
            this.addressLine = new java.util.ArrayList();
        return this.addressLine.iterator();
    }

    /**
     * Remove the FreeText at the specified position
     * in this Address object.
     *
     * @see FreeText
     */
    public FreeText removeAddressLine(int index) {
        // Removes and returns the line and shifts later lines down by one; a null list throws as
        // for any bad index.
        if (this.addressLine == null)
            throw new IndexOutOfBoundsException();
        return (FreeText) this.addressLine.remove(index);
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Helper used by the marshalling code to decide whether a
     * StateProv element is written.
     */
    public boolean hasState()
    {
        // True when either part is set. For example, stateCode set and state null yields a
        // StateProv element carrying only the StateCode attribute, with empty content.
        return this.state != null || this.stateCode != null;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateCode() {
        return this.stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRph() {
        return this.rph;
    }

    public void setRph(String rph) {
        this.rph = rph;
    }

    public String getShareSynchInd() {
        return this.shareSynchInd;
    }

    public void setShareSynchInd(String shareSynchInd) {
        this.shareSynchInd = shareSynchInd;
    }

    public String getFormattedInd() {
        return this.formattedInd;
    }

    public void setFormattedInd(String formattedInd) {
        this.formattedInd = formattedInd;
    }

    public String getDefaultInd() {
        return this.defaultInd;
    }

    public void setDefaultInd(String defaultInd) {
        this.defaultInd = defaultInd;
    }

    public String getShareMarketInd() {
        return this.shareMarketInd;
    }

    public void setShareMarketInd(String shareMarketInd) {
        this.shareMarketInd = shareMarketInd;
    }

    public String getRemoval() {
        return this.removal;
    }

    public void setRemoval(String removal) {
        this.removal = removal;
    }

    public String getUseType()
    {
        return this.useType;
    }

    public void setUseType(final String useType)
    {
        this.useType = useType;
    }

    /**
     * @return the number of building rooms
     */
    public int getBldgRooms()
    {
        // The result is the number of rooms, 0 before any is added; the rooms themselves come from
        // getBldgRoom or the iterator.
        if (this.bldgRooms == null)
        {
            return 0;
        }

        return this.bldgRooms.size();
    }

    /**
     * @param bldgRoom the {@link BldgRoom} to add
     */
    public void addBldgRoom(BldgRoom bldgRoom)
    {
        // Lazy creation mirrors the address line list; rooms keep insertion order, with duplicates
        // and nulls allowed.
        if (this.bldgRooms == null)
        {
            this.bldgRooms = new ArrayList();
        }

        this.bldgRooms.add(bldgRoom);
    }

    /**
     * @param index position of the building room
     * @return the building room at the given position, or null if there is none
     */
    public BldgRoom getBldgRoom(final int index)
    {
        // Unlike getAddressLineAt, an absent list or a too-large index gives null: with two rooms,
        // index 1 returns the second and index 2 returns null.
        if (this.bldgRooms == null)
            return null;

        if (index >= this.bldgRooms.size())
        {
            return null;
        }

        // A negative index still reaches ArrayList.get and throws IndexOutOfBoundsException.
        return (BldgRoom)this.bldgRooms.get(index);
    }

    /**
     * Obtain an iterator for the BldgRoom elements
     * of this Address object.
     *
     * @see BldgRoom
     */
    public java.util.Iterator getBldgRoomsIterator() {
        // As with the address line iterator, this replaces a null list with an empty one, which
        // changes the result of equals and hashCode against an Address whose list is still null.
        if (this.bldgRooms == null)
            this.bldgRooms = new java.util.ArrayList();
        return this.bldgRooms.iterator();
    }

    public String getCounty()
    {
        return this.county;
    }

    public void setCounty(final String county)
    {
        this.county = county;
    }

    /*
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // Folds every instance field into one value with the usual 31 multiplier, and field order
        // matters. For the first step, an absent address line list gives 31 * 1 + 0 = 31; later
        // steps overflow and wrap around as int arithmetic does.
        final int prime = 31;
        int result = 1;
        // A null list adds 0 while an empty ArrayList adds its own hash of 1, so null and empty
        // lists hash differently.
        result = prime * result + ((this.addressLine == null) ? 0 : this.addressLine.hashCode());
        result = prime * result + ((this.bldgRooms == null) ? 0 : this.bldgRooms.hashCode());
        result = prime * result + ((this.cityName == null) ? 0 : this.cityName.hashCode());
        result = prime * result + ((this.country == null) ? 0 : this.country.hashCode());
        result = prime * result + ((this.county == null) ? 0 : this.county.hashCode());
        result = prime * result + ((this.defaultInd == null) ? 0 : this.defaultInd.hashCode());
        result = prime * result + ((this.formattedInd == null) ? 0 : this.formattedInd.hashCode());
        result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
        result = prime * result + ((this.postalCode == null) ? 0 : this.postalCode.hashCode());
        result = prime * result + ((this.removal == null) ? 0 : this.removal.hashCode());
        result = prime * result + ((this.rph == null) ? 0 : this.rph.hashCode());
        result = prime * result + ((this.shareMarketInd == null) ? 0 : this.shareMarketInd.hashCode());
        result = prime * result + ((this.shareSynchInd == null) ? 0 : this.shareSynchInd.hashCode());
        result = prime * result + ((this.state == null) ? 0 : this.state.hashCode());
        result = prime * result + ((this.stateCode == null) ? 0 : this.stateCode.hashCode());
        result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
        result = prime * result + ((this.useType == null) ? 0 : this.useType.hashCode());
        return result;
    }

    /*
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(final Object obj)
    {
        // The same reference short-circuits before any field comparison.
        if (this == obj)
        {
            return true;
        }

        if (obj == null)
        {
            return false;
        }

        // Exact class comparison, so an instance of a subclass is never equal to a plain Address,
        // even with identical fields.
        if (getClass() != obj.getClass())
        {
            return false;
        }

        final Address other = (Address)obj;

        // Each field follows the same pattern: both null matches, otherwise the field's own equals
        // decides, and the first difference returns false. Lists compare element by element in
        // order, relying on each element's equals.
        if (this.addressLine == null)
        {
            if (other.addressLine != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.addressLine.equals(other.addressLine))
            {
                return false;
            }
        }

        // Room order matters: the same rooms added in a different order make the addresses
        // unequal.
        if (this.bldgRooms == null)
        {
            if (other.bldgRooms != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.bldgRooms.equals(other.bldgRooms))
            {
                return false;
            }
        }

        if (this.cityName == null)
        {
            if (other.cityName != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.cityName.equals(other.cityName))
            {
                return false;
            }
        }

        if (this.country == null)
        {
            if (other.country != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.country.equals(other.country))
            {
                return false;
            }
        }

        if (this.county == null)
        {
            if (other.county != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.county.equals(other.county))
            {
                return false;
            }
        }

        if (this.defaultInd == null)
        {
            if (other.defaultInd != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.defaultInd.equals(other.defaultInd))
            {
                return false;
            }
        }

        if (this.formattedInd == null)
        {
            if (other.formattedInd != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.formattedInd.equals(other.formattedInd))
            {
                return false;
            }
        }

        if (this.id == null)
        {
            if (other.id != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.id.equals(other.id))
            {
                return false;
            }
        }

        if (this.postalCode == null)
        {
            if (other.postalCode != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.postalCode.equals(other.postalCode))
            {
                return false;
            }
        }

        if (this.removal == null)
        {
            if (other.removal != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.removal.equals(other.removal))
            {
                return false;
            }
        }

        if (this.rph == null)
        {
            if (other.rph != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.rph.equals(other.rph))
            {
                return false;
            }
        }

        if (this.shareMarketInd == null)
        {
            if (other.shareMarketInd != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.shareMarketInd.equals(other.shareMarketInd))
            {
                return false;
            }
        }

        if (this.shareSynchInd == null)
        {
            if (other.shareSynchInd != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.shareSynchInd.equals(other.shareSynchInd))
            {
                return false;
            }
        }

        if (this.state == null)
        {
            if (other.state != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.state.equals(other.state))
            {
                return false;
            }
        }

        if (this.stateCode == null)
        {
            if (other.stateCode != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.stateCode.equals(other.stateCode))
            {
                return false;
            }
        }

        if (this.type == null)
        {
            if (other.type != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.type.equals(other.type))
            {
                return false;
            }
        }

        if (this.useType == null)
        {
            if (other.useType != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.useType.equals(other.useType))
            {
                return false;
            }
        }

        // Reached only when all seventeen instance fields match, the same set hashCode uses, which
        // keeps equal objects on equal hash codes.
        return true;
    }

    /**
     * Binding factory class names separated by pipes, with a leading and a trailing pipe.
     */
    public static final String JiBX_bindingList = 
"|com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory|com.ama"+
"deus.ocg.otamodel.common.contact.JiBX_OTA_CommonFactory|com.dalrotia.ocg.otamodel.common.contact"+
".JiBX_OTA_AirBookRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.common.JiBX_OTA_AirPriceRQ10"+
"a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRQ10a_bindingFactory|c"+
"om.amadeus.ocg.otamodel.air.JiBX_OTA_AirBookRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.l"+
"c2a.JiBX_AirRoutesRQ10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRQ_bindingF"+
"actory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirBookRS_bindingFactory|com.dalrotia.ocg.otamodel."+
"air.JiBX_OTA_AirPriceRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bi"+
"ndingFactory|com.dalrotia.ocg.otamodel.air.JiBX_OTA_AirLowFareSearchRS_bindingFactory|com.amadeu"+
"s.ocg.otamodel.air.lc2a.JiBX_AirAdditionalInfoRS10a_bindingFactory|com.dalrotia.ocg.otamodel.ai"+
"r.JiBX_OTA_AirLowFareSearchRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_AirRout"+
"esRS10a_bindingFactory|com.dalrotia.ocg.otamodel.air.lc2a.JiBX_OTA_CommonFactory|com.dalrotia.oc"+
"g.otamodel.air.JiBX_OTA_CancelRQ10a_bindingFactory|";

    /**
     * Returns the caller's instance when one is given, otherwise a new empty Address, so
     * unmarshalling can fill an existing object in place.
     */
    public static Address JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
            Address obj, UnmarshallingContext ctx)
            throws JiBXException
    {
        if (obj == null)
        {
            obj = new Address();
        }

        return obj;
    }

    public static Address JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0
        (Address obj, UnmarshallingContext ctx) throws JiBXException {
        // Registers obj on the context while its content is parsed; each unmarshaller ends with
        // popObject so the push and pop stay paired.
        ctx.pushTrackedObject(obj);
        // The existing list, possibly null, goes through the adapter's newinstance and unmarshal
        // methods, and their result replaces the field. There is no presence test first, unlike
        // JiBX_OTA_Common_unmarshal_1_0 and the AirBook form.
        obj.addressLine =
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_9
            (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.addressLine,
            ctx), ctx);
        // With a null default, the field becomes null when the next element is not CityName, and
        // likewise for PostalCode, so both elements are optional.
        obj.cityName = ctx.parseElementText("http://www.opentravel.org/OTA/2003/05",
            "CityName", null);
        obj.postalCode = ctx.parseElementText("http://www.opentravel.org/OTA/2003/05",
            "PostalCode", null);
        // StateProv is optional. When present, its StateCode attribute (null default) goes to
        // stateCode and its text content to state, then the end tag is consumed so parsing resumes
        // at CountryName.
        if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "StateProv")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "StateProv");
            obj.stateCode = ctx.attributeText(null, "StateCode", null);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "StateProv");
            obj.state = ctx.parseContentText();
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "StateProv");
        }
        // CountryName has no presence check, and attributeText is called without a default, so
        // this form expects the element with a Code attribute; only the code is kept, in country.
        ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "CountryName");
        obj.country = ctx.attributeText(null, "Code");
        ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "CountryName");
        ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "CountryName");
        ctx.popObject();
        return obj;
    }

    /**
     * Writes the elements in the same order the matching unmarshaller reads them, using namespace
     * index 3 for each.
     */
    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0
        (Address obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        MarshallingContext _pfc = ctx;
        // The list is passed without a null check here, so handling of a null list rests with the
        // adapter method.
        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_10
            (obj.addressLine, ctx);
        // A null city or postal code simply omits that element.
        if (obj.cityName != null) _pfc = _pfc.element(3, "CityName",
            obj.cityName);
        if (obj.postalCode != null) _pfc.element(3, "PostalCode", obj.postalCode);
        if (obj.hasState()) {
            // Opens StateProv with a declaration of namespace index 3 under an empty prefix, adds
            // StateCode only when set, then writes text content only when state is set.
            _pfc = ctx.startTagNamespaces(3, "StateProv", new int[]{3}, new String[]{""});
            if (obj.stateCode != null) _pfc = _pfc.attribute(0, "StateCode", obj.stateCode);
            _pfc = _pfc.closeStartContent();
            if (obj.state != null) _pfc = _pfc.content(obj.state);
            _pfc.endTag(3, "StateProv");
        }
        // CountryName is emitted on every call as an empty element with country as its Code
        // attribute, mirroring the unconditional read in the unmarshaller.
        ctx.startTagNamespaces(3, "CountryName", new int[]{3}, new String[]{""}).attribute(0,
            "Code", obj.country).closeStartEmpty();
        ctx.popObject();
    }

    public static boolean JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0
        (UnmarshallingContext ctx) throws JiBXException {
        // True when the reader is at an address line, as judged by the adapter, or at any of the
        // four named elements, letting a caller decide whether an optional Address starts here.
        return JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_50(ctx) ||
            ctx.isAt("http://www.opentravel.org/OTA/2003/05", "CityName") ||
            ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PostalCode") ||
            ctx.isAt("http://www.opentravel.org/OTA/2003/05", "StateProv") ||
            ctx.isAt("http://www.opentravel.org/OTA/2003/05", "CountryName");
    }

    /**
     * Plain-text form without a namespace: address lines are read only when the adapter's test
     * finds one; otherwise the field is set to null, discarding any list the object already had.
     */
    public static Address JiBX_OTA_Common_unmarshal_1_0
        (Address obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj);
        obj.addressLine =
            (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_63(ctx)) ?
                JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_64
                (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.addressLine,
                ctx), ctx) : null;
        obj.cityName = ctx.parseElementText(null, "CityName", null);
        obj.postalCode = ctx.parseElementText(null, "PostalCode", null);
        // Here StateProv is read as element text into state alone, and CountryName as element text
        // into country; stateCode is left untouched, and all four elements are optional.
        obj.state = ctx.parseElementText(null, "StateProv", null);
        obj.country = ctx.parseElementText(null, "CountryName", null);
        ctx.popObject();
        return obj;
    }

    /**
     * Mirror of the Common unmarshaller: each field is written as a plain element only when
     * non-null, using namespace index 0 where the OTA-namespaced forms use 3, and stateCode is
     * never written.
     */
    public static void JiBX_OTA_Common_marshal_1_0
        (Address obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        MarshallingContext _pfc = ctx;
        ArrayList _colAddressLine = obj.addressLine;
        // A null list writes no address lines, which the unmarshaller's presence test turns back
        // into null.
        if (_colAddressLine != null) {
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_65
                (_colAddressLine, ctx);
        }
        if (obj.cityName != null) _pfc = _pfc.element(0, "CityName", obj.cityName);
        if (obj.postalCode != null) _pfc = _pfc.element(0, "PostalCode", obj.postalCode);
        if (obj.state != null) _pfc = _pfc.element(0, "StateProv", obj.state);
        if (obj.country != null) _pfc.element(0, "CountryName", obj.country);
        ctx.popObject();
    }

    public static boolean JiBX_OTA_Common_test_1_0
        (UnmarshallingContext ctx) throws JiBXException {
        // Same shape as the namespaced test, but matches element names without a namespace.
        return (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_63(ctx)) ||
            ctx.isAt(null, "CityName") || ctx.isAt(null, "PostalCode") || ctx.isAt(null,
            "StateProv") || ctx.isAt(null, "CountryName");
    }

    /**
     * Same element-text layout as JiBX_OTA_Common_unmarshal_1_0, but with the OTA namespace URI
     * and the adapter's namespaced address line test; stateCode is neither read here nor written
     * by the matching marshaller.
     */
    public static Address JiBX_OTA_AirBookRQ_binding_unmarshal_1_1
        (Address obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj);
        obj.addressLine =
            (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_50(ctx)) ?
                JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_9
                (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.addressLine,
                ctx), ctx) : null;
        obj.cityName = ctx.parseElementText("http://www.opentravel.org/OTA/2003/05",
            "CityName", null);
        obj.postalCode = ctx.parseElementText("http://www.opentravel.org/OTA/2003/05",
            "PostalCode", null);
        obj.state = ctx.parseElementText("http://www.opentravel.org/OTA/2003/05", "StateProv",
            null);
        obj.country = ctx.parseElementText("http://www.opentravel.org/OTA/2003/05",
            "CountryName", null);
        ctx.popObject();
        return obj;
    }

    public static void JiBX_OTA_AirBookRQ_binding_marshal_1_1
        (Address obj, MarshallingContext ctx) throws JiBXException {
        // Writes with index 3 and guards the list and each field against null, so a fully empty
        // Address produces no child elements.
        ctx.pushObject(obj);
        MarshallingContext _pfc = ctx;
        ArrayList _colAddressLine = obj.addressLine;
        if (_colAddressLine != null) {
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_10
                (_colAddressLine, ctx);
        }
        if (obj.cityName != null) _pfc = _pfc.element(3, "CityName", obj.cityName);
        if (obj.postalCode != null) _pfc = _pfc.element(3, "PostalCode", obj.postalCode);
        if (obj.state != null) _pfc = _pfc.element(3, "StateProv", obj.state);
        if (obj.country != null) _pfc.element(3, "CountryName", obj.country);
        ctx.popObject();
    }

    public static boolean JiBX_OTA_AirBookRQ_binding_test_1_1
        (UnmarshallingContext ctx) throws JiBXException {
        // Same logic as JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0, so both namespaced forms
        // recognise the same starting elements.
        return (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_50(ctx)) ||
            ctx.isAt("http://www.opentravel.org/OTA/2003/05", "CityName") ||
            ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PostalCode") ||
            ctx.isAt("http://www.opentravel.org/OTA/2003/05", "StateProv") ||
            ctx.isAt("http://www.opentravel.org/OTA/2003/05", "CountryName");
    }

    /**
     * Attribute-bearing layout of the RQ10a form, but without namespaces: address lines are always
     * read, StateProv is optional with a StateCode attribute, and CountryName with its Code
     * attribute is expected.
     */
    public static Address JiBX_OTA_Common_unmarshal_1_1
        (Address obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj);
        obj.addressLine =
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_unmarshal_1_64
            (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(obj.addressLine,
            ctx), ctx);
        obj.cityName = ctx.parseElementText(null, "CityName", null);
        obj.postalCode = ctx.parseElementText(null, "PostalCode", null);
        if (ctx.isAt(null, "StateProv")) {
            ctx.parseToStartTag(null, "StateProv");
            obj.stateCode = ctx.attributeText(null, "StateCode", null);
            ctx.parsePastStartTag(null, "StateProv");
            obj.state = ctx.parseContentText();
            ctx.parsePastCurrentEndTag(null, "StateProv");
        }
        ctx.parseToStartTag(null, "CountryName");
        obj.country = ctx.attributeText(null, "Code");
        ctx.parsePastStartTag(null, "CountryName");
        ctx.parsePastCurrentEndTag(null, "CountryName");
        ctx.popObject();
        return obj;
    }

    public static void JiBX_OTA_Common_marshal_1_1
        (Address obj, MarshallingContext ctx) throws JiBXException {
        // Mirror of JiBX_OTA_Common_unmarshal_1_1; startTagAttributes opens each element without
        // the namespace declaration that the RQ10a marshaller adds through startTagNamespaces.
        ctx.pushObject(obj);
        MarshallingContext _pfc = ctx;
        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_marshal_1_65
            (obj.addressLine, ctx);
        if (obj.cityName != null) _pfc = _pfc.element(0, "CityName", obj.cityName);
        if (obj.postalCode != null) _pfc.element(0, "PostalCode", obj.postalCode);
        if (obj.hasState()) {
            _pfc = ctx.startTagAttributes(0, "StateProv");
            if (obj.stateCode != null) _pfc = _pfc.attribute(0, "StateCode", obj.stateCode);
            _pfc = _pfc.closeStartContent();
            if (obj.state != null) _pfc = _pfc.content(obj.state);
            _pfc.endTag(0, "StateProv");
        }
        // As in the RQ10a marshaller, CountryName is written on every call, carrying country in
        // its Code attribute.
        ctx.startTagAttributes(0, "CountryName").attribute(0, "Code",
            obj.country).closeStartEmpty();
        ctx.popObject();
    }

    public static boolean JiBX_OTA_Common_test_1_1
        (UnmarshallingContext ctx) throws JiBXException {
        // Same test as JiBX_OTA_Common_test_1_0, so both unnamespaced forms accept the same
        // starting elements.
        return (JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_Common_test_1_63(ctx)) ||
            ctx.isAt(null, "CityName") || ctx.isAt(null, "PostalCode") || ctx.isAt(null,
            "StateProv") || ctx.isAt(null, "CountryName");
    }
}

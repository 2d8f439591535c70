/*
 * Unit checks for the product-preference split helper, run through a mock subclass that each case
 * marks with setAFSubscriber before use. The two end-to-end cases build an availability input with
 * one preference carrying an award option and one traveller of type ADT, register a
 * card-type-to-PTC table in a mock site context, and check whether the preference is split in two
 * depending on the award-exclusive flag. The next cases reach the helper's private steps (customer
 * option update, id collection, id renumbering, FORCE_PTC restriction, cloning, customer
 * attachment) through reflection. The last case feeds a ready-made new-to-original id map into
 * updateRequestMapping and checks how request contexts of split preferences are folded back onto
 * the original preference.
 */
package com.dalrotia.ocg.standard.business.faredriven.command;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingAwardOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;
import com.dalrotia.ocg.standard.business.faredriven.context.RequestMappingImpl;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.input.AbstractTestUpdateService;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each case builds its own mock helper, inputs and contexts, so no state carries from one case to
 * the next; checked exceptions from the helper or from reflection are turned into failures
 * carrying the exception message.
 */
public class TestSplitProductPreferenceHelper extends AbstractTestUpdateService {

    /**
     * Site store procedure key mapping award card types to PTCs.
     */
    private static final String GL_CARD_TYPE_PTC_MAPPING = "CARD_TYPE_PTC_MAPPING";
    /**
     * PTC code placed in the site table row; every split case expects it to come out as the single
     * customer discount code, and testUpdatePricingCustomerOption passes it straight to the
     * private method.
     */
    private static final String PTC_CFM = "CFM";

    /**
     * With awardExclusive false the helper is expected to strip the award option from the original
     * preference and append a copy that carries it, so the input grows from one request to two.
     */
    public void testSplitProductPreferencesAwardExclusiveFalse() {
        try {
            MockSplitProductPreferenceHelper service = new MockSplitProductPreferenceHelper();
            // Every case in this class calls this first, so all of them cover the subscriber
            // configuration only.
            service.setAFSubscriber();
            PricingAwardOption po = createPricingAwardOption(false);
            Traveller traveller = createTraveller();

            AvailabilityInput avInput = createAvailInput(po, traveller);

            MockSiteContext siteContext = new MockSiteContext(
                    "XDEFXDEF", "GB");
            // One table row: the same award type string that createPricingAwardOption sets, the
            // value "AF", and PTC_CFM, which the assertions below expect as the resolved discount
            // code.
            String[][] ptcContent = {{"RPFM", "AF", PTC_CFM}};
            siteContext
                    .putDoubleStoreProcFromArray(GL_CARD_TYPE_PTC_MAPPING, ptcContent);
            // The command context receives both the site context holding the table and the input's
            // common part, which holds the traveller the discounts are later expected to list.
            CommandContext commandContext = new MockFareDrivenCommandContext(
                    siteContext, avInput.getCommon());

            // The returned input is checked directly; the helper also records which preference
            // each new one came from, read below through getProductPreferenceMapping.
            AvailabilityInput result = service.splitProductPreferences(avInput,
                    commandContext);
            // split applies as AwardExclusive is false
            assertEquals(2, result.getRequestsSize());
            // The mapping is keyed by new preference id and valued by the id it was split from, so
            // one split gives one entry: new id 1 points back to original id 0.
            assertFalse(service.getProductPreferenceMapping().isEmpty());
            assertEquals(service.getProductPreferenceMapping().size(), 1);
            assertEquals(new Integer(0), (Integer) service.getProductPreferenceMapping().get(
                    new Integer(1)));
            // check product preferences ids
            assertEquals(result.getRequestAt(0).getId().intValue(), 0);
            assertEquals(result.getRequestAt(1).getId().intValue(), 1);
            // check award option removed from initial product preference
            assertNull(result.getRequestAt(0).getPricingOption().getPricingAwardOption());
            // check award option in new product preference
            assertEquals(result.getRequestAt(1).getPricingOption().getPricingAwardOption(),
                    po);
            // check PricingcustomerOption and CustomerDiscount
            assertNotNull(result.getRequestAt(1).getPricingOption().getPricingCustomerOption());
            // Only the copy gets a customer option with exactly one discount, of type PTC, code
            // PTC_CFM, listing the request's traveller.
            assertEquals(1, result.getRequestAt(1).getPricingOption().getPricingCustomerOption().getCustomerDiscountsSize());
            assertEquals(PTC_CFM, ((CustomerDiscount) result.getRequestAt(1).getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next()).getCode().getCode());
            assertEquals(CustomerDiscountTypeEnum.PTC, ((CustomerDiscount) result.getRequestAt(1).getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next()).getType());
            assertTrue(((CustomerDiscount) result.getRequestAt(1).getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next()).containsCustomer(traveller));
            // check FORCE_PTC rate restriction
            assertNotNull(result.getRequestAt(1).getPricingOption().getFareSelection());
            // The copy also needs a fare selection holding FORCE_PTC alongside its PTC discount.
            assertTrue(result.getRequestAt(1).getPricingOption().getFareSelection().containsRateRestriction(RateRestrictionEnum.FORCE_PTC));
        } catch (FareInvalidConfigException error) {
            // A bad site configuration surfaces as this checked exception and fails the case with
            // its message.
            fail(error.getMessage());
        }

    }

    /**
     * With awardExclusive true the single preference is kept whole and itself receives the PTC
     * discount and FORCE_PTC restriction, instead of a copy being made.
     */
    public void testSplitProductPreferencesAwardExclusiveTrue() {
        try {
            MockSplitProductPreferenceHelper service = new MockSplitProductPreferenceHelper();
            service.setAFSubscriber();
            PricingAwardOption po = createPricingAwardOption(true);
            Traveller traveller = createTraveller();

            AvailabilityInput avInput = createAvailInput(po, traveller);

            MockSiteContext siteContext = new MockSiteContext(
                    "XDEFXDEF", "GB");
            String[][] ptcContent = {{"RPFM", "AF", PTC_CFM}};
            siteContext
                    .putDoubleStoreProcFromArray(GL_CARD_TYPE_PTC_MAPPING, ptcContent);
            CommandContext commandContext = new MockFareDrivenCommandContext(
                    siteContext, avInput.getCommon());

            AvailabilityInput result = service.splitProductPreferences(avInput,
                    commandContext);
            // no split should apply as AwardExclusive is true
            assertEquals(1, result.getRequestsSize());
            // Even without a split the mapping gets one entry, mapping id 0 to itself.
            assertFalse(service.getProductPreferenceMapping().isEmpty());
            assertEquals(service.getProductPreferenceMapping().size(), 1);
            assertEquals(new Integer(0), (Integer) service.getProductPreferenceMapping().get(
                    new Integer(0)));
            // check product preferences ids
            assertEquals(result.getRequestAt(0).getId().intValue(), 0);
            // check award option kept in product preference
            assertEquals(result.getRequestAt(0).getPricingOption().getPricingAwardOption(),
                    po);
            // check PricingcustomerOption and CustomerDiscount
            assertNotNull(result.getRequestAt(0).getPricingOption().getPricingCustomerOption());
            // The PTC discount with code PTC_CFM, listing the traveller, is set on the same
            // preference that keeps the award option.
            assertEquals(1, result.getRequestAt(0).getPricingOption().getPricingCustomerOption().getCustomerDiscountsSize());
            assertEquals(PTC_CFM, ((CustomerDiscount) result.getRequestAt(0).getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next()).getCode().getCode());
            assertEquals(CustomerDiscountTypeEnum.PTC, ((CustomerDiscount) result.getRequestAt(0).getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next()).getType());
            assertTrue(((CustomerDiscount) result.getRequestAt(0).getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next()).containsCustomer(traveller));
            // check FORCE_PTC rate restriction
            assertNotNull(result.getRequestAt(0).getPricingOption().getFareSelection());
            // FORCE_PTC is likewise added to the unsplit preference.
            assertTrue(result.getRequestAt(0).getPricingOption().getFareSelection().containsRateRestriction(RateRestrictionEnum.FORCE_PTC));
        } catch (FareInvalidConfigException error) {
            fail(error.getMessage());
        }

    }

    /**
     * Create PricingAwardOption element of the AvailabilityInput.
     *
     * @param awardExclusive the award exclusive flag
     * @return the PricingAwardOption
     */
    private PricingAwardOption createPricingAwardOption(boolean awardExclusive) {
        // Builds the award option shared by both split cases; only the exclusive flag differs
        // between them.
        PricingAwardOption result = new PricingAwardOption();
        result.setAwardExclusive(awardExclusive);
        // Same string as the first column of the table row registered in the split cases.
        result.setAwardType("RPFM");
        return result;
    }

    /**
     * Create the context travellers.
     *
     * @return the traveller (id = 0, type = "ADT")
     */
    private Traveller createTraveller() {
        Traveller traveller = new Traveller();
        // Id 0 matches the id used for the traveller in the other cases as well.
        traveller.setId(new Integer(0));
        CodeDescriptor cd = new CodeDescriptor();
        cd.setCode("ADT");
        traveller.setType(cd);

        return traveller;
    }

    /**
     * Create the availabilityInput.
     *
     * @param po the award option of the product preference
     * @param traveller the traveller of the request
     * @return the availability input with one product preference
     */
    private AvailabilityInput createAvailInput(PricingAwardOption po,
            Traveller traveller) {
        // create the availability input
        AvailabilityInput avInput = new AvailabilityInput();
        // The traveller goes into the common part, which the split cases also hand to the mock
        // command context.
        CoreAvailabilityInput cav = new CoreAvailabilityInput();
        cav.addTraveller(traveller);
        avInput.setCommon(cav);

        ProductPreference prodPref = new ProductPreference();
        PricingOption pricingOption = new PricingOption();
        // The one preference carries the award option under id 0, the id both split cases expect
        // the original to keep.
        pricingOption.setPricingAwardOption(po);
        prodPref.setPricingOption(pricingOption);
        prodPref.setId(new Integer(0));

        avInput.addRequest(prodPref);

        return avInput;
    }

    /**
     * Test updatePricingCustomerOption method using reflection to access
     * private method.<br>
     * product preference (pricing customer option undefined) + pax type
     * => new customer discount created with the pax requested
     * product preference (pricing customer option defined with a discount of another PTC) + pax type
     * => customer discount replaced by one with the pax requested
     */
    @SuppressWarnings("unchecked")
    public void testUpdatePricingCustomerOption() {
        // Covers two calls on the same preference: one where no customer option exists yet, and
        // one where an option with a different PTC discount must be replaced.
        try {
            MockSplitProductPreferenceHelper service = new MockSplitProductPreferenceHelper();
            service.setAFSubscriber();

            // product preference (pricing customer option undefined) + pax type
            // => new customer discount created with the pax requested
            ProductPreference pp = new ProductPreference();
            PricingOption pricingOption = new PricingOption();
            pp.setPricingOption(pricingOption);
            // Built now but attached only before the second call, so the first call starts with no
            // customer option.
            PricingCustomerOption customerOption = new PricingCustomerOption();
            CustomerDiscount customerDiscount = new CustomerDiscount();
            CodeDescriptor code = new CodeDescriptor();
            // A PTC other than PTC_CFM, so the second call has a discount to replace.
            code.setCode("CHD");
            customerDiscount.setType(CustomerDiscountTypeEnum.PTC);
            customerDiscount.setCode(code);
            customerOption.addCustomerDiscount(customerDiscount);
            // Holds the one traveller the helper is expected to attach to the discount it creates.
            CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
            Traveller traveller = new Traveller();
            traveller.setId(new Integer(0));
            coreAvailabilityInput.addTraveller(traveller);

            // Confirms the starting state: no customer option on the preference.
            assertNull(pp.getPricingOption().getPricingCustomerOption());

            // The lookup uses the exact parameter types, so changing the private method's
            // signature makes this throw NoSuchMethodException and fail the case.
            Method methodUpdatePricingCustomerOption = SplitProductPreferenceHelper.class
                    .getDeclaredMethod("updatePricingCustomerOption",
                            new Class[]{ProductPreference.class, String.class,
                                    CoreAvailabilityInput.class});
            // Needed because the method is private; without it invoke throws
            // IllegalAccessException.
            methodUpdatePricingCustomerOption.setAccessible(true);
            // The service is the receiver; the three arguments follow the declared parameter
            // order.
            methodUpdatePricingCustomerOption.invoke(service, pp, PTC_CFM,
                    coreAvailabilityInput);

            // The first call must create a customer option with one PTC discount of code PTC_CFM
            // listing the traveller.
            assertNotNull(pp.getPricingOption().getPricingCustomerOption());
            assertEquals(1, pp.getPricingOption().getPricingCustomerOption().getCustomerDiscountsSize());
            assertEquals(PTC_CFM, ((CustomerDiscount) pp.getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next()).getCode().getCode());
            assertEquals(CustomerDiscountTypeEnum.PTC, ((CustomerDiscount) pp.getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next()).getType());
            assertTrue(((CustomerDiscount) pp.getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next()).containsCustomer(traveller));

            // product preference (pricing customer option defined) +
            // pax type + a customer discount with another PTC code
            // => customer discount replaced by one with the pax requested
            pp.getPricingOption().setPricingCustomerOption(customerOption);

            // Checks the replaced starting state: one CHD discount that does not yet list the
            // traveller.
            assertNotNull(pp.getPricingOption().getPricingCustomerOption());
            assertEquals(1, pp.getPricingOption().getPricingCustomerOption().getCustomerDiscountsSize());
            assertEquals("CHD", ((CustomerDiscount) pp.getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next()).getCode().getCode());
            assertEquals(CustomerDiscountTypeEnum.PTC, ((CustomerDiscount) pp.getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next()).getType());
            assertFalse(((CustomerDiscount) pp.getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next()).containsCustomer(traveller));

            // The second call must replace the CHD discount rather than add one beside it, still
            // leaving exactly one discount, now PTC_CFM with the traveller.
            methodUpdatePricingCustomerOption.invoke(service, pp, PTC_CFM,
                    coreAvailabilityInput);
            assertNotNull(pp.getPricingOption().getPricingCustomerOption());
            assertEquals(1, pp.getPricingOption().getPricingCustomerOption().getCustomerDiscountsSize());
            assertEquals(PTC_CFM, ((CustomerDiscount) pp.getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next()).getCode().getCode());
            assertEquals(CustomerDiscountTypeEnum.PTC, ((CustomerDiscount) pp.getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next()).getType());
            assertTrue(((CustomerDiscount) pp.getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator().next()).containsCustomer(traveller));

        } catch (NoSuchMethodException error) {
            fail(error.getMessage());
        } catch (SecurityException error) {
            fail(error.getMessage());
        } catch (IllegalAccessException error) {
            fail(error.getMessage());
        } catch (IllegalArgumentException error) {
            fail(error.getMessage());
        } catch (InvocationTargetException error) {
            // Wraps any exception thrown inside the invoked private method.
            fail(error.getMessage());
        }
    }

    /**
     * Test getProductPreferenceIDs method
     * Nominal case only
     */
    @SuppressWarnings("unchecked")
    public void testGetProductPreferenceIDs() {
        // The same input is grown one preference at a time and the id set is read again after each
        // addition.
        try {
            MockSplitProductPreferenceHelper service = new MockSplitProductPreferenceHelper();
            service.setAFSubscriber();
            // Starts with no requests at all.
            AvailabilityInput availabilityInput = new AvailabilityInput();
            final ProductPreference prodPref0 = new ProductPreference();
            prodPref0.setId(new Integer(0));
            final ProductPreference prodPref1 = new ProductPreference();
            prodPref1.setId(new Integer(1));
            final ProductPreference prodPref2 = new ProductPreference();
            prodPref2.setId(new Integer(2));
            // Raw Set, since the reflective call returns Object and is cast without a type
            // argument.
            Set result;

            Method methodProdPrefIDs = SplitProductPreferenceHelper.class
                    .getDeclaredMethod("getProductPreferenceIDs", new Class[]{
                            AvailabilityInput.class});
            methodProdPrefIDs.setAccessible(true);

            // An input with no preferences must still give a non-null, empty set.
            result = (Set) methodProdPrefIDs.invoke(service,
                    new Object[]{availabilityInput});
            assertNotNull(result);
            assertTrue(result.isEmpty());
            availabilityInput.addRequest(prodPref0);
            result = (Set) methodProdPrefIDs.invoke(service,
                    new Object[]{availabilityInput});
            assertNotNull(result);
            assertEquals(1, result.size());
            assertTrue(result.contains(new Integer(0)));
            // Ids are added out of order (0, 2, then 1); the checks test membership only, so order
            // and gaps do not matter.
            availabilityInput.addRequest(prodPref2);
            result = (Set) methodProdPrefIDs.invoke(service,
                    new Object[]{availabilityInput});
            assertNotNull(result);
            assertEquals(2, result.size());
            assertTrue(result.contains(new Integer(0)));
            assertTrue(result.contains(new Integer(2)));
            availabilityInput.addRequest(prodPref1);
            result = (Set) methodProdPrefIDs.invoke(service,
                    new Object[]{availabilityInput});
            assertNotNull(result);
            // After all three additions the set holds exactly 0, 1 and 2.
            assertEquals(3, result.size());
            assertTrue(result.contains(new Integer(0)));
            assertTrue(result.contains(new Integer(1)));
            assertTrue(result.contains(new Integer(2)));

        } catch (NoSuchMethodException error) {
            fail(error.getMessage());
        } catch (SecurityException error) {
            fail(error.getMessage());
        } catch (IllegalAccessException error) {
            fail(error.getMessage());
        } catch (IllegalArgumentException error) {
            fail(error.getMessage());
        } catch (InvocationTargetException error) {
            fail(error.getMessage());
        }

    }

    /**
     * Test updateProductPreferenceID method, using reflection to access private method.
     */
    public void testUpdateProductPreferenceID() {
        // Checks that a preference whose id is already taken gets a new one.
        try {
            MockSplitProductPreferenceHelper service = new MockSplitProductPreferenceHelper();
            service.setAFSubscriber();
            ProductPreference prodPref = new ProductPreference();
            prodPref.setId(new Integer(0));
            // Ids already in use; the preference's own id 0 is among them.
            Set ids = new HashSet();
            ids.add(new Integer(0));
            ids.add(new Integer(1));
            ids.add(new Integer(2));

            Method methodUpdateProdPrefId = SplitProductPreferenceHelper.class
                    .getDeclaredMethod("updateProductPreferenceID", new Class[]{
                            ProductPreference.class, Set.class});
            methodUpdateProdPrefId.setAccessible(true);

            // With ids 0, 1 and 2 taken, the preference is expected to get 3; that value is both
            // one past the largest and the first free number, so this case does not tell those two
            // rules apart.
            methodUpdateProdPrefId.invoke(service, new Object[]{prodPref, ids});
            assertEquals(3, prodPref.getId().intValue());

        } catch (NoSuchMethodException error) {
            fail(error.getMessage());
        } catch (SecurityException error) {
            fail(error.getMessage());
        } catch (IllegalAccessException error) {
            fail(error.getMessage());
        } catch (IllegalArgumentException error) {
            fail(error.getMessage());
        } catch (InvocationTargetException error) {
            fail(error.getMessage());
        }

    }

    /**
     * Test addForcePTC method, using reflection to access private method.
     */
    public void testAddForcePTC() {
        // Checks addForcePTC on a preference whose pricing option has no fare selection set here.
        try {
            MockSplitProductPreferenceHelper service = new MockSplitProductPreferenceHelper();
            service.setAFSubscriber();
            ProductPreference prodPref = new ProductPreference();
            PricingOption po = new PricingOption();
            prodPref.setPricingOption(po);

            Method methodAddForcePTC = SplitProductPreferenceHelper.class
                    .getDeclaredMethod("addForcePTC", new Class[]{ProductPreference.class});
            methodAddForcePTC.setAccessible(true);

            // After the call the pricing option must hold a fare selection containing FORCE_PTC.
            methodAddForcePTC.invoke(service, new Object[]{prodPref});
            assertNotNull(prodPref.getPricingOption().getFareSelection());
            assertTrue(prodPref.getPricingOption().getFareSelection()
                    .containsRateRestriction(RateRestrictionEnum.FORCE_PTC));

        } catch (NoSuchMethodException error) {
            fail(error.getMessage());
        } catch (SecurityException error) {
            fail(error.getMessage());
        } catch (IllegalAccessException error) {
            fail(error.getMessage());
        } catch (IllegalArgumentException error) {
            fail(error.getMessage());
        } catch (InvocationTargetException error) {
            fail(error.getMessage());
        }

    }

    /**
     * Test cloneProductPreference method, using reflection to access private method.
     */
    public void testCloneProductPreference() {
        try {
            MockSplitProductPreferenceHelper service = new MockSplitProductPreferenceHelper();
            service.setAFSubscriber();
            // The source preference has a pricing option and id 0, so the copy can be checked at
            // both levels.
            ProductPreference prodPref = new ProductPreference();
            PricingOption po = new PricingOption();
            prodPref.setPricingOption(po);
            prodPref.setId(new Integer(0));

            ProductPreference result;

            Method methodCloneProductPreference = SplitProductPreferenceHelper.class
                    .getDeclaredMethod("cloneProductPreference", new Class[]{ProductPreference.class});
            methodCloneProductPreference.setAccessible(true);

            result = (ProductPreference) methodCloneProductPreference.invoke(service,
                    new Object[]{prodPref});
            // The copy must be a different object that is equal to the source.
            assertNotNull(result);
            assertTrue(prodPref != result);
            assertEquals(prodPref, result);
            // The pricing option is copied too: a different instance with equal content.
            assertTrue(prodPref.getPricingOption() != result.getPricingOption());
            assertEquals(prodPref.getPricingOption(), result.getPricingOption());
            // The id is compared with ==, which on Integer compares references, so the copy must
            // share the same Integer instance as the source.
            assertTrue(prodPref.getId() == result.getId());

        } catch (NoSuchMethodException error) {
            fail(error.getMessage());
        } catch (SecurityException error) {
            fail(error.getMessage());
        } catch (IllegalAccessException error) {
            fail(error.getMessage());
        } catch (IllegalArgumentException error) {
            fail(error.getMessage());
        } catch (InvocationTargetException error) {
            fail(error.getMessage());
        }

    }

    /**
     * Test addCustomers method, using reflection to access private method.
     */
    public void testAddCustomers() {
        try {
            MockSplitProductPreferenceHelper service = new MockSplitProductPreferenceHelper();
            service.setAFSubscriber();
            // A new discount with no customers, and an input holding one traveller.
            CustomerDiscount cd = new CustomerDiscount();
            CoreAvailabilityInput cav = new CoreAvailabilityInput();
            Traveller traveller = new Traveller();
            traveller.setId(new Integer(0));
            cav.addTraveller(traveller);

            Method methodAddCustomers = SplitProductPreferenceHelper.class
                    .getDeclaredMethod("addCustomers", new Class[]{CustomerDiscount.class,
                                    CoreAvailabilityInput.class});
            methodAddCustomers.setAccessible(true);

            // No customers at the start.
            assertEquals(cd.getCustomersSize(), 0);
            // After the call the discount lists each traveller of the input, here the single one
            // with id 0.
            methodAddCustomers.invoke(service, new Object[]{cd, cav});
            assertEquals(cd.getCustomersSize(), 1);
            assertTrue(cd.containsCustomer(traveller));

        } catch (NoSuchMethodException error) {
            fail(error.getMessage());
        } catch (SecurityException error) {
            fail(error.getMessage());
        } catch (IllegalAccessException error) {
            fail(error.getMessage());
        } catch (IllegalArgumentException error) {
            fail(error.getMessage());
        } catch (InvocationTargetException error) {
            fail(error.getMessage());
        }

    }

    /**
     * Test the update of Request Mapping.
     */
    public void testUpdateRequestMapping() {
        // Sets the mapping on the mock directly instead of running a split, then checks how
        // updateRequestMapping rewrites a request mapping built by hand.
        try {
            MockSplitProductPreferenceHelper service = new MockSplitProductPreferenceHelper();
            service.setAFSubscriber();
            CoreAvailabilityInput cav = new CoreAvailabilityInput();
            // This mock context takes only the common input; no site context is needed for this
            // step.
            FareDrivenCommandContext context = new MockFareDrivenCommandContext(cav);
            // Key is the new preference id and value the id it came from: 1 was split from 0,
            // while 2 maps to itself as an unsplit preference.
            Map prodPrefMap = new HashMap();
            // product pref 1 split from product pref 0
            prodPrefMap.put(new Integer(1), new Integer(0));
            // product pref non split
            prodPrefMap.put(new Integer(2), new Integer(2));
            service.setProductPreferenceMapping(prodPrefMap);
            RequestMappingImpl requestMapping = new RequestMappingImpl();
            context.setRequestMapping(requestMapping);
            // Request 0 has an empty error list, while requests 1 and 2 each hold one distinct
            // error so their moves can be traced.
            ErrorList errList0 = new ErrorList();
            ErrorList errList1 = new ErrorList();
            com.dalrotia.ocg.standard.business.middleware.error.Error error1 = new com.dalrotia.ocg.standard.business.middleware.error.Error(
                    1);
            errList1.add(error1, true);

            ErrorList errList2 = new ErrorList();
            com.dalrotia.ocg.standard.business.middleware.error.Error error2 = new com.dalrotia.ocg.standard.business.middleware.error.Error(
                    2);
            errList2.add(error2, true);

            // Each request context starts with one preference id equal to its own request id, a
            // fare group pointing at that id, and an error list stored under that id.
            FareDrivenSingleRequestContext frc0 = new FareDrivenSingleRequestContext(
                    new Integer(0));
            frc0.addProductPreferenceId(new Integer(0));
            frc0.addFareGroupMapping("FG0", new Integer(0));
            frc0.addErrorList(new Integer(0), errList0);
            FareDrivenSingleRequestContext frc1 = new FareDrivenSingleRequestContext(
                    new Integer(1));
            frc1.addProductPreferenceId(new Integer(1));
            frc1.addFareGroupMapping("FG1", new Integer(1));
            frc1.addErrorList(new Integer(1), errList1);
            FareDrivenSingleRequestContext frc2 = new FareDrivenSingleRequestContext(
                    new Integer(2));
            frc2.addProductPreferenceId(new Integer(2));
            frc2.addFareGroupMapping("FG2", new Integer(2));
            frc2.addErrorList(new Integer(2), errList2);
            List list1 = new ArrayList();
            list1.add(frc0);
            List list2 = new ArrayList();
            list2.add(frc1);
            List list3 = new ArrayList();
            list3.add(frc2);

            // Each request context is registered in its own one-element list under its own key.
            requestMapping.addSubGroup(new Integer(0), list1);
            requestMapping.addSubGroup(new Integer(1), list2);
            requestMapping.addSubGroup(new Integer(2), list3);

            // Rewrites the request mapping in place using the id map set above.
            service.updateRequestMapping(context);
            // Request 0 belongs to the original of the split and is not flagged; request 1 (the
            // split-off copy) and request 2 (mapped to itself) are both expected to be flagged.
            assertFalse(requestMapping.isAFSubscriberRequest(new Integer(0)));
            assertTrue(requestMapping.isAFSubscriberRequest(new Integer(1)));
            assertTrue(requestMapping.isAFSubscriberRequest(new Integer(2)));
            // After folding, preference 0 groups requests 0 and 1, preference 1 no longer has a
            // group, and preference 2 keeps request 2 alone.
            assertFalse(requestMapping.getSubGroupPerProdPref(new Integer(0)).isEmpty());
            assertNull(requestMapping.getSubGroupPerProdPref(new Integer(1)));
            assertFalse(requestMapping.getSubGroupPerProdPref(new Integer(2)).isEmpty());
            assertEquals(requestMapping.getSubGroupPerProdPref(new Integer(0)).size(), 2);
            assertTrue(requestMapping.getSubGroupPerProdPref(new Integer(0)).contains(new Integer(0)));
            assertTrue(requestMapping.getSubGroupPerProdPref(new Integer(0)).contains(new Integer(1)));
            assertEquals(requestMapping.getSubGroupPerProdPref(new Integer(2)).size(), 1);
            assertTrue(requestMapping.getSubGroupPerProdPref(new Integer(2)).contains(new Integer(2)));

            // Request 0 is left untouched: it still points at preference 0 with its empty error
            // list.
            FareDrivenSingleRequestContext frc = requestMapping.getFareDrivenSingleRequestContext(new Integer(0));
            assertEquals(frc.getRequestId(), new Integer(0));
            assertEquals(frc.getProductPreferenceIdsSize(), 1);
            assertEquals(frc.getProductPreferenceIdAt(0), new Integer(0));
            assertEquals(frc.getProdPrefIdForFareGroup("FG0"), new Integer(0));
            assertEquals(frc.getErrorListForProductPreference(new Integer(0), false).getElementCount(), 0);

            // Request 1 now refers to preference 0 throughout: its only preference id, its FG1
            // fare group, and its error list holding error1, which is now found under key 0.
            frc = requestMapping.getFareDrivenSingleRequestContext(new Integer(1));
            assertEquals(frc.getRequestId(), new Integer(1));
            assertEquals(frc.getProductPreferenceIdsSize(), 1);
            assertEquals(frc.getProductPreferenceIdAt(0), new Integer(0));
            assertEquals(frc.getProdPrefIdForFareGroup("FG1"), new Integer(0));
            assertEquals(frc.getErrorListForProductPreference(new Integer(0), false).getElementCount(), 1);
            assertEquals(frc.getErrorListForProductPreference(new Integer(0), false).getErrorIterator().next(), error1);

            // Request 2 keeps preference 2, its FG2 fare group and error2, since its mapping entry
            // points to itself.
            frc = requestMapping.getFareDrivenSingleRequestContext(new Integer(2));
            assertEquals(frc.getRequestId(), new Integer(2));
            assertEquals(frc.getProductPreferenceIdsSize(), 1);
            assertEquals(frc.getProductPreferenceIdAt(0), new Integer(2));
            assertEquals(frc.getProdPrefIdForFareGroup("FG2"), new Integer(2));
            assertEquals(frc.getErrorListForProductPreference(new Integer(2), false).getElementCount(), 1);
            assertEquals(frc.getErrorListForProductPreference(new Integer(2), false).getErrorIterator().next(), error2);

        } catch (FareInvalidConfigException error) {
            // Any configuration exception from the mapping update fails the case with its message.
            fail(error.getMessage());
        }

    }

}

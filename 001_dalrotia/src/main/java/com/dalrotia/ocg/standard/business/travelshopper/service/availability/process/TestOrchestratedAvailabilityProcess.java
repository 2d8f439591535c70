/*
 * Unit tests for the orchestrated availability flow, in three groups. The special-case tests vary
 * two inputs, the multi-airport lookup flag on a mock configuration and whether the request's
 * target system has an alternative, and check which special case the detector returns. A
 * reflective test copies provider decorations from a built middleware output into a travel shopper
 * output. The bias tests wrap a middleware output in a command response and a core result, then
 * check the tier-level bias flag copied onto the travel shopper output. Each test gets a fresh
 * mock configuration from setUp.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process;

import com.dalrotia.jcp.objectmodel.ruleservice.Profile;
import com.dalrotia.jcp.objectmodel.ruleservice.ProfileTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.UniqueId;
import com.dalrotia.ocg.objectmodel.air.rules.AirLocationPolicyInfo;
import com.dalrotia.ocg.objectmodel.air.rules.DecorationPolicyInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.rules.PolicyStatusEnum;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decoration;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;
import com.dalrotia.ocg.standard.business.travelshopper.config.MockConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CommandResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase.AeTMSpecialCaseDetector;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase.AlternativeConnectorSpecialCase;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase.MultiAirportLookupSpecialCase;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase.SpecialCase;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

import org.junit.Test;

public class TestOrchestratedAvailabilityProcess extends ExtendedTestCase {

	/**
	 * Created again before every test and dropped after it, so flag changes in one test never
	 * reach another.
	 */
	private MockConfiguration m_configuration;

	/**
	 * Calls the base setup first so the base class is ready before the mock configuration is
	 * created.
	 */
	@Override
	public void setUp() throws Exception {
		super.setUp();
		m_configuration = new MockConfiguration();
	}

	@Override
	public void tearDown() {
		m_configuration = null;
	}

	/**
	 * With multi-airport lookup off and no alternative target system, the detector is expected to
	 * find no special case and return null.
	 */
	public void testGetSpecialCaseNone() {
		m_configuration.setMultiAirportLookupAllowed(false);
		AvailabilityInput input = getAvailabilityInput(false);
		SpecialCase specialCase = AeTMSpecialCaseDetector.getSpecialCase(m_configuration, input);
		assertNull(specialCase);
	}

	public void testGetSpecialCaseMultiAirportLookupSpecialCase() {
		m_configuration.setMultiAirportLookupAllowed(true);
		AvailabilityInput input = getAvailabilityInput(false);
		SpecialCase specialCase = AeTMSpecialCaseDetector.getSpecialCase(m_configuration, input);
		assertTrue(specialCase instanceof MultiAirportLookupSpecialCase);
	}

	public void testGetSpecialCaseAlternativeConnectorSpecialCase() {
		m_configuration.setMultiAirportLookupAllowed(false);
		AvailabilityInput input = getAvailabilityInput(true);
		SpecialCase specialCase = AeTMSpecialCaseDetector.getSpecialCase(m_configuration, input);
		assertTrue(specialCase instanceof AlternativeConnectorSpecialCase);
	}

	/**
	 * With both conditions present, the test expects one combined case: the multi-airport case is
	 * the outer one and the alternative connector case is its orchestrator.
	 */
	public void testGetSpecialCaseMultiAirportLookupSpecialCaseAndAlternativeConnectorSpecialCase() {
		m_configuration.setMultiAirportLookupAllowed(true);
		AvailabilityInput input = getAvailabilityInput(true);
		SpecialCase specialCase = AeTMSpecialCaseDetector.getSpecialCase(m_configuration, input);
		// The instanceof check is false for null, so the && stops before getOrchestrator is called
		// on a null result.
		boolean assertion = specialCase instanceof MultiAirportLookupSpecialCase && specialCase.getOrchestrator() instanceof AlternativeConnectorSpecialCase; 
		assertTrue(assertion);
	}

	/**
	 * Builds a request with one product preference holding one target system, which is all the
	 * detector tests need.
	 */
	private AvailabilityInput getAvailabilityInput(boolean alternativeTargetSystem) {
		AvailabilityInput availabilityInput = new AvailabilityInput();
		ProductPreference preference = new ProductPreference();
		TargetSystem targetSystem = new TargetSystemPath();
		// An alternative target system is attached only when the flag is true; otherwise it stays
		// null, which the tests treat as the alternative connector case being absent.
		targetSystem.setAlternativeTargetSystem(alternativeTargetSystem?new TargetSystemPath():null);
		preference.addTargetSystem(targetSystem);
		availabilityInput.addRequest(preference);
		return availabilityInput;
	}

	/**
	 * Drives the non-public decoration copy through reflection and turns every reflective
	 * exception into one assertion failure that carries the exception messages.
	 */
	public void testAddProviderDecorationsToTSOutput() {
		AvailabilityOutput output = new AvailabilityOutput();
		com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput midOut = buildMiddlewareAvailabilityOutputWithDecoration();
		boolean failure = false;
		String failureMassage = "";

		try {
			// The lookup needs the exact parameter types, so changing the method's name or
			// signature makes this throw NoSuchMethodException and fail the test.
			Method method = OrchestratedAvailabilityProcess.class.getDeclaredMethod("addProviderDecorationsToTravelShopperOutput", new Class[] {AvailabilityOutput.class, com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput.class});
			// Needed because the target method is not public; without it the invoke throws
			// IllegalAccessException.
			method.setAccessible(true);
			method.invoke(new OrchestratedAvailabilityProcess(), new Object[] {output, midOut});
			// Assertion failures from checkResult are not among the caught types, so they
			// propagate and fail the test directly.
			checkResult(output, midOut);
		} catch (SecurityException e) {
			failure = true;
			failureMassage += " " + e.getMessage();
		} catch (NoSuchMethodException e) {
			failure = true;
			failureMassage += " " + e.getMessage();
		} catch (IllegalArgumentException e) {
			failure = true;
			failureMassage += " " + e.getMessage();
		} catch (IllegalAccessException e) {
			failure = true;
			failureMassage += " " + e.getMessage();
		} catch (InvocationTargetException e) {
			failure = true;
			failureMassage += " " + e.getMessage();
		}
		assertFalse("An exception occurred :" + failureMassage, failure);
	}

	/**
	 * Expects exactly one grouping on the result and the same single grouping still present on the
	 * source response, so the copy must not remove it from the middleware output.
	 */
	private void checkResult(AvailabilityOutput output, com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput midOut) {
		assertTrue(output.getAvailabilityOutput().getDecorationGroupingsSize() == 1);
		assertTrue(midOut.getResponseAt(0).getDecorationGroupingsSize() == 1);
		// Compares with equals, so the test passes whether the grouping was shared by reference or
		// copied with equal content.
		assertTrue(midOut.getResponseAt(0).getDecorationGroupingAt(0).equals(output.getAvailabilityOutput().getDecorationGroupingAt(0)));
	}

	/**
	 * Builds a middleware output with one provider response holding one policy-status group, whose
	 * single decoration links an availability segment to a preferred location policy for a
	 * traveller profile.
	 */
	private com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput buildMiddlewareAvailabilityOutputWithDecoration() {
		com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput midOut = new com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput();
		UniqueId uniqueId = new UniqueId();
		uniqueId.setId("BTA-TEST");
		Profile sourceProfile = new Profile();
		sourceProfile.setType(ProfileTypeEnum.TRAVELLER);
		sourceProfile.setUniqueId(uniqueId);
		AirLocationPolicyInfo airLocationPolicyInfo = new AirLocationPolicyInfo();
		airLocationPolicyInfo.setSourceProfile(sourceProfile);
		airLocationPolicyInfo.setAppliesToFromLocation(false);
		airLocationPolicyInfo.setAppliesToToLocation(true);
		airLocationPolicyInfo.setStatus(PolicyStatusEnum.PREFERRED);
		DecorationPolicyInfo decorationPolicyInfo = new DecorationPolicyInfo();
		decorationPolicyInfo.setPolicyInfo(airLocationPolicyInfo);
		Decorable decorable = new AvailabilitySegmentInfo();
		Decoration decoration = new Decoration();
		decoration.addDecorable(decorable);
		decoration.addDecorationInfo(decorationPolicyInfo);
		DecorationGroup decorationGroup = new DecorationGroup();
		decorationGroup.setType(DecorationTypeEnum.POLICY_STATUS);
		decorationGroup.addDecoration(decoration);
		ProviderAvailabilityOutput response = new ProviderAvailabilityOutput();
		response.addDecorationGrouping(decorationGroup);
		midOut.addResponse(response);
		return midOut;
	}

	@Test
	public void testAddBiasAvailInfoFromCoreResponse1() {

		com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput out = new com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput();
		out.setIsAvailBiasedByTierLevel(true);
		MiddlewareAvailabilityResponse response = new MiddlewareAvailabilityResponseImpl(out, new ErrorList());
		// Only the middleware response argument is filled; the other two stay null because the
		// bias copy is expected to read only this one.
		CommandResponse coreCommandResponse = new CommandResponse(null, response, null);

		Collection<CommandResponse> commandResponses = new ArrayList<CommandResponse>();
		commandResponses.add(coreCommandResponse);

		AvailabilityOutput output = new AvailabilityOutput();

		// The core result carries the single command response, which is where the bias flag is
		// expected to be read from.
		CoreProcessor.Result coreResponse = new CoreProcessor.Result((byte) 1, commandResponses);

		OrchestratedAvailabilityProcess.addBiasAvailInfoFromCoreResponse(output, coreResponse);

		// A true flag on the middleware output must come through as true on the travel shopper
		// output's biasing parameter.
		assertTrue(output.getAvailabilityOutput().getAvailBiasingParameter().getIsAvailBiasedByTierLevel());

	}

	@Test
	public void testAddBiasAvailInfoFromCoreResponse2() {

		com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput out = new com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput();
		out.setIsAvailBiasedByTierLevel(false);
		MiddlewareAvailabilityResponse response = new MiddlewareAvailabilityResponseImpl(out, new ErrorList());
		CommandResponse coreCommandResponse = new CommandResponse(null, response, null);

		Collection<CommandResponse> commandResponses = new ArrayList<CommandResponse>();
		commandResponses.add(coreCommandResponse);

		AvailabilityOutput output = new AvailabilityOutput();

		CoreProcessor.Result coreResponse = new CoreProcessor.Result((byte) 1, commandResponses);

		OrchestratedAvailabilityProcess.addBiasAvailInfoFromCoreResponse(output, coreResponse);

		// Checks that false is copied as well, so the result matches the source flag and is not
		// simply set to true whenever a response is present.
		assertFalse(output.getAvailabilityOutput().getAvailBiasingParameter().getIsAvailBiasedByTierLevel());

	}

	@Test
	public void testAddBiasAvailInfoFromCoreResponse3() {

		// No middleware response at all; the test expects the bias copy to tolerate this and still
		// create a biasing parameter, since the assertion reads it without a null check.
		CommandResponse coreCommandResponse = new CommandResponse(null, null, null);

		Collection<CommandResponse> commandResponses = new ArrayList<CommandResponse>();
		commandResponses.add(coreCommandResponse);

		AvailabilityOutput output = new AvailabilityOutput();

		CoreProcessor.Result coreResponse = new CoreProcessor.Result((byte) 1, commandResponses);

		OrchestratedAvailabilityProcess.addBiasAvailInfoFromCoreResponse(output, coreResponse);

		// With no response to read, the flag is expected to be false.
		assertFalse(output.getAvailabilityOutput().getAvailBiasingParameter().getIsAvailBiasedByTierLevel());

	}
	
}

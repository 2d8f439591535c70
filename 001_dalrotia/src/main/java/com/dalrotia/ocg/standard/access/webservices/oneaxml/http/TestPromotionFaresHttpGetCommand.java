/*
 * Tests PromotionFaresHttpGetCommand. One group passes a mocked HttpReply with a chosen status
 * code and body entity to buildResponse, then checks the PromotionFaresHttpResponse it returns or
 * the exception class it throws. Another group builds a PromotionFaresHttpRequest and checks the
 * exact GET URL that buildURLRequest makes from it. Each test creates its own command and mocks,
 * so no state is shared and the tests run in any order.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.http;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.entity.AbstractHttpBodyEntity;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.message.HttpFactory;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.message.HttpGetMethod;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.message.HttpReply;

import java.io.UnsupportedEncodingException;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;

/**
 * TestPromotionFaresHttpGetCommand.
 */
public class TestPromotionFaresHttpGetCommand {

	/**
	 * TestBuildResponse with OK answer.
	 */
	@Test
	public void testBuildResponseOK()
		throws FunctionalException, TechnicalException {
		final PromotionFaresHttpGetCommand command = new PromotionFaresHttpGetCommand();
		final HttpReply mockReply = Mockito.mock( HttpReply.class );
		final AbstractHttpBodyEntity body = new AbstractHttpBodyEntity();
		// The JSON has the keys promoCode, accountCode and headline; the assertions below expect
		// the headline text to come back through getMessage.
		final String reply = "{\n" + "\"promoCode\": \"CODE\",\n" + "\"accountCode\": \"000000\",\n" + "\"headline\": \"message\"\n" + "}";
		// getBytes uses the platform default charset, but the text is plain ASCII, so the bytes
		// match the declared UTF-8 charset.
		final byte[] theByteReply = reply.getBytes();
		body.setContent( theByteReply );
		body.setContentType( "application/json; charset=utf-8" );
		PowerMockito.when( mockReply.getHttpEntity() ).thenReturn( body );
		// Status 200 with a well-formed JSON body is the success path, in which all three fields
		// are filled.
		PowerMockito.when( mockReply.getStatusCode() ).thenReturn( 200 );
		PromotionFaresHttpResponse response;
		response = command.buildResponse( mockReply );
		Assert.assertTrue( "Response has: promotion code, corporate code and message value.",
			( response.getAccountCode() != null ) && ( response.getPromoCode() != null ) && ( response.getMessage() != null ) );
		Assert.assertTrue( response.getPromoCode().equals( "CODE" ) );
		Assert.assertTrue( response.getAccountCode().equals( "000000" ) );
		Assert.assertTrue( response.getMessage().equals( "message" ) );
	}

	/**
	 * TestBuildResponse with Errous answer.
	 */
	@Test
	public void testBuildResponseWithErrorMessage()
		throws FunctionalException, TechnicalException {
		final PromotionFaresHttpGetCommand command = new PromotionFaresHttpGetCommand();
		final HttpReply mockReply = Mockito.mock( HttpReply.class );
		final AbstractHttpBodyEntity body = new AbstractHttpBodyEntity();
		// A body holding only an error key. The test expects both codes to stay null and the error
		// text to be returned through getMessage.
		final String reply = "{\n" + "\"error\": \"error\"\n" + "}";
		final byte[] theByteReply = reply.getBytes();
		body.setContent( theByteReply );
		body.setContentType( "application/json; charset=utf-8" );
		PowerMockito.when( mockReply.getHttpEntity() ).thenReturn( body );
		PowerMockito.when( mockReply.getStatusCode() ).thenReturn( 200 );
		PromotionFaresHttpResponse response;
		response = command.buildResponse( mockReply );
		Assert.assertTrue( response.getPromoCode() == null );
		Assert.assertTrue( response.getAccountCode() == null );
		Assert.assertTrue( response.getMessage().equals( "error" ) );
	}

	/**
	 * TestBuildResponse with Functional exception.
	 */
	@Test
	public void testBuildResponseWithFuntionalException() {
		final PromotionFaresHttpGetCommand command = new PromotionFaresHttpGetCommand();
		final HttpReply mockReply = Mockito.mock( HttpReply.class );
		final AbstractHttpBodyEntity body = new AbstractHttpBodyEntity();
		PowerMockito.when( mockReply.getHttpEntity() ).thenReturn( body );
		// Status 500 with an empty entity that has no content type is expected to give a
		// FunctionalException.
		PowerMockito.when( mockReply.getStatusCode() ).thenReturn( 500 );
		try {
			command.buildResponse( mockReply );
		} catch ( final Exception error ) {
			// The class is compared with equals, so a subclass of FunctionalException would fail
			// this assertion.
			Assert.assertTrue( "There is a functional exception.", error.getClass().equals( FunctionalException.class ) );
		}
	}

	/**
	 * TestBuildResponse with Technical exception.
	 */
	@Test
	public void testBuildResponseWithTechnicalException() {
		final PromotionFaresHttpGetCommand command = new PromotionFaresHttpGetCommand();
		final HttpReply mockReply = Mockito.mock( HttpReply.class );
		/* Body with a JSON content type but no content */
		final AbstractHttpBodyEntity body = new AbstractHttpBodyEntity();
		// The content type says JSON but no content is ever set, so the status is 200 and yet the
		// body cannot be read; a TechnicalException is expected.
		body.setContentType( "application/json; charset=utf-8" );
		PowerMockito.when( mockReply.getHttpEntity() ).thenReturn( body );
		PowerMockito.when( mockReply.getStatusCode() ).thenReturn( 200 );
		try {
			command.buildResponse( mockReply );
		} catch ( final Exception error ) {
			// An exact class check, as in the functional case, so a subclass of TechnicalException
			// would not match.
			Assert.assertTrue( "There is a technical exception.", error.getClass().equals( TechnicalException.class ) );
		}
	}

	/**
	 * TestBuildRequest.
	 */
	public void testBuildRequest() {
		final PromotionFaresHttpGetCommand command = new PromotionFaresHttpGetCommand();
		final PromotionFaresHttpRequest mockRequest = new PromotionFaresHttpRequest( "/flight/search/discount" );
		mockRequest.setPromoCode( "CODE" );
		mockRequest.setXml( "" );
		mockRequest.setIsRoundTrip( "R", 2 );
		mockRequest.setRapidRewardNumber( null );
		final HttpGetMethod query = Mockito.mock( HttpGetMethod.class );
		// Makes HttpFactory.createGetMethod return the mocked query, so buildRequest gets a method
		// object whose calls can be checked.
		PowerMockito.when( HttpFactory.createGetMethod() ).thenReturn( query );
		try {
			command.buildRequest( mockRequest );
		} catch ( final Exception error ) {
			Assert.assertTrue( "There is a technical exception.", error.getClass().equals( TechnicalException.class ) );
		}
	}

	/**
	 * TestBuildURLRequest.
	 */
	@Test
	public void testBuildURLRequest()
		throws UnsupportedEncodingException {
		final PromotionFaresHttpGetCommand command = new PromotionFaresHttpGetCommand();
		final PromotionFaresHttpRequest mockRequest = new PromotionFaresHttpRequest( "/flight/search/discount" );
		mockRequest.setPromoCode( "CODE" );
		mockRequest.setXml( "" );
		mockRequest.setIsRoundTrip( "R", 2 );
		// The number is set here so that the expected URL includes a rapidRewardNumber parameter.
		mockRequest.setRapidRewardNumber( "FF1234567" );
		final String url = command.buildURLRequest( mockRequest );
		// Worked example: path /flight/search/discount, then an unencoded ?, then
		// promoCode=CODE&rapidRewardNumber=FF1234567&roundtrip=yes with each = as %3D and each &
		// as %26. The whole query string is percent-encoded, the parameters come in this fixed
		// order, and setIsRoundTrip("R", 2) appears as roundtrip=yes.
		Assert.assertTrue( "URL of the get request has been well build", ( url != null )
			&& !url.equals( "" )
			&& url.equals( "/flight/search/discount?promoCode%3DCODE%26rapidRewardNumber%3DFF1234567%26roundtrip%3Dyes" ) );
	}
}

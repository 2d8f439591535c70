/*
 * Renders and checks image captchas keyed by a ticket string, using the JCaptcha service that
 * CaptchaServiceFactory selects by type. createJpegImage asks the service for the challenge image
 * of a ticket and encodes it as JPEG bytes. IsResponseIsValid asks the same service whether an
 * answer matches that ticket's challenge. Both methods report failure by returning null or false
 * and logging at info level, never by throwing.
 */
package com.dalrotia.ocg.standard.util.captcha;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.octo.captcha.service.CaptchaServiceException;
import com.octo.captcha.service.image.ImageCaptchaService;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

public class CaptchaImageService
{    	
	private static Logger s_logger = LoggerFactory.getLogger(CaptchaImageService.class);
    
    public static byte[] createJpegImage(int type, String ticket, Locale locale)
    {
        byte result[] = null;
        // A null ticket yields null without touching any service.
        if (ticket != null)
        {
            if (locale == null)
            {
                // A missing locale falls back to the JVM default.
                locale = Locale.getDefault();
            }
            ImageCaptchaService captchaService = CaptchaServiceFactory.getImageInstance(type);
            // An unknown type gives a null service, so the result stays null.
            if (captchaService != null)
            {
                try
				{
                    ByteArrayOutputStream jpegOutputStream = new ByteArrayOutputStream();
					BufferedImage challenge;
					challenge = captchaService.getImageChallengeForID(ticket, locale);
					// The encoder writes into the in-memory stream, which is why the bytes are
					// read only after encode finishes.
					JPEGImageEncoder jpegEncoder = JPEGCodec.createJPEGEncoder(jpegOutputStream);
                    jpegEncoder.encode(challenge);
                    result = jpegOutputStream.toByteArray();
				} 
                catch (CaptchaServiceException cse) 
                {
                	s_logger.info("The creation of the captcha image has failed");
				}
				catch (IOException ioe)
				{
					s_logger.info("The encoding of the Jpeg image has failed");
				}
				catch (IllegalArgumentException e)
                {
                	s_logger.info("The creation of the captcha image has failed");
                }
            }            
        }
        return result;
        
    }
    
    public static boolean IsResponseIsValid(int type, String ticket, String response)
    {
        boolean result = false;
        // A null ticket or response, or an unknown type, gives false.
        if (ticket != null && response != null)
        {
            ImageCaptchaService captchaService = CaptchaServiceFactory.getImageInstance(type);
            if (captchaService != null)
            {
                try 
                {
                	result = captchaService.validateResponseForID(ticket, response);
				}
                catch (CaptchaServiceException cse) 
                {
                	s_logger.info("The creation of the captcha image has failed");
				}
            }
        }
        return result;
    }
}

/*
 * Maps a captcha type code to an image captcha service: type 0 gets one shared service created
 * when the class loads, and any other type gets null.
 */
package com.dalrotia.ocg.standard.util.captcha;

import com.octo.captcha.service.image.DefaultManageableImageCaptchaService;
import com.octo.captcha.service.image.ImageCaptchaService;

public class CaptchaServiceFactory
{

    /**
     * Shared by all callers, so image creation and response checks for a ticket use the same
     * service instance.
     */
    private static ImageCaptchaService s_defaultInstance = new DefaultManageableImageCaptchaService();

    public static final int TYPE_IMAGE_DEFAULT = 0;

    private CaptchaServiceFactory()
    {

    }

    public static ImageCaptchaService getImageInstance(int type)
    {
        switch (type)
        {
            case TYPE_IMAGE_DEFAULT:
                return s_defaultInstance;
            default:
                return null;
        }
    }
}

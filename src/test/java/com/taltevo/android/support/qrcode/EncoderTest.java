/*
 * Renders QR code bitmaps with Encoder and decodes them with ZXing's QRCodeReader, checking that
 * the decoded text equals the input. It does this once for a plain key at a requested size and
 * once for a route URL built with Action2Router.
 */
package com.taltevo.android.support.qrcode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.utils.Action2Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The codes read back, with ZXing's reader, as the text they were made from. */
@RunWith(RobolectricTestRunner.class)
public class EncoderTest {

    @Test
    public void codesDecodeBackToTheirContent() throws Exception {
        // As AccessControlDetailsActivity draws a door key.
        String key = "door-key:7f3a9c";
        Bitmap bitmap = Encoder.createQRCodeBitmap(key, 400, 10, false, null, 0, false);
        assertEquals(400, bitmap.getWidth());
        assertEquals(key, decode(bitmap));

        // As CompanyAddressController draws the join-organization route.
        Action2Router.Route route = new Action2Router.Route("zl://address/join-organization");
        route.withParam("organizationId", 100L);
        String url = route.build();
        // The built string is checked before encoding, so a later decode mismatch can only come
        // from the encoder.
        assertEquals("zl://address/join-organization?organizationId=100", url);
        assertEquals(url, decode(Encoder.createQRCodeBitmap(TaltevoApp.getContext(), url, false, true)));
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // getPixels fills ARGB ints row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // HybridBinarizer turns luminance into black and white modules before the reader searches
        // for the code.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        return new QRCodeReader().decode(binary).getText();
    }
}

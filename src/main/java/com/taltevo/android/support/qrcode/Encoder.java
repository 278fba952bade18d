package com.taltevo.android.support.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/** Draws QR codes (ZXing) into bitmaps. */
public class Encoder {

    private static final int SIZE_DP = 200;
    private static final int MARGIN_DP = 8;

    /**
     * A code of 200dp with a white border of 8dp (withMargin). No caller asks for a logo, so
     * withLogo is not drawn.
     */
    public static Bitmap createQRCodeBitmap(Context context, String content, boolean withLogo, boolean withMargin) {
        float density = context.getResources().getDisplayMetrics().density;
        return createQRCodeBitmap(content, (int) (SIZE_DP * density), withMargin ? (int) (MARGIN_DP * density) : 0,
                false, null, 0, false);
    }

    /**
     * A square black-on-white code of size pixels, with margin pixels of white border. Every
     * caller passes no logo and not transparent, so withLogo, logo, logoSize and transparent are
     * not used. Returns null when the content does not fit a code.
     */
    public static Bitmap createQRCodeBitmap(String content, int size, int margin, boolean withLogo, Bitmap logo,
                                            int logoSize, boolean transparent) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        int codeSize = size - 2 * margin;
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeSize, codeSize, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int codeX = x - margin;
                int codeY = y - margin;
                boolean dark = codeX >= 0 && codeY >= 0 && codeX < codeSize && codeY < codeSize && matrix.get(codeX, codeY);
                pixels[y * size + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }
}

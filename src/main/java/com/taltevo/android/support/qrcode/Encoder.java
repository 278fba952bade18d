package com.taltevo.android.support.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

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
     * A code of 200dp with the app's icon in its middle (withLogo) and a white border of 8dp
     * (withMargin).
     */
    public static Bitmap createQRCodeBitmap(Context context, String content, boolean withLogo, boolean withMargin) {
        float density = context.getResources().getDisplayMetrics().density;
        Bitmap logo = null;
        if (withLogo) {
            Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
            int side = Math.max(1, icon.getIntrinsicWidth());
            logo = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, side, side);
            icon.draw(new Canvas(logo));
        }
        return createQRCodeBitmap(content, (int) (SIZE_DP * density), withMargin ? (int) (MARGIN_DP * density) : 0,
                withLogo, logo, 0, false);
    }

    /**
     * A square code of size pixels, with margin pixels of border. With withLogo and a logo, the
     * logo is drawn in the middle at logoSize pixels (0: a fifth of the code), and the code uses
     * the highest error correction so it still reads. transparent leaves the light modules and
     * the border transparent instead of white. Returns null when the content does not fit a code.
     */
    public static Bitmap createQRCodeBitmap(String content, int size, int margin, boolean withLogo, Bitmap logo,
                                            int logoSize, boolean transparent) {
        boolean drawLogo = withLogo && logo != null;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        hints.put(EncodeHintType.ERROR_CORRECTION, drawLogo ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        int codeSize = size - 2 * margin;
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeSize, codeSize, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int light = transparent ? Color.TRANSPARENT : Color.WHITE;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int codeX = x - margin;
                int codeY = y - margin;
                boolean dark = codeX >= 0 && codeY >= 0 && codeX < codeSize && codeY < codeSize && matrix.get(codeX, codeY);
                pixels[y * size + x] = dark ? Color.BLACK : light;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (drawLogo) {
            int side = logoSize > 0 ? logoSize : size / 5;
            int left = (size - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + side, left + side), null);
        }
        return bitmap;
    }
}

/*
 * Renders a string as a QR code bitmap of about 500 by 500 pixels, drawing each set module as
 * opaque black and every other module as white.
 */
package util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public final class QrCodeGenerator {
    public static final Bitmap generateQrCode(String qrCodeData) throws WriterException {
        BitMatrix bitMatrix;
        try {
            // No encoding hints are passed. An IllegalArgumentException from the writer gives
            // null, while a WriterException reaches the caller.
            bitMatrix = new MultiFormatWriter().encode(qrCodeData, BarcodeFormat.QR_CODE, 500, 500, null);
        } catch (IllegalArgumentException e) {
            return null;
        }

        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; ++y) {
            int offset = y * width;
            for (int x = 0; x < width; ++x) {
                // Black for set modules, white otherwise
                pixels[offset + x] = bitMatrix.get(x, y) ? -16777216 : -1;
            }
        }

        // ARGB_8888 stores each int colour from pixels with its alpha.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A stride of 500 matches the row length of pixels only while the matrix width is the 500
        // requested in encode.
        bitmap.setPixels(pixels, 0, 500, 0, 0, width, height);
        return bitmap;
    }
}

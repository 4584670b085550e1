/*
 * Renders text as a black-and-white QR code bitmap. ZXing encodes the text into a 400 by 400 bit
 * matrix, and each set cell is copied to the pixel array as black.
 */
package fenrivo.sdk.image.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 二维码图片
 */
public class QRCode {

    private static final int SIZE = 400;

    /**
     * The text as a black-on-white QR code of 400 x 400 pixels; null when it cannot be encoded.
     */
    public static Bitmap createQRCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Pixels are stored row-major: x 5, y 2 lands at index 2 * 400 + 5 = 805.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}

/*
 * Encodes text as a QR code with ZXing and paints the resulting bit matrix into an ARGB_8888
 * bitmap of the requested size. The short overload supplies UTF-8, error correction H, margin 2,
 * and opaque black on opaque white. Empty content, a negative size, or a WriterException from
 * encoding each return null.
 */
package com.pi.town.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;
import java.util.Map;

public class QrCodeUtil {

    public static Bitmap createQrCode(String contents, int width, int height){
       return createQrCode(contents, width, height, "UTF-8", "H", "2", 0xFF000000, 0xFFFFFFFF);
    }

    public static Bitmap createQrCode(String contents, int width, int height,
                                            String encode, String errorCorrection, String margin,
                                            int color_black, int color_white) {

        if(isEmpty(contents)){
            return null;
        }

        // Only negative sizes are rejected here; zero passes this check.
        if (width<0 || height<0) {
            return null;
        }

        try {
            // Each hint is added only when its string is non-empty, so null or "" leaves ZXing's
            // default for that setting.
            Map<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();

            // 字符编码
            if (!isEmpty(encode)) {
                hst.put(EncodeHintType.CHARACTER_SET, encode);
            }
            // 容错等级 L、M、Q、H其中 L最低， H最高
            if (!isEmpty(errorCorrection)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            // 边空大小 0123456等
            if (!isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }

            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix bitMatrix = qrCodeWriter.encode(contents, BarcodeFormat.QR_CODE, width, height, hst);

            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            // Fills row by row: pixel (x, y) goes to index y * width + x. In a 200-wide image, (5,
            // 2) lands at index 405.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;


        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only null and "" count as empty; a whitespace-only string counts as content.
     */
    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }
        return false;
    }

}

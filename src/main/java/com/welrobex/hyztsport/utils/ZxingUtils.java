/*
 * Builds QR code bitmaps from text. Calls without a logo go through one shared BarcodeEncoder,
 * with a default 800 size or a caller-given size and quiet-zone margin. Calls with a logo go to
 * createQRCodeWithLogo, which encodes with QRCodeWriter at high error correction and paints the
 * scaled logo over a centre square. That method first writes the static IMAGE_HALFWIDTH from the
 * requested size, so the field is state shared by every logo call. Each overload catches
 * WriterException, prints it and returns null.
 */
package com.welrobex.hyztsport.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class ZxingUtils {
    /**
     * Half the side of the logo square in pixels; each logo call overwrites it, for example size
     * 500 gives 50 and a logo area of about 100 by 100.
     */
    private static int IMAGE_HALFWIDTH = 50;
    /**
     * One encoder instance reused by every overload that draws no logo.
     */
    private static BarcodeEncoder barcodeEncoder = new BarcodeEncoder();

    /**
     * 创建指定内容二维码位图（默认大小：800*800，无logo）
     *
     * @param content     二维码内容
     * @return  二维码位图
     */
    public static Bitmap createQRCode(String content) {
        try {
            return barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE, 800, 800);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建指定内容大小的二维码位图（无logo）
     *
     * @param content     二维码内容
     * @param size        二维码大小
     * @return  二维码位图
     */
    public static Bitmap createQRCode(String content, int size) {
        try {
            return barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap createQRCode(String content, int size, int marginSize){
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // A negative margin falls back to 1, while 0 is kept and gives no quiet zone.
            hints.put(EncodeHintType.MARGIN, (marginSize < 0) ? 1 : marginSize);
            return barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建指定内容和大小且含logo的二维码位图（边框大小：1）
     *
     * @param content     二维码内容
     * @param size        二维码大小
     * @param logo        logo位图
     * @return  二维码位图
     */
    public static Bitmap createQRCode(String content, int size, Bitmap logo) {
        // Uses a margin of 1 by default.
        return createQRCodeWithLogo(content,size,logo,1);
    }

    public static Bitmap createQRCode(String content, int size, Bitmap logo, int margins){
        return createQRCodeWithLogo(content,size,logo,margins);
    }

    /**
     * 创建指定内容和大小及外边框大小且含logo的二维码位图
     *
     * @param content           二维码内容
     * @param size              二维码大小
     * @param logo              logo位图
     * @param marginSize        边框大小
     * @return 二维码位图
     */
    private static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo, int marginSize) {
        try {
            // The logo half-width is a tenth of the size, so a size of 400 gives 40 and the logo
            // covers about a fifth of each side.
            IMAGE_HALFWIDTH = size/10;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // Level H error correction lets the code still scan with its centre hidden by the
            // logo, and UTF-8 lets non-ASCII content encode.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, (marginSize < 0) ? 1 : marginSize);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // The centre is taken from the matrix's actual dimensions, which the writer may make
            // larger than requested when the content needs more modules.
            int halfW = width / 2;
            int halfH = height / 2;
            Matrix m = new Matrix();
            // Stretches the logo to exactly 2*IMAGE_HALFWIDTH on each side whatever its aspect
            // ratio; a 200x100 logo with half-width 40 gets sx 0.4 and sy 0.8, giving 80x80.
            float sx = (float) 2 * IMAGE_HALFWIDTH / logo.getWidth();
            float sy = (float) 2 * IMAGE_HALFWIDTH / logo.getHeight();
            m.setScale(sx, sy);

            // 将logo图片按martix设置的信息缩放
            logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, false);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The strict bounds make x run from halfW-IMAGE_HALFWIDTH+1 to
                    // halfW+IMAGE_HALFWIDTH-1, so the logo column read below stays between 1 and
                    // 2*IMAGE_HALFWIDTH-1.
                    if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH && y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH){
                        // 绘制logo
                        pixels[y * width + x] = logo.getPixel(x - halfW + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                    } else {
                        // Dark modules become opaque black and light ones opaque white, stored
                        // row-major at y*width+x.
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else
                            pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // The stride equals width because the pixel array is filled row by row with no
            // padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}

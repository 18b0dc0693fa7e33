// Stand-in for QRGen's Android module (not served here): the served QRGen core computes the QR
// code's matrix (with ZXing), and this class draws it into an android.graphics.Bitmap, black on
// white, one pixel per matrix cell. It writes no files or streams (the core's abstract file() and
// writeToStream throw UnsupportedOperationException).
package net.glxn.qrgen.android;

import android.graphics.Bitmap;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.File;
import java.io.OutputStream;
import net.glxn.qrgen.core.AbstractQRCode;
import net.glxn.qrgen.core.exception.QRGenerationException;
import net.glxn.qrgen.core.image.ImageType;

public class QRCode extends AbstractQRCode {
    private static final int ON_COLOR = 0xFF000000;
    private static final int OFF_COLOR = 0xFFFFFFFF;

    private final String text;

    protected QRCode(String text) {
        this.text = text;
        qrWriter = new QRCodeWriter();
    }

    public static QRCode from(String text) {
        return new QRCode(text);
    }

    @Override
    public QRCode to(ImageType imageType) {
        super.to(imageType);
        return this;
    }

    @Override
    public QRCode withSize(int width, int height) {
        super.withSize(width, height);
        return this;
    }

    public Bitmap bitmap() {
        BitMatrix matrix;
        try {
            matrix = createMatrix(text);
        } catch (WriterException e) {
            throw new QRGenerationException("Failed to create QR image from text due to underlying exception", e);
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? ON_COLOR : OFF_COLOR;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public File file() {
        throw new UnsupportedOperationException("The QRCode stand-in writes no files");
    }

    @Override
    public File file(String name) {
        throw new UnsupportedOperationException("The QRCode stand-in writes no files");
    }

    @Override
    protected void writeToStream(OutputStream stream) {
        throw new UnsupportedOperationException("The QRCode stand-in writes no streams");
    }
}

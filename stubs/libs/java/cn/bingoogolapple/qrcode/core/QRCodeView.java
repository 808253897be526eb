// Stand-in for the bingoogolapple QR code scanner's QRCodeView (not served in this form): no camera here; the camera calls keep state and the scan box is drawn.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public abstract class QRCodeView extends View {
    public interface Delegate {
        /** result is null when a picture holds no readable code. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    private final ScanBoxView scanBoxView = new ScanBoxView(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean cameraOn, spotting, rectShown, flashOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /**
     * This stub only sets a flag: no camera opens and no frames are decoded, so mDelegate gets no
     * scan results from here, unlike the library, where starting the camera begins a preview whose
     * frames are scanned.
     */
    public void startCamera() {
        cameraOn = true;
    }

    public void startSpotAndShowRect() {
        startCamera();
        spotting = true;
        showScanRect();
    }

    public void stopSpot() {
        spotting = false;
    }

    public void showScanRect() {
        rectShown = true;
        invalidate();
    }

    public void openFlashlight() {
        flashOn = cameraOn;
    }

    public void closeFlashlight() {
        flashOn = false;
    }

    /** Releases the (absent) camera: scanning, scan box and flash go off. */
    public void onDestroy() {
        cameraOn = spotting = rectShown = flashOn = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!rectShown) return;
        float side = Math.min(getWidth(), getHeight()) * 0.6f, l = (getWidth() - side) / 2, t = (getHeight() - side) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawRect(l, t, l + side, t + side, paint);
        paint.setStyle(Paint.Style.FILL);
        float y = t + side + paint.getTextSize() * 2;
        for (String line : scanBoxView.getTipText().split("\n")) {
            canvas.drawText(line, getWidth() / 2f, y, paint);
            y += paint.getTextSize() * 1.5f;
        }
    }
}

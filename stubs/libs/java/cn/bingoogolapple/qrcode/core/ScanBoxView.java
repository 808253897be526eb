// Stand-in for the bingoogolapple QR code scanner's ScanBoxView (not served in this form): holds the tip text the scanner view draws.
package cn.bingoogolapple.qrcode.core;

import android.view.View;

public class ScanBoxView {
    private final View owner;
    private String tipText = "";

    ScanBoxView(View owner) {
        this.owner = owner;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText == null ? "" : tipText;
        owner.invalidate();
    }
}

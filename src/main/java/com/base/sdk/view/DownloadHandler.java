/*
 * Receives download messages from DownloadThread on the thread that created it. It reads shared
 * fields on UpdateView to update the screen: what 3 refreshes the rate text, what 1 moves the
 * progress bar, and what 2 passes the finished file path to installApk. After every message it
 * also rewrites the downloaded-size text.
 */
package com.base.sdk.view;

import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;

class DownloadHandler extends Handler {

    final UpdateView owner;

    DownloadHandler(UpdateView updateView) {
        super();
        this.owner = updateView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DecimalFormat format = new DecimalFormat("0.00");
        switch (msg.what) {
            case 3:
                // For example, 2,500,000 B/s shows as "2.38mb/s". A rate of 5000 B/s takes the
                // next branch and, through integer division, shows "4kb/s".
                if (this.owner.bytesPerSecond > (1024L * 1024L)) {
                    float value = (float) this.owner.bytesPerSecond / (float) (1024 * 1024);
                    this.owner.rateText.setText(
                            format.format(value) + "mb/s");
                } else if (this.owner.bytesPerSecond > 1024) {
                    long value = this.owner.bytesPerSecond / 1024;
                    this.owner.rateText.setText(value + "kb/s");
                } else {
                    this.owner.rateText.setText(this.owner.bytesPerSecond + "b/s");
                }
                break;
            case 1:
                this.owner.progressBar.setProgress(this.owner.progress);
                break;
            case 2:
                String path = (String) msg.obj;
                this.owner.installApk(path);
                break;
        }
        // 已下载的大小
        float value = Integer.valueOf(this.owner.size) * (this.owner.progress / 100f);
        this.owner.statusText.setText(
                format.format(value / (1024f * 1024f)) + "MB");
    }
}

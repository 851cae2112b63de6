/*
 * Downloads owner.downUrl to SdkConfig.downloadDir/apkFileName, but only when external storage is
 * mounted. It writes progress and rate samples into fields shared with UpdateView and posts
 * handler messages: 1 after every read, 3 at most about once per second, and 2 with the absolute
 * path when the stream ends. MalformedURLException and IOException are printed, and the thread
 * then ends without sending a finish message.
 */
package com.base.sdk.view;

import android.os.Environment;
import android.os.Message;

import com.base.sdk.util.SdkConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread {

    final UpdateView owner;

    DownloadThread(UpdateView updateView) {
        super();
        this.owner = updateView;
    }

    @Override
    public void run() {
        super.run();
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File file = new File(SdkConfig.downloadDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(this.owner.downUrl)
                        .openConnection();
                conn.connect();
                int totalSize = conn.getContentLength();

                this.owner.progressBar.setMax(100);
                InputStream is = conn.getInputStream();
                File apkFile = new File(SdkConfig.downloadDir,
                        this.owner.apkFileName);
                if (!apkFile.exists()) {
                    apkFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(apkFile);
                byte[] buffer = new byte[1024];
                long receivedSize = 0;
                int r;
                // A do-while, so at least one read happens even if downloading is already true.
                do {
                    // A sampleTime of 0 means no rate window is open yet; the first pass opens
                    // one.
                    if (this.owner.sampleTime == 0) {
                        this.owner.sampleTime = System.currentTimeMillis();
                    }
                    r = is.read(buffer);
                    receivedSize += Math.max(r, 0); // the last read answers -1 at the end
                    long now = System.currentTimeMillis();
                    if (now - this.owner.sampleTime >= 1000) {
                        // Bytes per second over the last window. For example, 300,000 new bytes in
                        // 1500 ms gives 200,000.
                        this.owner.bytesPerSecond = (receivedSize - this.owner.sampledBytes) * 1000
                                / (now - this.owner.sampleTime);
                        this.owner.sampledBytes = receivedSize;
                        this.owner.sampleTime = now;
                        this.owner.handler.sendEmptyMessage(3);
                    }
                    // A percentage of the content length. For example, 5,242,880 of 10,485,760
                    // bytes sets progress to 50.
                    float progress = (float) receivedSize / (float) totalSize;
                    this.owner.progress = (int) (progress * 100);
                    this.owner.handler.sendEmptyMessage(1);
                    // read returns -1 at the end of the stream. The finish message carries the
                    // file path as msg.obj.
                    if (r <= 0) {
                        // 下载完了
                        Message message = new Message();
                        message.what = 2;
                        message.obj = apkFile
                                .getAbsolutePath();
                        this.owner.handler.sendMessage(message);
                        break;
                    }
                    // Writes only the r bytes that were read, since the last chunk can fill the
                    // buffer only partly.
                    fos.write(buffer, 0, r);
                } while (!this.owner.downloading);// 点击取消就停止下载.
                fos.close();
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Loads the exit dialog's advertising banner off the main thread and applies it to an
 * ExitPromptView. The background step sends a signed request with the game id. The main-thread
 * step closes the progress dialog the view opened, loads the returned cover image into the view's
 * promptIcon and, if a url is given, replaces its siteUrl.
 */
package com.base.sdk.view;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.base.sdk.SDKService;
import com.base.sdk.domain.ApiResponse;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.ImageLoadListener;
import com.base.sdk.util.ImageOptions;

import org.json.JSONException;
import org.json.JSONObject;

class ExitPromptTask extends AsyncTask<Void, Void, ApiResponse> {

    final ExitPromptView exitPrompt;

    ExitPromptTask(ExitPromptView exitPromptView) {
        exitPrompt = exitPromptView;
    }

    protected ApiResponse fetchInfo(Void... param) {
        JSONObject json = new JSONObject();
        try {
            json.put("gid", SDKService.gameId);
            json.put("sdkVersionName", "3.2");
            // The sign is computed from the fields already in the object, so it must be added last
            // to cover gid and the version.
            json.put("sign", CommonUtils.buildSignFromJson(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return com.base.sdk.util.ApiClient.getInstance(exitPrompt.context).getAdvBanner(
                json.toString());
    }

    protected void applyInfo(ApiResponse response) {
        super.onPostExecute(response);
        // Only code 1 counts as success; a null response or any other code falls to the branch
        // that loads an empty image URI.
        if (response != null && response.code == 1) {
            try {
                DialogUtil.dismissProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String cover = response.cover;
            String uri = TextUtils.isEmpty(cover) ? "" : cover;
            ImageLoadListener listener = new ImageLoadListener();
            ImageLoader.getInstance().displayImage(uri, exitPrompt.promptIcon,
                    ImageOptions.createAdvertisingOptions(0f, exitPrompt.context), listener);
            // An empty url leaves the view's current siteUrl in place.
            if (!TextUtils.isEmpty(response.url)) {
                exitPrompt.siteUrl = response.url;
            }

        } else {
            try {
                DialogUtil.dismissProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageLoadListener listener = new ImageLoadListener();
            ImageLoader.getInstance().displayImage("", exitPrompt.promptIcon, ImageOptions.createAdvertisingOptions(0.0f, exitPrompt.context),
                    listener);
        }
    }

    /**
     * Worker-thread step; onPostExecute passes its result to applyInfo on the main thread.
     */
    @Override
    protected ApiResponse doInBackground(Void... params) {
        return fetchInfo(params);
    }

    @Override
    protected void onPostExecute(ApiResponse result) {
        applyInfo(result);
    }

}

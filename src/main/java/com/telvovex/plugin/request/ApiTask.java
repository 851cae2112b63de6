/*
 * Base for JSON API calls: subclasses name a request entity type and a response entity type.
 * buildRequestBody puts app, device, sign method and version around the signed request entity. The
 * HTTP layer's raw code and body come back through createResponse. onPostExecute runs
 * parseResponse, which unwraps the KSResponseResult envelope and decodes its content body into the
 * subclass's last type argument. It then calls onSuccess when the code is 0 and onFailure
 * otherwise.
 */
package com.telvovex.plugin.request;

import com.telvovex.plugin.api.ApiResult;
import com.telvovex.plugin.api.callback.ResultCallback;
import com.telvovex.plugin.api.context.RequestContext;
import com.telvovex.plugin.util.SignHelper;
import com.telvovex.plugin.core.EntityHolder;
import com.telvovex.plugin.entity.KSBaseEntity;
import com.telvovex.plugin.entity.KSBodyEntity;
import com.telvovex.plugin.entity.KSDeviceEntity;
import com.telvovex.plugin.entity.KSResponseResult;
import com.telvovex.plugin.api.request.response.RawResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ApiTask<T extends KSBaseEntity, V extends KSBaseEntity> extends HttpTask {

    /**
     * One cached thread pool shared by every ApiTask and reached through getExecutor.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();

    private RequestContext request;
    /**ApiTask callback*/
    private ResultCallback<V> callback;

    public ApiTask(RequestContext request, String url) {
        this(request, url, false);
    }

    private ApiTask(RequestContext request, String url, boolean isScheme) {
        super(request.getContext(), url, false);
        this.request = request;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Parse KSResponseResult
     * @param result RawResponse
     * @return ApiResult<V>
     */
    @SuppressWarnings("unchecked")
	protected ApiResult<V> parseResponse(RawResponse result) {
        ApiResult<V> apiResult = new ApiResult<V>();
        // A nonzero raw code is passed on unchanged, with no data or message.
        if (result.getCode() != 0) {
        	apiResult.setCode(result.getCode());
        } else {
            //KSResponseResult
            KSResponseResult resultEntity = result
                    .parse(KSResponseResult.class);
            if (resultEntity == null) {
            	// An envelope that cannot be parsed yields code 4, which onPostExecute reports as
            	// a failure.
            	apiResult.setCode(4);
            } else {
                String bodyJson = resultEntity.getContentBody();
                // Needs the runtime class to extend ApiTask directly with concrete type arguments.
                // For a subclass declared as extends ApiTask<Req, Resp>, the arguments are [Req,
                // Resp], and Resp is the class decoded.
                Type t = this.getClass().getGenericSuperclass();
                Type[] argumentTypes = ((ParameterizedType) t)
                        .getActualTypeArguments();
                Class<V> clz = (Class<V>) argumentTypes[argumentTypes.length - 1];
                apiResult
                        .setData(bodyJson, clz);
                // From here, success depends on the envelope's errNum, not on the raw code.
                apiResult.setCode(resultEntity.getErrNum());
                apiResult.setMessage(resultEntity.getMessage());
            }
        }

        return apiResult;
    }

    @Override
    protected RawResponse createResponse(int code, String body) {
        return new RawResponse(code, body);
    }

    @Override
    protected String buildRequestBody(EntityHolder params) {

        // KSDeviceEntity
    	KSDeviceEntity deviceEntity = request.getDevice();
        //Base struct
        KSBodyEntity body = new KSBodyEntity();
        body.setSignMethod(1);
        body.setApp(request.getApp());
        body.setDevice(deviceEntity);
        body.setVersion("3.2");
        //check request params is null
        if (params != null) {
            if (params.getEntity() != null) {
                KSBaseEntity entity = params.getEntity();
                // The sign is characters 8 to 23 of the hash of the entity's string form, so a
                // hash shorter than 24 characters throws here.
                entity.setSign(SignHelper.hash(entity.toString()).substring(8, 24));
                String bodyJson = ApiResult
                        .toJson(entity);
                body.setContentBody(bodyJson);
            }
        }
        return ApiResult.toJson(body);
    }

    /**
     * 设置回调
     *
     * @param callback
     */
    public final void setCallback(ResultCallback<V> callback) {
        // Must be set before the task finishes, since onPostExecute calls it without a null check.
        this.callback = callback;
    }


    @Override
    protected void onPostExecute(Object result) {
        RawResponse res = (RawResponse) result;
        ApiResult<V> apiResult = parseResponse(res);
        boolean isSuccess = apiResult.getCode() == 0;

        if (isSuccess) {
            callback.onSuccess(apiResult.getData());
        } else {
            callback.onFailure(apiResult.getCode(), apiResult.getMessage());
        }

    }
}

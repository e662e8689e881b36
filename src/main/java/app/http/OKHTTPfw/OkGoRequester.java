/*
 * Wraps the OkGo HTTP library in two ways. executeRequest blocks while it sends one request: it
 * maps an integer code to one of eight HTTP methods, applies any parameters, headers, cache mode,
 * retry count and body the caller supplied, and returns OkGo's string Response, or null. For
 * asynchronous use, the object holds one listener slot and one int tag for each pair of result
 * kind (String, Bitmap, byte[], File) and lifecycle event (success, cache success, error, start,
 * finish, upload progress, download progress). The callback factories build OkGo callbacks that
 * forward every event to a matching dispatch method. Each dispatch method reads its listener and
 * tag under the object's lock, then calls the listener outside it.
 */
package app.http.OKHTTPfw;

import android.graphics.Bitmap;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.HeadRequest;
import com.lzy.okgo.request.OptionsRequest;
import com.lzy.okgo.request.PatchRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.TraceRequest;
import com.lzy.okgo.request.base.Request;

import hsh.Java.jb.StringUtils;
import hsh.anzh.jb.AppContext;

import java.io.File;

import okhttp3.ResponseBody;

public class OkGoRequester {
    /**
     * Listener slots, one per result kind and event. A null slot means that event is dropped, and
     * its dispatch method returns 0. Each slot is written only by its setter and read only by its
     * dispatch method, and both do so inside synchronized (this).
     */
    private StringSuccessListener stringSuccessListener;
    private StringCacheSuccessListener stringCacheSuccessListener;
    private StringErrorListener stringErrorListener;
    private StringStartListener stringStartListener;
    private StringFinishListener stringFinishListener;
    private StringUploadProgressListener stringUploadProgressListener;
    private StringDownloadProgressListener stringDownloadProgressListener;
    private BitmapSuccessListener bitmapSuccessListener;
    private BitmapCacheSuccessListener bitmapCacheSuccessListener;
    private BitmapErrorListener bitmapErrorListener;
    private BitmapStartListener bitmapStartListener;
    private BitmapFinishListener bitmapFinishListener;
    private BitmapUploadProgressListener bitmapUploadProgressListener;
    private BitmapDownloadProgressListener bitmapDownloadProgressListener;
    private BytesSuccessListener bytesSuccessListener;
    private BytesCacheSuccessListener bytesCacheSuccessListener;
    private BytesErrorListener bytesErrorListener;
    private BytesStartListener bytesStartListener;
    private BytesFinishListener bytesFinishListener;
    private BytesUploadProgressListener bytesUploadProgressListener;
    private BytesDownloadProgressListener bytesDownloadProgressListener;
    private FileSuccessListener fileSuccessListener;
    private FileCacheSuccessListener fileCacheSuccessListener;
    private FileErrorListener fileErrorListener;
    private FileStartListener fileStartListener;
    private FileFinishListener fileFinishListener;
    private FileUploadProgressListener fileUploadProgressListener;
    private FileDownloadProgressListener fileDownloadProgressListener;

    /**
     * Integer tags stored next to the listeners. The same setter writes a slot and its tag under
     * one lock, so the dispatch method always reads a listener with the tag that was registered
     * with it. The tag reaches the listener as triggerTag.
     */
    private int stringSuccessListenerTag;
    private int stringCacheSuccessListenerTag;
    private int stringErrorListenerTag;
    private int stringStartListenerTag;
    private int stringFinishListenerTag;
    private int stringUploadProgressListenerTag;
    private int stringDownloadProgressListenerTag;
    private int bitmapSuccessListenerTag;
    private int bitmapCacheSuccessListenerTag;
    private int bitmapErrorListenerTag;
    private int bitmapStartListenerTag;
    private int bitmapFinishListenerTag;
    private int bitmapUploadProgressListenerTag;
    private int bitmapDownloadProgressListenerTag;
    private int bytesSuccessListenerTag;
    private int bytesCacheSuccessListenerTag;
    private int bytesErrorListenerTag;
    private int bytesStartListenerTag;
    private int bytesFinishListenerTag;
    private int bytesUploadProgressListenerTag;
    private int bytesDownloadProgressListenerTag;
    private int fileSuccessListenerTag;
    private int fileCacheSuccessListenerTag;
    private int fileErrorListenerTag;
    private int fileStartListenerTag;
    private int fileFinishListenerTag;
    private int fileUploadProgressListenerTag;
    private int fileDownloadProgressListenerTag;


    /**
     * Receives a successful string response. trigger is the requester that fired. triggerTag is
     * the int given to the setter. content is the decoded body. tag is the tag of the underlying
     * OkHttp request. indexTag is the int captured when the callback was built. The returned int
     * becomes the result of dispatchStringSuccess.
     */
    public static interface StringSuccessListener {
        int dispatch(OkGoRequester trigger, int triggerTag, String content, Response response, Object tag, int indexTag);
    }

    /**
     * Cache-hit variant. It gets no separate content argument, so a listener reads the body from
     * response itself.
     */
    public static interface StringCacheSuccessListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Response response, Object tag, int indexTag);
    }

    /**
     * throwable comes from response.getException(), and response is passed too, so a listener can
     * inspect both the failure and whatever partial response OkGo built.
     */
    public static interface StringErrorListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Throwable throwable, Response response, Object tag, int indexTag);
    }

    /**
     * Start events carry the tag of the OkGo request, which is null if OkGo passed no request to
     * onStart.
     */
    public static interface StringStartListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Object tag, int indexTag);
    }

    /**
     * Finish carries no response or tag, only indexTag. A listener must use indexTag to tell apart
     * requests that share this listener.
     */
    public static interface StringFinishListener {
        int dispatch(OkGoRequester trigger, int triggerTag, int indexTag);
    }

    /**
     * Both progress listeners get OkGo's Progress object unchanged. tag is null when
     * progress.request is null.
     */
    public static interface StringUploadProgressListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Progress progress, Object tag, int indexTag);
    }

    public static interface StringDownloadProgressListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Progress progress, Object tag, int indexTag);
    }

    /**
     * Same shape as the string success listener, but content is the decoded Bitmap.
     */
    public static interface BitmapSuccessListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Bitmap content, Response response, Object tag, int indexTag);
    }

    public static interface BitmapCacheSuccessListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Response response, Object tag, int indexTag);
    }

    public static interface BitmapErrorListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Throwable throwable, Response response, Object tag, int indexTag);
    }

    public static interface BitmapStartListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Object tag, int indexTag);
    }

    public static interface BitmapFinishListener {
        int dispatch(OkGoRequester trigger, int triggerTag, int indexTag);
    }

    public static interface BitmapUploadProgressListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Progress progress, Object tag, int indexTag);
    }

    public static interface BitmapDownloadProgressListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Progress progress, Object tag, int indexTag);
    }

    /**
     * content is the whole body read into memory by BytesConvert. It is an empty array, not null,
     * when the response had no body.
     */
    public static interface BytesSuccessListener {
        int dispatch(OkGoRequester trigger, int triggerTag, byte[] content, Response response, Object tag, int indexTag);
    }

    public static interface BytesCacheSuccessListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Response response, Object tag, int indexTag);
    }

    public static interface BytesErrorListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Throwable throwable, Response response, Object tag, int indexTag);
    }

    public static interface BytesStartListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Object tag, int indexTag);
    }

    public static interface BytesFinishListener {
        int dispatch(OkGoRequester trigger, int triggerTag, int indexTag);
    }

    public static interface BytesUploadProgressListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Progress progress, Object tag, int indexTag);
    }

    public static interface BytesDownloadProgressListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Progress progress, Object tag, int indexTag);
    }

    /**
     * file is the downloaded file that FileCallback wrote into the directory and name passed to
     * getFileCallback.
     */
    public static interface FileSuccessListener {
        int dispatch(OkGoRequester trigger, int triggerTag, File file, Response response, Object tag, int indexTag);
    }

    public static interface FileCacheSuccessListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Response response, Object tag, int indexTag);
    }

    public static interface FileErrorListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Throwable throwable, Response response, Object tag, int indexTag);
    }

    public static interface FileStartListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Object tag, int indexTag);
    }

    public static interface FileFinishListener {
        int dispatch(OkGoRequester trigger, int triggerTag, int indexTag);
    }

    public static interface FileUploadProgressListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Progress progress, Object tag, int indexTag);
    }

    public static interface FileDownloadProgressListener {
        int dispatch(OkGoRequester trigger, int triggerTag, Progress progress, Object tag, int indexTag);
    }

    /**
     * Every new instance calls initOkGo. That calls init on the OkGo singleton again, so building
     * several requesters initializes the shared library once per instance.
     */
    public OkGoRequester() {
        initOkGo();
    }

    /**
     * 同步数据请求
     *
     * @param url          请求url地址
     * @param method       请求方式：0 GET，1 POST，2 PUT，3 OPTIONS，4 HEAD，5 DELETE，6 PATCH，7 TRACE
     * @param params       请求参数
     * @param headers      请求头信息
     * @param cacheMode    缓存数据的方式，-1 表示不设置
     * @param retryCount   错误重连次数，小于 0 表示不设置
     * @param tag          一个标识
     * @param spliceUrl    是否自动拼接URL
     * @param isMultipart  是否强制使用 multipart/form-data 表单上传
     * @param upString     以字符串上传的请求体（仅 POST、PUT、OPTIONS、DELETE、PATCH）
     * @param upJson       以 JSON 上传的请求体（同上）
     * @param upBytes      以字节上传的请求体（同上）
     * @param upFile       上传的文件（同上）
     * @return OkGo 的 Response，url 为空、请求方式未知或请求失败时为 null
     */
    public Response executeRequest(
            final String url,
            final int method,
            final HttpParams params,
            final HttpHeaders headers,
            final int cacheMode,
            final int retryCount,
            final Object tag,
            final boolean spliceUrl,
            final boolean isMultipart,
            final String upString,
            final String upJson,
            final byte[] upBytes,
            final File upFile
    ) {
        // Returns null at once for a null or empty url, before any request object is built.
        if (StringUtils.isEmpty(url))
            return null;
        // Stays null unless one of the method branches runs and execute finishes without throwing.
        // For example, method 8 matches no branch, so null is returned.
        Response result = null;
        // The branches are tested in the order 0, 1, 7, 4, 5, 3, 6, 2. The codes are distinct, so
        // the order does not change which branch runs. GET, TRACE and HEAD ignore the body
        // arguments, spliceUrl and isMultipart.
        if (method == 0) {//get request
            // Typed as String because StringConvert is attached below, so the Response body is the
            // text of the reply.
            GetRequest<String> request = OkGo.get(url);
            if (null != params)
                request.params(params);
            if (null != headers)
                request.headers(headers);
            // -1 means leave the library's cache mode unchanged; any other value goes through
            // toCacheMode, where unknown values fall back to DEFAULT.
            if (cacheMode != -1) {
                request.cacheMode(toCacheMode(cacheMode));
            }
            // A retryCount of 0 is applied and means no retries. Only negative values leave OkGo's
            // global retry setting in place.
            if (retryCount > -1) {
                request.retryCount(retryCount);
            }
            // The tag is set even when null. Callbacks later read it back from the raw OkHttp
            // request.
            request.tag(tag);
            // adapt() gives a Call, and execute() runs the request on the calling thread, blocking
            // until a response arrives or an exception is thrown.
            Call<String> call = request.converter(new StringConvert()).adapt();
            // Any exception from execute is caught here and discarded. The caller sees only the
            // null result, not the cause.
            try {
                result = call.execute();
            } catch (Exception e) {
            }
        } else if (method == 1) {
            // POST is the first branch with a body. Any of the four body arguments that is
            // non-null is handed to the request in the order string, JSON, bytes, file. If several
            // are given, OkGo decides which one is sent.
            PostRequest<String> request = OkGo.post(url);
            if (null != params)
                request.params(params);
            if (null != headers)
                request.headers(headers);
            if (cacheMode != -1) {
                request.cacheMode(toCacheMode(cacheMode));
            }
            if (retryCount > -1) {
                request.retryCount(retryCount);
            }
            request.tag(tag);
            // A null body argument is skipped, so passing all four as null leaves the request to
            // send only params.
            if (null != upString) {
                request.upString(upString);
            }
            if (null != upJson) {
                request.upJson(upJson);
            }
            if (null != upBytes) {
                request.upBytes(upBytes);
            }
            if (null != upFile) {
                request.upFile(upFile);
            }
            // Set on every call, even when false, so a request built here never keeps an
            // isMultipart value from elsewhere.
            request.isMultipart(isMultipart);
            // When true, OkGo appends params to the URL. This only works through this branch and
            // the other body-capable ones (PUT, OPTIONS, DELETE, PATCH).
            request.isSpliceUrl(spliceUrl);
            Call<String> call = request.converter(new StringConvert()).adapt();
            try {
                result = call.execute();
            } catch (Exception e) {
            }
        } else if (method == 7) {
            // TRACE (code 7) follows the same steps as GET: no body, no multipart or URL-splice
            // options.
            TraceRequest<String> request = OkGo.trace(url);
            if (null != params)
                request.params(params);
            if (null != headers)
                request.headers(headers);
            if (cacheMode != -1) {
                request.cacheMode(toCacheMode(cacheMode));
            }
            if (retryCount > -1) {
                request.retryCount(retryCount);
            }
            request.tag(tag);
            Call<String> call = request.converter(new StringConvert()).adapt();
            try {
                result = call.execute();
            } catch (Exception e) {
            }
        } else if (method == 4) {
            // HEAD (code 4) also skips the body setup. A HEAD reply has no body, so the string
            // body of the Response is expected to be empty.
            HeadRequest<String> request = OkGo.head(url);
            if (null != params)
                request.params(params);
            if (null != headers)
                request.headers(headers);
            if (cacheMode != -1) {
                request.cacheMode(toCacheMode(cacheMode));
            }
            if (retryCount > -1) {
                request.retryCount(retryCount);
            }
            request.tag(tag);
            Call<String> call = request.converter(new StringConvert()).adapt();
            try {
                result = call.execute();
            } catch (Exception e) {
            }
        } else if (method == 5) {
            // DELETE (code 5) accepts a body in the same way as POST.
            DeleteRequest<String> request = OkGo.delete(url);
            if (null != params)
                request.params(params);
            if (null != headers)
                request.headers(headers);
            if (cacheMode != -1) {
                request.cacheMode(toCacheMode(cacheMode));
            }
            if (retryCount > -1) {
                request.retryCount(retryCount);
            }
            request.tag(tag);
            if (null != upString) {
                request.upString(upString);
            }
            if (null != upJson) {
                request.upJson(upJson);
            }
            if (null != upBytes) {
                request.upBytes(upBytes);
            }
            if (null != upFile) {
                request.upFile(upFile);
            }
            request.isMultipart(isMultipart);
            request.isSpliceUrl(spliceUrl);
            Call<String> call = request.converter(new StringConvert()).adapt();
            try {
                result = call.execute();
            } catch (Exception e) {
            }
        } else if (method == 3) {
            // OPTIONS (code 3) also accepts a body, in the same order as POST.
            OptionsRequest<String> request = OkGo.options(url);
            if (null != params)
                request.params(params);
            if (null != headers)
                request.headers(headers);
            if (cacheMode != -1) {
                request.cacheMode(toCacheMode(cacheMode));
            }
            if (retryCount > -1) {
                request.retryCount(retryCount);
            }
            request.tag(tag);
            if (null != upString) {
                request.upString(upString);
            }
            if (null != upJson) {
                request.upJson(upJson);
            }
            if (null != upBytes) {
                request.upBytes(upBytes);
            }
            if (null != upFile) {
                request.upFile(upFile);
            }
            request.isMultipart(isMultipart);
            request.isSpliceUrl(spliceUrl);
            Call<String> call = request.converter(new StringConvert()).adapt();
            try {
                result = call.execute();
            } catch (Exception e) {
            }
        } else if (method == 6) {
            // PATCH (code 6) follows the POST steps exactly.
            PatchRequest<String> request = OkGo.patch(url);
            if (null != params)
                request.params(params);
            if (null != headers)
                request.headers(headers);
            if (cacheMode != -1) {
                request.cacheMode(toCacheMode(cacheMode));
            }
            if (retryCount > -1) {
                request.retryCount(retryCount);
            }
            request.tag(tag);
            if (null != upString) {
                request.upString(upString);
            }
            if (null != upJson) {
                request.upJson(upJson);
            }
            if (null != upBytes) {
                request.upBytes(upBytes);
            }
            if (null != upFile) {
                request.upFile(upFile);
            }
            request.isMultipart(isMultipart);
            request.isSpliceUrl(spliceUrl);
            Call<String> call = request.converter(new StringConvert()).adapt();
            try {
                result = call.execute();
            } catch (Exception e) {
            }
        } else if (method == 2) {
            // PUT (code 2) is tested last. It follows the POST steps too.
            PutRequest<String> request = OkGo.put(url);
            if (null != params)
                request.params(params);
            if (null != headers)
                request.headers(headers);
            if (cacheMode != -1) {
                request.cacheMode(toCacheMode(cacheMode));
            }
            if (retryCount > -1) {
                request.retryCount(retryCount);
            }
            request.tag(tag);
            if (null != upString) {
                request.upString(upString);
            }
            if (null != upJson) {
                request.upJson(upJson);
            }
            if (null != upBytes) {
                request.upBytes(upBytes);
            }
            if (null != upFile) {
                request.upFile(upFile);
            }
            request.isMultipart(isMultipart);
            request.isSpliceUrl(spliceUrl);
            Call<String> call = request.converter(new StringConvert()).adapt();
            try {
                result = call.execute();
            } catch (Exception e) {
            }
        }
        // Either the executed Response or null. A non-null Response can still carry an HTTP error
        // status, because only exceptions turn into null here.
        return result;
    }

    /**
     * Protected so a subclass can change how OkGo is set up. The constructor calls it, so an
     * override runs before the subclass's own field initializers have run.
     */
    protected void initOkGo() {
        OkGo.getInstance().init(AppContext.sGetApp());
    }

    /**
     * 输入的数字转换为CacheMode的缓存格式
     *
     * @param value 数字
     * @return okgo 的CacheMode
     */
    private CacheMode toCacheMode(int value) {
        // Start from DEFAULT so that any code outside 0 to 4 falls back to it. For example, 9
        // gives DEFAULT, while 2 gives REQUEST_FAILED_READ_CACHE.
        CacheMode mode = CacheMode.DEFAULT;
        // Codes 0 to 4 match the toCacheModeCode numbers. Changing one side breaks the round trip
        // between the two methods.
        switch (value) {
            case 0:
                mode = CacheMode.DEFAULT;
                break;
            case 1:
                mode = CacheMode.NO_CACHE;
                break;
            case 2:
                mode = CacheMode.REQUEST_FAILED_READ_CACHE;
                break;
            case 3:
                mode = CacheMode.IF_NONE_CACHE_REQUEST;
                break;
            case 4:
                mode = CacheMode.FIRST_CACHE_THEN_REQUEST;
                break;
            default:
                mode = CacheMode.DEFAULT;
                break;
        }
        return mode;
    }

    /**
     * 输入的OKGO的CacheMode转换为数字的缓存格式
     *
     * @param mode okgo 的CacheMode
     * @return 数字
     */
    private int toCacheModeCode(CacheMode mode) {
        // Inverse of toCacheMode with the same numbers, so a mode converted there and back
        // returns its original code, e.g. NO_CACHE gives 1 and back to NO_CACHE. Modes not listed
        // give 0.
        int value = 0;
        // Switching on a null enum throws NullPointerException, so mode must not be null.
        switch (mode) {
            case FIRST_CACHE_THEN_REQUEST:
                value = 4;
                break;
            case REQUEST_FAILED_READ_CACHE:
                value = 2;
                break;
            case NO_CACHE:
                value = 1;
                break;
            case IF_NONE_CACHE_REQUEST:
                value = 3;
                break;
            default:
                value = 0;
                break;
        }
        return value;
    }

    /**
     * indexTag is captured by the anonymous callback and passed unchanged to every dispatch. That
     * lets one shared listener tell apart several requests that run at once.
     */
    private StringCallback getStringCallback(final int indexTag) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The tag comes from the raw OkHttp request, which is where request.tag(...) ends
                // up, and not from the OkGo request object.
                dispatchStringSuccess(response.body(), response, response.getRawCall().request().tag(), indexTag);
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                // Cache hits go to their own listener, so a caller with only a success listener
                // gets nothing for cached results.
                dispatchStringCacheSuccess(response, response.getRawCall().request().tag(), indexTag);
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // The null check guards against OkGo calling onStart without a request, in which
                // case the start listener gets a null tag.
                dispatchStringStart(request == null ? null : request.getTag(), indexTag);
            }

            @Override
            public void uploadProgress(Progress progress) {
                // progress.request can be null, so the tag falls back to null rather than
                // throwing.
                dispatchStringUploadProgress(progress, progress.request == null ? null : progress.request.getTag(), indexTag);
            }

            @Override
            public void downloadProgress(Progress progress) {
                dispatchStringDownloadProgress(progress, progress.request == null ? null : progress.request.getTag(), indexTag);
            }

            @Override
            public void onError(Response<String> response) {
                // The library's own onError runs first, then the error is forwarded with the
                // exception that OkGo stored on the response.
                super.onError(response);
                dispatchStringError(response.getException(), response, response.getRawCall().request().tag(), indexTag);
            }

            @Override
            public void onFinish() {
                // Finish is dispatched with only indexTag, because OkGo's onFinish gets no
                // response.
                dispatchStringFinish(indexTag);
            }
        };
    }

    /**
     * Mirror of getStringCallback for Bitmap results. BitmapCallback decodes the body, and events
     * go to the bitmap listeners.
     */
    private BitmapCallback getBitmapCallback(final int indexTag) {
        return new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                dispatchBitmapSuccess(response.body(), response, response.getRawCall().request().tag(), indexTag);
            }

            @Override
            public void onCacheSuccess(Response<Bitmap> response) {
                dispatchBitmapCacheSuccess(response, response.getRawCall().request().tag(), indexTag);
            }

            @Override
            public void onStart(Request<Bitmap, ? extends Request> request) {
                dispatchBitmapStart(request == null ? null : request.getTag(), indexTag);
            }

            @Override
            public void uploadProgress(Progress progress) {
                dispatchBitmapUploadProgress(progress, progress.request == null ? null : progress.request.getTag(), indexTag);
            }

            @Override
            public void downloadProgress(Progress progress) {
                dispatchBitmapDownloadProgress(progress, progress.request == null ? null : progress.request.getTag(), indexTag);
            }

            @Override
            public void onError(Response<Bitmap> response) {
                super.onError(response);
                dispatchBitmapError(response.getException(), response, response.getRawCall().request().tag(), indexTag);
            }

            @Override
            public void onFinish() {
                dispatchBitmapFinish(indexTag);
            }
        };
    }

    /**
     * Mirror for raw bytes, built on the private BytesCallback below instead of a library
     * callback.
     */
    private BytesCallback getBytesCallback(final int indexTag) {
        return new BytesCallback() {
            @Override
            public void onSuccess(Response<byte[]> response) {
                dispatchBytesSuccess(response.body(), response, response.getRawCall().request().tag(), indexTag);
            }

            @Override
            public void onCacheSuccess(Response<byte[]> response) {
                dispatchBytesCacheSuccess(response, response.getRawCall().request().tag(), indexTag);
            }

            @Override
            public void onStart(Request<byte[], ? extends Request> request) {
                dispatchBytesStart(request == null ? null : request.getTag(), indexTag);
            }

            @Override
            public void uploadProgress(Progress progress) {
                dispatchBytesUploadProgress(progress, progress.request == null ? null : progress.request.getTag(), indexTag);
            }

            @Override
            public void downloadProgress(Progress progress) {
                dispatchBytesDownloadProgress(progress, progress.request == null ? null : progress.request.getTag(), indexTag);
            }

            @Override
            public void onError(Response<byte[]> response) {
                super.onError(response);
                dispatchBytesError(response.getException(), response, response.getRawCall().request().tag(), indexTag);
            }

            @Override
            public void onFinish() {
                dispatchBytesFinish(indexTag);
            }
        };
    }

    /**
     * destFileDir and destFileName go straight to FileCallback, which writes the download there
     * before onSuccess delivers the File.
     */
    private FileCallback getFileCallback(final int indexTag, final String destFileDir, final String destFileName) {
        // Apart from the base class, every override matches the other factories, so the file
        // listeners get the same event sequence.
        return new FileCallback(destFileDir, destFileName) {
            @Override
            public void onSuccess(Response<File> response) {
                dispatchFileSuccess(response.body(), response, response.getRawCall().request().tag(), indexTag);
            }

            @Override
            public void onCacheSuccess(Response<File> response) {
                dispatchFileCacheSuccess(response, response.getRawCall().request().tag(), indexTag);
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                dispatchFileStart(request == null ? null : request.getTag(), indexTag);
            }

            @Override
            public void uploadProgress(Progress progress) {
                dispatchFileUploadProgress(progress, progress.request == null ? null : progress.request.getTag(), indexTag);
            }

            @Override
            public void downloadProgress(Progress progress) {
                dispatchFileDownloadProgress(progress, progress.request == null ? null : progress.request.getTag(), indexTag);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                dispatchFileError(response.getException(), response, response.getRawCall().request().tag(), indexTag);
            }

            @Override
            public void onFinish() {
                dispatchFileFinish(indexTag);
            }
        };
    }

    /**
     * Abstract because it supplies only conversion. The anonymous subclass in getBytesCallback
     * adds the event methods.
     */
    private abstract class BytesCallback extends AbsCallback<byte[]> {
        private BytesConvert convert = new BytesConvert();

        @Override
        public byte[] convertResponse(okhttp3.Response response) throws Throwable {
            byte[] data = convert.convertResponse(response);
            // Closed right after reading, because the whole body is already in memory and nothing
            // later reads from this response.
            response.close();
            return data;
        }
    }

    /**
     * Turns an OkHttp response into a byte array and leaves closing it to the caller, here
     * BytesCallback.
     */
    private class BytesConvert implements Converter<byte[]> {
        @Override
        public byte[] convertResponse(okhttp3.Response response) throws Throwable {
            ResponseBody body = response.body();
            // A missing body yields a zero-length array, so success listeners get an empty array
            // rather than null.
            if (body == null)
                return new byte[0];
            // bytes() reads the whole body into memory at once, so very large downloads belong
            // with the file callback instead.
            return body.bytes();
        }
    }

    /**
     * The listener and its tag are copied together under the lock, so a setter on another thread
     * cannot hand over a new listener with the old tag. The call itself runs outside the lock.
     */
    public int dispatchStringSuccess(String content, Response response, Object tag, int indexTag) {
        StringSuccessListener l;
        int ltag;
        // The same lock that the setters take. Holding it only for the two reads keeps a slow
        // listener from making other threads wait in the setters.
        synchronized (this) {
            l = stringSuccessListener;
            ltag = stringSuccessListenerTag;
        }
        int result = 0;
        // Without a listener the event is dropped and 0 is returned. For example, with no string
        // success listener set, this method returns 0.
        if (null != l) {
            result = l.dispatch(this, ltag, content, response, tag, indexTag);
        }
        // The listener's return value passes straight back to whatever called dispatch, here the
        // callback's onSuccess, which discards it.
        return result;
    }

    /**
     * Same read-then-call pattern, for cache hits. There is no content argument because listeners
     * read the body from response.
     */
    public int dispatchStringCacheSuccess(Response response, Object tag, int indexTag) {
        StringCacheSuccessListener l;
        int ltag;
        synchronized (this) {
            l = stringCacheSuccessListener;
            ltag = stringCacheSuccessListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, response, tag, indexTag);
        }
        return result;
    }

    /**
     * throwable is whatever response.getException() held, so it can be null if OkGo reported an
     * error without an exception.
     */
    public int dispatchStringError(Throwable throwable, Response response, Object tag, int indexTag) {
        StringErrorListener l;
        int ltag;
        synchronized (this) {
            l = stringErrorListener;
            ltag = stringErrorListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, throwable, response, tag, indexTag);
        }
        return result;
    }

    /**
     * Start events pass the OkGo request's tag, which can be null as set up in onStart.
     */
    public int dispatchStringStart(Object tag, int indexTag) {
        StringStartListener l;
        int ltag;
        synchronized (this) {
            l = stringStartListener;
            ltag = stringStartListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, tag, indexTag);
        }
        return result;
    }

    /**
     * Finish passes only indexTag. With no listener it returns 0, like every other dispatch
     * method.
     */
    public int dispatchStringFinish(int indexTag) {
        StringFinishListener l;
        int ltag;
        synchronized (this) {
            l = stringFinishListener;
            ltag = stringFinishListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, indexTag);
        }
        return result;
    }

    /**
     * Upload and download progress use separate slots, so a caller can watch one direction without
     * the other.
     */
    public int dispatchStringUploadProgress(Progress progress, Object tag, int indexTag) {
        StringUploadProgressListener l;
        int ltag;
        synchronized (this) {
            l = stringUploadProgressListener;
            ltag = stringUploadProgressListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, progress, tag, indexTag);
        }
        return result;
    }

    public int dispatchStringDownloadProgress(Progress progress, Object tag, int indexTag) {
        StringDownloadProgressListener l;
        int ltag;
        synchronized (this) {
            l = stringDownloadProgressListener;
            ltag = stringDownloadProgressListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, progress, tag, indexTag);
        }
        return result;
    }

    /**
     * Bitmap counterpart of dispatchStringSuccess. It reads the bitmap slot and its tag under the
     * same lock.
     */
    public int dispatchBitmapSuccess(Bitmap content, Response response, Object tag, int indexTag) {
        BitmapSuccessListener l;
        int ltag;
        synchronized (this) {
            l = bitmapSuccessListener;
            ltag = bitmapSuccessListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, content, response, tag, indexTag);
        }
        return result;
    }

    public int dispatchBitmapCacheSuccess(Response response, Object tag, int indexTag) {
        BitmapCacheSuccessListener l;
        int ltag;
        synchronized (this) {
            l = bitmapCacheSuccessListener;
            ltag = bitmapCacheSuccessListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, response, tag, indexTag);
        }
        return result;
    }

    public int dispatchBitmapError(Throwable throwable, Response response, Object tag, int indexTag) {
        BitmapErrorListener l;
        int ltag;
        synchronized (this) {
            l = bitmapErrorListener;
            ltag = bitmapErrorListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, throwable, response, tag, indexTag);
        }
        return result;
    }

    public int dispatchBitmapStart(Object tag, int indexTag) {
        BitmapStartListener l;
        int ltag;
        synchronized (this) {
            l = bitmapStartListener;
            ltag = bitmapStartListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, tag, indexTag);
        }
        return result;
    }

    public int dispatchBitmapFinish(int indexTag) {
        BitmapFinishListener l;
        int ltag;
        synchronized (this) {
            l = bitmapFinishListener;
            ltag = bitmapFinishListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, indexTag);
        }
        return result;
    }

    public int dispatchBitmapUploadProgress(Progress progress, Object tag, int indexTag) {
        BitmapUploadProgressListener l;
        int ltag;
        synchronized (this) {
            l = bitmapUploadProgressListener;
            ltag = bitmapUploadProgressListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, progress, tag, indexTag);
        }
        return result;
    }

    public int dispatchBitmapDownloadProgress(Progress progress, Object tag, int indexTag) {
        BitmapDownloadProgressListener l;
        int ltag;
        synchronized (this) {
            l = bitmapDownloadProgressListener;
            ltag = bitmapDownloadProgressListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, progress, tag, indexTag);
        }
        return result;
    }

    /**
     * content is the array from BytesConvert, empty when the response had no body.
     */
    public int dispatchBytesSuccess(byte[] content, Response response, Object tag, int indexTag) {
        BytesSuccessListener l;
        int ltag;
        synchronized (this) {
            l = bytesSuccessListener;
            ltag = bytesSuccessListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, content, response, tag, indexTag);
        }
        return result;
    }

    public int dispatchBytesCacheSuccess(Response response, Object tag, int indexTag) {
        BytesCacheSuccessListener l;
        int ltag;
        synchronized (this) {
            l = bytesCacheSuccessListener;
            ltag = bytesCacheSuccessListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, response, tag, indexTag);
        }
        return result;
    }

    public int dispatchBytesError(Throwable throwable, Response response, Object tag, int indexTag) {
        BytesErrorListener l;
        int ltag;
        synchronized (this) {
            l = bytesErrorListener;
            ltag = bytesErrorListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, throwable, response, tag, indexTag);
        }
        return result;
    }

    public int dispatchBytesStart(Object tag, int indexTag) {
        BytesStartListener l;
        int ltag;
        synchronized (this) {
            l = bytesStartListener;
            ltag = bytesStartListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, tag, indexTag);
        }
        return result;
    }

    public int dispatchBytesFinish(int indexTag) {
        BytesFinishListener l;
        int ltag;
        synchronized (this) {
            l = bytesFinishListener;
            ltag = bytesFinishListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, indexTag);
        }
        return result;
    }

    public int dispatchBytesUploadProgress(Progress progress, Object tag, int indexTag) {
        BytesUploadProgressListener l;
        int ltag;
        synchronized (this) {
            l = bytesUploadProgressListener;
            ltag = bytesUploadProgressListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, progress, tag, indexTag);
        }
        return result;
    }

    public int dispatchBytesDownloadProgress(Progress progress, Object tag, int indexTag) {
        BytesDownloadProgressListener l;
        int ltag;
        synchronized (this) {
            l = bytesDownloadProgressListener;
            ltag = bytesDownloadProgressListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, progress, tag, indexTag);
        }
        return result;
    }

    /**
     * file is the File that FileCallback wrote, taken from response.body() in getFileCallback.
     */
    public int dispatchFileSuccess(File file, Response response, Object tag, int indexTag) {
        FileSuccessListener l;
        int ltag;
        synchronized (this) {
            l = fileSuccessListener;
            ltag = fileSuccessListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, file, response, tag, indexTag);
        }
        return result;
    }

    public int dispatchFileCacheSuccess(Response response, Object tag, int indexTag) {
        FileCacheSuccessListener l;
        int ltag;
        synchronized (this) {
            l = fileCacheSuccessListener;
            ltag = fileCacheSuccessListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, response, tag, indexTag);
        }
        return result;
    }

    public int dispatchFileError(Throwable throwable, Response response, Object tag, int indexTag) {
        FileErrorListener l;
        int ltag;
        synchronized (this) {
            l = fileErrorListener;
            ltag = fileErrorListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, throwable, response, tag, indexTag);
        }
        return result;
    }

    public int dispatchFileStart(Object tag, int indexTag) {
        FileStartListener l;
        int ltag;
        synchronized (this) {
            l = fileStartListener;
            ltag = fileStartListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, tag, indexTag);
        }
        return result;
    }

    /**
     * Only indexTag identifies which file request finished.
     */
    public int dispatchFileFinish(int indexTag) {
        FileFinishListener l;
        int ltag;
        synchronized (this) {
            l = fileFinishListener;
            ltag = fileFinishListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, indexTag);
        }
        return result;
    }

    public int dispatchFileUploadProgress(Progress progress, Object tag, int indexTag) {
        FileUploadProgressListener l;
        int ltag;
        synchronized (this) {
            l = fileUploadProgressListener;
            ltag = fileUploadProgressListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, progress, tag, indexTag);
        }
        return result;
    }

    /**
     * Last of the dispatch methods. A download-progress listener set here only hears from
     * callbacks made by getFileCallback.
     */
    public int dispatchFileDownloadProgress(Progress progress, Object tag, int indexTag) {
        FileDownloadProgressListener l;
        int ltag;
        synchronized (this) {
            l = fileDownloadProgressListener;
            ltag = fileDownloadProgressListenerTag;
        }
        int result = 0;
        if (null != l) {
            result = l.dispatch(this, ltag, progress, tag, indexTag);
        }
        return result;
    }

    /**
     * Replaces the listener and its tag together. Passing null clears the slot, so later string
     * successes return 0 from dispatch.
     */
    public void setStringSuccessListener(StringSuccessListener l, int tag) {
        // Writing both fields inside one lock keeps them paired for dispatchStringSuccess, which
        // reads them under the same lock.
        synchronized (this) {
            stringSuccessListener = l;
            stringSuccessListenerTag = tag;
        }
    }

    public void setStringCacheSuccessListener(StringCacheSuccessListener l, int tag) {
        synchronized (this) {
            stringCacheSuccessListener = l;
            stringCacheSuccessListenerTag = tag;
        }
    }

    public void setStringErrorListener(StringErrorListener l, int tag) {
        synchronized (this) {
            stringErrorListener = l;
            stringErrorListenerTag = tag;
        }
    }

    public void setStringStartListener(StringStartListener l, int tag) {
        synchronized (this) {
            stringStartListener = l;
            stringStartListenerTag = tag;
        }
    }

    public void setStringFinishListener(StringFinishListener l, int tag) {
        synchronized (this) {
            stringFinishListener = l;
            stringFinishListenerTag = tag;
        }
    }

    public void setStringUploadProgressListener(StringUploadProgressListener l, int tag) {
        synchronized (this) {
            stringUploadProgressListener = l;
            stringUploadProgressListenerTag = tag;
        }
    }

    public void setStringDownloadProgressListener(StringDownloadProgressListener l, int tag) {
        synchronized (this) {
            stringDownloadProgressListener = l;
            stringDownloadProgressListenerTag = tag;
        }
    }

    /**
     * Bitmap setters follow the same rule: the listener and tag are replaced at once, and null
     * clears the slot.
     */
    public void setBitmapSuccessListener(BitmapSuccessListener l, int tag) {
        synchronized (this) {
            bitmapSuccessListener = l;
            bitmapSuccessListenerTag = tag;
        }
    }

    public void setBitmapCacheSuccessListener(BitmapCacheSuccessListener l, int tag) {
        synchronized (this) {
            bitmapCacheSuccessListener = l;
            bitmapCacheSuccessListenerTag = tag;
        }
    }

    public void setBitmapErrorListener(BitmapErrorListener l, int tag) {
        synchronized (this) {
            bitmapErrorListener = l;
            bitmapErrorListenerTag = tag;
        }
    }

    public void setBitmapStartListener(BitmapStartListener l, int tag) {
        synchronized (this) {
            bitmapStartListener = l;
            bitmapStartListenerTag = tag;
        }
    }

    public void setBitmapFinishListener(BitmapFinishListener l, int tag) {
        synchronized (this) {
            bitmapFinishListener = l;
            bitmapFinishListenerTag = tag;
        }
    }

    public void setBitmapUploadProgressListener(BitmapUploadProgressListener l, int tag) {
        synchronized (this) {
            bitmapUploadProgressListener = l;
            bitmapUploadProgressListenerTag = tag;
        }
    }

    public void setBitmapDownloadProgressListener(BitmapDownloadProgressListener l, int tag) {
        synchronized (this) {
            bitmapDownloadProgressListener = l;
            bitmapDownloadProgressListenerTag = tag;
        }
    }

    /**
     * Each byte setter affects only its own event. Setting the success listener does not set the
     * cache-success listener.
     */
    public void setBytesSuccessListener(BytesSuccessListener l, int tag) {
        synchronized (this) {
            bytesSuccessListener = l;
            bytesSuccessListenerTag = tag;
        }
    }

    public void setBytesCacheSuccessListener(BytesCacheSuccessListener l, int tag) {
        synchronized (this) {
            bytesCacheSuccessListener = l;
            bytesCacheSuccessListenerTag = tag;
        }
    }

    public void setBytesErrorListener(BytesErrorListener l, int tag) {
        synchronized (this) {
            bytesErrorListener = l;
            bytesErrorListenerTag = tag;
        }
    }

    public void setBytesStartListener(BytesStartListener l, int tag) {
        synchronized (this) {
            bytesStartListener = l;
            bytesStartListenerTag = tag;
        }
    }

    public void setBytesFinishListener(BytesFinishListener l, int tag) {
        synchronized (this) {
            bytesFinishListener = l;
            bytesFinishListenerTag = tag;
        }
    }

    public void setBytesUploadProgressListener(BytesUploadProgressListener l, int tag) {
        synchronized (this) {
            bytesUploadProgressListener = l;
            bytesUploadProgressListenerTag = tag;
        }
    }

    public void setBytesDownloadProgressListener(BytesDownloadProgressListener l, int tag) {
        synchronized (this) {
            bytesDownloadProgressListener = l;
            bytesDownloadProgressListenerTag = tag;
        }
    }

    /**
     * File listeners are replaced the same way. A change takes effect for the next event
     * dispatched, even in a request already running.
     */
    public void setFileSuccessListener(FileSuccessListener l, int tag) {
        synchronized (this) {
            fileSuccessListener = l;
            fileSuccessListenerTag = tag;
        }
    }

    public void setFileCacheSuccessListener(FileCacheSuccessListener l, int tag) {
        synchronized (this) {
            fileCacheSuccessListener = l;
            fileCacheSuccessListenerTag = tag;
        }
    }

    public void setFileErrorListener(FileErrorListener l, int tag) {
        synchronized (this) {
            fileErrorListener = l;
            fileErrorListenerTag = tag;
        }
    }

    public void setFileStartListener(FileStartListener l, int tag) {
        synchronized (this) {
            fileStartListener = l;
            fileStartListenerTag = tag;
        }
    }

    public void setFileFinishListener(FileFinishListener l, int tag) {
        synchronized (this) {
            fileFinishListener = l;
            fileFinishListenerTag = tag;
        }
    }

    public void setFileUploadProgressListener(FileUploadProgressListener l, int tag) {
        synchronized (this) {
            fileUploadProgressListener = l;
            fileUploadProgressListenerTag = tag;
        }
    }

    /**
     * A listener that is still running when this replaces it finishes with the old listener,
     * because dispatch copied it before calling.
     */
    public void setFileDownloadProgressListener(FileDownloadProgressListener l, int tag) {
        synchronized (this) {
            fileDownloadProgressListener = l;
            fileDownloadProgressListenerTag = tag;
        }
    }
}

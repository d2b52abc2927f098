/*
 * Single entry point to the bus service's HTTP API, built on one Volley RequestQueue made from the
 * application context. Endpoint methods check that the required keys are in the parameter map and
 * throw IllegalArgumentException with a hint when one is missing. They turn relative paths into
 * full URLs with toAbsoluteUrl and queue a RequestAction through sendRequestWithMode, which wraps
 * the caller's listener in an ApiResponseListener. login and register instead hand a
 * PostRequestTask to the app's background executor and return null. handleResultCode turns result
 * code 1 into a local not-logged-in broadcast.
 */
package com.it0791.dudubus.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.calnenix.android.imagecachelib.ImageCacheManager;
import com.it0791.dudubus.Constants;
import com.it0791.dudubus.MyApplication;
import com.it0791.dudubus.pojo.Ad;
import com.it0791.dudubus.pojo.City;
import com.it0791.dudubus.pojo.Line;
import com.it0791.dudubus.pojo.LineStation;
import com.it0791.dudubus.pojo.News;
import com.it0791.dudubus.pojo.User;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.Hashtable;

import unnamed.AdListResultType;
import unnamed.ApiResponseListener;
import unnamed.CityListType;
import unnamed.CityResultType;
import unnamed.LineStationType;
import unnamed.NewsListType;
import unnamed.PostRequestTask;
import unnamed.AlertResultType;
import unnamed.RegisterSmsResultType;
import unnamed.ResetPasswordSmsResultType;
import unnamed.VerifySmsCodeResultType;
import unnamed.ResetPasswordResultType;
import unnamed.RequestLineListType;
import unnamed.SessionResponseListener;
import unnamed.UserInfoResultType;
import unnamed.UserResultType;

/**
 * 接口管理类, 以singleton模式实现对全局唯一实例的获取
 */
public final class APIManager {
    public static final int REQUEST_TIMEOUT_SECONDS = 15;

    /**
     * Can be overridden with the dudubus.base_url system property; relative API paths are appended
     * to it.
     */
    public static final String BASE_URL = System.getProperty("dudubus.base_url", "http://203.0.113.10:82");
    public static final String HOST = "203.0.113.10:82";
    /**
     * Already absolute, so getAlert uses it as it is rather than passing it through toAbsoluteUrl.
     */
    public static final String GET_ALERT_API = System.getProperty("dudubus.alert_url", "http://alerts.example/AlertApi/getAlert");
    /**
     * 默认每页固定数量
     */
    public static final int PAGE_SIZE = 15;

    public static final String KEY_PAGE_SIZE = "pageSize";
    public static final String TAG = "APIManager";
    /**
     * Both are static: getInstance throws away and rebuilds the instance whenever the weakly held
     * context has been collected.
     */
    private static APIManager instance;
    private static WeakReference<Context> contextRef;

    /**
     * One queue carries every Volley request made by this manager.
     */
    private final RequestQueue requestQueue;
    private ImageLoader imageLoader;

    /**
     * Keeps the application context, not an activity passed in by a caller, for both the queue and
     * the weak reference.
     */
    private APIManager(Context context) {
        context = context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(context);
        contextRef = new WeakReference<>(context);
    }

    /**
     * 获取APIManager实例实例
     *
     * @param context Android Context
     * @return APIManager实例
     */
    public static APIManager getInstance(Context context) {
        // Forces a new instance when no context is held or it has been collected; otherwise the
        // double-checked lock under the class monitor creates the instance at most once.
        if (contextRef == null || contextRef.get() == null) {
            instance = null;
        }
        if (instance == null) {
            synchronized (APIManager.class) {
                if (instance == null) {
                    instance = new APIManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取完整的API地址
     *
     * @param relativeUrl 接口相对地址
     * @return 完整的API地址
     */
    public static String toAbsoluteUrl(String relativeUrl) {
        if (TextUtils.isEmpty(relativeUrl)) {
            relativeUrl = BASE_URL;
        } else if (!relativeUrl.startsWith("http://") && !relativeUrl.startsWith("https://")) {
            relativeUrl = BASE_URL + relativeUrl;
        }
        return relativeUrl;
    }

    /**
     * 返回码为未登录时发送本地广播
     */
    public static void handleResultCode(Object requestResult) {
        // Needs getInstance to have run at least once, because only the constructor sets
        // contextRef; if the context is gone, the call does nothing.
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        int errCode;
        // RequestListResult is checked first; any other object, including null, is ignored.
        if (requestResult instanceof RequestListResult) {
            errCode = ((RequestListResult<?>) requestResult).code;
        } else if (requestResult instanceof RequestResult) {
            errCode = ((RequestResult<?>) requestResult).code;
        } else {
            return;
        }

        switch (errCode) {
            // Code 1 is the only value acted on: receivers registered for
            // Constants.RECEIVER_NO_LOGIN are told the user is not logged in.
            case 1:
                Intent intent = new Intent(Constants.RECEIVER_NO_LOGIN);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                break;
            default:
                break;
        }
    }

    public final RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public final ImageLoader getImageLoader() {
        // Sets up ImageCacheManager lazily on the stored context the first time. If the context is
        // already gone, it returns null and a later call tries again.
        if (imageLoader == null) {
            synchronized (this) {
                if (imageLoader == null) {
                    if (contextRef != null && contextRef.get() != null) {
                        ImageCacheManager.init(contextRef.get());
                        imageLoader = ImageCacheManager.getInstance().getImageLoader();
                    }
                }
            }
        }
        return imageLoader;
    }
    /**
     * 构造该方法所需参数的Hint提示信息
     *
     * @param params 所需参数, 必须为String[]
     * @return Hint提示信息
     */
    private static String buildParamsHint(String... params) {
        // Example: buildParamsHint("account", "password") gives "your parameters map must be look
        // like this: { account=? password=? }".
        StringBuilder sb = new StringBuilder("your parameters map must be look like this: ");
        sb.append("{ ");
        for (String param : params) {
            sb.append(param);
            sb.append("=? ");
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * 发送请求(POST method)
     *
     * @param targetType    返回类型(样板)
     * @param targetUrl     目标url
     * @param params        请求参数
     * @param errorListener 错误回调
     * @param listener      成功回调
     * @param <T>           返回数据类型
     * @return 请求实例
     */
    private <T> RequestAction<T> sendRequest(Type targetType, String targetUrl, Hashtable<String, String> params,
                                             ErrorListener errorListener, Listener<T> listener) {
        // POST wrapper used by logout, userRefresh, the SMS and password calls, and getAlert.
        return sendRequestWithMode(targetType, targetUrl, Request.Method.POST, params, errorListener, listener);
    }

    /**
     * 发送请求(可指定Method)
     *
     * @param targetType    返回类型(样板)
     * @param targetUrl     目标url
     * @param method        method
     * @param params        请求参数
     * @param errorListener 错误回调
     * @param listener      成功回调
     * @param <T>           返回数据类型
     * @return 请求实例
     */
    private <T> RequestAction<T> sendRequestWithMode(Type targetType, String targetUrl, int method, Hashtable<String, String> params,
                                                     ErrorListener errorListener, Listener<T> listener) {
        // do some pre-treatment
        ApiResponseListener responseListener = new ApiResponseListener(this, listener);
        // The caller's listener reaches Volley only inside the ApiResponseListener built above,
        // which is bound to this manager.
        RequestAction<T> request = new RequestAction<>(targetUrl, method, null, targetType, null, errorListener,
                responseListener);
        // A null map means no parameters. Each entry becomes one RequestParam, in the Hashtable's
        // iteration order, which is unspecified.
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                request.addRequestParams(new RequestParam(key, value));
            }
        }
        // Adding to the queue starts the request; the returned object is the same one Volley
        // holds.
        getRequestQueue().add(request);
        return request;
    }

    /**
     * 检查分页参数
     *
     * @param params 请求的参数
     */
    private static void checkPageParams(Hashtable<String, String> params) {
        // page is required. pageSize is added with PAGE_SIZE when missing, which changes the
        // caller's map, e.g. {page=2} becomes {page=2, pageSize=15}.
        if (params == null || !params.containsKey("page")) {
            throw new IllegalArgumentException(buildParamsHint("page"));
        }
        if (!params.containsKey(KEY_PAGE_SIZE)) {
            params.put(KEY_PAGE_SIZE, String.valueOf(PAGE_SIZE));
        }
    }


    public final RequestAction<RequestResult<User>> login(Hashtable<String, String> params,
                                                          ErrorListener errorListener, Listener<RequestResult<User>> listener) {
        // Clears the stored session id before the new login is sent.
        RequestAction.setSessionId("");
        // do some pre-treatment
        if (params == null || !params.containsKey("account") || !params.containsKey("password")) {
            throw new IllegalArgumentException(buildParamsHint("account", "password"));
        }
        // Runs on MyApplication.bgExecutor instead of the Volley queue, so there is no request
        // object to hand back and the method returns null.
        submitInBackground("/UserApi/login", params, errorListener, listener);
        return null;
    }

    /**
     * 开启异步线程提交Post请求
     *
     * @param targetUrl     请求地址
     * @param params        请求参数
     * @param errorListener 返回error
     * @param listener      返回数据
     */
    private void submitInBackground(String targetUrl, Hashtable<String, String> params,
                                    ErrorListener errorListener, final Listener<RequestResult<User>> listener) {
        // PostRequestTask gets this manager, the parameters, the relative path and both callbacks;
        // the success listener's type is fixed to RequestResult<User>.
        MyApplication.bgExecutor.execute(new PostRequestTask(this, params, targetUrl, listener, errorListener));
    }

    /**
     * 退出登录
     *
     * @param params        请求参数
     * @param errorListener 错误回调
     * @param listener      成功回调
     * @return 请求实例
     */
    public final RequestAction<RequestResult<User>> logout(Hashtable<String, String> params,
                                                           ErrorListener errorListener, Listener<RequestResult<User>> listener) {
        // do some pre-treatment
        if (params == null || !params.containsKey("account")) {
            throw new IllegalArgumentException(buildParamsHint("account"));
        }
        // Logout's success listener is wrapped in a SessionResponseListener before the request is
        // queued.
        SessionResponseListener sessionListener = new SessionResponseListener(this, listener);

        return sendRequest(new UserResultType(this).getType(), toAbsoluteUrl("/UserApi/logout"), params, errorListener, sessionListener);

    }

    /**
     * 刷新用户信息
     *
     * @param errorListener   错误回调
     * @param listener        成功回调
     * @return 请求实例
     */
    public final RequestAction<RequestResult<User>> userRefresh(ErrorListener errorListener, Listener<RequestResult<User>> listener) {

        // Sends no parameters.
        return sendRequest(new UserInfoResultType(this).getType(), toAbsoluteUrl("/UserApi/refresh"), null, errorListener, listener);
    }

    /**
     * 注册新用户
     *
     * @param params 包含昵称、手机号码、密码、验证码
     * @param errorListener   错误回调
     * @param listener        成功回调
     * @return null, 请求在后台线程提交
     */
    public final RequestAction<RequestResult<User>> register(Hashtable<String, String> params,
                                                             ErrorListener errorListener, Listener<RequestResult<User>> listener) {
        // do some pre-treatment
        if (params == null || !params.containsKey("nickname")|| !params.containsKey("phone") || !params.containsKey("password") || !params.containsKey("sms_verify")) {
            throw new IllegalArgumentException(buildParamsHint("nickname", "phone", "password", "sms_verify"));
        }
        // Uses the same background path as login, so the declared return value is always null.
        submitInBackground("/UserApi/register", params, errorListener, listener);
        return null;
    }

    /**
     * 获取用户注册验证码
     *
     * @param params 包含手机号码
     * @param errorListener   错误回调
     * @param listener        成功回调
     * @return 请求实例
     */
    public final RequestAction<RequestResult<?>> registerSms(Hashtable<String, String> params,
                                                                   ErrorListener errorListener, Listener<RequestResult<?>> listener) {
        // do some pre-treatment
        if (params == null || !params.containsKey("phone")) {
            throw new IllegalArgumentException(buildParamsHint("phone"));
        }
        return sendRequest(new RegisterSmsResultType(this).getType(), toAbsoluteUrl("/UserApi/registerSms"), params, errorListener, listener);
    }
    /**
     * 获取用户忘记密码验证码
     *
     * @param params 包含手机号码
     * @param errorListener   错误回调
     * @param listener        成功回调
     * @return 请求实例
     */
    public final RequestAction<RequestResult<?>> resetPasswordSms(Hashtable<String, String> params,
                                                                  ErrorListener errorListener, Listener<RequestResult<?>> listener) {
        // do some pre-treatment
        if (params == null || !params.containsKey("phone")) {
            throw new IllegalArgumentException(buildParamsHint("phone"));
        }
        return sendRequest(new ResetPasswordSmsResultType(this).getType(), toAbsoluteUrl("/UserApi/resetPasswordSms"), params, errorListener, listener);
    }
    /**
     * 验证用户验证码是否正确
     *
     * @param params 包含手机号码和验证码
     * @param errorListener   错误回调
     * @param listener        成功回调
     * @return 请求实例
     */
    public final RequestAction<RequestResult<?>> checkVerifySmsCode(Hashtable<String, String> params,
                                                                    ErrorListener errorListener, Listener<RequestResult<?>> listener) {
        // do some pre-treatment
        if (params == null || !params.containsKey("phone") || !params.containsKey("sms_verify")) {
            throw new IllegalArgumentException(buildParamsHint("phone", "sms_verify"));
        }
        return sendRequest(new VerifySmsCodeResultType(this).getType(), toAbsoluteUrl("/UserApi/verifySmsCode"), params, errorListener, listener);
    }
    /**
     * 重置密码
     *
     * @param params 包含手机号码、新密码、验证码
     * @param errorListener   错误回调
     * @param listener        成功回调
     * @return 请求实例
     */
    public final RequestAction<RequestResult<?>> resetPassword(Hashtable<String, String> params,
                                                               ErrorListener errorListener, Listener<RequestResult<?>> listener) {
        // do some pre-treatment
        if (params == null || !params.containsKey("phone") || !params.containsKey("password") || !params.containsKey("sms_verify")) {
            throw new IllegalArgumentException(buildParamsHint("phone", "password", "sms_verify"));
        }
        return sendRequest(new ResetPasswordResultType(this).getType(), toAbsoluteUrl("/UserApi/resetPassword"), params, errorListener, listener);
    }


    /**
     * 获取所有线路(新)
     *
     * @param params        查询参数
     * @param targetUrl     请求地址
     * @param errorListener   错误回调
     * @param listener        成功回调
     * @return 请求实例
     */
    public final RequestAction<RequestListResult<Line>> listLine_new(Hashtable<String, String> params, String targetUrl,
                                                                     ErrorListener errorListener, Listener<RequestListResult<Line>> listener) {
        // do some pre-treatment
        checkPageParams(params);
        // Unlike most endpoints, the caller supplies the full URL; the checked paging parameters
        // go out as a GET.
        return sendRequestWithMode(new RequestLineListType(this).getType(), targetUrl, Request.Method.GET, params, errorListener, listener);
    }



    /**
     * 获取指定城市的指定线路的所有站点
     *
     * @param params        查询参数
     * @param targetUrl     请求地址
     * @param errorListener 错误回调
     * @param listener      成功回调
     * @return 请求实例
     */
    public final RequestAction<LineStation> getLineStation(Hashtable<String, String> params,
                                                                      String targetUrl, ErrorListener errorListener, Listener<LineStation> listener) {
        // do some pre-treatment
        if (params == null || !params.containsKey("city_code") || !params.containsKey("line_code")) {
            throw new IllegalArgumentException(buildParamsHint("city_code", "line_code"));
        }
        // Also takes its URL from the caller and sends a GET after checking for city_code and
        // line_code.
        return sendRequestWithMode(new LineStationType(this).getType(), targetUrl, Request.Method.GET, params, errorListener, listener);
    }

    public final RequestAction<RequestListResult<News>> listNews(Hashtable<String, String> params,
                                                                 ErrorListener errorListener, Listener<RequestListResult<News>> listener) {
        checkPageParams(params);
        // The news, city and ad lists share the paging rule from checkPageParams and are all sent
        // as GET.
        return sendRequestWithMode(new NewsListType(this).getType(), toAbsoluteUrl("/NewsApi/getList"), Request.Method.GET, params, errorListener, listener);
    }

    /**
     * 获取城市列表
     */
    public final RequestAction<RequestListResult<City>> listCity(Hashtable<String, String> params,
                                                                 ErrorListener errorListener, Listener<RequestListResult<City>> listener) {
        checkPageParams(params);
        return sendRequestWithMode(new CityListType(this).getType(), toAbsoluteUrl("/CityApi/getList"), Request.Method.GET, params, errorListener, listener);
    }

    /**
     * 获取广告
     */
    public final RequestAction<RequestListResult<Ad>> listAd(Hashtable<String, String> params,
                                                             ErrorListener errorListener, Listener<RequestListResult<Ad>> listener) {
        checkPageParams(params);
        return sendRequestWithMode(new AdListResultType(this).getType(), toAbsoluteUrl("/AdApi/getList"), Request.Method.GET, params, errorListener, listener);
    }

    /**
     * 获取提示信息
     */
    public final RequestAction<RequestResult<?>> getAlert(ErrorListener errorListener, Listener<RequestResult<?>> listener) {
        // Sent as a POST with no parameters to the absolute alert URL.
        return sendRequest(new AlertResultType(this).getType(), GET_ALERT_API, null, errorListener, listener);
    }

    /**
     * 城市定位
     */
    public final RequestAction<RequestResult<City>> cityLocation(Hashtable<String, String> params,
                                                                 ErrorListener errorListener, Listener<RequestResult<City>> listener) {
        if (params == null || !params.containsKey("city_name")) {
            throw new IllegalArgumentException(buildParamsHint("city_name"));
        }
        // GET lookup of a city by the required city_name parameter.
        return sendRequestWithMode(new CityResultType(this).getType(), toAbsoluteUrl("/CityApi/getCity"), Request.Method.GET, params, errorListener, listener);
    }

}

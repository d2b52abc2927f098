package unnamed;

import com.android.volley.Response;
import com.it0791.dudubus.MyApplication;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.api.RequestAction;
import com.it0791.dudubus.api.RequestResult;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/**
 * 后台发送 POST 请求，结果在主线程回调
 */
public final class PostRequestTask
    implements Runnable
{
    final Response.Listener listener;
    final Response.ErrorListener errorListener;
    final APIManager apiManager;
    final Hashtable params;
    final String url;
    
    public PostRequestTask(APIManager apiManager, Hashtable params, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        this.apiManager = apiManager;
        this.params = params;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }
    
    
    @Override
    public final void run()
    {
        // Working on a copy means changes to the caller's table during the request do not alter
        // the body being built.
        Hashtable paramsCopy = new Hashtable();
        paramsCopy.putAll(this.params);
        long time;
        // The relative url is resolved through APIManager.toAbsoluteUrl before connecting.
        String absoluteUrl = APIManager.toAbsoluteUrl(this.url);
        try
        {
            time = System.currentTimeMillis();
            URL url = new URL(absoluteUrl);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            // Both the connect and read timeouts are 10 seconds; exceeding either throws and takes
            // the error path.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            
            DataOutputStream os = null;
            try
            {
                os = new DataOutputStream(connection.getOutputStream());
                // With no parameters the output stream is still opened and closed but nothing is
                // written, giving an empty body.
                if (paramsCopy.size() > 0)
                {
                    Set keySet = paramsCopy.keySet();
                    StringBuilder builder = new StringBuilder();
                    int n = 0;

                    Iterator iterator = keySet.iterator();
                    while (iterator.hasNext())
                    {
                        String k = (String)iterator.next();
                        String v = (String)paramsCopy.get(k);
                        if (v == null)
                            continue;
                        String tmpK = k;
                        // Only values are URL-encoded; keys go in as they are. For example, {name:
                        // "a b"} gives name=a+b, and pairs are joined by & in the table's
                        // iteration order, which is not fixed.
                        String tmpV = URLEncoder.encode(v, "UTF-8");
                        if (n > 0)
                            builder.append("&");
                        builder.append(tmpK);
                        builder.append("=");
                        builder.append(tmpV);
                        n++;
                    }
                    // writeBytes writes one byte per char, its low eight bits; URL-encoded values
                    // are ASCII, so they pass through unchanged.
                    os.writeBytes(builder.toString());
                }
            }finally
            {
                if(os!=null)
                {
                    os.flush();
                    os.close();
                }
            }
            InputStream is = (InputStream)connection.getContent();
            Reader reader = new InputStreamReader(is, "UTF-8");
            StringBuilder builder = new StringBuilder();
            try
            {
                // Cookies are stored before the body is read, so they are kept even if reading
                // then fails.
                RequestAction.setCookies(connection.getHeaderFields().get("Set-Cookie"));
                while (true)
                {
                    // The body is decoded as UTF-8, one char at a time.
                    int i = reader.read();
                    if (i == -1)
                        break;
                    builder.append((char)i);
                }
                connection.disconnect();
            } finally
            {
                if (is != null)
                {
                    try
                    {
                        is.close();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            com.it0791.dudubus.util.Log.d("APIManager", "<< end " + time + "; use time: " + (System.currentTimeMillis() - time));
            String body = builder.toString();
            Type resultType = new InnerUserResultType(this).getType();
            // A body that Gson cannot parse throws here and is delivered as an error like any
            // connection or timeout failure.
            RequestResult result = RequestAction.GSON.fromJson(body, resultType);
            MyApplication.uiHandler.post(new DeliverResultTask(this, result));
        }catch (Exception e)
        {
            e.printStackTrace();
            MyApplication.uiHandler.post(new DeliverErrorTask(this, e));
        }
    }
}

/*
 * Sends a city lookup with a Chinese city name, first by GET through APIManager and then by a
 * hand-built POST. It checks that the server decoded each name to the matching requestName.
 */
package com.it0791.dudubus;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.api.RequestAction;
import com.it0791.dudubus.api.RequestParam;
import com.it0791.dudubus.api.RequestResult;
import com.it0791.dudubus.pojo.City;

import org.junit.Test;

import java.util.Hashtable;

import static org.junit.Assert.assertEquals;

public class RequestActionTest extends AppTestBase {

	/**
	 * Holds whichever callback fires first, an error or a result. It is a one-slot array so the
	 * lambdas can write to it.
	 */
	private final Object[] answer = new Object[1];

	private RequestResult<City> answer() {
		waitFor("answer", () -> answer[0] != null);
		// If the error callback fired, this cast fails.
		return (RequestResult<City>) answer[0];
	}

	@Test
	public void getAndPostCarryNonAsciiParams() {
		Hashtable<String, String> params = new Hashtable<>();
		params.put("city_name", "南昌");
		APIManager.getInstance(app()).cityLocation(params, e -> answer[0] = e, r -> answer[0] = r);
		assertEquals("nanchang", answer().data.requestName);

		// Cleared so answer() waits for the POST's callback and not the GET's.
		answer[0] = null;
		// The parameter is added afterwards with addRequestParams and not passed to the
		// constructor, so it is sent in the POST.
		RequestAction<RequestResult<City>> post = new RequestAction<>(server.baseUrl() + "/CityApi/getCity",
				Request.Method.POST, null, new TypeToken<RequestResult<City>>() {}.getType(), null,
				e -> answer[0] = e, r -> answer[0] = r);
		post.addRequestParams(new RequestParam("city_name", "九江"));
		APIManager.getInstance(app()).getRequestQueue().add(post);
		assertEquals("jiujiang", answer().data.requestName);
	}
}

/*
 * Holds two ChannelBean lists, built from the result member of a JSON response.
 */
package com.soldaria.mobileshow.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseChannel {
	 public ArrayList<ChannelBean> userChannel;
	 public ArrayList<ChannelBean> rankChannel;
	 
	 public static BaseChannel parseBaseChannel(String json) throws JSONException {
		JSONObject jo=new JSONObject(json);
		Gson js=new Gson();
		// A missing result key throws JSONException; lists absent from the result stay null.
		return js.fromJson(jo.getString("result"), BaseChannel.class);
	}
	 

}

package com.soldaria.mobileshow.bean;

import com.b.a.j;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseChannel {
	 public ArrayList<ChannelBean> userChannel;
	 public ArrayList<ChannelBean> rankChannel;
	 
	 public static BaseChannel parseBaseChannel(String json) throws JSONException {
		JSONObject jo=new JSONObject(json);
		j js=new j();
		// Throws JSONException when json is not a JSON object or has no "result" key.
		return js.a(jo.getString("result"), BaseChannel.class);
	}
	 

}

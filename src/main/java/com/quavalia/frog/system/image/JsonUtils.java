/*
 * Converts flat string-keyed maps to JSON object text and back, and turns a JSON array of objects
 * into a list of maps through toMap.
 */
package com.quavalia.frog.system.image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils 
{
	/**
	 * Values are put as given; with org.json a null value removes its key rather than storing JSON
	 * null.
	 */
	public static String toJson(HashMap<String, Object> map) throws JSONException 
	{
        JSONObject jsonObject = new JSONObject(); 

        Iterator<Map.Entry<String, Object>> iter = map.entrySet().iterator();  

        while (iter.hasNext()) {  

            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iter.next();  

            String key = entry.getKey();

            Object val = entry.getValue();

            jsonObject.put(key, val);
        }  

        return jsonObject.toString(); 
	}
	
	public static HashMap<String, String> toMap(String jsonStr) throws JSONException
	{ 
        HashMap<String, String> map = new HashMap<String, String>();
        
        if(!com.github.mikephil.charting.charts.g.a(jsonStr))
        {
        	JSONObject jsonObject = new JSONObject(jsonStr); 
        	
        	Iterator<String> iter = jsonObject.keys();  
        	
        	String key,val;
        	
        	while (iter.hasNext())
        	{  
        		key = iter.next().toString();

        		// getString turns numbers and booleans into their text, so {"n":1} maps "n" to
        		// "1".
        		val = jsonObject.getString(key);
        		
        		map.put(key, val);  
        	}
        	
        	return map; 
        }
        else
        {
        	return map;
        }
	}
	
	public final ArrayList<HashMap<String, String>> toMapList (String jsonListStr) throws JSONException
	{
		ArrayList<HashMap<String, String>> mapList = new ArrayList<HashMap<String, String>>();
		
		if(com.github.mikephil.charting.charts.g.a(jsonListStr))
		{
			return mapList;
		}
		
		JSONArray jsonArray = new JSONArray(jsonListStr);

		for(int i=0;i<jsonArray.length();i++)
		{
			// Each element is read as a string and parsed again by toMap: [{"a":1},{"b":"x"}]
			// gives [{a=1},{b=x}]. An element that is not object text makes toMap throw.
			mapList.add(toMap(jsonArray.getString(i)));
		}
		
		return mapList;
	}
}

/*
 * Wraps JSON fields as PubBean objects. getJsonObj returns one bean for a named key and falls back
 * to the no-argument constructor when the key is absent or empty. getJsonArr returns a list with
 * one bean for each object element of a named array.
 */
package com.example.pusecurityup.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PubBean implements Serializable{
    List<PubBean> lists=new ArrayList<PubBean>();
    List listSs=new ArrayList();
    public PubBean(){
        
    }
    
    public PubBean(JSONObject json){
    	
    }
	/**
     * 界面json对象
     * @param json
     * @param val
     * @return
     */
    public static PubBean getJsonObj(JSONObject json,String val){
    	PubBean jsobject=null;
    	String str=json.optString(val);
    	// optString returns "" for a missing key, so this test chooses between the JSON
    	// constructor and the empty one.
    	if(str!=null&&!"".equals(str)){
    		JSONObject jo2=json.optJSONObject(val);
    		jsobject=new PubBean(jo2);
    	}else{
    		jsobject=new PubBean();
    	}
    	return jsobject;
    }
	
	
	public static List<PubBean> getJsonArr(JSONObject json,String val){
		List<PubBean> list=new ArrayList<PubBean>();
		String str=json.optString(val);
    	if(str!=null&&!"".equals(str)){
			JSONArray ja=json.optJSONArray(val);
			// A non-array value gives null here, and elements that are not objects are skipped, so
			// the list may be shorter than the array or empty.
			if(ja!=null){
				for(int i=0;i<ja.length();i++){
					JSONObject jo2=ja.optJSONObject(i);
					if(jo2!=null){
						PubBean jsBean=new PubBean(jo2);
						list.add(jsBean);
					}
				}
			}
		}
		return list;
	}
}

/*
 * Converts loosely formatted text into numbers, ratios, fallback strings and dates. Text counts as
 * missing when it is null, empty or the literal "null", and the numeric parsers then give zero.
 * getMakeUp and getMakeUpAll build ratios on top of getInt.
 */
package com.example.pusecurityup.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

	public class PackagesUtils {
		/**
		 * 将数字文本转化成int类型
		 * @param val
		 * @return
		 */
		public int getInt(String val){
			int value=0;
			if(val!=null&&!"".equals(val) && !"null".equals(val)){
				// Non-numeric text such as "12a" throws NumberFormatException; only the three
				// missing forms fall back to 0.
				value=Integer.parseInt(val);
			}
			return value;
		}
		
		public static float getFloat(String val){
			float value=0;
			if(val!=null&&!"".equals(val)&& !"null".equals(val)){
				value=Float.parseFloat(val);
			}
			return value;
		}

		/**
		 * 健勤状况
		 * @param val1
		 * @param val2
		 * @return
		 */
		public float getMakeUp(String val1,String val2){
			int v1=getInt(val1);
			int v2=getInt(val2);
			float makeup=0;
			// A zero in either count gives 0 instead of dividing; with "3" and "4" the result is
			// 3/4 = 0.75.
			if(v1!=0&&v2!=0){
				makeup=(float)v1/(float)v2;
			}
			return makeup;
		}

		/**
		 * 出勤文本以及对应出勤率
		 * @param map
		 * @return
		 */
		public Map<String, Float> getMakeUpAll(Map<String, String> map) {
			Map<String, Float> map_new = new HashMap<String, Float>();
			// With no "all" entry the total is 0, so every ratio below comes out 0.
			String all = map.get("all");
			for (Iterator<Entry<String, String>> it = map.entrySet().iterator(); it.hasNext();) {
				Entry<String, String> entry = it.next();
				map_new.put(entry.getKey(), getMakeUp(entry.getValue(), all));
			}
			// This overwrites the all/all ratio the loop stored, keeping the raw total: all "20"
			// and late "5" give late 0.25 and all 20.0.
			map_new.put("all", (float) getInt(all));

			return map_new;
		}


		/**
		 * 名称转化 将null或者“”转化为0
		 * @param val
		 * @return
		 */
		public static String name(String val){
			// Unlike nameOrEmpty, missing text falls back to "0".
			String value="0";
			if(val!=null && !"null".equals(val)&&!"".equals(val)){
				value=val;
			}
			return value;
		}

	/**
	 * 名称转化 将null或者“”转化为""
	 * @param val
	 * @return
	 */
	public static String nameOrEmpty(String val){
		String value="";
		if(val!=null && !"null".equals(val)&&!"".equals(val)){
			value=val;
		}
		return value;
	}


		/**
		 * 判断两个时间间隔
		 * @param one
		 * @param two
		 * @return
		 */
		public static boolean getDatePoor(Date one, Date two) {
			long diff = two.getTime() - one.getTime();

			// Division truncates toward zero, so day is negative only when two is at least a full
			// day before one; one hour earlier still gives 0, and the method returns true.
			long day = diff / (1000 * 60 * 60 * 24);// 计算差多少天

			long h = diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);// 计算差多少小时

			System.out.println("============ddddddddddd========="+day);
			boolean c = true;
			if (day >= 0) {
				c = true;
			} else {
				c = false;
			}

			long min = ((diff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60);// 计算差多少分钟

			return c;
		}

		/**
		 * 字符串转为日期
		 * @param date
		 * @return
		 * @throws ParseException
		 */
		public static Date getDate(String date) throws ParseException {
			// A new formatter on each call keeps parsing free of shared state; the text must start
			// in the yyyy-MM-dd HH:mm:ss layout and is read in the default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d = sdf.parse(date);
			return d;
		}

	}

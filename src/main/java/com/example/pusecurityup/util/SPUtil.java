package com.example.pusecurityup.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存储工具类
 */
public class SPUtil {

	/**
	 * 添加字符串参数
	 * 
	 * @param mContext
	 *            上下文
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void putString(Context mContext, String key, String value) {

			SharedPreferences settings = mContext.getSharedPreferences(
					"jxcoal", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(key, value);
			editor.commit();

	}

	public static void clearSp(Context mContext) {
			SharedPreferences settings = mContext.getSharedPreferences(
					"jxcoal", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();// 获取编辑器
			editor.clear();
			editor.commit();// 提交修改

	}

	public static void removeKey(Context mContext, String key) {

			SharedPreferences settings = mContext.getSharedPreferences(
					"jxcoal", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();// 获取编辑器
			editor.remove(key);
			editor.commit();// 提交修改

	}

	/**
	 * 读取默认为空的字符串
	 * 
	 * @param mContext
	 *            上下文
	 * @param key
	 *            键
	 * @return 返回默认为空字符串
	 */
	public static String getString(Context mContext, String key) {
		SharedPreferences sharedPreferences = mContext
				.getSharedPreferences(
                        "jxcoal", Context.MODE_PRIVATE);
		String name = sharedPreferences.getString(key, "");
		return name;
	}

	/**
	 * 保存整型到preference
	 * 
	 * @param mContext
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void putInt(Context mContext, String key, int value) {

			SharedPreferences settings = mContext.getSharedPreferences(
					"jxcoal", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(key, value);
			editor.commit();

	}

	/**
	 * 读取默认为0的整型
	 * 
	 * @param mContext
	 * @param key
	 *            键
	 * @return 返回默认为0
	 */
	public static int getInt(Context mContext, String key) {
		SharedPreferences sharedPreferences = mContext
				.getSharedPreferences(
                        "jxcoal", Context.MODE_PRIVATE);
		int name = sharedPreferences.getInt(key, 0);
		return name;
	}

	/**
	 * 保存布尔值到preference
	 * 
	 * @param mContext
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void putBoolean(Context mContext, String key, boolean value) {

			SharedPreferences settings = mContext.getSharedPreferences(
					"jxcoal", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(key, value);
			editor.commit();

	}

	/**
	 * 读取布尔值
	 * 
	 * @param mContext
	 * @param key
	 *            键
	 * @param defValues
	 *            默认值
	 * @return 未保存时返回默认值
	 */
	public static boolean getBoolean(Context mContext, String key,
			boolean defValues) {
		SharedPreferences sharedPreferences = mContext
				.getSharedPreferences(
                        "jxcoal", Context.MODE_PRIVATE);
		boolean name = sharedPreferences.getBoolean(key, defValues);
		return name;
	}

	/**
	 * 读取字符串，未保存时返回指定的默认值
	 * 
	 * @param mContext
	 *            上下文
	 * @param key
	 *            键
	 * @param name
	 *            默认值
	 * @return
	 */
	public static String getString(Context mContext, String key, String name) {

			return mContext.getSharedPreferences("jxcoal",
                    Context.MODE_PRIVATE).getString(key, name);

	}

	/**
	 * 获取用户Id
	 *
	 * @param mContext
	 * @return
	 */
	public static String getUserId(Context mContext) {
		return getString(mContext, "userId");
	}

	/**
	 * 获取用户名
	 *
	 * @param mContext
	 * @return
	 */
	public static String getUserName(Context mContext) {
		return getString(mContext, "userName");
	}
	/**
	 * 获取登录密码
	 *
	 * @param mContext
	 * @return
	 */
	public static String getPassWord(Context mContext) {
		return getString(mContext, "passWord");
	}
	/**
	 * 获取用户的手机号
	 *
	 * @param mContext
	 * @return
	 */
	public static String getPhone(Context mContext) {
		return getString(mContext, "phone");
	}


	/**
	 * 获取令牌信息
	 *
	 * @param mContext
	 * @return
	 */
	public static String getToken(Context mContext) {
		return getString(mContext, "token");
	}
	/**
	 * 获取单位
	 *
	 * @param mContext
	 * @return
	 */
	public static String getCompany(Context mContext) {
		return getString(mContext, "company");
	}


	/**
	 * 获取单位Id
	 *
	 * @param mContext
	 * @return
	 */
	public static String getCompanyId(Context mContext) {
		return getString(mContext, "companyId");
	}




}

/*
 * Wraps each server call. It builds an HttpUtils for one AppConfig URL, adds form fields, posts,
 * and hands the reply JSON to a DataAnalysis parser. The boolean from connectPost is not used. A
 * failed request leaves getSource returning an empty JSONObject, which isSuccess reads as flag 0,
 * so the failure comes out as null or false. Each call blocks until the reply arrives or the
 * 20-second timeouts in HttpUtils expire. Each call also overwrites AppConfig.statusBean.
 */
package com.elrolor.http;

import com.elrolor.app.AppConfig;
import com.elrolor.bean.ContentBean;
import com.elrolor.bean.HomeBean;
import com.elrolor.bean.UserBean;

import org.json.JSONObject;

public class DataUtils {
	/*----------------------HOME-----------------------*/
	//获取首页数据
	public static HomeBean getHomeData(String page,String rows){
		// Starts as an empty object, so an exception before getSource still gives the parser
		// something to read, which it reports as a failure and maps to null.
		JSONObject jsonObject=new JSONObject();
		try {
			HttpUtils http=new HttpUtils(AppConfig.url_home);
			 // page and rows go out as strings. The reply's page and total_page fill the returned
			 // HomeBean.
			 http.addPostParams("page", page);
			 http.addPostParams("rows", rows);
			http.connectPost();
			jsonObject=http.getSource();
			} catch (Exception e) {
			e.printStackTrace();
			}
		return DataAnalysis.json2HomeBean(jsonObject);
	}
	
	//获取 网页详细信息
			public static ContentBean getDetails(String id){
				JSONObject jsonObject=new JSONObject();
				try {
					HttpUtils http=new HttpUtils(AppConfig.url_details);
					 http.addPostParams("id", id);
					http.connectPost();
					jsonObject=http.getSource();
					} catch (Exception e) {
					e.printStackTrace();
					}
				return DataAnalysis.json2ContentBean(jsonObject);
			}
			
			//发表文章
						public static boolean Publish(String userId,String title,String content){
							JSONObject jsonObject=new JSONObject();
							try {
								HttpUtils http=new HttpUtils(AppConfig.url_publish);
								 http.addPostParams("author_id", userId);
								 http.addPostParams("topic_name", title);
								 http.addPostParams("topic_content", content);
								http.connectPost();
								jsonObject=http.getSource();
								} catch (Exception e) {
								e.printStackTrace();
								}
							// Only the flag decides the result; the server's message stays in
							// AppConfig.statusBean for the caller.
							return DataAnalysis.isSuccess(jsonObject);
						}
			
						//设置用户名称
						public static UserBean setName(String name){
							JSONObject jsonObject=new JSONObject();
							try {
								HttpUtils http=new HttpUtils(AppConfig.url_setName);
								 http.addPostParams("user_name", name);
								http.connectPost();
								jsonObject=http.getSource();
								} catch (Exception e) {
								e.printStackTrace();
								}
							
							// name is passed on because the reply carries only the new id.
							return DataAnalysis.json2UserBean(jsonObject,name);
						}
						
						
						// 搜索
						public static HomeBean search(String keywords, String page,
								String rows) {
							JSONObject jsonObject = new JSONObject();
							try {
								HttpUtils http = new HttpUtils(AppConfig.url_search);
								// Paging works as in getHomeData, with the keywords as an extra
								// field.
								http.addPostParams("keywords", keywords);
								http.addPostParams("page", page);
								http.addPostParams("rows", rows);
								http.connectPost();
								jsonObject = http.getSource();
							} catch (Exception e) {
								e.printStackTrace();
							}
							return DataAnalysis.json2HomeBean(jsonObject);
						}
						// 我的文章
						public static HomeBean my(String uId, String page, String rows) {
							JSONObject jsonObject = new JSONObject();
							try {
								HttpUtils http = new HttpUtils(AppConfig.url_my);
								// user_id selects whose topics are listed; paging works as for the
								// home list.
								http.addPostParams("user_id", uId);
								http.addPostParams("page", page);
								http.addPostParams("rows", rows);
								http.connectPost();
								jsonObject = http.getSource();
							} catch (Exception e) {
								e.printStackTrace();
							}
							return DataAnalysis.json2HomeBean(jsonObject);
						}
						
						//删除
						public static boolean delete(String id){
							JSONObject jsonObject=new JSONObject();
							try {
								HttpUtils http=new HttpUtils(AppConfig.url_delete);
								 http.addPostParams("id", id);
								http.connectPost();
								jsonObject=http.getSource();
								} catch (Exception e) {
								e.printStackTrace();
								}
							// Returns true only when the server answers with flag 1.
							return DataAnalysis.isSuccess(jsonObject);
						}
						
						//修改
						public static boolean update(String id,String content){
							JSONObject jsonObject=new JSONObject();
							try {
								HttpUtils http=new HttpUtils(AppConfig.url_update);
								 http.addPostParams("id", id);
								 // Only the content is sent; the title cannot be changed through
								 // this call.
								 http.addPostParams("topic_content", content);
								http.connectPost();
								jsonObject=http.getSource();
								} catch (Exception e) {
								e.printStackTrace();
								}
							return DataAnalysis.isSuccess(jsonObject);
						}
}

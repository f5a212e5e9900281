/*
 * Turns server JSON replies into beans. Every parser first calls isSuccess, which reads flag and
 * msg, copies them into the shared AppConfig.statusBean and treats only flag 1 as success. A
 * failed reply makes the parser return null. On success the payload sits under msg: an object with
 * paging data and a list for list results, one topic for details, or a plain id string for a new
 * user.
 */
package com.elrolor.http;

import com.elrolor.app.AppConfig;
import com.elrolor.bean.ContentBean;
import com.elrolor.bean.HomeBean;
import com.elrolor.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataAnalysis {
	//判断 是否成功
		public static Boolean isSuccess(JSONObject json){
			boolean flg=false;
			int i=0;
			String str="";
			// flag is read first, so when it is missing or not a number msg is never read. An
			// empty object then reports failure, leaving statusBean at flag 0 and msg "".
			try {
				i=  json.getInt("flag");
				str=json.getString("msg");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			AppConfig.statusBean.setFlag(i);
			AppConfig.statusBean.setMsg(str);
			
			if(i==1){
				flg=true;
			}else{
				flg=false;
			}
			return flg;
		}
		// 解析 totalCount pageIndex ,List<ContentBean> 
		public static HomeBean json2HomeBean(JSONObject json) {  
			HomeBean h =null;
			//判断 是否成功
			if(!isSuccess(json)){
				h=null;
			}else{
				try {
					JSONObject jb=json.getJSONObject("msg");
					h = new HomeBean();  
					// page and total_page are optional; when they are absent, the HomeBean fields
					// keep their defaults.
					if(jb.has("page")){
						h.setCurrentPage(jb.getInt("page"));
					}
					if(jb.has("total_page")){
						h.setTotalPage(jb.getInt("total_page"));
					}
			    h.setContent(json2ContentList(jb.getJSONArray("list")));  
				} catch (JSONException e) {  
				    e.printStackTrace();  
				}  
			}
			return h;  
		}  
		
		//list<ContentBean>
		// {id, title, desc,user}  
				public static List<ContentBean> json2ContentList(JSONArray ja) {  
				    // List entries carry id, user, desc and title but no content. A bad entry ends
				    // the loop, and the items parsed before it are still returned.
				    List<ContentBean>  list = new ArrayList<ContentBean>();  
					try {  
						// {id, title, desc,user}
				      for (int i = 0; i < ja.length(); i++) {    
				        JSONObject jb = (JSONObject) ja.get(i);  
				        ContentBean bean = new ContentBean();  
				        bean.setId(jb.getString("id"));
				        bean.setUser(jb.getString("user_name"));
				        bean.setDesc(jb.getString("topic_desc"));
				        bean.setTitle(jb.getString("topic_name"));
				        list.add(bean);  
				      }  
				    } catch (JSONException e) {  
				      e.printStackTrace();  
				    }  
				    return list;  
				}
				
				//ContentBean
				public static ContentBean json2ContentBean(JSONObject json) {  
					ContentBean  bean = new ContentBean();
					// A parse error below keeps the partly filled bean. Detail beans carry content
					// but no desc.
					if(!isSuccess(json)){
						bean=null;
					}else{
					    try {  
					    	// {id, title,user, content}
					        JSONObject jb = json.getJSONObject("msg");  
					        bean.setId(jb.getString("id"));
					        bean.setContent(jb.getString("topic_content"));
					        bean.setUser(jb.getString("user_name"));
					        bean.setTitle(jb.getString("topic_name"));
					    } catch (JSONException e) {  
					      e.printStackTrace();  
					    }  
					}  
					return bean;  
				}
				
				//UserBean
				public static UserBean json2UserBean(JSONObject json,String name) {  
					UserBean  user= new UserBean();
					//判断 是否成功
					if(!isSuccess(json)){
						user=null;
					}else{
					    try {  
					        // Here msg is a plain string holding the id the server assigned. The
					        // name comes from the caller, not the reply.
					        user.setId(json.getString("msg"));  
					        user.setName(name);
					    } catch (JSONException e) {  
					      e.printStackTrace();  
					    	}  
					}
					return user;  
				}
}

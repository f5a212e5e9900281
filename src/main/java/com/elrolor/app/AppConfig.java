/*
 * Holds the server endpoints and one shared status object. Every URL is built from base once, when
 * the class is initialised, so assigning base later leaves the url fields unchanged.
 */
package com.elrolor.app;

import com.elrolor.bean.StatusBean;

/**
 * statusBean is overwritten by DataAnalysis.isSuccess on every parsed response, so it only
 * reflects the latest request.
 */
public class AppConfig {
	
	//服务器地址: 系统属性 elrolor.api, 默认 http://api.example
	public static String base=System.getProperty("elrolor.api","http://api.example");
	//网站导航地址
	public static String url_home=base+"/index";
	//网页内容地址
	public static String url_details=base+"/index/topic";
	//发表文章地址
	public static String url_publish=base+"/index/publish";
	//设置用户名称
	public static String url_setName=base+"/index/setUserName";
	//搜索
	public static String url_search=base+"/index/searchTopic";
	//我的文章
	public static String url_my=base+"/index/myTopic";
	//删除文章
	public static String url_delete=base+"/topic/delete";
	//修改文章
	public static String url_update=base+"/topic/update";
	
	

	//返回实体类
	public static StatusBean statusBean=new StatusBean();
}

package com.elrolor.app;

import com.elrolor.bean.StatusBean;

public class AppConfig {
	
	//网站导航地址
	public static String url_home="http://api.example/index";
	//网页内容地址
	public static String url_deatils="http://api.example/index/topic";
	//发表文章地址
	public static String url_publish="http://api.example/index/publish";
	//设置用户名称
	public static String url_setName="http://api.example/index/setUserName";
	//搜索
	public static String url_search="http://api.example/index/searchTopic";
	//我的文章
	public static String url_my="http://api.example/index/myTopic";
	//删除文章
	public static String url_delete="http://api.example/topic/delete";
	//修改文章
	public static String url_update="http://api.example/topic/update";
	
	

	//返回实体类
	public static StatusBean statusBean=new StatusBean();
}

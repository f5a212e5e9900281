package com.elrolor.bean;

import java.io.Serializable;

//文章: 经 Intent 传递, 所以可序列化
public class ContentBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String user;
	private String desc;
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

package com.elrolor.bean;

import java.util.List;

//一页文章: 当前页, 总页数, 文章列表
public class HomeBean {
	private int currentPage;
	private int totalPage;
	private List<ContentBean> content;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public List<ContentBean> getContent() {
		return content;
	}

	public void setContent(List<ContentBean> content) {
		this.content = content;
	}
}

package com.elrolor.bean;

//服务器返回的状态: flag 1 成功, 0 失败; msg 内容或失败原因
public class StatusBean {
	private int flag;
	private String msg;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}

/*
 * Wraps one int value, set in the constructor and read back through getMsg.
 */
package cn.selvolix.tiger.bean;

public class EventBusSelect {
	
	
	int msg;
	
	public EventBusSelect(int m){
		this.msg=m;
	}
	
	
	public int getMsg(){
		return msg;
	}

}

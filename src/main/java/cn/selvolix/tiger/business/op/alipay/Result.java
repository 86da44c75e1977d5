/*
 * Parses the text the Alipay SDK returns, all inside the constructor. Braces are stripped, the
 * status, memo and result sections are cut out by tag, and result is split into pairs to read
 * sign, sign_type and out_trade_no. The signed part is then RSA-checked against Keys.PUBLIC. Any
 * exception is caught, leaving later fields null and isSignOk false.
 */
package cn.selvolix.tiger.business.op.alipay;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 解析支付宝同步返回的结果并验签。
 */
public class Result {
	
	private String mResult;
	String resultStatus = null;// 返回状态码
	String memo = null; // 返回给用户看的信息
	String result = null; // 返回的结果数据
	
	String content = null; 
	String sign = null;
	boolean isSignOk = false;
	String orderId = null;
	
	
	public Result(String result) {
		this.mResult = result;
		parseResult();
	}

	private static final Map<String, String> sResultStatus  = new HashMap<String, String>();// 保存支付宝的结果状态
	
	/**
	 * Returns the memo section, the text between "memo=" and ";result", which is the same value as
	 * the memo field.
	 */
	public String getResult() {
		String ret = mResult.replace("{", "");
		ret = ret.replace("}", "");
		String content = getContent(ret, "memo=", ";result");
		return content;
	}	
	static {
		sResultStatus.put("9000", "操作成功");
		sResultStatus.put("4000", "系统异常");
		sResultStatus.put("4001", "数据格式不正确");
		sResultStatus.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
		sResultStatus.put("4004", "该用户已解除绑定");
		sResultStatus.put("4005", "绑定失败或没有绑定");
		sResultStatus.put("4006", "订单支付失败");
		sResultStatus.put("4010", "重新绑定账户");
		sResultStatus.put("6000", "支付服务正在进行升级操作");
		sResultStatus.put("6001", "用户中途取消支付操作");
		sResultStatus.put("7001", "网页支付失败");
	}

	// 解析返回的状态、信息、结果，并校验签名
	private void parseResult() {
		try {
			String ret = mResult.replace("{", "");
			ret = ret.replace("}", "");
			this.memo = getContent(ret, "memo=", ";result");
			this.result = getContent(ret, "result=", null);
			String statusCode = getContent(ret, "resultStatus=", ";memo");

			if (sResultStatus.containsKey(statusCode)) {
				resultStatus = sResultStatus.get(statusCode);
			} else {
				resultStatus = "其他错误";
			}
			// For example, code 9000 gives 操作成功(9000), and an unlisted 1234 gives 其他错误(1234).
			resultStatus = resultStatus + "(" + statusCode + ")";
			
			// The signed content is the part of result before "&sign_type=". If that tag is
			// absent, substring throws and sign, orderId and isSignOk keep their defaults.
			content = result.substring(0,result.indexOf("&sign_type="));
			
			JSONObject jsonObject = string2JSON(result, "&");
			sign = jsonObject.getString("sign").replace("\"", "");
			orderId = jsonObject.getString("out_trade_no").replace("\"","");
			String signType = jsonObject.getString("sign_type").replace("\"", "");
			if(signType.equalsIgnoreCase("RSA")){
				isSignOk = Rsa.doCheck(content, sign, Keys.PUBLIC);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean isSignOk() {
		return isSignOk;
	}
	public String getContent() {
		return content;
	}
	public String getSign() {
		return sign;
	}
	public String getOrderId() {
		return orderId;
	}

	/**
	 * Keys are the text before each piece's first "=" and values are everything after it, so
	 * "a=1&sign=x=y" gives a→1 and sign→x=y. A piece with no "=" throws, which ends the loop but
	 * keeps the keys already added.
	 */
	public JSONObject string2JSON(String src, String split) {
		JSONObject jsonObject = new JSONObject();
		try {
			String[] arr = src.split(split);
			for (int i = 0; i < arr.length; i++) {
				String[] arrKey = arr[i].split("=");
				jsonObject.put(arrKey[0],
						arr[i].substring(arrKey[0].length() + 1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * endTag is searched from the start of src, not from after startTag. If substring fails, src
	 * is returned unchanged.
	 */
	private String getContent(String src, String startTag, String endTag) {
		String content = src;
		int start = src.indexOf(startTag);
		start += startTag.length();
		try {
			if (endTag != null) {
				int end = src.indexOf(endTag);
				content = src.substring(start, end);
			} else {
				content = src.substring(start);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

}

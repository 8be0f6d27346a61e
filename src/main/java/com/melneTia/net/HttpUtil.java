package com.melneTia.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Static helpers for the server calls. Each request method builds a String map of form fields and
 * returns the raw text from httpPost, or "" on failure. uploadFile and getImageFromNet use "0" as
 * their failure marker instead.
 */
public class HttpUtil {
	/**
	 * Post方式获取内容
	 * 
	 * @param path
	 * @param paramMap
	 * @return
	 */
	public static String httpPost(String path, Map paramMap) {
		// Returns the response body only for HTTP 200. Any other status and any exception both
		// give "", so callers cannot tell an empty reply from a failed request. paramMap must not
		// be null, because isEmpty is called on it unchecked.
		HttpURLConnection conn;
		try {
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			// Connecting may take up to 10 s, and each read may wait up to 5 s with no data.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(5000);
			conn.setDoOutput(true);
			// getOutputStream opens the connection, so the method, the timeouts and setDoOutput
			// must all be set before this line. A later setRequestMethod would throw, and the
			// catch below would turn that into "".
			OutputStream outS = conn.getOutputStream();

			String paramString = "";

			// An empty map still sends a POST, with a zero-length body, as getLatestVersion and
			// getScanPlanForFreeList do.
			if (!paramMap.isEmpty()) {
				Iterator<?> iterator = paramMap.entrySet().iterator();

				while (iterator.hasNext()) {

					// HashMap has no defined iteration order, so the pairs in the body may not
					// follow the order of the put calls. The server has to read them by name.
					Map.Entry<?, ?> m = (Map.Entry<?, ?>) iterator.next();
					// only the key is logged, values may hold passwords
					Log.e("param-", String.valueOf(m.getKey()));
					// Keys and values go through String.valueOf, so a null value is sent as the
					// text "null". URLEncoder turns a space into '+', so {"Mobile" -> "a b"} adds
					// "Mobile=a+b&".
					paramString += URLEncoder.encode(String.valueOf(m.getKey()), "UTF-8")
							+ "="
							+ URLEncoder.encode(String.valueOf(m.getValue()), "UTF-8")
							+ "&";

				}

				// Strips the '&' left after the last pair, e.g. "U_ID=7&AppKey=&" becomes
				// "U_ID=7&AppKey=". Inside this branch the string is never empty, so the check
				// always passes.
				if (paramString.length() > 0) {
					paramString = paramString.substring(0,
							paramString.length() - 1);
				}

				// After URL encoding the body holds only ASCII characters, so the default charset
				// used by getBytes does not change the bytes sent.
				outS.write(paramString.getBytes());
			}

			// The whole body must be written and the stream closed before getResponseCode, which
			// sends the request and waits for the reply.
			outS.flush();
			outS.close();

			int code = conn.getResponseCode();
			Log.e("httpPost-code", code + "");
			// Only exactly 200 counts as success; 201 or 204 also return "".
			if (code == HttpURLConnection.HTTP_OK) {
				return getStringFromInputStream(conn.getInputStream());
			} else {
				return "";
			}
		} catch (Exception ex) {
			// A bad URL, a timeout or an I/O error is printed and mapped to the same "" as a
			// non-200 reply.
			ex.printStackTrace();
			return "";
		}
	}

	/**
	 * InputStream转成String
	 * 
	 * @param inputStream
	 * @return
	 * @throws Exception
	 */
	private static String getStringFromInputStream(InputStream inputStream)
			throws Exception {
		// Collects the whole body in memory before decoding. A multi-byte character split across
		// two reads is therefore decoded correctly.
		ByteArrayOutputStream outPutStream = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len;
		while (true) {
			len = inputStream.read(buf);
			// With a 1024-byte buffer, read blocks until at least one byte arrives, so it returns
			// 0 never and -1 only at end of stream. The loop therefore stops only when the body is
			// complete.
			if (len <= 0) {
				break;
			}
			outPutStream.write(buf, 0, len);
		}

		// Decoded with the platform default charset, which is UTF-8 on Android, so the server
		// reply is read as UTF-8.
		String responseString = new String(outPutStream.toByteArray());
		return responseString;
	}

	/**
	 * 上传文件到服务器
	 * 
	 * @param file
	 *            需要上传的文件
	 * @param RequestURL
	 *            请求的url
	 * @return 返回响应的内容
	 */
	public static String uploadFile(File file, String RequestURL) {
		// "0" is the failure marker: a non-200 status, an empty 200 body and an IOException all
		// return "0". Runtime exceptions other than IOException propagate to the caller.
		String result = "0";
		try {
			FileEntity reqEntity;
			// The file bytes are the whole request body, with no multipart wrapping and no form
			// fields.
			reqEntity = new FileEntity(file, "binary/octet-stream");

			HttpPost httpPost = new HttpPost(RequestURL);
			httpPost.setEntity(reqEntity);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
				// An empty 200 body is also turned into "0", so an empty server reply looks the
				// same as a failure.
				if (result == null || result.length() == 0)
					result = "0";
			}

		} catch (ClientProtocolException e) {
			// ClientProtocolException is a subclass of IOException; both catches only print the
			// trace, and the result stays "0".
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 从网络上获取头像
	 * 
	 * @param path
	 * @param f
	 * @return
	 */
	public static String getImageFromNet(String path, File f) {
		// Returns "1" only after a 200 reply has been fully written to f and the file closed.
		// Every other path returns "0".
		String result = "0";
		HttpURLConnection conn = null;

		try {
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(5000);
			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				// Creates f or truncates it. If a read fails part way, f keeps the bytes written
				// so far while the result stays "0".
				FileOutputStream fo = new FileOutputStream(f);
				int length = -1;
				byte[] buffer = new byte[1024];
				try {
					while ((length = in.read(buffer)) != -1) {
						fo.write(buffer, 0, length);
					}
				} finally {
					fo.close();
				}

				// Set only after close returns, so "1" means the whole body is on disk.
				result = "1";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including exceptions, so the connection is always released.
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;

	}

	/**
	 * 修改密码
	 * 
	 * @param path
	 * @param paramU_MOBILE
	 * @param paramU_PASSWORD
	 * @param newPassWord
	 * @return
	 */
	public static String changePassword(String path, String paramU_MOBILE,
			String paramU_PASSWORD, String newPassWord) {
		Map<String, String> paramMap = new HashMap<String, String>();

		paramMap.put("U_MOBILE", paramU_MOBILE);
		// The old and new passwords go under OldPassWord and NewPassWord, not U_PASSWORD.
		paramMap.put("OldPassWord", paramU_PASSWORD);
		paramMap.put("NewPassWord", newPassWord);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 检测手机验证码
	 * 
	 * @param path
	 * @param signCode
	 * @param CodeID
	 * @return
	 */
	public static String checkMobileCode(String path, String signCode,
			String CodeID) {
		// Sends the same two fields as reCheckMobileCode; only the path differs.
		Map<String, String> paramMap = new HashMap<String, String>();

		paramMap.put("signCode", signCode);
		paramMap.put("CodeID", CodeID);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 找回密码
	 * 
	 * @param path
	 * @param U_MOBILE
	 * @param signCode
	 * @param password
	 * @return
	 */
	public static String findPassWord(String path, String U_MOBILE,
			String signCode, String password) {
		Map<String, String> paramMap = new HashMap<String, String>();

		paramMap.put("U_MOBILE", U_MOBILE);
		paramMap.put("signCode", signCode);
		paramMap.put("Password", password);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 获得最新版本
	 * 
	 * @param path
	 * @return
	 */
	public static String getLatestVersion(String path) {
		Map<String, String> paramMap = new HashMap<String, String>();
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 注册验证码验证
	 * 
	 * @param path
	 * @param signCode
	 * @param CodeID
	 * @return
	 */
	public static String reCheckMobileCode(String path, String signCode,
			String CodeID) {
		Map<String, String> paramMap = new HashMap<String, String>();

		paramMap.put("signCode", signCode);
		paramMap.put("CodeID", CodeID);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 重新发送验证码
	 * 
	 * @param path
	 * @param mobile
	 * @return
	 */
	public static String reUserMobileCode(String path, String mobile) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("Mobile", mobile);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 用户登录
	 * 
	 * @param path
	 * @param paramU_MOBILE
	 * @param paramU_PASSWORD
	 * @param paramStrClientID
	 * @param paramStrDeviceToken
	 * @param paramNDevice
	 * @return
	 */
	public static String userLogin(String path, String paramU_MOBILE,
			String paramU_PASSWORD, String paramStrClientID,
			String paramStrDeviceToken, String paramNDevice) {
		// Every value goes into the POST body. httpPost logs only the keys, so the password here
		// does not reach the log.
		Map<String, String> paramMap = new HashMap<String, String>();

		paramMap.put("U_MOBILE", paramU_MOBILE);
		paramMap.put("U_PASSWORD", paramU_PASSWORD);
		paramMap.put("strClientID", paramStrClientID);
		paramMap.put("strDeviceToken", paramStrDeviceToken);
		paramMap.put("nDevice", paramNDevice);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 注册用户
	 * 
	 * @param path
	 * @param paramU_MOBILE
	 * @param paramU_PASSWORD
	 * @param paramU_USERNAME
	 * @param paramU_GENDER
	 * @return
	 */
	public static String userRegester(String path, String paramU_MOBILE,
			String paramU_PASSWORD, String paramU_USERNAME, String paramU_GENDER) {
		Map<String, String> paramMap = new HashMap<String, String>();

		paramMap.put("U_MOBILE", paramU_MOBILE);
		paramMap.put("U_PASSWORD", paramU_PASSWORD);
		// The key is spelled U_USERLNAME; changing the spelling changes the field name the request
		// carries.
		paramMap.put("U_USERLNAME", paramU_USERNAME);
		paramMap.put("U_GENDER", paramU_GENDER);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 获取注册手机验证码
	 */
	public static String userMobileCode(String path, String paramU_MOBILE) {
		Map<String, String> paramMap = new HashMap<String, String>();

		paramMap.put("Mobile", paramU_MOBILE);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 我的学员
	 * 
	 * @param path
	 * @param U_ID
	 * @param MaxRowNums
	 * @param DoType
	 * @param AppKey
	 * @return
	 */
	public static String findListByJluser(String path, String U_ID,
			String MaxRowNums, String DoType, String AppKey) {
		Map<String, String> paramMap = new HashMap<String, String>();

		paramMap.put("U_ID", U_ID);
		paramMap.put("MaxRowNums", MaxRowNums);
		paramMap.put("DoType", DoType);
		paramMap.put("AppKey", AppKey);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 获取身体数据
	 * 
	 * @param path
	 * @param App_ID
	 * @param AppKey
	 * @return
	 */
	public static String findUserDataInfo(String path, String App_ID,
			String AppKey) {
		Map<String, String> paramMap = new HashMap<String, String>();
		// App_ID is sent under the key U_ID.
		paramMap.put("U_ID", App_ID);
		paramMap.put("AppKey", AppKey);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 添加身体数据
	 * 
	 * @param path
	 * @param App_ID
	 * @param edhigh
	 * @param edweight
	 * @param edxiong
	 * @param edyao
	 * @param edtun
	 * @param edshoubiL
	 * @param edshoubiR
	 * @param edtuiL
	 * @param edtuiR
	 * @param edzhi
	 * @param edjirou
	 * @param eddaixie
	 * @return
	 */
	public static String ADDMyData(String path, String App_ID, String edhigh,
			String edweight, String edxiong, String edyao, String edtun,
			String edshoubiL, String edshoubiR, String edtuiL, String edtuiR,
			String edzhi, String edjirou, String eddaixie) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", App_ID);
		// AppKey is always sent as an empty string from this class, never left out.
		paramMap.put("AppKey", "");
		paramMap.put("IN_HIGH", edhigh);
		paramMap.put("IN_WEIGHT", edweight);
		paramMap.put("IN_XIONG", edxiong);
		paramMap.put("IN_YAO", edyao);
		paramMap.put("IN_TUN", edtun);
		paramMap.put("IN_SHOUBIL", edshoubiL);
		paramMap.put("IN_SHOUBIR", edshoubiR);
		paramMap.put("IN_TUIL", edtuiL);
		paramMap.put("IN_TUIR", edtuiR);
		paramMap.put("IN_ZHI", edzhi);
		paramMap.put("IN_JIROU", edjirou);
		paramMap.put("IN_DAIXIE", eddaixie);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 修改身体数据
	 * 
	 * @param path
	 * @param App_ID
	 * @param edhigh
	 * @param edweight
	 * @param edxiong
	 * @param edyao
	 * @param edtun
	 * @param edshoubiL
	 * @param edshoubiR
	 * @param edtuiL
	 * @param edtuiR
	 * @param edzhi
	 * @param edjirou
	 * @param eddaixie
	 * @return
	 */
	public static String updateMyData(String path, String App_ID,
			String edhigh, String edweight, String edxiong, String edyao,
			String edtun, String edshoubiL, String edshoubiR, String edtuiL,
			String edtuiR, String edzhi, String edjirou, String eddaixie) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", App_ID);
		paramMap.put("AppKey", "");
		paramMap.put("IN_HIGH", edhigh);
		paramMap.put("IN_WEIGHT", edweight);
		paramMap.put("IN_XIONG", edxiong);
		paramMap.put("IN_YAO", edyao);
		paramMap.put("IN_TUN", edtun);
		paramMap.put("IN_SHOUBIL", edshoubiL);
		paramMap.put("IN_SHOUBIR", edshoubiR);
		paramMap.put("IN_TUIL", edtuiL);
		paramMap.put("IN_TUIR", edtuiR);
		paramMap.put("IN_ZHI", edzhi);
		paramMap.put("IN_JIROU", edjirou);
		paramMap.put("IN_DAIXIE", eddaixie);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 获取个人情况
	 * 
	 * @param path
	 * @param App_ID
	 * @return
	 */
	public static String getMycondition(String path, String App_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", App_ID);
		paramMap.put("AppKey", "");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 添加/修改个人情况
	 * 
	 * @param path
	 * @param App_ID
	 * @param Edit_sport1
	 * @param Edit_sport2
	 * @param Edit_sport3
	 * @param Edit_sport4
	 * @param Edit_sport5
	 * @param Edit_sport6
	 * @param Edit_sport7
	 * @param Edit_sport8
	 * @param Edit_sport9
	 * @param Edit_sport10
	 * @param Edit_sport11
	 * @return
	 */
	public static String updateoraddconditon(String path, String App_ID,
			String Edit_sport1, String Edit_sport2, String Edit_sport3,
			String Edit_sport4, String Edit_sport5, String Edit_sport6,
			String Edit_sport7, String Edit_sport8, String Edit_sport9,
			String Edit_sport10, String Edit_sport11) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", App_ID);
		paramMap.put("AppKey", "");
		paramMap.put("UA_1", Edit_sport1);
		paramMap.put("UA_2", Edit_sport2);
		paramMap.put("UA_3", Edit_sport3);
		paramMap.put("UA_4", Edit_sport4);
		paramMap.put("UA_5", Edit_sport5);
		paramMap.put("UA_6", Edit_sport6);
		paramMap.put("UA_7", Edit_sport7);
		paramMap.put("UA_8", Edit_sport8);
		paramMap.put("UA_9", Edit_sport9);
		paramMap.put("UA_10", Edit_sport10);
		paramMap.put("UA_11", Edit_sport11);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 系统消息
	 * 
	 * @param path
	 * @param U_ID
	 * @param MaxRowNums
	 * @param SysType
	 * @return
	 */
	public static String getMessageList(String path, String U_ID,
			String MaxRowNums, String SysType) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", U_ID);
		paramMap.put("MaxRowNums", MaxRowNums);
		paramMap.put("SysType", SysType);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 系统消息
	 * 
	 * @param path
	 * @param U_ID
	 * @param SysType
	 * @return
	 */
	public static String getMessageScanStatus(String path, String U_ID,
			String SysType) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", U_ID);
		paramMap.put("SysType", SysType);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 删除消息
	 * 
	 * @param path
	 * @param MS_ID
	 * @return
	 */
	public static String deleteMessage(String path, String MS_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("MS_ID", MS_ID);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 反馈意见
	 * 
	 * @param path
	 * @param App_ID
	 * @param NewContent
	 * @param U_TEL
	 * @return
	 */
	public static String submitoption(String path, String App_ID,
			String NewContent, String U_TEL) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", App_ID);
		paramMap.put("S_CONTENT", NewContent);
		paramMap.put("U_TEL", U_TEL);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 获取我的教练
	 * 
	 * @param path
	 * @param JL_UID
	 * @param U_ID
	 * @return
	 */
	public static String getmyJLuser(String path, String JL_UID, String U_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("JL_UID", JL_UID);
		paramMap.put("U_ID", U_ID);
		paramMap.put("AppKey", "");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 修改个人信息
	 * 
	 * @param path
	 * @param U_MOBILE
	 * @param U_PASSWORD
	 * @param U_NICKNAME
	 * @param U_BIRTHDAY
	 * @param U_ADDRESS
	 *            作为U_EMAIL提交
	 * @return
	 */
	public static String editUserInfo(String path, String U_MOBILE,
			String U_PASSWORD, String U_NICKNAME, String U_BIRTHDAY,
			String U_ADDRESS) {
		// U_ADDRESS is sent under the key U_EMAIL.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_MOBILE", U_MOBILE);
		paramMap.put("U_PASSWORD", U_PASSWORD);
		paramMap.put("U_NICKNAME", U_NICKNAME);
		paramMap.put("U_BIRTHDAY", U_BIRTHDAY);
		paramMap.put("U_EMAIL", U_ADDRESS);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 教练评分
	 * 
	 * @param path
	 * @param JL_UID
	 * @param U_ID
	 * @param CM_STAR
	 * @param CM_FUWU
	 * @param CM_ZHUANYE
	 * @param CM_INFO
	 * @return
	 */
	public static String commentJL(String path, String JL_UID, String U_ID,
			String CM_STAR, String CM_FUWU, String CM_ZHUANYE, String CM_INFO) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("JL_UID", JL_UID);
		paramMap.put("U_ID", U_ID);
		paramMap.put("CM_STAR", CM_STAR);
		paramMap.put("CM_FUWU", CM_FUWU);
		paramMap.put("CM_ZHUANYE", CM_ZHUANYE);
		paramMap.put("CM_INFO", CM_INFO);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 新闻列表
	 * 
	 * @param path
	 * @param MaxRowNums
	 * @param N_TypeID
	 * @param N_IS_REC
	 * @param KeyWord
	 * @return
	 */
	public static String getPub_js_news_list(String path, String MaxRowNums,
			String N_TypeID, String N_IS_REC, String KeyWord) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("MaxRowNums", MaxRowNums);
		paramMap.put("N_TypeID", N_TypeID);
		paramMap.put("N_IS_REC", N_IS_REC);
		paramMap.put("KeyWord", KeyWord);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 我的教练
	 * 
	 * @param path
	 * @param JL_UID
	 * @param U_ID
	 * @return
	 */
	public static String getJLuserInfo(String path, String JL_UID, String U_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("JL_UID", JL_UID);
		paramMap.put("U_ID", U_ID);
		paramMap.put("AppKey", "");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * APP获得用户评论
	 * 
	 * @param path
	 * @param JL_UID
	 * @return
	 */
	public static String getJLUsercomment(String path, String JL_UID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("JL_UID", JL_UID);
		// MaxRowNums is fixed at "0" here, unlike findListByJluser, where the caller chooses it.
		paramMap.put("MaxRowNums", "0");
		paramMap.put("AppKey", "");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * APP获得我的课程数据
	 * 
	 * @param path
	 * @param JL_UID
	 * @return
	 */
	public static String getScanMyCourse(String path, String JL_UID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("JL_UID", JL_UID);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * APP获得秀身
	 * 
	 * @param path
	 * @param JL_UID
	 * @return
	 */
	public static String getPubJlphotolist(String path, String JL_UID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("JL_UID", JL_UID);
		paramMap.put("MaxRowNums", "0");
		paramMap.put("AppKey", "");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * APP获得教练资质
	 * 
	 * @param path
	 * @param JL_UID
	 * @return
	 */
	public static String getJLUserTecah(String path, String JL_UID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("JL_UID", JL_UID);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 加关注
	 * 
	 * @param path
	 * @param U_ID
	 * @param TO_UID
	 * @return
	 */
	public static String addFollow(String path, String U_ID, String TO_UID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", U_ID);
		paramMap.put("TO_UID", TO_UID);
		paramMap.put("AppKey", "");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 获取培训计划
	 * 
	 * @param path
	 * @param U_ID
	 * @return
	 */
	public static String getUserPlan(String path, String U_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", U_ID);
		paramMap.put("AppKey", "");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * APP获得某天训练任务
	 * 
	 * @param path
	 * @param JP_ID
	 * @return
	 */
	public static String getDayList(String path, String JP_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("JP_ID", JP_ID);
		paramMap.put("AppKey", "");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 获取某天的家庭训练数据
	 * 
	 * @param path
	 * @param JPD_ID
	 * @param U_ID
	 * @return
	 */
	public static String JS_JLPLAYDAY_GetFamilyList(String path, String JPD_ID,
			String U_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("JPD_ID", JPD_ID);
		paramMap.put("U_ID", U_ID);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * APP导入某天的数据任务
	 * 
	 * @param path
	 * @param JPD_ID
	 * @return
	 */
	public static String getFreeForlist(String path, String JPD_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("JPD_ID", JPD_ID);
		paramMap.put("AppKey", "");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 获取免费计划列表
	 * 
	 * @param path
	 * @return
	 */
	public static String getScanPlanForFreeList(String path) {
		Map<String, String> paramMap = new HashMap<String, String>();
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 新闻详细页面
	 * 
	 * @param path
	 * @param N_ID
	 * @return
	 */
	public static String getPUB_JS_NEWS_Details(String path, String N_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("N_ID", N_ID);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 获取参加的提升计划
	 * 
	 * @param path
	 * @param U_ID
	 * @return
	 */
	public static String getScanMyEngagedTrain(String path, String U_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", U_ID);
		paramMap.put("AppKey", "");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 参与提升计划
	 * 
	 * @param path
	 * @param U_ID
	 * @param JL_UID
	 * @param O_HOPE
	 * @param O_MainAim
	 * @param O_SubAim
	 * @param O_DOADDR
	 * @param O_DOBY
	 * @param O_DOMOST
	 * @param O_WEEKDAY
	 * @param O_DAYHOUR
	 * @param O_QIANGDU
	 * @param O_DUCU
	 * @param O_BUJI
	 * @param O_PRICE
	 * @param O_MONTH
	 * @param O_INFO
	 * @param O_NO
	 * @return
	 */
	public static String AddOrderIn(String path, String U_ID, String JL_UID,
			String O_HOPE, String O_MainAim, String O_SubAim, String O_DOADDR,
			String O_DOBY, String O_DOMOST, String O_WEEKDAY, String O_DAYHOUR,
			String O_QIANGDU, String O_DUCU, String O_BUJI, String O_PRICE,
			String O_MONTH, String O_INFO, String O_NO) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", U_ID);
		paramMap.put("JL_UID", JL_UID);
		paramMap.put("O_HOPE", O_HOPE);
		paramMap.put("O_MainAim", O_MainAim);
		paramMap.put("O_SubAim", O_SubAim);
		paramMap.put("O_DOADDR", O_DOADDR);
		paramMap.put("O_DOBY", O_DOBY);
		paramMap.put("O_DOMOST", O_DOMOST);
		paramMap.put("O_WEEKDAY", O_WEEKDAY);
		paramMap.put("O_DAYHOUR", O_DAYHOUR);
		paramMap.put("O_QIANGDU", O_QIANGDU);
		paramMap.put("O_DUCU", O_DUCU);
		paramMap.put("O_BUJI", O_BUJI);
		paramMap.put("O_PRICE", O_PRICE);
		paramMap.put("O_MONTH", O_MONTH);
		paramMap.put("O_INFO", O_INFO);
		paramMap.put("O_NO", O_NO);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 获取订单详细
	 * 
	 * @param path
	 * @param MS_ID
	 * @return
	 */
	public static String getOrderD(String path, String MS_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("MS_ID", MS_ID);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 获取更多秀身信息
	 * 
	 * @param path
	 * @param JL_UID
	 * @return
	 */
	public static String getToophoto(String path, String JL_UID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		// The coach id is sent under JL_UID, not U_ID.
		paramMap.put("JL_UID", JL_UID);
		paramMap.put("MaxRowNums", "0");
		paramMap.put("AppKey", "");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 删除我的关注
	 * 
	 * @param path
	 * @param U_ID
	 * @param touid
	 * @return
	 */
	public static String deleteFollow(String path, String U_ID, String touid) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", U_ID);
		paramMap.put("TO_UID", touid);
		paramMap.put("AppKey", "");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 查询每天的训练任务列表
	 * 
	 * @param path
	 * @param JP_ID
	 * @param U_ID
	 * @return
	 */
	public static String getXYDayList(String path, String JP_ID, String U_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("JP_ID", JP_ID);
		paramMap.put("U_ID", U_ID);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 当天任务的完成情况
	 * 
	 * @param path
	 * @param JPD_ID
	 * @param U_ID
	 * @return
	 */
	public static String ConfirmComplete(String path, String JPD_ID, String U_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("JPD_ID", JPD_ID);
		paramMap.put("U_ID", U_ID);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 获取手机号头像
	 * 
	 * @param path
	 * @param mobile
	 *            作为U_MOBILE提交
	 * @param type
	 *            作为type提交
	 * @return
	 */
	public static String GetIconViaPhoneNum(String path, String mobile,
			String type) {
		Map<String, String> paramMap = new HashMap<String, String>();

		// The mobile number is sent as U_MOBILE, and the user type as type.
		paramMap.put("U_MOBILE", mobile);
		paramMap.put("type", type);
		return HttpUtil.httpPost(path, paramMap);
	}

	/**
	 * 获取用户登陆数据
	 * 
	 * @param path
	 * @param mobile
	 *            作为U_MOBILE提交
	 * @param password
	 * @return
	 */
	public static String GetuserLogin(String path, String mobile, String password) {
		Map<String, String> paramMap = new HashMap<String, String>();

		// The mobile argument is sent as U_MOBILE, the same key userLogin uses.
		paramMap.put("U_MOBILE", mobile);
		paramMap.put("U_PASSWORD", password);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 扫描参与培训计划的信息
	 * 
	 * @param path
	 * @param jL_UID
	 * @param u_ID
	 * @return
	 */
	public static String scanTrainPlanMessage(String path, String jL_UID,
			String u_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("JL_UID", jL_UID);
		paramMap.put("U_ID", u_ID);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 获取教练详细信息
	 * 
	 * @param path
	 * @param jL_UID
	 * @return
	 */
	public static String JLUserInfo(String path, String jL_UID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("JL_UID", jL_UID);
		paramMap.put("AppKey", "");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 获取用户详细信息
	 * 
	 * @param path
	 * @param u_ID
	 * @return
	 */
	public static String getUserInfo(String path, String u_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", u_ID);
		paramMap.put("AppKey", "");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 通过手机获取教练id
	 * 
	 * @param path
	 * @param mobile
	 * @return
	 */
	public static String getJLUserID(String path, String mobile) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_MOBILE", mobile);
		// type is fixed at "2"; GetIconViaPhoneNum sends the same two keys with a caller-chosen
		// type.
		paramMap.put("type", "2");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 确认提升计划开始时间
	 * 
	 * @param path
	 * @param U_ID
	 * @param jL_UID
	 * @param reset
	 * @param first
	 * @return
	 */
	public static String GetConfirmPlanStartTime(String path, String U_ID,
			String jL_UID, String reset, String first) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", U_ID);
		paramMap.put("JL_UID", jL_UID);
		paramMap.put("Reset", reset);
		// first is sent as firstStep and reset as Reset.
		paramMap.put("firstStep", first);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 用户注销账户
	 * 
	 * @param path
	 * @param U_ID
	 * @return
	 */
	public static String OutUserLoginOut(String path, String U_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", U_ID);
		// type is fixed at "1" for this request.
		paramMap.put("type", "1");
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 当天的任务状态
	 * 
	 * @param path
	 * @param JPD_ID
	 * @return
	 */
	public static String GetScanTakeARestDay(String path, String JPD_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("JPD_ID", JPD_ID);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 提交举报信息
	 * 
	 * @param path
	 * @param U_ID
	 * @param JL_ID
	 * @param Reason
	 * @param U_Content
	 * @return
	 */
	public static String getReportpath(String path, String U_ID, String JL_ID,
			String Reason, String U_Content) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", U_ID);
		// JL_ID is sent under TO_UID, the same key addFollow and deleteFollow use for the other
		// user.
		paramMap.put("TO_UID", JL_ID);
		paramMap.put("Reason", Reason);
		paramMap.put("U_Content", U_Content);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

	/**
	 * 获取教练留言信息
	 * 
	 * @param path
	 * @param U_ID
	 * @param JL_ID
	 * @return
	 */
	public static String getChatOdrdepath(String path, String U_ID, String JL_ID) {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("U_ID", U_ID);
		// JL_ID is sent under JL_UID.
		paramMap.put("JL_UID", JL_ID);
		String result = HttpUtil.httpPost(path, paramMap);
		return result;
	}

}

/*
 * Holds the current user's profile and session as a lazily created singleton that saves itself to
 * one encrypted file in app storage. The constructor loads that file; if it is absent, it first
 * moves a file from the older config location and loads that. save turns the fields into JSON,
 * DES-encrypts it and overwrites the file, and also pushes userId and sessionId into
 * SessionManager. The file name comes from the device ID, so each device has its own file. userId,
 * guestId and sessionId are static, so they outlive any one instance.
 */
package com.mibelix.input.manager;

import android.content.Context;

import log.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.fenvero.common.SessionManager;
import com.mibelix.baseutils.utils.Md5Utils;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.utils.CommonConfig;
import com.mibelix.input.utils.CommonSetting;
import com.mibelix.input.utils.DESEncrypter;
import com.mibelix.input.utils.FileUtil;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class UserInfo {

	public static String userId = "";
	public static String guestId = "";
	public static String sessionId = "";
	private static UserInfo instance = null;
	private static final String encryptKey = "YOUR_KEY";
	public String name = "";
	public int sex = 2;
	public String qq = "";
	public String telephone = "";
	public String weixin = "";
	public String email = "";
	public String photo = "";
	public int netCoins = 0;
	public String authType = "";
	public String authName = "";
	public String authPassword = "";
	public String authUnionid = "";		// 微信unionid
	public String province = "";
	public String deviceId = "";
	public String city = "";
	public String area = "";
	/**
	 * Stored on disk under the key serverupdateindexinclient.
	 */
	public String serverUpdateIndex = "0";
	public boolean dirty = false;
	/**
	 * Saved as a single string joined by '|'.
	 */
	public ArrayList<String> musicIds = new ArrayList<String>();

	/**
	 * Returns the MD5 hex of the device ID plus "userinfo". An empty device ID gives the fixed
	 * suffix "default".
	 */
	public static String getFileSuffix() {
		String deviceIDStr = Utils.getDeviceId();

		String fileSuffix = "default";
		if (!StringUtil.isEmpty(deviceIDStr)) {
			fileSuffix = Md5Utils.md5Hex(deviceIDStr + "userinfo");
		}
		return fileSuffix;
	}

	/**
	 * No separator is inserted, so the suffix is joined straight onto the directory path string,
	 * e.g. ".../files" plus "abc" gives ".../filesabc".
	 */
	private static String getDbPathName2() {
		String strPath = BaseApplication.getInstance().getFilesDir()
				.getAbsolutePath();
		String fileSuffix = getFileSuffix();
		return strPath + fileSuffix;
	}

	/**
	 * The older location, read only during migration in the constructor and deleted by writeFile.
	 */
	private static String getOldDbPathName() {
		String strPath = CommonConfig.getConfPath();
		String fileSuffix = getFileSuffix();
		return strPath + fileSuffix;
	}

	/**
	 * Reads the whole file in one read sized by available(), decrypts it, and copies each key that
	 * is present into the matching field. Absent keys keep their current values. Any exception is
	 * printed, and fields already copied stay as set.
	 */
	private void readFile(File file) {
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(file);
			byte buf[] = new byte[fin.available()];
			fin.read(buf);
			byte[] data = DESEncrypter.desDecrypt(buf, encryptKey.getBytes());
			String realData = new String(data);
			Logger.debug("UserInfo", "readFile: length=" + realData.length());
			JSONObject jsonobject = JSON.parseObject(realData);
			if (jsonobject.containsKey("name")) {
				this.name = jsonobject.getString("name");
			}
			if (jsonobject.containsKey("sex")) {
				this.sex = jsonobject.getIntValue("sex");
			}
			if (jsonobject.containsKey("qq")) {
				this.qq = jsonobject.getString("qq");
			}
			if (jsonobject.containsKey("telephone")) {
				this.telephone = jsonobject.getString("telephone");
			}
			if (jsonobject.containsKey("weixin")) {
				this.weixin = jsonobject.getString("weixin");
			}
			if (jsonobject.containsKey("email")) {
				this.email = jsonobject.getString("email");
			}
			if (jsonobject.containsKey("photo")) {
				this.photo = jsonobject.getString("photo");
			}
			if (jsonobject.containsKey("netCoins")) {
				this.netCoins = jsonobject.getIntValue("netCoins");
			}
			if (jsonobject.containsKey("authType")) {
				this.authType = jsonobject.getString("authType");
			}
			if (jsonobject.containsKey("authName")) {
				this.authName = jsonobject.getString("authName");
			}
			if (jsonobject.containsKey("authPassword")) {
				this.authPassword = jsonobject.getString("authPassword");
			}
			if (jsonobject.containsKey("province")) {
				this.province = jsonobject.getString("province");
			}
			if (jsonobject.containsKey("city")) {
				this.city = jsonobject.getString("city");
			}
			if (jsonobject.containsKey("area")) {
				this.area = jsonobject.getString("area");
			}
			// The key names on disk differ from the field names for these entries and must stay in
			// step with save.
			if (jsonobject.containsKey("serverupdateindexinclient")) {
				this.serverUpdateIndex = jsonobject.getString("serverupdateindexinclient");
			}
			if (jsonobject.containsKey("userid")) {
				// These assign the static fields through this, so every reference to the class
				// sees them.
				this.userId = jsonobject.getString("userid");
			}
			if (jsonobject.containsKey("guestid")) {
				this.guestId = jsonobject.getString("guestid");
			}
			if (jsonobject.containsKey("deviceId")) {
				this.deviceId = jsonobject.getString("deviceId");
			}
			if (jsonobject.containsKey("sid")) {
				this.sessionId = jsonobject.getString("sid");
			}
			if (jsonobject.containsKey("authUnionid")) {
				this.authUnionid = jsonobject
						.getString("authUnionid");
			}
			// Holds the '|'-joined string written by joinMusicIds.
			if (jsonobject.containsKey("musicids")) {
				String musicidsStr = jsonobject.getString("musicids");
				this.setMusicIds(musicidsStr);
			}
			fin.close();
		} catch (Exception e) {
			if (fin != null) {
				try {
					fin.close();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			e.printStackTrace();
		}
	}

	/**
	 * Called only from clearSession. It deletes the files at both paths and writes the encrypted
	 * text to the new path.
	 */
	private void writeFile(String text) {
		File file = null;
		try {
			file = new File(getDbPathName2());

			File f2 = new File(getOldDbPathName());

			Logger.debug("UserInfo", getDbPathName2());
			Logger.debug("UserInfo", String.valueOf(file.exists()));
			if (file.exists()) {
				file.delete();
			}
			if (f2.exists()) {
				f2.delete();
			}

			FileOutputStream fout = new FileOutputStream(file);
			byte[] data = DESEncrypter.desEncrypt(text.getBytes(),
					encryptKey.getBytes());
			fout.write(data);
			fout.close();

		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prefers the new path. If only the old file exists, it is copied to the new path, deleted,
	 * then read. A failed copy keeps the old file and leaves the defaults in place.
	 */
	private UserInfo() {
		// 从配置文件中读取信息
		File f = null;
		f = new File(getDbPathName2());
		Logger.debug("UserInfo", "UserBizInfo::f.exists()=" + f.exists()
				+ ";getDbPathName() = " + getDbPathName2());
		if (f.exists()) {
			readFile(f);
		} else {
			File f2 = new File(getOldDbPathName());
			Logger.debug("UserInfo", "UserBizInfo::f2.exists()=" + f2.exists()
					+ ";getDbPathNameOld() = " + getOldDbPathName());
			if (f2.exists()) {
				// 旧文件，考虑将旧文件拷贝到新位置，后面逻辑不变
				try {
					FileUtil.copyFile(f2, f);
					f2.delete();
					readFile(f);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * After isValid or clearSession set instance to null, the next call builds a fresh object from
	 * the file.
	 */
	public static synchronized UserInfo getInstance() {
		if (instance == null) {
			instance = new UserInfo();
		}
		return instance;
	}

	/**
	 * Needs a sessionId and a userId or guestId, each longer than one character. For example, sid
	 * "ab" with guestId "g1" passes, while sid "a" fails. When the session or both ids are empty,
	 * it also drops the singleton so the next getInstance reloads from disk.
	 */
	public boolean isValid() {
		Logger.debug("UserInfo", "isValid:sidSet=" + StringUtil.isNotEmpty(sessionId) + "；userid=" + userId
				+ "；guestid=" + guestId);
		if (StringUtil.isNotEmpty(sessionId)
				&& (StringUtil.isNotEmpty(userId) || StringUtil
						.isNotEmpty(guestId))) {
			if (sessionId.length() > 1 && (userId.length() > 1|| guestId.length() > 1)) {
				return true;
			} else {
				return false;
			}
		} else {
			instance = null;
			return false;
		}
	}

	/**
	 * i reaches size only when no equal id was found, so duplicates are never added.
	 */
	public void addMusicId(String musicid) {
		int i = 0;
		for (i = 0; i < musicIds.size(); ++i) {
			String existID = musicIds.get(i);
			if (existID.equals(musicid)) {
				break;
			}
		}
		if (i == musicIds.size()) {
			musicIds.add(musicid);
		}
	}

	/**
	 * An empty string keeps the current list. Otherwise the list is replaced, e.g. "a|b" gives [a,
	 * b]; split drops trailing empty entries.
	 */
	public void setMusicIds(String musicidsStr) {
		if (musicidsStr.length() == 0) {
			return;
		}

		String[] musicids = musicidsStr.split("\\|");
		musicIds = new ArrayList<String>();
		for (int i = 0; i < musicids.length; ++i) {
			musicIds.add(musicids[i]);
		}
	}


	/**
	 * Unlike isValid, counts only guestId, never userId, and never clears the singleton.
	 */
	public boolean isLoggedIn() {
		return StringUtil.isNotEmpty(sessionId)
				&& StringUtil.isNotEmpty(guestId) && sessionId.length() > 1
				&& guestId.length() > 1;
	}

	public int getNetCoins() {
		return this.netCoins;
	}

	/**
	 * Clears the profile, ids and music list, resets the VIP settings and signs off analytics,
	 * then saves. authType, authUnionid and deviceId are kept and written back.
	 */
	public void logout(Context context) {
		this.name = "";
		this.email = "";
		this.sex = 2;
		this.qq = "";
		this.telephone = "";
		this.weixin = "";
		this.photo = "";
		this.netCoins = 0;
		this.authName = "";
		this.province = "";
		this.city = "";
		this.area = "";
		this.serverUpdateIndex = "";
		this.authPassword = "";
		this.userId = "";
		this.guestId = "";
		this.sessionId = "";
		this.musicIds = new ArrayList<String>();
		this.serverUpdateIndex = "";
		CommonSetting.instance().setVipEndTime("");
		CommonSetting.instance().setVipStatus("-1");
		MobclickAgent.onProfileSignOff();
		this.save();
	}

	/**
	 * The reverse of setMusicIds: [a, b] becomes "a|b", and an empty list gives an empty string.
	 */
	public String joinMusicIds() {
		String musicIdsStr = "";
		for (int i = 0; i < this.musicIds.size(); ++i) {
			String musicId = this.musicIds.get(i);
			if (musicIdsStr.length() != 0) {
				musicIdsStr += "|";
			}
			musicIdsStr += musicId;
		}
		return musicIdsStr;
	}

	/**
	 * Nulls the singleton before resetting fields, so later getInstance calls build a new object.
	 * Unlike logout, it also clears deviceId and skips the analytics sign-off. It writes an
	 * encrypted empty string rather than JSON.
	 */
	public void clearSession() {
		UserInfo.instance = null;
		this.name = "";
		this.email = "";
		this.sex = 2;
		this.qq = "";
		this.telephone = "";
		this.weixin = "";
		this.photo = "";
		this.netCoins = 0;
		this.authName = "";
		this.province = "";
		this.city = "";
		this.area = "";
		this.serverUpdateIndex = "";
		this.authPassword = "";
		this.userId = "";
		this.guestId = "";
		this.deviceId = "";
		this.sessionId = "";
		this.musicIds = new ArrayList<String>();
		this.serverUpdateIndex = "";
		CommonSetting.instance().setVipEndTime("");
		CommonSetting.instance().setVipStatus("-1");
		this.writeFile("");
	}

	/**
	 * Each change is saved to disk at once.
	 */
	public void setNetCoins(int coins) {
		this.netCoins = coins;
		this.save();
	}

	public boolean containsMusicId(String ID) {
		for (int i = 0; i < this.musicIds.size(); ++i) {
			String musicid = this.musicIds.get(i);
			if (musicid.equals(ID)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Key names here must match those read in readFile.
	 */
	public void save() {
		// 存盘
		JSONObject json = new JSONObject();
		json.put("name", this.name);
		json.put("sex", this.sex);
		json.put("qq", this.qq);
		json.put("telephone", this.telephone);
		json.put("weixin", this.weixin);
		json.put("email", this.email);
		json.put("photo", this.photo);
		json.put("netCoins", this.netCoins);
		json.put("authType", this.authType);
		json.put("authName", this.authName);
		json.put("authPassword", this.authPassword);
		json.put("authUnionid", this.authUnionid);
		json.put("province", this.province);
		json.put("city", this.city);
		json.put("area", this.area);
		json.put("serverupdateindexinclient", this.serverUpdateIndex);
		json.put("userid", this.userId);
		json.put("guestid", this.guestId);
		json.put("sid", this.sessionId);
		json.put("musicids", this.joinMusicIds());
		json.put("deviceId", this.deviceId);
		FileOutputStream fout = null;
		try {
			// SessionManager is updated before the file is written, so it holds the new ids even
			// if the write fails; any exception is only printed.
			SessionManager.getInstance().getSession().setUserid(userId);
			SessionManager.getInstance().getSession().setSid(sessionId);
			String jsonStr = json.toString();
			File file = new File(getDbPathName2());
			if (file.exists()) {
				file.delete();
			}
			fout = new FileOutputStream(file);
			byte[] data = DESEncrypter.desEncrypt(jsonStr.getBytes(),
					encryptKey.getBytes());
			fout.write(data);
			fout.close();
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Keeps the list of charge products in memory and in an encrypted file, and loads it from the
 * network, that file or the charge.data resource. onResult calls refreshCharge, which compares the
 * server's charge version with the stored one and checks the age of the last fetch to decide
 * whether to refetch, reuse the file or keep the list it has. fetchCharge saves a successful
 * response as one Base64DES line under CHARGE_KEY and records the version. On failure or with no
 * network it falls back to the file, then to charge.data. The VIP checks only read the status
 * string that VipManager writes into CommonSetting.
 */
package com.mibelix.input.manager;

import android.content.Context;

import app.callback.TextCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.manager.bean.ChargeInfo;
import com.mibelix.input.network.ChatApi;
import com.mibelix.input.network.bean.Data;
import com.mibelix.input.utils.Base64DES;
import com.mibelix.input.utils.CommonConfig;
import com.mibelix.input.utils.CommonSetting;
import com.mibelix.input.utils.FileUtil;
import com.mibelix.input.utils.SPUtils;
import com.mibelix.input.utils.StringUtil;
import com.mibelix.input.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ChargeManager extends StringCallback {
  private final static String CHARGE_KEY = "charge";
  private static ChargeManager instance;
  private Context context;
  private String chargeFilePath;
  /**
   * Server version read by each refreshCharge; every later save records this value as the local
   * version, so it stays 0 until a refresh has run.
   */
  private int remoteVersion = 0;
  private int localVersion = 0;
  /**
   * Current product list; replaced, not merged, by every fetch, parse or save, and null if a parse
   * yields nothing.
   */
  private List<ChargeInfo> chargeList = new ArrayList<>();
  /**
   * Filled lazily from charge.data only, never from the network or the saved file.
   */
  private List<ChargeInfo> cachedList = new ArrayList<>();
  private List<ChargeInfo> pendingList = new ArrayList<>();

  public ChargeManager(Context mContext) {
    this.context = mContext;
  }

  /**
   * Three cases: a newer server version always refetches; a fetch older than two hours refetches;
   * otherwise the file or network is used only when the in-memory list is empty.
   */
  private void refreshCharge() {
    chargeFilePath = CommonConfig.getChargeFilePath();
    localVersion = CommonSetting.instance().getChargeVersion();
    remoteVersion = ConfigManager.getInstance().getChargeVersion();
    File chargeFile = new File(chargeFilePath);
    // The old file is deleted first so a failed fetch cannot fall back to a list from an older
    // version.
    if (remoteVersion > localVersion) {
      chargeFile.delete();
      fetchCharge();
    } else {
      // Stored in seconds; the default 0 makes the elapsed time equal the current epoch seconds,
      // so a first run always refetches. Example: stored 1000, now 8300, elapsed 7300 is over
      // 7200, so it refetches.
      long cachedTime = (long) SPUtils.get("charge_time", 0L);
      long lastTime = System.currentTimeMillis() / 1000 - cachedTime;
      if (lastTime > 60 * 60 * 2) {

        if (chargeFile.exists()) {
          chargeFile.delete();
        }
        fetchCharge();
      } else {
        // Within the two-hour window a non-empty list is kept as it is, even if the file has
        // changed.
        if (chargeList == null || chargeList.size() == 0) {
          if (chargeFile.exists()) {
            parseChargeFile(chargeFile);
          } else {
            fetchCharge();
          }
        }
      }
    }
  }

  private void fetchCharge() {
    if (Utils.isHasNet(context)) {
      // Stamped before the request, so a failed attempt also starts a new two-hour window.
      SPUtils.put("charge_time", System.currentTimeMillis() / 1000);
      ChatApi.sendChatApi(context, "1041", "", new TextCallback() {
        @Override
        public void onSuccess(String result) {
          Gson gson = new Gson();
          Data appInfo = gson.fromJson(result, Data.class);
          chargeList = appInfo.product;
          // Recorded only after a successful response, so a failure leaves the older local version
          // and the next refresh compares again.
          CommonSetting.instance().setChargeVersion(remoteVersion);
          String jsonOfCipher = Base64DES.encrypt(gson.toJson(chargeList), CHARGE_KEY);
          // The whole list is written as one encrypted line; parseChargeFile reads it back line by
          // line.
          FileUtil.saveFile(chargeFilePath, jsonOfCipher, false);
        }

        @Override
        public void onFailed(String info) {

          // Fallback order: the saved file first, then the charge.data resource.
          File chargeFile = new File(chargeFilePath);
          if (chargeFile.exists()) {
            parseChargeFile(chargeFile);

          } else {
            String realJson = FileUtil.readJson(context, "charge.data");
            String json = Base64DES.decrypt(realJson, CHARGE_KEY);
            Gson gson = new Gson();
            chargeList = gson.fromJson(json, new TypeToken<List<ChargeInfo>>() {
            }.getType());
          }

        }
      });
    } else {
      // Same fallback as a failed request, but the fetch time stamped above is not updated here.
      File chargeFile = new File(chargeFilePath);
      if (chargeFile.exists()) {
        parseChargeFile(chargeFile);
      } else {
        String realJson = FileUtil.readJson(context, "charge.data");
        String json = Base64DES.decrypt(realJson, CHARGE_KEY);
        Gson gson = new Gson();
        chargeList = gson.fromJson(json, new TypeToken<List<ChargeInfo>>() {
        }.getType());
      }
    }
  }

  /**
   * Lazily built with the application context, so callers need no Context of their own.
   */
  public static ChargeManager getInstance() {
    if (instance == null) {
      synchronized (ChargeManager.class) {
        if (instance == null) {
          instance = new ChargeManager(BaseApplication.getInstance());
        }
      }
    }
    return instance;
  }

  /**
   * Each line is decrypted and parsed, and chargeList is overwritten, so the last line wins. A
   * null result deletes the file and refetches; a first item that serializes to "{}" (no field
   * set) marks the file for deletion on exit and refetches. Exceptions are swallowed, including
   * the one an empty list raises at get(0), and chargeList keeps whatever was last assigned.
   */
  private void parseChargeFile(File chargeFile) {
    try {
      InputStream inputStream = new FileInputStream(chargeFile);
      InputStreamReader streamReader = new InputStreamReader(inputStream);
      BufferedReader bufferedReader = new BufferedReader(streamReader);
      String line = "";
      while ((line = bufferedReader.readLine()) != null) {
        Gson gson = new Gson();
        String json = line;
        String res = Base64DES.decrypt(json, CHARGE_KEY);
        chargeList = gson.fromJson(res, new TypeToken<List<ChargeInfo>>() {
        }.getType());
        if (chargeList == null) {
          chargeFile.delete();
          fetchCharge();
          return;
        }
        String listOfStr = gson.toJson(chargeList.get(0));
        if (listOfStr.equals("{}")) {
          chargeFile.deleteOnExit();
          fetchCharge();
          return;
        }
      }

      // Reached only when every line parsed with a non-empty first item.
      CommonSetting.instance().setChargeVersion(remoteVersion);
      inputStream.close();
    } catch (Exception e) {

    }
  }

  /**
   * Every result triggers a refresh, whatever the type string.
   */
  @Override
  public void onResult(String type) {
    refreshCharge();
  }


  public List<ChargeInfo> getChargeList() {
    return chargeList;
  }

  /**
   * Only the status "1" counts as VIP; empty, "-1" or any other value is false.
   */
  public boolean isVip() {
    boolean vip = false;
    String status = CommonSetting.instance().getVipStatus();
    if (!StringUtil.isEmpty(status) && "1".equals(status)) {
      vip = true;
    }
    return vip;
  }

  /**
   * Reads charge.data only while cachedList is null or empty; after that the same list is
   * returned.
   */
  public List<ChargeInfo> getCachedChargeList() {
    if (cachedList == null || cachedList.size() == 0) {
      String realJson = FileUtil.readJson(context, "charge.data");
      String json = Base64DES.decrypt(realJson, CHARGE_KEY);
      Gson gson = new Gson();
      cachedList = gson.fromJson(json, new TypeToken<List<ChargeInfo>>() {
      }.getType());
    }
    return cachedList;
  }

  /**
   * Sets the list and the file together and records remoteVersion as the local version, which
   * keeps a later refresh from refetching unless the server version grows.
   */
  public void saveChargeList(List<ChargeInfo> list) {
    chargeList = list;
    // refreshCharge (which set the path) has no caller: without it the save threw and the list was dropped
    chargeFilePath = CommonConfig.getChargeFilePath();
    CommonSetting.instance().setChargeVersion(remoteVersion);
    Gson gson = new Gson();
    String jsonOfCipher = Base64DES.encrypt(gson.toJson(chargeList), CHARGE_KEY);
    FileUtil.saveFile(chargeFilePath, jsonOfCipher, false);
  }

  /**
   * True only for "-1", which VipManager stores for a signed-out user or an empty status.
   */
  public boolean isVipExpired() {
    boolean expired = false;
    String status = CommonSetting.instance().getVipStatus();
    if (!StringUtil.isEmpty(status) && "-1".equals(status)) {
      expired = true;
    }
    return expired;
  }

  // remembers the VIP flag once the user has been seen as a VIP
  public boolean isVipFlagSet() {
    // Once set, the flag stays true in SPUtils even if isVip later turns false, because nothing
    // here clears it.
    boolean vipFlag = (boolean) SPUtils.get("VIP_TYPE", false);

    if (!vipFlag) {
      boolean vip = isVip();
      if (vip) {
        SPUtils.put("VIP_TYPE", true);
        vipFlag = true;
      }
    }
    return vipFlag;
  }
}

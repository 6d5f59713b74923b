/*
 * Passes command 1104 with an empty body to ChatApi on the application context, with no thread or
 * parsing of its own.
 */
package com.mibelix.input.network;

import app.callback.TextCallback;

import com.mibelix.input.BaseApplication;

/**
 * Asks the server for the user's ban state (UserBan, 1104); the whole reply (BanBean: status,
 * descinfo, users) goes to the callback.
 */
public class ServiceApi {

  public void fetchNotice(final TextCallback callback) {
    ChatApi.sendChatApi(BaseApplication.appContext, "1104", "", callback);
  }
}

/*
 * Caches the lists shown by the input app: speech templates, tools and speech categories are
 * fetched from the chat API, while stages, age ranges and reply modes are built locally. Each load
 * method answers from its cached list when that list holds items. Otherwise it posts a two-field
 * JSON request through ChatApi.sendChatApi, parses the reply into a BaseNetBean list, stores it
 * and hands it to the listener. Category loading also builds a second list that ends in a custom
 * entry; that entry's type, CUSTOM_TYPE, matches the "-999" key of the keyboard icon map. Every
 * listener parameter may be null.
 */
package com.mibelix.input.manager;

import app.callback.TextCallback;
import app.callback.DataCallback;

import log.Logger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mibelix.input.BaseApplication;
import com.mibelix.input.R;
import com.mibelix.input.network.ChatApi;
import com.mibelix.input.network.bean.BaseNetBean;
import com.mibelix.input.network.bean.TextBean;
import com.mibelix.input.network.bean.ToolsBean;
import com.mibelix.input.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据管理
 */
public class DataManager {
    /**
     * Server categories from the last fetch; while this is null or empty, loadSpeechTypes goes
     * back to the network.
     */
    private List<TextBean> speechTypeList = new ArrayList<>();
    /**
     * Built lazily by getReplyTypes and then reused, so selection flags set on its items persist
     * between calls.
     */
    private List<TextBean> replyTypeList;
    private List<TextBean> speechList = new ArrayList<>();
    /**
     * Copy of speechTypeList with the custom entry appended when absent; it is refilled only when
     * a fetch returns a non-empty list.
     */
    private List<TextBean> typeListWithCustom = new ArrayList<>();
    private List<ToolsBean> toolList = new ArrayList<>();
    private static DataManager instance;
    private HashMap<String, Integer> keyboardIconMap = new HashMap<>();
    public static String TAG = "DataManager";
    /**
     * Type code given to the locally added custom category; getKeyboardIconMap keys its icon under
     * the string "-999".
     */
    public static int CUSTOM_TYPE = -999;


    private DataManager() {

    }

    /**
     * Creates the shared instance on first call; every cache below lives in it, so all callers see
     * the same lists.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Same as loadSpeechTypes(true, listener): the listener gets the category list that ends in
     * the custom entry.
     */
    public void loadTypesWithCustom(final DataCallback<List<TextBean>> listener) {
        loadSpeechTypes(true, listener);
    }

    /**
     * Looks the type string up in the lazily filled icon map; an unknown key such as "5", or a
     * null type, falls back to ic_personal_def.
     */
    public int getKeyboardIcon(String type) {
        Integer rid = getKeyboardIconMap().get(type);

        return rid == null ? R.mipmap.ic_personal_def : rid;
    }

    /**
     * A non-empty cached list is delivered synchronously, before this method returns; otherwise
     * the listener is called later from the ChatApi callback.
     */
    public void loadSpeeches(final DataCallback<List<TextBean>> listener) {
        if (speechList != null && !speechList.isEmpty()) {
            if (listener != null) {
                listener.onSuccess(speechList);
            }

        } else {

            // The request body is a JSON object with content and appid fields; only the content
            // value differs between the three network loaders.
            Map<String, String> map = new HashMap<>();
            map.put("content", "speechGenertor");
            map.put("appid", "input");
            String paramString = new Gson().toJson(map);

            ChatApi.sendChatApi(BaseApplication.getInstance(), "1185", paramString, new TextCallback() {
                @Override
                public void onSuccess(String value) {
                    // The TypeToken keeps the List<TextBean> element type, without which Gson
                    // would build generic maps instead of TextBean items.
                    BaseNetBean netBean = GsonUtils.buildGson().fromJson(value, new TypeToken<BaseNetBean<List<TextBean>>>() {
                    }.getType());
                    // Stored even when null or empty, so the next call fetches again instead of
                    // using the cache.
                    speechList = (List<TextBean>) netBean.getData();

                    if (listener != null) {
                        listener.onSuccess(speechList);
                    }

                }

                @Override
                public void onFailed(String error) {
                    if (listener != null) {
                        // Nothing is cached on failure, so a later call retries the request.
                        listener.onError(error);

                    }
                }
            });
        }
    }

    /**
     * Same cache-or-fetch flow as loadSpeeches with a different content value, yielding ToolsBean
     * items.
     */
    public void loadTools(final DataCallback<List<ToolsBean>> listener) {
        if (toolList != null && !toolList.isEmpty()) {
            if (listener != null) {
                listener.onSuccess(toolList);
            }
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("content", "lovejpCats");
            map.put("appid", "input");
            String paramString = new Gson().toJson(map);

            ChatApi.sendChatApi(BaseApplication.getInstance(), "1185", paramString, new TextCallback() {
                @Override
                public void onSuccess(String value) {
                    BaseNetBean netBean = GsonUtils.buildGson().fromJson(value, new TypeToken<BaseNetBean<List<ToolsBean>>>() {
                    }.getType());
                    toolList = (List<ToolsBean>) netBean.getData();
                    if (listener != null) {
                        listener.onSuccess(toolList);
                    }
                }

                @Override
                public void onFailed(String error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            });
        }
    }

    /**
     * isNeedCustom picks which of the two category lists the listener receives, both on a cache
     * hit and after a fetch.
     */
    public void loadSpeechTypes(final boolean isNeedCustom, final DataCallback<List<TextBean>> listener) {
        if (speechTypeList != null && !speechTypeList.isEmpty()) {
            if (listener != null) {
                if (isNeedCustom) {
                    listener.onSuccess(typeListWithCustom);
                } else {
                    listener.onSuccess(speechTypeList);
                }
            }
        } else {

            Map<String, String> map = new HashMap<>();
            map.put("content", "speechGeneratorType");
            map.put("appid", "input");
            String paramString = new Gson().toJson(map);
            ChatApi.sendChatApi(BaseApplication.getInstance(), "1185", paramString, new TextCallback() {
                @Override
                public void onSuccess(String value) {
                    BaseNetBean netBean = GsonUtils.buildGson().fromJson(value, new TypeToken<BaseNetBean<List<TextBean>>>() {
                    }.getType());
                    speechTypeList = (List<TextBean>) netBean.getData();
                    // Only a non-empty reply rebuilds typeListWithCustom; after a null or empty
                    // reply it keeps its earlier contents.
                    if (speechTypeList != null && !speechTypeList.isEmpty()) {
                        // Cleared before refilling so repeated fetches do not stack duplicate
                        // entries.
                        typeListWithCustom.clear();
                        typeListWithCustom.addAll(speechTypeList);

                        // Only the last item is compared, so a custom-named entry elsewhere in the
                        // server list does not prevent the append.
                        TextBean lastBean = speechTypeList.get(speechTypeList.size() - 1);

                        Logger.debug("DataManager", GsonUtils.beanToJson(lastBean));
                        // append a "custom" entry unless the server list already ends with one
                        if (!lastBean.getName().equals("自定义")) {
                            TextBean textBean = new TextBean("自定义", CUSTOM_TYPE);

                            textBean.setName("自定义");
                            typeListWithCustom.add(textBean);
                        }


                    }
                    if (listener != null) {


                        if (isNeedCustom) {
                            listener.onSuccess(typeListWithCustom);
                        } else {
                            listener.onSuccess(speechTypeList);
                        }

                    }
                }

                @Override
                public void onFailed(String error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            });


        }

    }

    /**
     * Returns a fresh list on every call, so selection changes made by a caller are not kept; the
     * first stage, type 0, starts selected, and types run 0 to 4, each with its own image.
     */
    public List<TextBean> getStages() {
        List<TextBean> textBeans = new ArrayList<>();
        TextBean selectTextBean = new TextBean("相遇期", 0, R.mipmap.img_stage_01);
        selectTextBean.setSelected(true);
        textBeans.add(selectTextBean);

        textBeans.add(new TextBean("了解期", 1, R.mipmap.img_stage_02));
        textBeans.add(new TextBean("热恋期", 2, R.mipmap.img_stage_03));
        textBeans.add(new TextBean("磨合期", 3, R.mipmap.img_stage_04));
        textBeans.add(new TextBean("稳定期", 4, R.mipmap.img_stage_05));
        return textBeans;
    }

    /**
     * Entries are added only while the map is empty, so filling happens once; the map itself is
     * returned, so a caller's edits change later getKeyboardIcon results.
     */
    public HashMap<String, Integer> getKeyboardIconMap() {
        if (keyboardIconMap.isEmpty()) {
            keyboardIconMap.put("0", R.mipmap.ic_keyboard_0);
            keyboardIconMap.put("1", R.mipmap.ic_keyboard_1);
            keyboardIconMap.put("2", R.mipmap.ic_keyboard_2);
            keyboardIconMap.put("3", R.mipmap.ic_keyboard_3);
            keyboardIconMap.put("100", R.mipmap.ic_keyboard_100);
            keyboardIconMap.put("101", R.mipmap.ic_keyboard_101);
            keyboardIconMap.put("102", R.mipmap.ic_keyboard_102);
            keyboardIconMap.put("103", R.mipmap.ic_keyboard_103);
            keyboardIconMap.put("-999", R.mipmap.ic_keyboard_999);
        }
        return keyboardIconMap;
    }

    /**
     * Loads all speeches through the cache, then builds a new list holding only items whose type
     * equals the argument. For example, type 2 over items typed 1, 2, 2 yields two items. No match
     * gives an empty list, and the cached list is never modified.
     */
    public void loadSpeechesByType(final int type, final DataCallback<List<TextBean>> listener) {
        loadSpeeches(new DataCallback<List<TextBean>>() {
            @Override
            public void onSuccess(List<TextBean> value) {

                System.currentTimeMillis();

                List<TextBean> list = new ArrayList<>();
                for (TextBean textBean : value) {
                    if (textBean.getType() == type) {
                        list.add(textBean);
                    }

                }

                if (listener != null) {
                    listener.onSuccess(list);
                }
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });

    }

    /**
     * New list per call whose display order differs from the type codes: the preselected first
     * entry has type 1 and the second has type 0, so callers must read getType rather than rely on
     * position.
     */
    public List<TextBean> getAgeList() {

        List<TextBean> textBeans = new ArrayList<>();
        TextBean textBean = new TextBean("05后", 1);
        textBean.setSelected(true);
        textBeans.add(textBean);
        textBeans.add(new TextBean("00后", 0));
        textBeans.add(new TextBean("95后", 2));
        textBeans.add(new TextBean("90后", 3));
        textBeans.add(new TextBean("85后", 4));
        textBeans.add(new TextBean("85前", 5));


        return textBeans;
    }

    /**
     * The two reply-editing modes share one prompt id and the quote mode uses another; only the
     * first mode starts selected.
     */
    public List<TextBean> getReplyTypes() {
        if (replyTypeList == null || replyTypeList.isEmpty()) {
            replyTypeList = new ArrayList<>();
            TextBean textBean = new TextBean("帮我回复", 1);
            textBean.promptId = "11380";
            textBean.setSelected(true);
            replyTypeList.add(textBean);
            textBean = new TextBean("帮我润色", 2);
            textBean.promptId = "11380";
            textBean.setSelected(false);
            replyTypeList.add(textBean);
            textBean = new TextBean("恋爱语录", 3);
            textBean.promptId = "11379";
            textBean.setSelected(false);
            replyTypeList.add(textBean);
        }
        return replyTypeList;
    }


}

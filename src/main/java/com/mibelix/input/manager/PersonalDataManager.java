/*
 * Singleton that reads the personal.data JSON through FileUtil.readJson and converts it with
 * GsonUtils.jsonToList into PersonalTable items. Nothing is cached, so each call to
 * getPersonalTables reads and parses the data again and returns a new list.
 */
package com.mibelix.input.manager;

import app.ui.base.ImmersiveView;

import com.mibelix.input.BaseApplication;
import com.mibelix.input.network.bean.PersonalTable;
import com.mibelix.input.utils.FileUtil;
import com.mibelix.input.utils.GsonUtils;

import java.util.List;

public class PersonalDataManager implements ImmersiveView {
    private static volatile PersonalDataManager instance;

    public static PersonalDataManager getInstance() {
        if (instance == null) {
            synchronized (PersonalDataManager.class) {
                if (instance == null) {
                    instance = new PersonalDataManager();
                }
            }
        }

        return instance;
    }

    public List<PersonalTable> getPersonalTables() {
        String jsonStr= FileUtil.readJson(BaseApplication.getInstance(),"personal.data");
        return GsonUtils.jsonToList(jsonStr,PersonalTable.class);
    }
}

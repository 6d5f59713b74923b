package com.mibelix.input.manager;

import app.ui.base.ImmersiveView;

import com.mibelix.input.BaseApplication;
import com.mibelix.input.network.bean.PersonalTable;
import com.mibelix.input.utils.FileUtil;
import com.mibelix.input.utils.GsonUtils;

import java.util.ArrayList;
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
        List<PersonalTable>personalTables=new ArrayList<>();

        String jsonStr= FileUtil.readJson(BaseApplication.getInstance(),"personal.data");
        personalTables= GsonUtils.jsonToList(jsonStr,PersonalTable.class);


        return personalTables;
    }
}

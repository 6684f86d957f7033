/*
 * Looks up per-table version strings stored in AppPrefs under keys such as "brandLatestVersion";
 * init is the only public entry point.
 */
package app.incubator.domain.boot.db;

import app.incubator.domain.boot.prefs.AppPrefs;

import java.util.HashMap;

/**
 * 用来处理初始化数据库的类
 */
public class InitDBHelper {

    private HashMap<String,String> tableVersion = new HashMap<>();

    public void init() {
        getInitDataValue();
    }

    /**
     * 获取本地数据库表版本号
     */
    private String getLocalLatestVersion(String key) {
        // Reads through the shared AppPrefs instance, so the result is whatever was last saved
        // under that key.
        return AppPrefs.getInstance().getInitDataValue(key);
    }

    /**
     * 更新领域列表
     */
    private void getNewAreaList() {
    }

    /**
     * 更新品牌列表
     */
    private void getNewBrandList() {
        String key = "brandLatestVersion";
        getLocalLatestVersion(key);
    }

    private void getInitDataValue() {

    }
}

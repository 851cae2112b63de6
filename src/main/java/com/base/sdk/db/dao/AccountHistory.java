/*
 * Stores accounts that logged in or registered, with their passwords, in private
 * SharedPreferences. The newline-joined name list sits under one key, and each password sits under
 * its own key with the prefix pwd_. Every method rereads and rewrites the stored list, so
 * instances cache nothing, and commit writes synchronously.
 */
package com.base.sdk.db.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 历史账号表: 登录或注册成功的账号和密码, 保存在本机, 最近的在前
 */
public class AccountHistory {
    private SharedPreferences prefs;

    private AccountHistory(Context context) {
        prefs = context.getSharedPreferences("basesdk_accounts", Context.MODE_PRIVATE);
    }

    public static AccountHistory getInstance(Context context) {
        return new AccountHistory(context);
    }

    /** 历史账号, 最近的在前 */
    public List<String> getUsers() {
        // An empty stored string splits into an empty list. The result is wrapped in an ArrayList
        // because saveUser and deleteUser insert into and remove from it.
        return new ArrayList<String>(Arrays.asList(TextUtils.split(prefs.getString("users", ""), "\n")));
    }

    /** 保存的密码, 没有时为null */
    public String getPassword(String user) {
        return prefs.getString("pwd_" + user, null);
    }

    public boolean hasUser(String user) {
        return getUsers().contains(user);
    }

    public void saveUser(String user, String password) {
        List<String> users = getUsers();
        // Prepends without removing an earlier entry, so saving a name that is already listed
        // leaves it listed twice; deleteUser then removes only the first copy.
        users.add(0, user);
        prefs.edit().putString("users", TextUtils.join("\n", users))
                .putString("pwd_" + user, password).commit();
    }

    public void deleteUser(String user) {
        List<String> users = getUsers();
        users.remove(user);
        prefs.edit().putString("users", TextUtils.join("\n", users))
                .remove("pwd_" + user).commit();
    }

    /** password为null时清除保存的密码 */
    public void updatePassword(String user, String password) {
        if (hasUser(user)) {
            prefs.edit().putString("pwd_" + user, password).commit();
        }
    }

    public void updateUserName(String oldName, String newName) {
        List<String> users = getUsers();
        int index = users.indexOf(oldName);
        // Unknown old names are ignored. Otherwise the name keeps its position in the list, and
        // its password moves to the new key.
        if (index < 0) {
            return;
        }
        users.set(index, newName);
        prefs.edit().putString("users", TextUtils.join("\n", users))
                .putString("pwd_" + newName, getPassword(oldName))
                .remove("pwd_" + oldName).commit();
    }
}

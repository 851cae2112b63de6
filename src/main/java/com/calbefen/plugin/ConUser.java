/*
 * Fronts the user plugin that PluginFactory supplies and guards each call before it reaches that
 * plugin. init loads the IUser plugin; login, exit, logout and submitExtraData then report an
 * uninitialised state through a CalbeFen callback instead of calling a null plugin. exit and
 * logout also consult isSupport and answer locally when the plugin lacks that method.
 * submitExtraData checks the role and server fields first and shows a toast on bad input. Before
 * init, isSupport is false and each of these four actions reports failure.
 */
package com.calbefen.plugin;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.calbefen.CalbeFen;
import com.calbefen.IUser;
import com.calbefen.PluginFactory;
import com.calbefen.UserExtraData;
import com.calbefen.verify.TokenBean;

public class ConUser {
    private static ConUser instance = null;
    private IUser userPlugin;

    private ConUser() {
    }

    public static ConUser getInstance() {
        if (instance == null) {
            instance = new ConUser();
        }
        return instance;
    }

    public void init() {
        this.userPlugin = (IUser) PluginFactory.getInstance().initPlugin(1);
        // String concatenation prints "null" when no plugin was stored, so a missing plugin shows
        // up in the log.
        Log.w("CalbeFen","userPlugin:"+ this.userPlugin);
    }

    public boolean isSupport(String method){
        if(userPlugin == null){ return false; }
        return userPlugin.isSupportMethod(method);
    }

    public void login() {
        if (this.userPlugin == null) {
            TokenBean token = new TokenBean(5, "登录失败，未初始化");
            CalbeFen.getInstance().onLoginResult(token);
            return;
        }
        userPlugin.login();
    }

    public void exit() {
        if(userPlugin == null){
            CalbeFen.getInstance().onExit(33, "退出失败，未初始化");
            return;
        }

        // A plugin without exit support is answered through onExit with code 30, leaving exit
        // handling to the game.
        if(!isSupport("exit")){
            CalbeFen.getInstance().onExit(30, "游戏需要实现退出");
            return;
        }

        userPlugin.exit();
    }

    public void logout(){
        if (this.userPlugin == null) {
            CalbeFen.getInstance().onLogout(9, "登出失败，未初始化");
            return;
        }

        // Logout needs a user token; without one the call is reported as a login result tagged
        // "logout".
        if(CalbeFen.getInstance().getUToken() == null){
            TokenBean tokenError = new TokenBean(7, "logout");
            CalbeFen.getInstance().onLoginResult(tokenError);
            return;
        }

        // When the plugin has no logout method, logout is reported as a success without calling
        // the plugin.
        if(!isSupport("logout")){
            CalbeFen.getInstance().onLogout(8, "登出成功");
            return;
        }
        userPlugin.logout();
    }

    /**
     * Shows a long toast in the SDK context and fires no callback, so the caller learns of the
     * failure only on screen.
     */
    private void roleDataEmptyWarn(String warnMsg){
        Toast.makeText(CalbeFen.getInstance().getContext(), warnMsg, Toast.LENGTH_LONG).show();
    }

    public void submitExtraData(UserExtraData extraData) {
        if (this.userPlugin == null) {
            TokenBean tokenError = new TokenBean(7, "submitExtraData");
            CalbeFen.getInstance().onLoginResult(tokenError);
            return;
        }

        // A plugin without submitExtraData support makes this return silently.
        if(!isSupport("submitExtraData")){
            return;
        }

        int dataType = extraData.getDataType();
        // Only data types 1 through 5 pass; for example 0 or 6 is rejected with a toast.
        if(dataType <=0 || dataType > 5){
            roleDataEmptyWarn("提交扩展数据失败，dataType不标准");
            return;
        }

        // For data type 1 missing role fields are filled with defaults
        if(TextUtils.isEmpty(extraData.getRoleID())){
            if(dataType != 1){
                roleDataEmptyWarn("提交扩展数据失败，roleID不能为空");
                return;
            }else{
                // Defaults are written into the caller's own extraData object, so the caller sees
                // them after the call.
                extraData.setRoleID("1");
            }
        }
        if(TextUtils.isEmpty(extraData.getRoleName())){
            if(dataType != 1){
                roleDataEmptyWarn("提交扩展数据失败，roleName不能为空");
                return;
            }else{
                extraData.setRoleName("无角色");
            }
        }
        if(TextUtils.isEmpty(extraData.getRoleLevel())){
            if(dataType != 1){
                roleDataEmptyWarn("提交扩展数据失败，roleLevel不能为空");
                return;
            }else{
                extraData.setRoleLevel("0");
            }
        }
        if(TextUtils.isEmpty(extraData.getRoleGendar())){
            if(dataType != 1){
                roleDataEmptyWarn("提交扩展数据失败，roleGendar不能为空");
                return;
            }else{
                extraData.setRoleGendar("2");
            }
        }
        // The server fields get no type-1 defaults: they are required for every data type, and a
        // serverID of "0" counts as empty.
        String serverId = extraData.getServerID();
        if(TextUtils.isEmpty(serverId) || "0".equals(serverId)){
            roleDataEmptyWarn("提交扩展数据失败，serverID不能为空或0");
            return;
        }
        if(TextUtils.isEmpty(extraData.getServerName())){
            roleDataEmptyWarn("提交扩展数据失败，serverName不能为空");
            return;
        }

        // Reached only when every check passes, possibly carrying the defaults filled in above.
        userPlugin.submitExtraData(extraData);
    }
}
